/*
 * Robolectric test that drives the app from its launcher activity through the activities the app
 * starts on its own, then dumps the final screen. It starts the local server first unless the
 * jaltevio.host property names one. It follows each queued start intent until none is left, prints
 * visible texts and hints depth-first, and renders the window to target/app-start.png.
 */
package com.jaltevio.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltevio.android.ui.act.UnlockPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as a device would (README): the launcher under Robolectric, following the activities that
 * the app starts by itself; prints the visible texts of the screen it ends on and saves a screenshot.
 * Run with -Djaltevio.host=URL to use a running stand-in server, else one is started here.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        if (System.getProperty("jaltevio.host") == null) {
            // Screens.server() also sets jaltevio.host, so the app reaches this server.
            Screens.server();
        }
        Activity screen = Robolectric.buildActivity(UnlockPasswordActivity.class).setup().get();
        // Lets replies arrive before the queue of started activities is read.
        Screens.settle();
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // The intent names its target by class name only. Loading the class lets Robolectric
            // build that activity with the same intent and extras.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(cls, intent).setup().get();
            Screens.settle();
        }
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
        View root = screen.getWindow().getDecorView();
        // Sized from the laid-out decor view; ARGB_8888 keeps full colour in the PNG.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/app-start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/app-start.png");
    }

    private static void print(View view) {
        // An invisible or gone view hides its whole subtree, so its children are skipped as well.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Empty fields show their hint instead, so an unfilled form still lists its prompts.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println("  " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
