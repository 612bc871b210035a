/*
 * Robolectric tests for the gesture lock and for the document screens opened from settings. A
 * pattern is set through me → settings → account safety → gestures, and a new
 * UnlockPasswordActivity is then built as at app start. Patterns are drawn with touch events at
 * cell centres, and the screens that get started show whether unlocking led on to login. A
 * forgotten pattern must open login with no password, and that login must not log in by itself.
 */
package com.jaltevio.android.ui.act;

import static com.jaltevio.android.Screens.click;
import static com.jaltevio.android.Screens.next;
import static com.jaltevio.android.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.jaltevio.android.R;
import com.jaltevio.android.Screens;
import com.jaltevio.android.ui.view.LockPatternView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GestureLockTest {

    /** Draws a pattern through the given cells (0..8, row by row) with the finger. */
    private static void draw(Activity activity, int... cells) {
        LockPatternView view = (LockPatternView) activity.findViewById(R.id.lock_pattern);
        // All the events share one time stamp; the cells are visited in the order given.
        long t = SystemClock.uptimeMillis();
        float x = 0, y = 0;
        for (int i = 0; i < cells.length; i++) {
            // Cell c sits at column c % 3 and row c / 3, and its centre is at (2k+1)/6 of the
            // size. So cell 5 is at 5/6 of the width and 3/6 of the height.
            x = view.getWidth() * (cells[i] % 3 * 2 + 1) / 6f;
            y = view.getHeight() * (cells[i] / 3 * 2 + 1) / 6f;
            // The first cell presses down and the rest are moves, so the points form one stroke.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // Lifting the finger at the last point ends the pattern.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static SettingActivity settings() {
        IndexActivity main = Screens.login("13800000001", "123456");
        click(main, R.id.tab_us);
        click(main, R.id.setting_rl);
        return next(SettingActivity.class);
    }

    /** me → settings → account safety → gestures: switch on, then the "set gesture" row. */
    private static SetGesturesPasswordActivity setGestures() {
        click(settings(), R.id.account_safe_rl);
        click(next(AccountSafetyActivity.class), R.id.gestures_password_rl);
        GesturesPasswordActivity gestures = next(GesturesPasswordActivity.class);
        // Turns gestures on before the set row is used.
        click(gestures, R.id.switch_iv);
        click(gestures, R.id.set_gestures_rl);
        return next(SetGesturesPasswordActivity.class);
    }

    private static UnlockPasswordActivity restart() {
        // A fresh unlock screen stands for the next start of the app.
        return Robolectric.buildActivity(UnlockPasswordActivity.class).setup().get();
    }

    @Test
    public void aSetPatternUnlocksTheNextStartAndAWrongOneIsRefused() {
        SetGesturesPasswordActivity set = setGestures();
        draw(set, 0, 1, 2);
        // Three points are too few.
        assertEquals("至少连接4个点", text(set, R.id.gesture_tip));
        // The same pattern is drawn twice, to set it and then to confirm it, after which the
        // screen closes.
        draw(set, 0, 1, 2, 5, 8);
        draw(set, 0, 1, 2, 5, 8);
        assertTrue(set.isFinishing());

        UnlockPasswordActivity unlock = restart();
        // With a pattern set, the unlock screen starts nothing until one is drawn.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        draw(unlock, 0, 3, 6, 7);
        assertEquals("手势密码错误，请重试", text(unlock, R.id.unlock_tip));
        draw(unlock, 0, 1, 2, 5, 8);
        // the login screen logs in by itself with the remembered password
        next(LoginActivity.class);
        next(IndexActivity.class);
    }

    @Test
    public void theWayOutOfAForgottenPatternOpensLoginWithoutThePassword() {
        SetGesturesPasswordActivity set = setGestures();
        draw(set, 6, 7, 8, 5);
        draw(set, 6, 7, 8, 5);

        click(restart(), R.id.forget_gesture);
        LoginActivity login = next(LoginActivity.class);
        assertEquals("13800000001", text(login, R.id.userName));
        assertEquals("", text(login, R.id.password));
        // nor does it log in by itself with the remembered password
        Screens.settle();
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void termsAndPrivacyOpenFromSettings() {
        SettingActivity settings = settings();
        click(settings, R.id.server);
        assertEquals("服务条款", text(next(TermsActivity.class), R.id.doc_title));
        // The terms are opened first, so next() takes its intent before the privacy one.
        click(settings, R.id.privatelist);
        PrivacyPolicyActivity privacy = next(PrivacyPolicyActivity.class);
        assertEquals("隐私政策", text(privacy, R.id.doc_title));
        click(privacy, R.id.back);
        assertTrue(privacy.isFinishing());
    }
}
