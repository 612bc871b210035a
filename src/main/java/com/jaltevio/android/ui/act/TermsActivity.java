/*
 * Shows a title and body from string resources chosen by the titleRes and textRes fields, with a
 * back button that closes the screen.
 */
package com.jaltevio.android.ui.act;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jaltevio.android.R;
import com.jaltevio.android.app.LinkApplication;

/**
 * Shows the terms of service text. PrivacyPolicyActivity reuses this layout.
 */
public class TermsActivity extends BaseActivity {

    /**
     * Field initializers run before a subclass constructor body, so a subclass can replace these
     * values before onCreate reads them.
     */
    protected int titleRes = R.string.terms_title;
    protected int textRes = R.string.terms_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms);
        ((TextView) findViewById(R.id.doc_title)).setText(titleRes);
        ((TextView) findViewById(R.id.doc_text)).setText(textRes);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LinkApplication.getInstance().addActivity(this);
    }
}
