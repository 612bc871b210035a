/*
 * Shows the settings screen, whose fields are filled by the matching ViewBinder. Every row that
 * has a binder listener lands in onClick, which opens one screen per row or closes this one for
 * back. The logout row gets its own listener here, which turns off auto login and then opens the
 * password unlock screen.
 */
package com.jaltevio.android.ui.act;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.jaltevio.android.R;
import com.jaltevio.android.app.LinkApplication;
import com.jaeger.library.StatusBarUtil;

public class SettingActivity
  extends BaseActivity
{
  Button back;
  RelativeLayout accountSafeRl;
  RelativeLayout checkUpdateRl;
  RelativeLayout useIntroduceRl;
  RelativeLayout useBackRl;
  RelativeLayout aboutUsRl;
  RelativeLayout cleanCacheRl;
  RelativeLayout logginOutRl;
  RelativeLayout server;
  RelativeLayout privatelist;
  
  protected void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    setContentView(R.layout.activity_setting);
    StatusBarUtil.setTransparent(this);
    ButterKnife.bind(this);
    // This must follow ButterKnife.bind, because logginOutRl is null until binding has run.
    logginOutRl.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        // commit writes synchronously, so the "auto" flag in the "link" preferences is already
        // false before the application's onTerminate runs on the next lines.
        SharedPreferences.Editor editor = SettingActivity.this.getSharedPreferences("link", MODE_PRIVATE).edit();
        editor.putBoolean("auto", false);
        editor.commit();
        LinkApplication.getInstance().onTerminate();
        Intent intent = new Intent(SettingActivity.this, UnlockPasswordActivity.class);
        SettingActivity.this.startActivity(intent);
      }
    });
    LinkApplication.getInstance().addActivity(this);
  }
  
  /**
   * check_update_rl is forwarded here by the binder but has no case. It falls through to default,
   * so clicking it does nothing.
   */
  public void onClick(View view)
  {
    switch (view.getId())
    {
    case R.id.privatelist: 
      startActivity(new Intent(this, PrivacyPolicyActivity.class));
      return;
    case R.id.server: 
      startActivity(new Intent(this, TermsActivity.class));
      return;
    case R.id.about_us_rl: 
      startActivity(new Intent(this, AboutUsActivity.class));
      return;
    case R.id.account_safe_rl: 
      startActivity(new Intent(this, AccountSafetyActivity.class));
      return;
    case R.id.use_back_rl: 
      startActivity(new Intent(this, FeedBackActivity.class));
      return;
    case R.id.use_introduce_rl: 
      startActivity(new Intent(this, InstructionsActivity.class));
      return;
    case R.id.back: 
      finish();
      return;
    default: 
      return;
    }
  }
}
