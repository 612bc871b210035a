/*
 * Changes the signed-in user's password when the current one is already known. The current
 * password arrives as the "password" intent extra. When complete is tapped, onClick checks the new
 * password is not empty and matches its confirmation, then MD5-hashes both old and new. editPSW
 * sends the account and the two hashes through UserModel. On a "0" result it stores the new hash
 * in the "link" preferences under "code" and closes the screen.
 */
package com.jaltevio.android.ui.act;

import android.content.SharedPreferences;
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
import com.jaltevio.android.utils.MD5Utils;
import com.jaeger.library.StatusBarUtil;

public class SetNewPasswordActivity extends BaseActivity {

    Button back;
    TextView completeTv;
    EditText newPasswordEdt;
    EditText confirmNewPasswordEdt;
    private UserModel model;
    private String password;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_new_password);
        StatusBarUtil.setTransparent(SetNewPasswordActivity.this);
        ButterKnife.bind(this);
        try {
            model = new UserModel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // getExtras() is read without a null check, so this screen expects to be started with
        // extras present.
        if (getIntent().getExtras().get("password") != null) {
            password = (String) getIntent().getExtras().get("password");
        }
        LinkApplication.getInstance().addActivity(this);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.complete_tv:
                // Only the new field is tested for empty. The match check below catches an empty
                // confirmation, for example "abc" against "" differs and shows the mismatch toast.
                if (newPasswordEdt.getText().toString().equals("")) {
                    Toast.makeText(this, "密码不能为空！", Toast.LENGTH_LONG).show();
                    return;
                }
                if (!newPasswordEdt.getText().toString().equals(confirmNewPasswordEdt.getText().toString())) {
                    Toast.makeText(this, "两次输入的密码不一致，请重新输入！", Toast.LENGTH_LONG).show();
                    return;

                }
                // The old password is the one passed in the intent, not anything typed here, and
                // both values are hashed the same way before sending.
                String oldKey = MD5Utils.getMD5(password);
                String key = confirmNewPasswordEdt.getText().toString();
                key = MD5Utils.getMD5(key);
                // The account comes from the user bean held by LinkApplication, so a user must be
                // signed in.
                editPSW(LinkApplication.getInstance().getUserBean().getAccount(), oldKey,key);
                break;
            default:
                break;
        }
    }

    /**
     * psw1 is the old hash and psw2 the new hash, in that order, as the model expects.
     */
    private void editPSW(String account, String psw1, String psw2) {
        model.editPSWNoIdentify(account, psw1, psw2);
        model.setListener(new ResultListener() {
            @Override
            public void getResult(Result r) {
                if (r != null) {
                    if (r.getResult().equals("0")) {
                        Toast.makeText(SetNewPasswordActivity.this, R.string.ok, Toast.LENGTH_LONG).show();
                        // The stored value is the MD5 hash, so later readers of "code" get the
                        // hash and never the typed text.
                        SharedPreferences shre = getApplicationContext().getSharedPreferences("link", MODE_PRIVATE);
                        SharedPreferences.Editor ed = shre.edit();
                        ed.putString("code", psw2);
                        // commit() writes synchronously, so the new value is saved before finish()
                        // closes the screen.
                        ed.commit();
                        finish();
                    } else {
                        // Every non-"0" code is reported as a wrong original password, and a null
                        // result gets the generic error instead.
                        Toast.makeText(SetNewPasswordActivity.this, "原密码不正确，操作失败！", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(SetNewPasswordActivity.this, R.string.error, Toast.LENGTH_LONG).show();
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
