/*
 * Robolectric tests for login: the main screen's tabs after logging in, the messages for a wrong
 * password and for unknown or disabled accounts, and automatic login at the next start.
 * remembered() reads the MD5 that the app stores. noPasswordInAnyUrl() checks the URIs the server
 * has seen. Both helpers are package-private rather than private.
 */
package com.jaltevio.android.ui.act;

import static com.jaltevio.android.Screens.click;
import static com.jaltevio.android.Screens.next;
import static com.jaltevio.android.Screens.toast;
import static com.jaltevio.android.Screens.type;
import static com.jaltevio.android.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.jaltevio.android.R;
import com.jaltevio.android.Screens;
import com.jaltevio.android.ui.fragment.ElectricBoxFragment;
import com.jaltevio.android.ui.fragment.IndexFragment;
import com.jaltevio.android.ui.fragment.UsFragment;
import com.jaltevio.android.utils.MD5Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void loginOpensTheMainScreenWithItsThreeTabs() {
        IndexActivity main = Screens.login("13800000001", "123456");
        // The fragments are the index, box and me tabs, in that order.
        List<Fragment> tabs = main.getSupportFragmentManager().getFragments();
        assertTrue(tabs.get(0) instanceof IndexFragment && tabs.get(0).isVisible());
        assertTrue(tabs.get(1) instanceof ElectricBoxFragment && tabs.get(1).isHidden());
        assertTrue(tabs.get(2) instanceof UsFragment && tabs.get(2).isHidden());
        click(main, R.id.tab_box);
        // Tapping the box tab shows it and hides the index tab.
        assertTrue(tabs.get(1).isVisible() && tabs.get(0).isHidden());
    }

    @Test
    public void wrongPasswordAndUnknownAccountShowTheirMessages() {
        Screens.server();
        // Starting from the unlock screen, as at app start, leads on to LoginActivity.
        Robolectric.buildActivity(UnlockPasswordActivity.class).setup();
        LoginActivity login = next(LoginActivity.class);
        type(login, R.id.userName, "13800000001");
        type(login, R.id.password, "wrong1");
        click(login, R.id.email_sign_in_button);
        waitUntil(() -> "登录失败，账号或密码错误！".equals(toast()));
        // The wrong password stays in its field while only the account changes.
        type(login, R.id.userName, "13899999999");
        click(login, R.id.email_sign_in_button);
        waitUntil(() -> "账号不存在！".equals(toast()));
        // Account ...04 is disabled.
        type(login, R.id.userName, "13800000004");
        type(login, R.id.password, "123456");
        click(login, R.id.email_sign_in_button);
        waitUntil(() -> "账号异常已被禁用".equals(toast()));
        // The login screen stays open after all three failures.
        assertFalse(login.isFinishing());
    }

    /** What the app remembers of the password: its MD5, which login sends. */
    static String remembered() {
        // The value is read from the "link" preferences under "code"; it is null when nothing is
        // stored.
        return RuntimeEnvironment.getApplication().getSharedPreferences("link", Context.MODE_PRIVATE)
                .getString("code", null);
    }

    /** No password has travelled in a URL to the server. */
    static void noPasswordInAnyUrl() {
        for (String uri : Screens.server().uris()) {
            // The URI is used as the assertion message so that a failure shows it.
            assertFalse(uri, uri.contains("password="));
        }
    }

    @Test
    public void rememberedCredentialsLogInByThemselvesAtTheNextStart() {
        Screens.login("13800000002", "abc123");
        assertEquals(MD5Utils.getMD5("abc123"), remembered());
        Robolectric.buildActivity(UnlockPasswordActivity.class).setup();
        LoginActivity login = next(LoginActivity.class);
        assertEquals("13800000002", Screens.text(login, R.id.userName));
        // The account is filled in and the main screen opens without any typing.
        next(IndexActivity.class);
        noPasswordInAnyUrl();
    }
}
