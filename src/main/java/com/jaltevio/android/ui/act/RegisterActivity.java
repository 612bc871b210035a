/*
 * Collects a phone number and asks CommonModel to send a verification code for registration.
 * onClick sends back to finish and sends next to an empty-text check; if that passes, it disables
 * next and calls identifyCode. identifyCode issues the request and attaches an anonymous
 * ResultListener. A result of "0" opens VerificationActivity with the number under "mobileNo" and
 * closes this screen. Every other outcome, including a null result, shows a toast and re-enables
 * next so the user can retry.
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

public class RegisterActivity extends BaseActivity{

    /**
     * Created once in onCreate and reused for every request; setListener is called again on each
     * identifyCode call.
     */
    private CommonModel model;


    /**
     * Filled by RegisterActivity$$ViewBinder, so these fields must stay non-private and their
     * types must match the views in activity_register.
     */
    Button back;
    TextView next;

    EditText moble;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        StatusBarUtil.setTransparent(this);
        ButterKnife.bind(this);
        LinkApplication.getInstance().addActivity(this);

        model = new CommonModel();
    }


    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.next:
                // Only an exactly empty string is rejected; whitespace or a malformed number is
                // sent as typed.
                if(moble.getText().toString().equals("")){
                    Toast.makeText(this,"手机号不能为空！",Toast.LENGTH_LONG).show();
                }else{
                // Disabling next blocks a second request while one is pending; it stays disabled
                // until the listener reports a non-success outcome, and on success the screen
                // finishes instead.
                next.setEnabled(false);
                identifyCode();
                }


                    break;
        }
    }

    /**
     * The number is read from moble here for the request and read again when the result arrives,
     * for the "mobileNo" extra.
     */
    private void identifyCode(){
        model.identifyCodeRe(moble.getText().toString());
        model.setListener(new ResultListener() {
            @Override
            public void getResult(Result result) {
                if(result!=null) {
                    // "0" is the only code that advances. "-9" gets the already-registered
                    // message, and any other code gets the generic retry message.
                    if (result.getResult().equals("0")) {
                        Intent intent = new Intent();
                        intent.setClass(RegisterActivity.this, VerificationActivity.class);
                        intent.putExtra("mobileNo", moble.getText().toString());
                        startActivity(intent);
                        finish();
                    } else if(result.getResult().equals("-9")){
                        Toast.makeText(RegisterActivity.this, "手机号已注册，可通过“忘记密码”方式找回密码，或者换一个手机号注册", Toast.LENGTH_LONG).show();
                        next.setEnabled(true);
                    }else{
                        Toast.makeText(RegisterActivity.this, R.string.verification_error_agagin, Toast.LENGTH_LONG).show();
                        next.setEnabled(true);
                    }
                }else{
                    // A null result also re-enables next, so every failure path leaves the button
                    // usable again.
                    Toast.makeText(RegisterActivity.this, R.string.verification_error, Toast.LENGTH_LONG).show();
                    next.setEnabled(true);
                }

            }

            @Override
            public void getContextual(Contextual contextual) {

            }

            @Override
            public void getUserResult(UserCallBack result) {

            }
        });
    }
}
