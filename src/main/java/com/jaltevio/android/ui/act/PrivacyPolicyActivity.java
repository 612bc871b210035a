package com.jaltevio.android.ui.act;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jaltevio.android.R;
import com.jaltevio.android.app.LinkApplication;

/**
 * Shows the privacy policy text in the TermsActivity layout.
 */
public class PrivacyPolicyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms);
        ((TextView) findViewById(R.id.doc_title)).setText(R.string.privacy_title);
        ((TextView) findViewById(R.id.doc_text)).setText(R.string.privacy_text);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LinkApplication.getInstance().addActivity(this);
    }
}
