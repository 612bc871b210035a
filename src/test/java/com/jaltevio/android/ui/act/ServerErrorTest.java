/*
 * Checks that when every backend call fails with HTTP 500, the login screen reached from the
 * unlock screen shows the wrong-account-or-password toast. The test starts its own loopback server
 * and sets the jaltevio.host system property to its address before building the first screen.
 */
package com.jaltevio.android.ui.act;

import static com.jaltevio.android.Screens.click;
import static com.jaltevio.android.Screens.next;
import static com.jaltevio.android.Screens.toast;
import static com.jaltevio.android.Screens.type;
import static com.jaltevio.android.Screens.waitUntil;

import com.jaltevio.android.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;

/** Points the app at a server that answers every call with HTTP 500, so it has a JVM (class) of its own. */
@RunWith(RobolectricTestRunner.class)
public class ServerErrorTest {

    @Test
    public void aServerErrorShowsTheLoginFailure() throws Exception {
        // Port 0 lets the system choose a free port, which is read back through getAddress when
        // the property is set.
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", ex -> {
            // A length of -1 sends the 500 with no body at all.
            ex.sendResponseHeaders(500, -1);
            ex.close();
        });
        http.start();
        System.setProperty("jaltevio.host", "http://127.0.0.1:" + http.getAddress().getPort() + "/");
        Robolectric.buildActivity(UnlockPasswordActivity.class).setup();
        LoginActivity login = next(LoginActivity.class);
        type(login, R.id.userName, "13800000001");
        type(login, R.id.password, "123456");
        click(login, R.id.email_sign_in_button);
        // waitUntil keeps polling until the latest toast equals this text, so the test does not
        // depend on when the failed request completes.
        waitUntil(() -> "登录失败，账号或密码错误！".equals(toast()));
    }
}
