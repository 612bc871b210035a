/*
 * Shows the account security menu. It displays the signed-in account's number and opens the
 * phone-number, login-password or gesture-password screen, depending on which row is tapped.
 * Binding must run before the phone number is written, since phoneNum is null until then.
 */
package com.jaltevio.android.ui.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaltevio.android.R;
import com.jaltevio.android.app.LinkApplication;
import com.jaeger.library.StatusBarUtil;

public class AccountSafetyActivity extends BaseActivity
{

    Button back;
    RelativeLayout telephoneNumberRl;
    RelativeLayout loginPasswordRl;
    RelativeLayout gesturesPasswordRl;
    TextView phoneNum;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_safety);
        StatusBarUtil.setTransparent(this);
        ButterKnife.bind(this);
        // Reads the user held by the application object, so a user must be set before this screen
        // opens, or getUserBean() yields nothing to read from.
        phoneNum.setText(LinkApplication.getInstance().getUserBean().getAccount());
        LinkApplication.getInstance().addActivity(this);
    }

    /**
     * Dispatches on the clicked view's id. Each settings screen is started on top of this one
     * without finishing it, so returning from it lands back here. Ids not listed fall to default
     * and are ignored.
     */
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.back:
                finish();
                break;
            case R.id.telephone_number_rl:
                startActivity(new Intent(this,ReplaceTelNumActivity.class));
                break;
            case R.id.login_password_rl:
                startActivity(new Intent(this,PasswordValidationActivity.class));
                break;
            case R.id.gestures_password_rl:
                startActivity(new Intent(this,GesturesPasswordActivity.class));
                break;
            default:
                break;
        }
    }


}
