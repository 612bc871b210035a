/*
 * Walks through registration and password reset screen by screen against the local server,
 * checking each validation toast before giving valid input. Both flows start at the launcher,
 * which is expected to land on the login screen. Both end by logging in with the new password.
 */
package com.jaltevio.android.ui.act;

import static com.jaltevio.android.Screens.click;
import static com.jaltevio.android.Screens.next;
import static com.jaltevio.android.Screens.toast;
import static com.jaltevio.android.Screens.type;
import static com.jaltevio.android.Screens.waitUntil;

import android.app.Activity;

import com.jaltevio.android.R;
import com.jaltevio.android.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Register and reset a forgotten password, from the launcher, with the checks their screens make. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private static void saw(String text) {
        // Polls until the latest toast begins with the text. toast() idles the main looper, so
        // replies handled there can raise the toast.
        waitUntil(() -> toast() != null && toast().startsWith(text));
    }

    private static LoginActivity start() {
        Screens.server();
        // The launcher is expected to hand over to LoginActivity; next() fails if another activity
        // starts.
        Robolectric.buildActivity(UnlockPasswordActivity.class).setup();
        return next(LoginActivity.class);
    }

    private static void passwords(Activity a, String pw, String again) {
        type(a, R.id.password, pw);
        type(a, R.id.againpassword, again);
        click(a, R.id.sent_password);
    }

    private static void logsIn(String account, String pw) {
        // Success on the password screen is expected to return the user to the login screen.
        LoginActivity login = next(LoginActivity.class);
        type(login, R.id.userName, account);
        type(login, R.id.password, pw);
        click(login, R.id.email_sign_in_button);
        next(IndexActivity.class);
    }

    @Test
    public void aNewUserRegistersWithAnSmsCodeAndLogsIn() {
        click(start(), R.id.register);
        RegisterActivity reg = next(RegisterActivity.class);
        click(reg, R.id.next);
        saw("手机号不能为空！");
        type(reg, R.id.moble, "13800000001");
        click(reg, R.id.next);
        // The server already knows 13800000001, so the number is refused before any code is sent.
        saw("手机号已注册");
        type(reg, R.id.moble, "13800000009");
        click(reg, R.id.next);
        VerificationActivity code = next(VerificationActivity.class);
        click(code, R.id.next);
        saw("请输入短信验证码！");
        // Reads the code the server issued for this number, since no SMS is delivered to the test.
        String sms = Screens.server().lastCode("13800000009");
        // A leading zero makes the code wrong by construction, e.g. "4821" becomes "04821".
        type(code, R.id.code, "0" + sms);
        click(code, R.id.next);
        saw("验证码错误或获取失败！");
        type(code, R.id.code, sms);
        click(code, R.id.next);
        RegisterPasswordActivity pw = next(RegisterPasswordActivity.class);
        passwords(pw, "", "");
        saw("密码不能为空！");
        passwords(pw, "pass99", "pass98");
        saw("两次密码输入不一致！");
        // Both entries are equal, but the value is short and contains a symbol, so only the format
        // check can reject it.
        passwords(pw, "ab!", "ab!");
        saw("密码格式不正确");
        passwords(pw, "pass99", "pass99");
        saw("注册成功！");
        logsIn("13800000009", "pass99");
        LoginTest.noPasswordInAnyUrl();
    }

    @Test
    public void aForgottenPasswordIsResetWithAnSmsCode() {
        click(start(), R.id.forget_password);
        ForgetPasswordActivity forget = next(ForgetPasswordActivity.class);
        click(forget, R.id.next);
        saw("手机号不能为空！");
        type(forget, R.id.moble, "13899999999");
        click(forget, R.id.next);
        saw("该账号不存在！");
        type(forget, R.id.moble, "13800000003");
        click(forget, R.id.next);
        VerificationForgetActivity code = next(VerificationForgetActivity.class);
        // A second request from the phone screen right after the first is refused as too frequent.
        click(forget, R.id.next);
        saw("验证码请求太频繁");
        click(code, R.id.next);
        saw("短信验证码不能为空！");
        String sms = Screens.server().lastCode("13800000003");
        type(code, R.id.code, "0" + sms);
        click(code, R.id.next);
        // On this screen a wrong code shows this message rather than the wrong-code message used
        // during registration.
        saw("使用新手机号注册或找回密码登陆！");
        type(code, R.id.code, sms);
        click(code, R.id.next);
        SetPasswordActivity pw = next(SetPasswordActivity.class);
        passwords(pw, "new123", "new124");
        saw("两次密码输入不一致！");
        passwords(pw, "new123", "new123");
        saw("操作成功！");
        logsIn("13800000003", "new123");
        LoginTest.noPasswordInAnyUrl();
    }
}
