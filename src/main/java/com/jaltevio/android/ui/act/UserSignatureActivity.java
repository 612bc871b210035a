/*
 * Edits the personal signature. On creation it asks UserModel for the current user's detail and
 * puts the stored marks into the edit box. When the complete button is pressed, it sends an edit
 * that reuses the fetched nickname, sex, age and area with the new signature. On a "0" reply it
 * hands the text back to the caller as the activity result. Each request sets its own listener on
 * the shared model right after it is issued, so a listener is tied to the request that came just
 * before it.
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

/**
 * 个人签名
 */
public class UserSignatureActivity extends BaseActivity {

    Button back;
    TextView completeTv;
    EditText signatureEdt;

    /**
     * Holds the first user from the detail reply and stays null until a successful reply with a
     * non-empty list arrives. The complete button depends on it.
     */
    private Result.UserBean users;
    private UserModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_signature);
        StatusBarUtil.setTransparent(this);
        ButterKnife.bind(this);
        LinkApplication.getInstance().addActivity(this);
        try {
            model = new UserModel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sends the detail request as soon as the views are bound, because the listener writes
        // into signatureEdt.
        getDetail();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.complete_tv:
                String sign = signatureEdt.getText().toString();
                // Without the fetched record there are no other profile fields to send back, so
                // the edit is refused with the get_user_error toast.
                if (users == null) {
                    Toast.makeText(UserSignatureActivity.this, R.string.get_user_error, Toast.LENGTH_LONG).show();
                    break;
                }
                // Only the signature comes from the screen. The other four values are sent back
                // unchanged from the fetched record, so this edit never alters them.
                userEdit(users.getNickname(), users.getSex(), users.getAge(), users.getArea(), sign);
                break;
        }
    }

    private void userEdit(String nickName, String userSex, String userAge, String userArea, String userSign) {
        model.userEdit(nickName, userSex, userAge, userArea, userSign);
        // Replaces the listener that getDetail installed, so from here on replies go to the edit
        // handling below.
        model.setListener(new ResultListener() {
            @Override
            public void getResult(Result result) {
                if (result != null) {
                    // "0" is the only code treated as success. Any other code, and a null result,
                    // both show the same get_user_error toast.
                    if (result.getResult().equals("0")) {
                        Intent intent = new Intent();
                        // Reads the box again when the reply arrives and returns it under
                        // "signature_text" with RESULT_OK, then closes.
                        intent.putExtra("signature_text", signatureEdt.getText().toString());
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        Toast.makeText(UserSignatureActivity.this, R.string.get_user_error, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(UserSignatureActivity.this, R.string.get_user_error, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void getContextual(Contextual contextual) {

            }

            @Override
            public void getUserResult(UserCallBack userCallBack) {

            }
        });
    }

    private void getDetail() {
        // Requests the detail for the account from getUserBean() and fills the edit box from the
        // first user in the reply.
        model.userDetail(LinkApplication.getInstance().getUserBean().getAccount());
        model.setListener(new ResultListener() {
            @Override
            public void getResult(Result result) {

                if (result != null) {

                    if (result.getResult().equals("0")) {

                        List<Result.UserBean> list = result.getUser();

                        // An empty or null list leaves users null and the box untouched, so a
                        // later press of complete only shows the error toast.
                        if (list != null && list.size() > 0) {
                            users = list.get(0);
                            // The test is on the nickname, not the marks. If a nickname is
                            // present, the marks are shown, even when null. If the nickname is
                            // null, the box only gets the please_setting hint.
                            if (users.getNickname() != null) {
                                signatureEdt.setText(users.getMarks());
                            } else {
                                signatureEdt.setHint(R.string.please_setting);
                            }
                        }
                    } else {
                        Toast.makeText(UserSignatureActivity.this, R.string.get_user_error, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(UserSignatureActivity.this, R.string.get_user_error, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void getContextual(Contextual contextual) {

            }

            @Override
            public void getUserResult(UserCallBack userCallBack) {

            }
        });
    }
}
