/*
 * Edits the logged-in user's nickname. onCreate builds a UserModel and calls getDetail, which
 * loads the account's details, keeps the first user entry and puts its nickname in the edit text.
 * Tapping complete calls userEdit with the typed nickname and the sex, age, area and marks copied
 * from that entry, so only the nickname changes. A "0" reply returns the new name to the caller
 * under "nick_name" with RESULT_OK and closes the screen. Until the details arrive, users is null
 * and complete only shows an error toast.
 */
package com.jaltevio.android.ui.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.jaltevio.android.R;
import com.jaltevio.android.app.LinkApplication;
import com.jaltevio.android.domain.entity.Contextual;
import com.jaltevio.android.domain.entity.Result;
import com.jaltevio.android.domain.entity.UserCallBack;
import com.jaltevio.android.ui.model.UserModel;
import com.jaltevio.android.ui.view.ResultListener;
import com.jaeger.library.StatusBarUtil;

import java.util.List;

public class EditorNickNameActivity extends BaseActivity {

    Button back;
    TextView completeTv;
    EditText nickNameEdt;

    /**
     * First entry of the fetched user list. Its other fields are sent back unchanged on save.
     */
    private Result.UserBean users;
    private UserModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor_nick_name);
        StatusBarUtil.setTransparent(this);
        ButterKnife.bind(this);
        try {
            model = new UserModel();
        }catch (Exception e){
            e.printStackTrace();
        }

        getDetail();
        LinkApplication.getInstance().addActivity(this);
    }

    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.complete_tv:
                // Without the loaded details there are no values for the other fields, so the save
                // is refused.
                if (users == null) {
                    Toast.makeText(EditorNickNameActivity.this, R.string.get_user_error, Toast.LENGTH_LONG).show();
                    break;
                }
                userEdit(nickNameEdt.getText().toString(), users.getSex(), users.getAge(), users.getArea(), users.getMarks());
                break;
            default:
                break;
        }
    }

    private void getDetail(){

        model.userDetail(LinkApplication.getInstance().getUserBean().getAccount());
        model.setListener(new ResultListener() {
            @Override
            public void getResult(Result result) {
                if (result != null) {
                    if (result.getResult().equals("0")) {
                        List<Result.UserBean> user = result.getUser();
                        // An empty or null list leaves users null and the edit text untouched, so
                        // a later save is refused.
                        if(user != null && user.size() >0){
                            users = user.get(0);
                            if(users.getNickname() != null){
                                nickNameEdt.setText(users.getNickname());
                            }else{
                                // A user with no nickname sees the please_setting hint instead of
                                // text.
                                nickNameEdt.setHint(R.string.please_setting);
                            }
                        }
                    } else {
                        Toast.makeText(EditorNickNameActivity.this, R.string.get_user_error, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(EditorNickNameActivity.this, R.string.get_user_error, Toast.LENGTH_LONG).show();
                }
            }
            @Override
            public void getContextual(Contextual contextual) {

            }
            @Override
            public void getUserResult(UserCallBack userResult) {

            }
        });
    }

    private void userEdit(String nickname, String sex, String age, String area, String marks) {
        model.userEdit(nickname, sex, age, area, marks);
        model.setListener(new ResultListener() {
            @Override
            public void getResult(Result result) {
                if (result != null) {
                    if (result.getResult().equals("0")) {
                        Intent intent = new Intent();
                        // The text is read again when the reply arrives, and that is the value the
                        // caller receives.
                        intent.putExtra("nick_name", nickNameEdt.getText().toString());
                        // setResult must run before finish so the calling screen receives the new
                        // nickname.
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        Toast.makeText(EditorNickNameActivity.this, R.string.get_user_error, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(EditorNickNameActivity.this, R.string.get_user_error, Toast.LENGTH_LONG).show();
                }
            }
            @Override
            public void getContextual(Contextual contextual) {

            }
            @Override
            public void getUserResult(UserCallBack userResult) {

            }
        });
    }

}
