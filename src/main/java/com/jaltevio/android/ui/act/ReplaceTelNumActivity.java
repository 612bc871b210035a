/*
 * First step of changing the account's phone number. onCreate shows the logged-in account after a
 * fixed label. Tapping next passes whatever is typed in the new-number box to
 * SafetyValidationActivity, which requests a verification code and makes the change. This screen
 * stays open underneath the next one, and back closes it.
 */
package com.jaltevio.android.ui.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaltevio.android.R;
import com.jaltevio.android.app.LinkApplication;
import com.jaeger.library.StatusBarUtil;

public class ReplaceTelNumActivity extends BaseActivity {
    Button back;
    TextView nextTv;
    EditText newTelphoneNumberEdt;
    TextView phoneNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replace_tel_num);
        StatusBarUtil.setTransparent(this);
        ButterKnife.bind(this);
        // getUserBean() must already hold the logged-in user when this screen opens.
        phoneNum.setText("当前手机号："+LinkApplication.getInstance().getUserBean().getAccount());
        LinkApplication.getInstance().addActivity(this);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.next_tv:
                Intent intent = new Intent(this,SafetyValidationActivity.class);
                // The typed text is passed as-is, with no format or empty check, and the next
                // screen reads it under the key phoneNum.
                intent.putExtra("phoneNum",newTelphoneNumberEdt.getText().toString());
                startActivity(intent);
                break;
        }
    }
}
