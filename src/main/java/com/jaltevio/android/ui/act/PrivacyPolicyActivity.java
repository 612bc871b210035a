package com.jaltevio.android.ui.act;

import com.jaltevio.android.R;

/**
 * Shows the privacy policy text in the TermsActivity layout.
 */
public class PrivacyPolicyActivity extends TermsActivity {

    public PrivacyPolicyActivity() {
        titleRes = R.string.privacy_title;
        textRes = R.string.privacy_text;
    }
}
