/*
 * Robolectric tests of the remote-control screen: the branch rows shown for the current box,
 * switching one branch, switching all branches, and renaming a branch from the edit screens. The
 * static helpers are also used by RemoteRefusalTest and SceneModeTest. openRemote logs in and
 * opens the screen, row waits for a list row's view holder, and shown joins a row's five texts so
 * waitShown can poll for a whole expected row. confirmAndWait confirms the latest dialog and
 * advances the main looper's clock, so polling refreshes the rows before the next check.
 */
package com.jaltevio.android.ui.act;

import static com.jaltevio.android.Screens.click;
import static com.jaltevio.android.Screens.next;
import static com.jaltevio.android.Screens.type;
import static com.jaltevio.android.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltevio.android.R;
import com.jaltevio.android.Screens;
import com.jaltevio.android.ui.view.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The remote screen on 张伟's default box JL20250001 (shared stand-in): each test reads only branches on when it starts, in any order. */
@RunWith(RobolectricTestRunner.class)
public class RemoteControlTest {

    /**
     * Logs in on every call, so each test starts from a fresh session.
     */
    static RemoteControlActivity openRemote(String account, String password) {
        IndexActivity main = Screens.login(account, password);
        click(main, R.id.tab_box);
        click(main, R.id.yuanchen);
        return next(RemoteControlActivity.class);
    }

    static View row(Activity a, int i) {
        RecyclerView rv = a.findViewById(R.id.model_recyclerview);
        // The list fills asynchronously, so the wait covers the load; a row that is scrolled out
        // of view has no holder, which is why the rename test scrolls first.
        waitUntil(() -> rv.findViewHolderForAdapterPosition(i) != null);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The row's name, custom name, notes, readings and badge as shown. */
    static String shown(Activity a, int i) {
        View r = row(a, i);
        StringBuilder s = new StringBuilder();
        // Field order is fixed and each field is followed by '|', so an empty field shows as "||",
        // as in the refusal tests' rows without notes.
        for (int id : new int[]{R.id.road, R.id.yuanchen_title, R.id.pos, R.id.yuanchen_state, R.id.yuanchen_type}) {
            s.append(((TextView) r.findViewById(id)).getText()).append('|');
        }
        return s.toString();
    }

    static void waitShown(Activity a, int i, String expected) {
        // Polls rather than asserting once, because readings arrive through the screen's polling.
        waitUntil(() -> expected.equals(shown(a, i)));
    }

    static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    /** Confirms the dialog, then lets the 4.2 s pause pass so polling restarts. */
    static void confirmAndWait() {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.btn_confirm).performClick();
        // idleFor moves the paused main looper's clock forward and runs the delayed posts that
        // fall due within the 4200 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4200));
    }

    @Test
    public void showsTheBranchesOfTheCurrentBox() {
        RemoteControlActivity remote = openRemote("13800000001", "123456");
        // Waiting for a known row first makes sure the box data has arrived before the box name
        // and tip band are checked.
        waitShown(remote, 1, "第2路|厨房|插座|1370W  221V  6.2A|超额|");
        assertEquals("我的家", Screens.text(remote, R.id.box_name));
        // For an online box with branches, the tip band stays hidden.
        assertEquals(View.GONE, remote.findViewById(R.id.tip).getVisibility());
    }

    @Test
    public void switchesOneBranchOffAfterTheSceneModeWarning() {
        RemoteControlActivity remote = openRemote("13800000001", "123456");
        waitShown(remote, 0, "第1路|客厅|照明|110W  220V  0.5A|良好|");
        row(remote, 0).findViewById(R.id.boxonoff).performClick();
        assertEquals("确定要关闭客厅吗？", dialogText(R.id.title));
        // This branch belongs to a scene mode, so the confirm dialog warns about that mode.
        assertTrue(dialogText(R.id.tip).contains("离家模式"));
        confirmAndWait();
        // After confirming, power and current drop to 0 and the badge changes, while voltage still
        // shows.
        waitShown(remote, 0, "第1路|客厅|照明|0W  220V  0A|未启用|");
    }

    @Test
    public void closesAndOpensAllBranches() {
        RemoteControlActivity remote = openRemote("13800000001", "123456");
        SwitchButton all = remote.findViewById(R.id.btn_switch);
        waitShown(remote, 1, "第2路|厨房|插座|1370W  221V  6.2A|超额|");
        // The all switch is read only after a row has loaded: while branches are on it sits on the
        // left, and it moves right once all are closed.
        assertFalse(all.isOnRight());
        click(remote, R.id.btn_switch);
        assertEquals("确定要关闭所有开关吗？", dialogText(R.id.tip));
        confirmAndWait();
        // Row 1 keeps its badge; only its readings drop to zero.
        waitShown(remote, 1, "第2路|厨房|插座|0W  221V  0A|超额|");
        assertTrue(all.isOnRight());
        click(remote, R.id.btn_switch);
        assertEquals("确定要开启所有开关吗？", dialogText(R.id.tip));
        confirmAndWait();
        // Row 2 is awaited before the switch is checked, because the switch follows the refreshed
        // rows.
        waitShown(remote, 2, "第3路|卧室|空调|1500W  220V  6.8A|良好|");
        assertFalse(all.isOnRight());
        waitShown(remote, 1, "第2路|厨房|插座|1370W  221V  6.2A|超额|");
    }

    @Test
    public void managerRenamesABranch() {
        RemoteControlActivity remote = openRemote("13800000001", "123456");
        click(remote, R.id.mod);
        RemoteEditRoadsActivity edit = next(RemoteEditRoadsActivity.class);
        row(edit, 3).performClick();
        RemoteDetailRoadsActivity detail = next(RemoteDetailRoadsActivity.class);
        assertEquals("第4路", Screens.text(detail, R.id.roadName));
        assertEquals("卫生间", Screens.text(detail, R.id.order_name));
        // For this account the detail screen shows its name field, so the branch can be renamed.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.name).getVisibility());
        type(detail, R.id.order_name, "浴室");
        type(detail, R.id.demoinput, "热水器和浴霸");
        click(detail, R.id.save);
        waitUntil(() -> "保存成功！".equals(Screens.toast()) && detail.isFinishing());
        ((RecyclerView) remote.findViewById(R.id.model_recyclerview)).scrollToPosition(3);
        waitShown(remote, 3, "第4路|浴室|热水器和浴霸|2000W  219V  9.1A|良好|");
    }
}
