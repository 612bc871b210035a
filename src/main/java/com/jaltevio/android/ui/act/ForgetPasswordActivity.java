/*
 * Starts password recovery: the user enters a phone number, taps next, and the activity asks
 * CommonModel to check it. A result code of "0" opens VerificationForgetActivity with the number
 * in the "moble" extra. The codes -9, 3 and 15 each show their own message, and any other code or
 * a null result shows the general error. Back closes the screen.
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
 * 忘记密码
 */
public class ForgetPasswordActivity extends BaseActivity {

    Button back;
    TextView next;
    EditText moble;
    private CommonModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        StatusBarUtil.setTransparent(this);
        ButterKnife.bind(this);
        model = new CommonModel();
        LinkApplication.getInstance().addActivity(this);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.next:
                // Only empty text is refused here; any other text goes to safeCheck unchanged.
                if (moble.getText().toString().equals("")) {
                    Toast.makeText(ForgetPasswordActivity.this, "手机号不能为空！", Toast.LENGTH_LONG).show();
                    return;
                }
                identifyCode();
                break;
        }
    }

    private void identifyCode() {
        // The number is read from moble again when the reply arrives, so an edit made in the
        // meantime is what gets passed on.
        model.safeCheck(moble.getText().toString());
        model.setListener(new ResultListener() {
            @Override
            public void getResult(Result result) {
                if (result != null) {
                    // The codes are compared as strings. Every branch except "0" only shows a
                    // toast, so the user stays on this screen and can try again.
                    if ((result.getResult()).equals("0")) {
                        Intent intent = new Intent();
                        intent.setClass(ForgetPasswordActivity.this, VerificationForgetActivity.class);
                        intent.putExtra("moble", moble.getText().toString());
                        // finish is not called, so this activity stays on the stack and back from
                        // the verification screen returns here.
                        startActivity(intent);
                    } else if ((result.getResult()).equals("-9")) {
                        Toast.makeText(ForgetPasswordActivity.this, R.string.nouser, Toast.LENGTH_LONG).show();
                    } else if ((result.getResult()).equals("3")) {
                        Toast.makeText(ForgetPasswordActivity.this, R.string.paramnull, Toast.LENGTH_LONG).show();
                    } else if ((result.getResult()).equals("15")) {
                        Toast.makeText(ForgetPasswordActivity.this, "验证码请求太频繁，请稍后再试！", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(ForgetPasswordActivity.this, R.string.error, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(ForgetPasswordActivity.this, R.string.error, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void getUserResult(UserCallBack result) {
            }

            @Override
            public void getContextual(Contextual contextual) {
            }
        });
    }
}
