/*
 * Sets a new password for a phone number that has already been verified by code. Both values
 * arrive in the intent as "mobel" and "code". When send_password is tapped, the input goes through
 * a fixed order of checks: both fields non-empty, then equal, then CommonUtils.isPSWOK. It then
 * sends the phone, the MD5 hash of the password and the code through UserModel.editpwd. A "0"
 * result opens LoginActivity and closes this screen, and any other result shows the verification
 * error. Unlike the other screens here, it extends AppCompatActivity directly rather than
 * BaseActivity.
 */
package com.jaltevio.android.ui.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.jaltevio.android.R;
import com.jaltevio.android.app.LinkApplication;
import com.jaltevio.android.domain.entity.Contextual;
import com.jaltevio.android.domain.entity.Result;
import com.jaltevio.android.domain.entity.UserCallBack;
import com.jaltevio.android.ui.model.UserModel;
import com.jaltevio.android.ui.view.ResultListener;
import com.jaltevio.android.utils.CommonUtils;
import com.jaltevio.android.utils.MD5Utils;
import com.jaeger.library.StatusBarUtil;

public class SetPasswordActivity extends AppCompatActivity {


    Button back;
    EditText password;
    EditText againpassword;
    Button sentPassword;
    private UserModel model;
    private String mobel;
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        StatusBarUtil.setTransparent(SetPasswordActivity.this);
        ButterKnife.bind(this);
        try {
            model = new UserModel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // getExtras() is dereferenced directly, so the caller must supply extras. mobel and code
        // stay null when their keys are missing.
        if (getIntent().getExtras().get("mobel") != null) {
            mobel = (String) getIntent().getExtras().get("mobel");
        }
        if (getIntent().getExtras().get("code") != null) {
            code = (String) getIntent().getExtras().get("code");
        }

        LinkApplication.getInstance().addActivity(this);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.sent_password:
                // The first failing check wins, so for example an empty confirmation is reported
                // as empty before any mismatch message.
                if (password.getText().toString().equals("")) {
                    Toast.makeText(this, "密码不能为空！", Toast.LENGTH_LONG).show();
                    return;
                }
                if (againpassword.getText().toString().equals("")) {
                    Toast.makeText(this, "密码不能为空！", Toast.LENGTH_LONG).show();
                    return;
                }
                if (!againpassword.getText().toString().equals(password.getText().toString())) {
                    Toast.makeText(this, "两次密码输入不一致！", Toast.LENGTH_LONG).show();
                    return;
                }
                // The strength rule is applied only after the two entries match, so it sees one
                // agreed value.
                if (!CommonUtils.isPSWOK(againpassword.getText().toString())) {
                    Toast.makeText(this, R.string.psw_warn, Toast.LENGTH_LONG).show();
                    return;
                }

                // Only the password is hashed, while the phone and the verification code are sent
                // exactly as received.
                editpwd(mobel, MD5Utils.getMD5(password.getText().toString()),code);
                break;
        }
    }

    /**
     * The result comes back through the ResultListener set on the model, not as a return value.
     */
    private void editpwd(String phone, String md5Password, String identifyCode) {
        model.editpwd(phone, md5Password, identifyCode);
        model.setListener(new ResultListener() {
            @Override
            public void getResult(Result r) {
                if (r != null) {
                    if (r.getResult().equals("0")) {
                        Toast.makeText(SetPasswordActivity.this, R.string.ok, Toast.LENGTH_LONG).show();
                        Intent intent=new Intent();
                        intent.setClass(SetPasswordActivity.this,LoginActivity.class);
                        startActivity(intent);
                        // Finishing here keeps the reset screen off the back stack once the user
                        // is sent to login.
                        finish();
                    } else {
                        // Both a non-"0" code and a null result show the same verification
                        // message, so the two cases look the same to the user.
                        Toast.makeText(SetPasswordActivity.this, R.string.verification_error, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(SetPasswordActivity.this, R.string.verification_error, Toast.LENGTH_LONG).show();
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
