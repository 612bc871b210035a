/*
 * Decides at launch whether a gesture check is needed and always ends by opening LoginActivity.
 * The check is skipped when the "switch" flag in the "lock_key" preferences is off or no saved
 * pattern exists. Otherwise a matching pattern continues to login, and the forget link continues
 * too but passes the unsafe extra.
 */
package com.jaltevio.android.ui.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jaltevio.android.R;
import com.jaltevio.android.app.LinkApplication;
import com.jaltevio.android.ui.view.LockPatternView;
import com.jaltevio.android.utils.LockPatternUtils;

import java.util.List;

/**
 * Entry screen: asks for the gesture pattern when the lock is on, then opens LoginActivity.
 */
public class UnlockPasswordActivity extends BaseActivity {

    private TextView unlockTip;
    private LockPatternView lockPattern;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final LockPatternUtils utils = LinkApplication.getInstance().getLockPatternUtils();
        boolean isSwitchOn = getSharedPreferences("lock_key", Context.MODE_PRIVATE).getBoolean("switch", false);
        // Both conditions must hold to show the lock; on the skip path no layout is set and the
        // activity is not registered with LinkApplication.
        if (!isSwitchOn || !utils.savedPatternExists()) {
            toLogin(false);
            return;
        }
        setContentView(R.layout.activity_unlock_password);
        unlockTip = (TextView) findViewById(R.id.unlock_tip);
        lockPattern = (LockPatternView) findViewById(R.id.lock_pattern);
        lockPattern.setOnPatternListener(new LockPatternView.OnPatternListener() {
            @Override
            public void onPatternDetected(List<Integer> cells) {
                // A wrong pattern only shows the error tip and clears the grid; attempts are not
                // limited.
                if (utils.checkPattern(cells)) {
                    toLogin(false);
                } else {
                    unlockTip.setText("手势密码错误，请重试");
                    lockPattern.clearPattern();
                }
            }
        });
        findViewById(R.id.forget_gesture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toLogin(true);
            }
        });
        LinkApplication.getInstance().addActivity(this);
    }

    /**
     * Calling finish after starting login removes this screen from the back stack, so Back from
     * login does not return here.
     */
    private void toLogin(boolean unsafe) {
        Intent intent = new Intent(this, LoginActivity.class);
        if (unsafe) {
            // LoginActivity then leaves the password field empty.
            intent.putExtra("unsafe", "1");
        }
        startActivity(intent);
        finish();
    }
}
