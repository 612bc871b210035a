/*
 * Logs in with an account name and the MD5 of a password, remembers the outcome, and can log in
 * automatically. onCreate fills the name from the "link" preferences and keeps the stored hash as
 * key, unless the intent carries an "unsafe" extra. It then calls login() right away when "auto"
 * is set and a network is up. login() gets the hash from passwordKey() and hands off to UserModel,
 * which answers through getUserResult. On result "0", getUserResult stores the user and first
 * device in LinkApplication, saves the hash, name and auto flag, and opens IndexActivity.
 */
package com.jaltevio.android.ui.act;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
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
import com.jaltevio.android.utils.NetUtils;

import java.util.List;

public class LoginActivity extends BaseActivity implements ResultListener {

    private static final String TAG = LoginActivity.class.getSimpleName();
    /**
     * True whenever the extras carry a non-null "unsafe" string; the remembered hash is then
     * ignored, so a password must be typed.
     */
    private boolean isUnsafe=false; //登录方式
    ProgressBar loginProgress;
    EditText userName;
    EditText password;
    Button emailSignInButton;
    TextView forgetPassword;
    TextView register;

    private UserModel model;
    /**
     * Null when nothing is stored or the unsafe mode is on.
     */
    private String key; // the remembered password's MD5

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // The extras null check comes first, so a plain launch leaves isUnsafe false.
        if (getIntent().getExtras()!= null&&getIntent().getExtras().getString("unsafe")!=null) {
            isUnsafe = true;
        }

        boolean hasNet = NetUtils.checkNetworkState(this);
        if (!hasNet) {
            Toast.makeText(this, R.string.no_net, Toast.LENGTH_LONG).show();
        }
        try {
            model = new UserModel();
            model.setListener(this);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "服务端异常，请检查！", Toast.LENGTH_LONG).show();
            // Returning here leaves the form unfilled and skips both auto-login and registration
            // with the app.
            return;
        }


        //获取缓存中内容
        SharedPreferences pre = getSharedPreferences("link", Context.MODE_PRIVATE);
        String id = pre.getString("id", null);
        String code = pre.getString("code", null);
        boolean auto = pre.getBoolean("auto", false);
        if (id != null) {
            userName.setText(id);
        }
        // Only a remembered hash is loaded, never a plain password, so the password field itself
        // stays empty.
        if (code != null&&isUnsafe==false) {
            key = code;
        }


        //自动登录
        if (hasNet) {
            // Auto-login works with the empty password field because passwordKey() then falls back
            // to key.
            if (auto) {
                Log.e(TAG, "auto");
                login();
            }
        }
        LinkApplication.getInstance().addActivity(this);

    }

    public void forgetPassword() {
        Intent intent = new Intent();
        intent.setClass(LoginActivity.this, ForgetPasswordActivity.class);
        startActivity(intent);
    }

    public void register() {
        Intent intent = new Intent();
        intent.setClass(LoginActivity.this, RegisterActivity.class);
        startActivity(intent);
    }

    public void login() {
        // Checked on every attempt, not only at start, so a tap while offline only shows a toast.
        if (NetUtils.checkNetworkState(this)) {
            try {
                String md5 = passwordKey();
                model.login(userName.getText().toString(), md5);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "服务端异常，请检查！", Toast.LENGTH_LONG).show();
            }

        } else {
            Toast.makeText(this, R.string.no_net, Toast.LENGTH_LONG).show();
        }
    }

    /** The typed password's MD5, or the remembered one while the password field is left empty. */
    private String passwordKey() {
        String pwd = password.getText().toString();
        // With key set and the field empty, the stored hash is sent again; once anything is typed,
        // the hash of that text is sent instead.
        return key != null && pwd.isEmpty() ? key : MD5Utils.getMD5(pwd);
    }

    @Override
    public void getResult(Result result) {

    }

    @Override
    public void getUserResult(UserCallBack call) {
        if (call != null) {
            Log.e(TAG, "getUserResult:"+call.getResult());
            // Compares with the string literal "0"; the result code itself is read without a null
            // check.
            if (call.getResult().equals("0")) {
                UserCallBack.UserBean bean = call.getUser();
                Log.d(TAG,bean.toString());
                LinkApplication app = LinkApplication.getInstance();
                app.setUser(bean);
                List<UserCallBack.DeviceBean> list = call.getDevice();
                // Only the first device is used; with none, an empty-named placeholder is stored
                // so later reads of the current device still return an object.
                if (list != null && list.size() > 0) {

                    app.setDevice(list.get(0));
                    Log.d(TAG,list.get(0).toString());
                } else {
                    UserCallBack.DeviceBean device = new UserCallBack.DeviceBean();
                    device.setCustomName("");
                    device.setDeviceName("");
                    app.setDevice(device);
                }

                //记住密码
                SharedPreferences preferences = getSharedPreferences("link", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = preferences.edit();
                // Recomputed now from the field's current contents; an auto-login re-saves the
                // same stored hash.
                edit.putString("code", passwordKey());
                edit.putString("id",userName.getText().toString());
                // Setting auto to true makes the next launch log in without a tap.
                edit.putBoolean("auto", true);
                edit.commit();


                Log.d(TAG,"login go back ok");

                Intent intent = new Intent();
                intent.setClass(LoginActivity.this, IndexActivity.class);
                // LoginActivity is not finished here and stays on the back stack.
                startActivity(intent);
            } else if (call.getResult().equals("err00003")) {
                Toast.makeText(this, "账号不存在！", Toast.LENGTH_LONG).show();
            } else if (call.getResult().equals("err00005")) {
                Toast.makeText(this, "账号异常已被禁用", Toast.LENGTH_LONG).show();
            }else{
                Toast.makeText(this, R.string.login_error, Toast.LENGTH_LONG).show();
            }
        } else {
            // A null callback is treated like a failed login.
            Log.e(TAG, "call==null");
            Toast.makeText(this, R.string.login_error, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void getContextual(Contextual result) {

    }

}
