/*
 * SMS-code screen of the password-recovery flow. It takes the number from the "moble" extra and
 * the code typed by the user, and asks CommonModel to check them. On a "0" reply it opens
 * SetPasswordActivity. No listener is set at creation, so the first one the model gets is
 * installed in checkIdentifyCode right after the request goes out.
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
import com.jaltevio.android.ui.model.CommonModel;
import com.jaltevio.android.ui.view.ResultListener;
import com.jaeger.library.StatusBarUtil;

/**
 * 找回密码短信验证码
 */
public class VerificationForgetActivity extends BaseActivity {

    Button back;
    TextView next;
    /**
     * Filled from the "moble" extra. It is null when that entry is missing, and then a null number
     * is sent with the check.
     */
    private String mobleNum;
    EditText code;

    private CommonModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_forget);
        StatusBarUtil.setTransparent(this);
        ButterKnife.bind(this);

        model = new CommonModel();
        // The launching intent must carry an extras bundle. The "moble" entry itself may be
        // absent.
        if (getIntent().getExtras().get("moble") != null) {
            mobleNum = (String) getIntent().getExtras().get("moble");
        }
        LinkApplication.getInstance().addActivity(this);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.next:
                // Only a completely empty box is rejected. Whitespace passes through to the server
                // check.
                if (code.getText().toString().equals("")) {
                    Toast.makeText(VerificationForgetActivity.this, "短信验证码不能为空！", Toast.LENGTH_LONG).show();
                } else {
                    checkIdentifyCode();
                }
                break;
        }
    }

    /*判断验证码是否正确*/
    private void checkIdentifyCode() {

        model.checkIdentifyCode(mobleNum, code.getText().toString());
        model.setListener(new ResultListener() {
            @Override
            public void getUserResult(UserCallBack userCallBack) {

            }

            @Override
            public void getResult(Result result) {
                if (result != null) {
                    // A non-"0" code shows its own text-only toast. A null result falls back to
                    // the verification_error string.
                    if (result.getResult().equals("0")) {

                        Intent intent = new Intent();
                        intent.setClass(VerificationForgetActivity.this, SetPasswordActivity.class);
                        // The number is sent under the key "mobel", spelled differently from the
                        // "moble" key read in onCreate, so SetPasswordActivity must read "mobel".
                        intent.putExtra("mobel", mobleNum);
                        intent.putExtra("code", code.getText().toString());
                        // No finish follows. This screen stays on the back stack under
                        // SetPasswordActivity.
                        startActivity(intent);
                    } else {
                        Toast.makeText(VerificationForgetActivity.this, "使用新手机号注册或找回密码登陆！", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(VerificationForgetActivity.this, R.string.verification_error, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void getContextual(Contextual contextual) {

            }

        });
    }
}
