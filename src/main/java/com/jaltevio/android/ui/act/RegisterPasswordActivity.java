/*
 * Final registration step: takes the mobile number and code from the intent extras, checks the two
 * password entries, and asks UserModel to register. The activity is its own ResultListener, set
 * once in onCreate, so getResult handles the reply to every register call. Success shows a toast,
 * opens LoginActivity and finishes. Any other outcome only shows an error toast and leaves the
 * form open for another try.
 */
package com.jaltevio.android.ui.act;

import android.content.Intent;
import android.os.Bundle;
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
import com.jaltevio.android.ui.model.UserModel;
import com.jaltevio.android.ui.view.ResultListener;
import com.jaltevio.android.utils.CommonUtils;
import com.jaeger.library.StatusBarUtil;

public class RegisterPasswordActivity extends BaseActivity implements ResultListener {

    private static final String TAG = LoginActivity.class.getSimpleName();

    private UserModel model;
    /**
     * Filled from the "mobileNo" and "code" extras; either stays null when its extra is absent,
     * and is then passed to register as it is.
     */
    private String mobile;
    private String code;

    Button back;
    EditText password;
    EditText againpassword;
    Button sentPassword;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_password);
        StatusBarUtil.setTransparent(this);
        ButterKnife.bind(this);

        try {

            model = new UserModel();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set once here, before any click can reach register, so every reply from the model comes
        // back to this activity's getResult.
        model.setListener(this);
        if (getIntent().getExtras().get("mobileNo") != null) {
            mobile = (String)getIntent().getExtras().get("mobileNo");
        }
        if (getIntent().getExtras().get("code") != null) {
            code= (String)getIntent().getExtras().get("code");
        }
        LinkApplication.getInstance().addActivity(this);
    }


    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.sent_password:
                // Checks run in order and stop at the first failure: empty password, empty
                // confirmation, mismatch, then CommonUtils.isPSWOK on the confirmation. Because
                // the mismatch check comes first, testing only againpassword covers both entries.
                // Example: "abc" and "abd" stop at the mismatch toast and never reach isPSWOK.
                if(password.getText().toString().equals("")){
                    Toast.makeText(this,"密码不能为空！",Toast.LENGTH_LONG).show();
                }else if(againpassword.getText().toString().equals("")){
                    Toast.makeText(this,"密码不能为空！",Toast.LENGTH_LONG).show();
                }else if(!againpassword.getText().toString().equals(password.getText().toString())){
                    Toast.makeText(this,"两次密码输入不一致！",Toast.LENGTH_LONG).show();
                }else if(!CommonUtils.isPSWOK(againpassword.getText().toString())){
                    Toast.makeText(this,R.string.psw_warn,Toast.LENGTH_LONG).show();
                }else{
                    register();
                }
                break;
        }
    }

    private void register(){
        // Sends the first password field, which equals againpassword here because onClick compared
        // them before calling.
        model.register(mobile,password.getText().toString(),code);
    }

    @Override
    public void getResult(Result result) {
         if(result!=null){
             // Only "0" counts as success; any other code and a null result share the
             // register_error toast.
             if(result.getResult().equals("0")){
                 Toast.makeText(this,R.string.register_ok,Toast.LENGTH_LONG).show();
                 Intent intent = new Intent();
                 intent.setClass(RegisterPasswordActivity.this, LoginActivity.class);
                 startActivity(intent);
                 finish();
             }else{
                 Toast.makeText(this,R.string.register_error,Toast.LENGTH_LONG).show();
             }
         }else{
             Toast.makeText(this,R.string.register_error,Toast.LENGTH_LONG).show();
         }

    }

    /**
     * Empty: this screen reacts only to getResult.
     */
    @Override
    public void getContextual(Contextual contextual) {

    }

    @Override
    public void getUserResult(UserCallBack result) {

    }

}
