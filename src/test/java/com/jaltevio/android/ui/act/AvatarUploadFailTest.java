/*
 * Checks that a profile picture chosen from the album, cropped, and then sent while the server is
 * down ends in the upload-failure toast.
 */
package com.jaltevio.android.ui.act;

import static com.jaltevio.android.Screens.click;
import static com.jaltevio.android.Screens.toast;
import static com.jaltevio.android.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.jaltevio.android.R;
import com.jaltevio.android.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Stops the stand-in, so it has a JVM (class) of its own. */
@RunWith(RobolectricTestRunner.class)
public class AvatarUploadFailTest {

    @Test
    public void albumPictureThatCannotBeUploadedShowsTheFailure() {
        UserNoteActivity note = ProfileTest.profile(Screens.login("13800000001", "123456"));
        click(note, R.id.user_head_rl);
        // The photo source chooser is a dialog; its album entry starts a pick for result.
        ShadowDialog.getLatestDialog().findViewById(R.id.phote_album_ll).performClick();
        Intent pick = shadowOf(note).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri picture = Uri.parse("content://media/external/images/media/7");
        Intent crop = ProfileTest.crop(note, pick, new Intent().setData(picture));
        assertEquals(picture, crop.getData());
        // The crop reads the chosen picture and writes to a separate output URI.
        assertNotEquals(picture, crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // The server is stopped only now, so the login and profile steps above still reach it.
        Screens.server().stop();
        // The crop result is delivered after the stop, so any request that follows finds no
        // server.
        shadowOf(note).receiveResult(crop, android.app.Activity.RESULT_OK, ProfileTest.cropped());
        waitUntil(() -> "头像上传失败".equals(toast()));
    }
}
