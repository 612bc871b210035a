/*
 * Robolectric tests for scene modes: the list, switching a mode on, a branch switch on the remote
 * screen turning its mode off, and creating a mode on an offline box. Its static helpers are
 * shared with SceneModeEditTest. open waits for the next activity the app started, checks its
 * class and builds it with that intent through a controller. row forces a large measure and layout
 * so off-screen rows get view holders, and back pauses and resumes a controller so its resume path
 * runs again.
 */
package com.jaltevio.android.ui.act;

import static com.jaltevio.android.Screens.click;
import static com.jaltevio.android.Screens.toast;
import static com.jaltevio.android.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltevio.android.R;
import com.jaltevio.android.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Scene modes: list, switch (also by a branch switch), create. Its helpers are shared with SceneModeEditTest. */
@RunWith(RobolectricTestRunner.class)
public class SceneModeTest {

    /** Logs in, opens the box tab's scene tile and the edit screen; returns [scenes, edit]. */
    static ActivityController<?>[] editScreen(String account, String password) {
        IndexActivity main = Screens.login(account, password);
        click(main, R.id.tab_box);
        click(main, R.id.qingjin);
        ActivityController<ContextualModelActivity> scenes = open(ContextualModelActivity.class);
        click(scenes.get(), R.id.mod);
        return new ActivityController<?>[] {scenes, open(ContextualEditActivity.class)};
    }

    static <T extends Activity> ActivityController<T> open(Class<T> cls) {
        // A one-element array lets the lambda store the intent it found.
        Intent[] next = new Intent[1];
        // Polls because a screen may be started only after an async answer.
        waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // A different screen than expected fails here, before it is built.
        assertEquals(cls.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(cls, next[0]).setup();
    }

    static int rows(Activity a) {
        RecyclerView rv = a.findViewById(R.id.model_recyclerview);
        // -1 means no adapter yet, which is kept apart from a set but empty list (0).
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    static View row(Activity a, int pos) {
        RecyclerView rv = a.findViewById(R.id.model_recyclerview);
        // Waits until the adapter holds more than pos items, for example at least two for pos 1.
        waitUntil(() -> rows(a) > pos);
        // Measuring and laying out at 1000×4000 px gives every row a place, so
        // findViewHolderForAdapterPosition does not return null for rows below the fold.
        rv.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(4000, MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 4000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps a row's time and picks hour:minute in the time dialog, whose title is returned. */
    static String pickTime(View row, int id, int hour, int minute) {
        row.findViewById(id).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        TimePicker picker = d.findViewById(R.id.time);
        picker.setHour(hour);
        picker.setMinute(minute);
        String tip = ((TextView) d.findViewById(R.id.tip)).getText().toString();
        d.findViewById(R.id.ok).performClick();
        return tip;
    }

    static void back(ActivityController<?> screen) {
        // The pause/resume pair a screen gets when a child screen closes, so code in its resume
        // path runs again.
        screen.pause().resume();
    }

    @Test
    public void aModeSwitchedOnIsStoredAndCannotBeOpened() {
        IndexActivity main = Screens.login("13800000001", "123456");
        click(main, R.id.tab_box);
        click(main, R.id.qingjin);
        ContextualModelActivity scenes = open(ContextualModelActivity.class).get();
        assertEquals("离家模式", text(row(scenes, 0), R.id.t_work));
        assertEquals("睡眠模式", text(row(scenes, 1), R.id.t_work));
        // Switching a mode swaps in a new adapter, so a changed adapter is the sign that the list
        // has refreshed.
        RecyclerView.Adapter<?> before = ((RecyclerView) scenes.findViewById(R.id.model_recyclerview)).getAdapter();
        row(scenes, 1).findViewById(R.id.s_work).performClick();
        waitUntil(() -> ((RecyclerView) scenes.findViewById(R.id.model_recyclerview)).getAdapter() != before);
        click(scenes, R.id.mod);
        ContextualEditActivity edit = open(ContextualEditActivity.class).get();
        // The mode that was switched on is marked as in use on the edit screen.
        assertEquals(View.VISIBLE, row(edit, 1).findViewById(R.id.inuse).getVisibility());
        row(edit, 1).findViewById(R.id.work).performClick();
        Screens.settle();
        // Tapping a mode in use opens nothing, even after everything has settled.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aBranchSwitchedOnTheRemoteScreenTurnsItsModeOff() {
        IndexActivity main = Screens.login("13800000001", "123456");
        click(main, R.id.tab_box);
        // The box tab must show the away mode as active before the branch is switched.
        waitUntil(() -> "离家模式".equals(Screens.text(main, R.id.qingjin_state)));
        click(main, R.id.yuanchen);
        RemoteControlActivity remote = Screens.next(RemoteControlActivity.class);
        RemoteControlTest.row(remote, 0).findViewById(R.id.boxonoff).performClick();
        assertTrue(RemoteControlTest.dialogText(R.id.tip).contains("“离家模式”会自动关闭"));
        RemoteControlTest.confirmAndWait();
        TextView state = main.findViewById(R.id.qingjin_state);
        // The state text is cleared so the wait below sees only a value written by the refresh.
        state.setText("");
        click(main, R.id.tab_us);
        // Leaving and returning to the box tab refreshes its tile.
        click(main, R.id.tab_box);
        waitUntil(() -> state.length() > 0);
        assertNotEquals("离家模式", state.getText().toString());
        click(main, R.id.qingjin);
        ContextualModelActivity scenes = open(ContextualModelActivity.class).get();
        assertEquals("离家模式", text(row(scenes, 0), R.id.t_work));
        ImageView on = row(scenes, 0).findViewById(R.id.s_work);
        // The mode's switch icon must be created from the switch_off resource.
        assertEquals(R.mipmap.switch_off, shadowOf(on.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void newModeOnTheOfflineBoxIsSavedAndListed() {
        ActivityController<?>[] s = editScreen("13800000002", "abc123");
        // The offline box's toast shows as the scene list loads, and the list stays empty.
        waitUntil(() -> "电箱未联网，请检查！".equals(toast()));
        assertEquals(0, rows(s[0].get()));
        click(s[1].get(), R.id.new_model);
        AddContextualActivity add = open(AddContextualActivity.class).get();
        assertEquals("第2路", text(row(add, 1), R.id.road));
        click(add, R.id.save);
        // Saving with no name and no branch set is refused.
        waitUntil(() -> "保存失败！缺少必要信息。".equals(toast()));
        Screens.type(add, R.id.model, "回家模式");
        row(add, 1).findViewById(R.id.s_road).performClick();
        assertEquals("00:00", text(row(add, 1), R.id.starttime));
        assertEquals("关闭时间", pickTime(row(add, 1), R.id.starttime, 22, 0));
        assertEquals("开启时间", pickTime(row(add, 1), R.id.endtime, 6, 30));
        row(add, 0).findViewById(R.id.s_road).performClick();
        row(add, 0).findViewById(R.id.starttime).performClick();
        TimePicker picker = ShadowDialog.getLatestDialog().findViewById(R.id.time);
        // The picker's hour and minute joined without padding, for example 9 and 5 give "9:5"; the
        // row must show exactly that when OK is pressed without a change.
        String shown = picker.getHour() + ":" + picker.getMinute();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertEquals(shown, text(row(add, 0), R.id.starttime));
        // Row 0 is switched off again, so the mode is saved with branch 2 only.
        row(add, 0).findViewById(R.id.s_road).performClick();
        click(add, R.id.save);
        waitUntil(() -> "保存成功！".equals(toast()) && add.isFinishing());
        back(s[1]);
        row(s[1].get(), 0).findViewById(R.id.work).performClick();
        ContextualDetailActivity detail = open(ContextualDetailActivity.class).get();
        waitUntil(() -> "回家模式".equals(Screens.text(detail, R.id.name)));
        assertEquals("22:00", text(row(detail, 1), R.id.starttime));
        assertEquals("06:30", text(row(detail, 1), R.id.endtime));
        // Branch 1 is off in the saved mode, so its time row is hidden.
        assertEquals(View.GONE, row(detail, 0).findViewById(R.id.lr_starttime).getVisibility());
        back(s[0]);
        // The scene list, resumed, now lists the new mode.
        waitUntil(() -> rows(s[0].get()) == 1);
        assertEquals("回家模式", text(row(s[0].get(), 0), R.id.t_work));
        // The offline toast shows again when the list reloads.
        assertEquals("电箱未联网，请检查！", toast());
    }
}
