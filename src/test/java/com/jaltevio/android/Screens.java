package com.jaltevio.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jaltevio.android.ui.act.IndexActivity;
import com.jaltevio.android.ui.act.UnlockPasswordActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** Test helpers: the stand-in server, and following the app from screen to screen as a user would. */
public final class Screens {
    private static StandInServer server;

    private Screens() {
    }

    /** The stand-in server of this JVM (surefire starts one JVM per test class); points the app at it. */
    public static StandInServer server() {
        if (server == null) {
            server = StandInServer.start(0);
            System.setProperty("jaltevio.host", "http://127.0.0.1:" + server.port() + "/");
        }
        return server;
    }

    /** Runs the main looper until the condition holds, as replies from the server arrive. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits a little for replies to arrive and be handled, when nothing visible is expected to change. */
    public static void settle() {
        long end = System.currentTimeMillis() + 700;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    private static Intent nextIntent() {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf(app).getNextStartedActivity();
    }

    /** Waits for the app to start an activity of the given class, then creates and shows it. */
    public static <T extends Activity> T next(Class<T> expected) {
        Intent[] intent = new Intent[1];
        waitUntil(() -> (intent[0] = nextIntent()) != null);
        if (!expected.getName().equals(intent[0].getComponent().getClassName())) {
            throw new AssertionError("started " + intent[0].getComponent().getClassName());
        }
        return Robolectric.buildActivity(expected, intent[0]).setup().get();
    }

    /** Starts the app at its launcher and logs in from the login screen; returns the main screen. */
    public static IndexActivity login(String account, String password) {
        server();
        Robolectric.buildActivity(UnlockPasswordActivity.class).setup();
        Activity login = next(com.jaltevio.android.ui.act.LoginActivity.class);
        type(login, R.id.userName, account);
        type(login, R.id.password, password);
        click(login, R.id.email_sign_in_button);
        return next(IndexActivity.class);
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }
}
