/*
 * Registration SMS-code screen. It shows the number passed in as mobileNo and takes the code the
 * user types. CommonModel then checks that code against the number. On a "0" reply it opens
 * RegisterPasswordActivity with the number and code and closes itself. Any other reply, or a null
 * one, shows the verification_error toast. The activity is itself a ResultListener, installed on
 * the model at creation. checkIdentifyCode installs its own anonymous listener on each attempt.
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
 * 注册短信验证码
 */
public class VerificationActivity extends BaseActivity implements ResultListener {

    EditText code;
    Button back;
    TextView next;
    TextView textCode;

    private CommonModel model;
    /**
     * Stays null when the launching intent has no mobileNo entry. In that case a null number is
     * sent with the check request.
     */
    private String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification);
        StatusBarUtil.setTransparent(this);
        ButterKnife.bind(this);

        // The launching intent must carry an extras bundle. Only the mobileNo entry inside it is
        // optional, and without it textCode keeps its layout text.
        if (getIntent().getExtras().get("mobileNo") != null) {
            mobile = (String) getIntent().getExtras().get("mobileNo");
            // Builds the prompt as the please string, then the number, then the verification_code
            // string, with no separators added.
            textCode.setText(getResources().getString(R.string.please) + mobile + getResources().getString(R.string.verification_code));
        }

        model = new CommonModel();
        // Until checkIdentifyCode replaces it, replies go to this activity's own getResult below.
        model.setListener(this);
        LinkApplication.getInstance().addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.next:
                // Only an exactly empty box is rejected here. Spaces count as input and are sent
                // to the server.
                if ("".equals(code.getText().toString())) {
                    Toast.makeText(VerificationActivity.this, "请输入短信验证码！", Toast.LENGTH_LONG).show();
                } else {
                    checkIdentifyCode();
                }
                break;
        }
    }

    private void identifyCode() {
        model.identifyCodeRe(mobile);
        model.setListener(new ResultListener() {

            @Override
            public void getUserResult(UserCallBack userCallBack) {

            }

            @Override
            public void getResult(Result result) {
                if (result != null) {
                    if (result.getResult().equals("0")) {

                    } else if (result.getResult().equals("-9")) {
                        Toast.makeText(VerificationActivity.this,
                                        "手机号已注册，可通过“忘记密码”方式找回密码，或者换一个手机号注册",
                                        Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(VerificationActivity.this, R.string.verification_error, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(VerificationActivity.this, R.string.verification_error, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void getContextual(Contextual contextual) {

            }

        });
    }

    /*判断验证码是否正确*/
    private void checkIdentifyCode() {

        // The request goes out first and the listener is set just after it. The same order is used
        // in UserSignatureActivity.
        model.checkIdentifyCode(mobile, code.getText().toString());
        model.setListener(new ResultListener() {
            @Override
            public void getUserResult(UserCallBack userCallBack) {

            }

            @Override
            public void getResult(Result result) {
                if (result != null) {
                    // On success the number and the typed code, read again at reply time, are
                    // passed on. finish then removes this screen, so back from the password page
                    // skips it.
                    if (result.getResult().equals("0")) { //验证码正确
                        Intent intent = new Intent();
                        intent.setClass(VerificationActivity.this, RegisterPasswordActivity.class);
                        intent.putExtra("mobileNo", mobile);
                        intent.putExtra("code", code.getText().toString());
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(VerificationActivity.this, R.string.verification_error, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(VerificationActivity.this, R.string.verification_error, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void getContextual(Contextual contextual) {

            }

        });
    }

    @Override
    public void getResult(Result result) {
        if (result != null) {
            if (!result.getResult().equals("0")) {
                Toast.makeText(this, R.string.verification_error, Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this, R.string.verification_error, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void getContextual(Contextual contextual) {

    }

    @Override
    public void getUserResult(UserCallBack userCallBack) {

    }
}
