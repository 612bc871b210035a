package com.jaltevio.android.ui.act;

import static com.jaltevio.android.Screens.click;
import static com.jaltevio.android.Screens.next;
import static com.jaltevio.android.Screens.text;
import static com.jaltevio.android.Screens.toast;
import static com.jaltevio.android.Screens.type;
import static com.jaltevio.android.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.jaltevio.android.R;
import com.jaltevio.android.Screens;
import com.jaltevio.android.app.LinkApplication;
import com.jaltevio.android.utils.MD5Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** The screens behind me → settings: password, phone number, log out, feedback, about. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    /**
     * Set by settings so that the log-out test can check that the main screen behind the settings
     * screen was finished too.
     */
    private IndexActivity main;

    /**
     * The null check comes first and the match is by prefix, so the wait goes on while no toast
     * has been shown, and a toast with more text after the expected part still passes.
     */
    private static void saw(String text) {
        waitUntil(() -> toast() != null && toast().startsWith(text));
    }

    /**
     * Logs in, switches to the me tab and taps the settings row, recording the main screen in main
     * on the way.
     */
    private SettingActivity settings(String account, String pw) {
        main = Screens.login(account, pw);
        click(main, R.id.tab_us);
        click(main, R.id.setting_rl);
        return next(SettingActivity.class);
    }

    private AccountSafetyActivity safety(String account, String pw) {
        click(settings(account, pw), R.id.account_safe_rl);
        return next(AccountSafetyActivity.class);
    }

    @Test
    public void changingThePasswordNeedsTheOldOne() {
        // Account 13800000005 is used only by this test, because its password is changed on the
        // server.
        click(safety("13800000005", "123456"), R.id.login_password_rl);
        PasswordValidationActivity old = next(PasswordValidationActivity.class);
        // With the field still empty, the empty-old-password message is expected before any
        // wrong-password check.
        click(old, R.id.next_tv);
        saw("请输入原密码！");
        // On this screen the field with the new_telphone_number_edt id holds the old password.
        type(old, R.id.new_telphone_number_edt, "654321");
        click(old, R.id.next_tv);
        saw("原密码不正确！");
        type(old, R.id.new_telphone_number_edt, "123456");
        click(old, R.id.next_tv);
        SetNewPasswordActivity pw = next(SetNewPasswordActivity.class);
        // Two different entries come first so that the mismatch message is seen before the success
        // path.
        type(pw, R.id.new_password_edt, "new555");
        type(pw, R.id.confirm_new_password_edt, "new556");
        click(pw, R.id.complete_tv);
        saw("两次输入的密码不一致");
        type(pw, R.id.confirm_new_password_edt, "new555");
        click(pw, R.id.complete_tv);
        saw("操作成功！");
        assertTrue(pw.isFinishing());
        // The password the app remembers must be the MD5 of the new password, not the plain text.
        assertEquals(MD5Utils.getMD5("new555"), LoginTest.remembered());
        // The next start logs in by itself with the remembered, new password.
        Robolectric.buildActivity(UnlockPasswordActivity.class).setup();
        next(LoginActivity.class);
        next(IndexActivity.class);
        LoginTest.noPasswordInAnyUrl();
    }

    @Test
    public void theLoginNumberIsChangedWithAnSmsCode() {
        // Account 13800000003 is used only by this test, because its login number is changed on
        // the server.
        click(safety("13800000003", "123456"), R.id.telephone_number_rl);
        ReplaceTelNumActivity tel = next(ReplaceTelNumActivity.class);
        assertEquals("当前手机号：13800000003", text(tel, R.id.phoneNum));
        type(tel, R.id.new_telphone_number_edt, "13900000003");
        click(tel, R.id.next_tv);
        SafetyValidationActivity code = next(SafetyValidationActivity.class);
        // The code exists only once the server has handled the send request, so the test waits for
        // it before reading it.
        waitUntil(() -> Screens.server().lastCode("13900000003") != null);
        click(code, R.id.complete_tv);
        saw("校验码不能为空！");
        String sms = Screens.server().lastCode("13900000003");
        // Putting 0 in front gives a seven-character value that can never equal the six-digit code
        // the server stores, so the wrong-code message must appear.
        type(code, R.id.nick_name_edt, "0" + sms);
        click(code, R.id.complete_tv);
        saw("验证码错误或获取失败！");
        type(code, R.id.nick_name_edt, sms);
        click(code, R.id.complete_tv);
        // The login screen first tries the remembered, old number by itself.
        LoginActivity login = next(LoginActivity.class);
        // The new number has to be typed here, because the remembered number no longer exists as
        // an account on the server.
        type(login, R.id.userName, "13900000003");
        click(login, R.id.email_sign_in_button);
        next(IndexActivity.class);
    }

    @Test
    public void loggingOutClosesEveryScreenAndDoesNotLogInAgain() {
        // Account 13800000002 with password abc123 is used only by this test.
        SettingActivity setting = settings("13800000002", "abc123");
        click(setting, R.id.loggin_out_rl);
        // Right after the tap, both the settings screen and the main screen behind it must be
        // finishing.
        assertTrue(setting.isFinishing() && main.isFinishing());
        // The auto flag in the link preferences must be false; because the default is true, a
        // missing key also fails this check.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("link", Context.MODE_PRIVATE)
                .getBoolean("auto", true));
        next(UnlockPasswordActivity.class);
        LoginActivity login = next(LoginActivity.class);
        // The account number is still filled in on the login screen, even though no automatic
        // login takes place.
        assertEquals("13800000002", text(login, R.id.userName));
        // the app no longer holds the screens that logging out finished
        assertEquals(Collections.singletonList(login), LinkApplication.getInstance().activities);
        // Once the main looper has settled, no further activity may have been started; this shows
        // that no automatic login followed the log out.
        Screens.settle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneRefused() {
        click(settings("13800000001", "123456"), R.id.use_back_rl);
        FeedBackActivity feedback = next(FeedBackActivity.class);
        // Sending with the field empty must be refused with the empty-content message.
        click(feedback, R.id.send_btn);
        saw("内容不能为空！");
        type(feedback, R.id.feed_back_edt, "开关很好用");
        click(feedback, R.id.send_btn);
        saw("操作成功！");
        assertTrue(feedback.isFinishing());
        assertEquals("开关很好用", Screens.server().feedback().get(0).get("content"));
    }

    @Test
    public void aboutShowsTheVersion() {
        click(settings("13800000001", "123456"), R.id.about_us_rl);
        // The about screen shows the version with a space after the V.
        assertEquals("V 1.1.7", text(next(AboutUsActivity.class), R.id.version));
    }
}
