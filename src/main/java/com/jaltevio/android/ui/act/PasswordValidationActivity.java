/*
 * Checks the current password before a new one can be set. The entry is hashed with MD5Utils and
 * compared with the hash kept under "code" in the "link" preferences. A match opens
 * SetNewPasswordActivity with the typed password and closes this screen. An empty entry, a
 * mismatch or a missing stored hash shows a toast and keeps the screen open.
 */
package com.jaltevio.android.ui.act;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaltevio.android.R;
import com.jaltevio.android.app.LinkApplication;
import com.jaltevio.android.utils.MD5Utils;
import com.jaeger.library.StatusBarUtil;

public class PasswordValidationActivity extends BaseActivity {

    @Bind(R.id.new_telphone_number_edt)
    EditText newTelphoneNumberEdt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_validation);
        StatusBarUtil.setTransparent(PasswordValidationActivity.this);
        ButterKnife.bind(this);
        LinkApplication.getInstance().addActivity(this);
    }

    @Bind(R.id.back)
    Button back;
    @Bind(R.id.next_tv)
    TextView nextTv;

    @OnClick({R.id.back, R.id.next_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.next_tv:
                // An empty entry is rejected before any hashing.
                if (newTelphoneNumberEdt.getText().toString().equals("")) {
                    Toast.makeText(PasswordValidationActivity.this, "请输入原密码！", Toast.LENGTH_LONG).show();
                } else {
                    SharedPreferences sharedPreferences = getSharedPreferences("link", MODE_PRIVATE);
                    // A missing key reads as "", which the check below rejects, so no entry can
                    // match when nothing was saved.
                    String savedKey = sharedPreferences.getString("code", "");

                    // only the password's MD5 is stored
                    String key = MD5Utils.getMD5(newTelphoneNumberEdt.getText().toString());
                    if (!savedKey.equals("") &&
                            savedKey.equals(key)) {
                        Intent intent = new Intent(PasswordValidationActivity.this, SetNewPasswordActivity.class);
                        // The typed text itself is passed on, not its hash. finish drops this
                        // screen so it is not returned to.
                        intent.putExtra("password", newTelphoneNumberEdt.getText().toString());
                        startActivity(intent);
                        finish();
                    } else
                        Toast.makeText(PasswordValidationActivity.this, "原密码不正确！", Toast.LENGTH_LONG).show();

                }
                break;
        }
    }
}
