/*
 * Shows the app's version on a screen with a transparent status bar and closes when back is
 * tapped. ButterKnife.bind fills the version field, so binding must run before the setText call or
 * version is still null.
 */
package com.jaltevio.android.ui.act;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaltevio.android.R;
import com.jaltevio.android.app.LinkApplication;
import com.jaltevio.android.utils.CommonUtils;
import com.jaeger.library.StatusBarUtil;

public class AboutUsActivity extends BaseActivity
{
    TextView version;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ButterKnife.bind(this);
        StatusBarUtil.setTransparent(this);
        LinkApplication.getInstance().addActivity(this);

        version.setText("V "+ CommonUtils.getVersionName(this));
    }


    public void onClick() {
        finish();
    }
}
