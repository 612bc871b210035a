/*
 * Robolectric tests that change each part of the logged-in profile (portrait, nickname, sex, area
 * and signature) and check the new value on the profile, then again after the app is started anew.
 * profile() reaches the profile from the me tab and restart() relaunches from the unlock screen,
 * which logs in by itself. Sub-screens are built apart from the profile, so giveBack() and crop()
 * hand their results to the profile's shadow by hand. tappedEarly() opens a sub-screen while the
 * test holds the server's monitor, so the profile fetch cannot answer yet, and checks that an
 * early save is refused.
 */
package com.jaltevio.android.ui.act;

import static com.jaltevio.android.Screens.click;
import static com.jaltevio.android.Screens.next;
import static com.jaltevio.android.Screens.text;
import static com.jaltevio.android.Screens.type;
import static com.jaltevio.android.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.jaltevio.android.R;
import com.jaltevio.android.Screens;
import com.jaltevio.android.ui.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /** Me tab → profile, once it has loaded. */
    static UserNoteActivity profile(IndexActivity main) {
        // The profile row is tapped only after switching to the me tab, where that row sits.
        click(main, R.id.tab_us);
        click(main, R.id.user_note_rl);
        UserNoteActivity note = next(UserNoteActivity.class);
        // A non-empty nickname is taken as the sign that the profile request has answered; callers
        // read other fields only after this returns.
        waitUntil(() -> text(note, R.id.nick_name_tv).length() > 0);
        return note;
    }

    /** Starts the app again; the remembered account logs in by itself. */
    private static IndexActivity restart() {
        // Empties the queue of started activities so the next() calls below find the screens
        // launched by this start, not ones left from earlier in the test.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // setup() drives the unlock screen through its lifecycle, which starts the launch chain;
        // the login screen is taken from the queue first, then the main screen.
        Robolectric.buildActivity(UnlockPasswordActivity.class).setup();
        next(LoginActivity.class);
        IndexActivity main = next(IndexActivity.class);
        click(main, R.id.tab_us);
        return main;
    }

    /** Opens a screen and, before the profile has come, taps what needs it: the screen says so and stays. */
    private static <T extends Activity> T tappedEarly(Activity from, int row, Class<T> cls, int save) {
        T screen;
        // The save tap and the toast check both have to sit inside the block, because once the
        // lock is released the profile request can complete.
        synchronized (Screens.server()) { // the stand-in answers nothing while the test holds it
            click(from, row);
            screen = next(cls);
            click(screen, save);
            assertEquals("获取用户信息失败！", Screens.toast());
        }
        // The screen must still be open, since the caller goes on to use it once the profile
        // arrives.
        assertFalse(screen.isFinishing());
        return screen;
    }

    /** Hands a finished sub-screen's result back to the profile. */
    private static void giveBack(UserNoteActivity note, Activity sub) {
        // The result code and data are read only after the sub-screen has called finish, when both
        // have been set.
        waitUntil(sub::isFinishing);
        // The sub-screen's own intent stands in for the request, so the profile receives it as if
        // its own launch had returned.
        shadowOf(note).receiveResult(sub.getIntent(), shadowOf(sub).getResultCode(), shadowOf(sub).getResultIntent());
    }

    /** Returns the camera's or album's result; the profile then asks for a crop. */
    static Intent crop(UserNoteActivity note, Intent request, Intent result) {
        // A RESULT_OK result makes the profile start a crop, which is then read from the shadow's
        // queue of activities started for a result.
        shadowOf(note).receiveResult(request, Activity.RESULT_OK, result);
        Intent crop = shadowOf(note).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        return crop;
    }

    /** The crop's result: the bitmap inline (return-data). */
    static Intent cropped() {
        // A 150×150 ARGB bitmap is placed under the "data" extra, the shape an inline crop result
        // takes.
        return new Intent().putExtra("data", Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888));
    }

    /** The downloaded portrait, which Glide fits to the view (the me tab's 48px launcher icon in a 64px view is not). */
    private static boolean picture(Activity a, int id) {
        ImageView v = a.findViewById(id);
        Drawable d = v.getDrawable();
        // The check rests on width: the launcher icon (48 px in a 64 px view) fails it, while the
        // fitted download matches the view's width.
        return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getWidth() == v.getWidth();
    }

    @Test
    public void cameraPictureIsCroppedUploadedAndShown() {
        // External storage is reported as mounted before the photo option is chosen.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        UserNoteActivity note = profile(Screens.login("13800000001", "123456"));
        click(note, R.id.user_head_rl);
        // The head row opens a dialog; its take-photo entry starts the camera for a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.take_photo_ll).performClick();
        IntentForResult camera = shadowOf(note).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The Uri the camera is told to write to must come from the app's file provider and comes
        // back as the crop's data.
        Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.jaltevio.android.provider.fileProvider", photo.getAuthority());
        // The result is null because the camera writes to EXTRA_OUTPUT rather than returning data.
        Intent crop = crop(note, camera.intent, null);
        assertEquals(photo, crop.getData());
        shadowOf(note).receiveResult(crop, Activity.RESULT_OK, cropped());
        waitUntil(() -> picture(note, R.id.user_head_iv));
        // After a restart the me tab must show the same portrait, so it has to come back from the
        // server.
        IndexActivity main = restart();
        waitUntil(() -> picture(main, R.id.iv_pic));
    }

    @Test
    public void nicknameIsSavedAndShown() {
        UserNoteActivity note = profile(Screens.login("13800000001", "123456"));
        // An early tap on complete is refused first; the editor stays open for the real edit.
        EditorNickNameActivity edit = tappedEarly(note, R.id.nick_name_rl, EditorNickNameActivity.class, R.id.complete_tv);
        // Typing waits until the fetched nickname fills the editor, otherwise the fetch could
        // overwrite the typed text.
        waitUntil(() -> "张伟".equals(text(edit, R.id.nick_name_edt)));
        type(edit, R.id.nick_name_edt, "大伟");
        click(edit, R.id.complete_tv);
        giveBack(note, edit);
        assertEquals("大伟", text(note, R.id.nick_name_tv));
        IndexActivity main = restart();
        // After the restart the new nickname is read from the main screen's name field.
        waitUntil(() -> "大伟".equals(text(main, R.id.name)));
    }

    @Test
    public void sexIsSaved() {
        IndexActivity main = Screens.login("13800000001", "123456");
        click(main, R.id.tab_us);
        // Here the profile screen itself is opened early, and tapping the sex row before the
        // profile arrives gives the error toast.
        UserNoteActivity note = tappedEarly(main, R.id.user_note_rl, UserNoteActivity.class, R.id.sex_rl);
        waitUntil(() -> text(note, R.id.nick_name_tv).length() > 0);
        assertEquals("男", text(note, R.id.user_sex_tv));
        click(note, R.id.sex_rl);
        ShadowDialog.getLatestDialog().findViewById(R.id.female_rl).performClick();
        assertEquals("女", text(note, R.id.user_sex_tv));
        // Lets the save request finish before the restart; otherwise the restarted profile could
        // fetch the old value.
        Screens.settle();
        assertEquals("女", text(profile(restart()), R.id.user_sex_tv));
    }

    private static void turn(WheelView wheel, int rows) {
        // The tap lands rows sevenths of the height below the middle; for example, height 700 and
        // rows 1 give y = 350 + 100 = 450.
        float y = wheel.getHeight() / 2f + rows * wheel.getHeight() / 7f;
        // Down and up at the same point with no move between them, so the wheel sees a tap and not
        // a drag.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, y, 0));
    }

    @Test
    public void areaPickedOnTheWheelsIsSaved() {
        UserNoteActivity note = profile(Screens.login("13800000001", "123456"));
        WheelActivity wheels = tappedEarly(note, R.id.area_rl, WheelActivity.class, R.id.btn_confirm);
        // Lets the wheels fill and lay out first, since turn() needs their real height.
        Screens.settle();
        // Province and district each move one row; the city wheel is left as it is.
        turn(wheels.findViewById(R.id.id_province), 1);
        turn(wheels.findViewById(R.id.id_district), 1);
        click(wheels, R.id.btn_confirm);
        giveBack(note, wheels);
        // Tianjin's only city is 市辖区, a name that Beijing's, Shanghai's and Chongqing's share
        assertEquals("天津市市辖区河东区", text(note, R.id.user_area_tv));
        // The same text is expected on a fresh profile after the restart.
        assertEquals("天津市市辖区河东区", text(profile(restart()), R.id.user_area_tv));
    }

    @Test
    public void signatureIsSavedAndShown() {
        UserNoteActivity note = profile(Screens.login("13800000001", "123456"));
        UserSignatureActivity sign = tappedEarly(note, R.id.person_signature_rl, UserSignatureActivity.class, R.id.complete_tv);
        // Waits for the fetched signature before typing, for the same reason as with the nickname.
        waitUntil(() -> "节约用电".equals(text(sign, R.id.signature_edt)));
        type(sign, R.id.signature_edt, "随手关灯");
        click(sign, R.id.complete_tv);
        giveBack(note, sign);
        assertEquals("随手关灯", text(note, R.id.signature_tv));
        IndexActivity main = restart();
        // After the restart the signature is read from the main screen's zhiye field.
        waitUntil(() -> "随手关灯".equals(text(main, R.id.zhiye)));
    }
}
