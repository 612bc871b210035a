/*
 * Verifies a new phone number with a text code, then switches the login account to it. onCreate
 * takes the new number from the intent, starts a 60-second countdown on the send button and at
 * once requests a code through CommonModel; the send button restarts the countdown and asks again.
 * The completion text sends the logged-in account, the new number and the typed code through
 * UserModel, and a "0" result returns to the login screen. Each request installs its own anonymous
 * ResultListener on its model, and the timer is cancelled in onDestroy.
 */
package com.jaltevio.android.ui.act;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.jaltevio.android.R;
import com.jaltevio.android.app.LinkApplication;
import com.jaltevio.android.domain.entity.Contextual;
import com.jaltevio.android.domain.entity.Result;
import com.jaltevio.android.domain.entity.UserCallBack;
import com.jaltevio.android.ui.model.CommonModel;
import com.jaltevio.android.ui.model.UserModel;
import com.jaltevio.android.ui.view.ResultListener;
import com.jaeger.library.StatusBarUtil;

public class SafetyValidationActivity extends BaseActivity  {
    EditText nickNameEdt;
    Button sent;

    /**
     * Current countdown. It is replaced on each resend after the old one is cancelled, so
     * onDestroy only needs to cancel the latest.
     */
    private TimeCount time;
    private CommonModel model;
    /**
     * Built inside a try block; if its constructor throws, the stack trace is printed and this
     * field stays null.
     */
    private UserModel userModel;
    private String phone;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safety_validation);
        StatusBarUtil.setTransparent(this);
        ButterKnife.bind(this);
        model=new CommonModel();
        try {
            userModel = new UserModel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (getIntent().getExtras().get("phoneNum") != null)
        {
            phone = (String)getIntent().getExtras().get("phoneNum");
        }
        LinkApplication.getInstance().addActivity(this);
        // 60000 ms in total with a 1000 ms interval gives roughly one tick per second for a
        // minute, and the button stays unclickable until onFinish.
        time = new TimeCount(60000, 1000);
        time.start();
        identifyCode();
    }


    private void identifyCode(){
         model.identifyCode(phone);
         model.setListener(new ResultListener() {
            @Override
            public void getResult(Result result) {
                if(result!=null){
                    // Any result other than "0", or no result at all, shows the verification
                    // error; success shows nothing and the countdown keeps running.
                    if(!result.getResult().equals("0")){
                        Toast.makeText(SafetyValidationActivity.this,R.string.verification_error,Toast.LENGTH_LONG).show();
                    }
                }else {
                    Toast.makeText(SafetyValidationActivity.this,R.string.verification_error,Toast.LENGTH_LONG).show();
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

    private void editLoginAccount(String account,String newAccount,String verificationCode){

        userModel.editLoginAccount(account,newAccount,verificationCode);

        userModel.setListener(new ResultListener() {

            @Override
            public void getResult(Result result) {
                if(result!=null){
                    // Only "0" means the account changed; the screen then opens LoginActivity and
                    // finishes itself.
                    if(result.getResult().equals("0")){
                        Toast.makeText(SafetyValidationActivity.this,R.string.ok,Toast.LENGTH_LONG).show();
                        Intent intent = new Intent();
                        intent.setClass(SafetyValidationActivity.this,LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }else {
                        Toast.makeText(SafetyValidationActivity.this,R.string.verification_error,Toast.LENGTH_LONG).show();
                    }
                }else {
                    Toast.makeText(SafetyValidationActivity.this,R.string.verification_error,Toast.LENGTH_LONG).show();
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

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture,long countDownInterval) {
            super(millisInFuture,countDownInterval);
        }
        @Override
        public void onFinish(){
            sent.setText("发送");
            sent.setClickable(true);
        }
        @Override
        public void onTick(long millisUntilFinished){
            // Clickability is reset on every tick, so the button stays disabled for the whole
            // countdown, including after a resend.
            sent.setClickable(false);
            // Integer division drops the fraction: with 59500 ms left the button shows "59s".
            sent.setText(millisUntilFinished / 1000 + "s");

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick calls from writing to a button whose screen is gone.
        time.cancel();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.complete_tv:
                // An empty code is refused with a toast, and no request is sent.
                if(nickNameEdt.getText().toString().equals("")){
                    Toast.makeText(this,"校验码不能为空！",Toast.LENGTH_LONG).show();
                }else {
                    editLoginAccount(LinkApplication.getInstance().getUserBean().getAccount(),phone,nickNameEdt.getText().toString());
                }
                break;
            case R.id.sent:
                // The old timer is cancelled first, so two countdowns never write to the button at
                // the same time.
                time.cancel();
                time = new TimeCount(60000, 1000);
                time.start();
                identifyCode();
                break;
        }
    }
}
