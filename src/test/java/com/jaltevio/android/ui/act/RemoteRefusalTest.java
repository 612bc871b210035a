/*
 * Robolectric tests of cases where remote control refuses or cannot act: a tripped branch, an
 * offline box, an account without a box, a stopped server, and leaving the screen while a command
 * is pending. They reuse RemoteControlTest's helpers and drive the same remote screen. The
 * stopped-server test stops and restarts the shared server within a try/finally, so later tests
 * can reach it again.
 */
package com.jaltevio.android.ui.act;

import static com.jaltevio.android.Screens.click;
import static com.jaltevio.android.Screens.next;
import static com.jaltevio.android.Screens.waitUntil;
import static com.jaltevio.android.ui.act.RemoteControlTest.confirmAndWait;
import static com.jaltevio.android.ui.act.RemoteControlTest.dialogText;
import static com.jaltevio.android.ui.act.RemoteControlTest.openRemote;
import static com.jaltevio.android.ui.act.RemoteControlTest.row;
import static com.jaltevio.android.ui.act.RemoteControlTest.waitShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltevio.android.R;
import com.jaltevio.android.Screens;
import com.jaltevio.android.ui.view.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RemoteRefusalTest {
    /**
     * Refusal text expected both for a single tripped branch and for opening all branches.
     */
    static final String TRIPPED = "基于安全考虑，跳闸线路禁止远程开启，请检查并排除故障后，手动开启恢复！";

    @Test
    public void trippedBranchIsNeitherSwitchedOnAloneNorWithAll() {
        IndexActivity main = Screens.login("13800000001", "123456");
        click(main, R.id.tab_us);
        click(main, R.id.electric_box_rl);
        ElectricBoxActivity boxes = next(ElectricBoxActivity.class);
        RecyclerView list = boxes.findViewById(R.id.electric_box_recyclerview);
        waitUntil(() -> list.findViewHolderForAdapterPosition(1) != null);
        // Checks the second box in the box list and confirms, making it the current box before the
        // remote screen opens.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.electric_box_check_iv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        // Waiting for the dialog to close lets the box switch finish, so the remote screen loads
        // the new box.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(main, R.id.tab_box);
        click(main, R.id.yuanchen);
        RemoteControlActivity remote = next(RemoteControlActivity.class);
        assertEquals("店铺", Screens.text(remote, R.id.box_name));
        waitShown(remote, 2, "第3路|空调||0W  220V  0A|跳闸|");
        row(remote, 2).findViewById(R.id.boxonoff).performClick();
        // A tripped branch gets the refusal text instead of a confirm prompt.
        assertEquals(TRIPPED, dialogText(R.id.tip));
        // Closing all branches is still allowed on this box; only opening is refused afterwards.
        click(remote, R.id.btn_switch);
        confirmAndWait();
        waitShown(remote, 0, "第1路|门头灯|招牌|0W  220V  0A|未启用|");
        SwitchButton all = remote.findViewById(R.id.btn_switch);
        assertTrue(all.isOnRight());
        click(remote, R.id.btn_switch);
        assertEquals(TRIPPED, dialogText(R.id.tip));
        // After the refusal the all switch stays on the right, so nothing was opened.
        assertTrue(all.isOnRight());
    }

    @Test
    public void offlineBoxListsItsBranchesReadOnly() {
        RemoteControlActivity remote = openRemote("13800000002", "abc123");
        waitShown(remote, 1, "第2路|电暖器||1000W  220V  4.5A|良好|");
        // The rows still show the box's data, but each switch is disabled.
        assertFalse(row(remote, 1).findViewById(R.id.boxonoff).isEnabled());
        assertEquals(View.VISIBLE, remote.findViewById(R.id.tip).getVisibility());
        assertEquals("电箱未联网，请检查！", Screens.text(remote, R.id.texttip));
    }

    @Test
    public void leavingWhileACommandIsPendingLeavesNoPolling() {
        IndexActivity main = Screens.login("13800000002", "abc123");
        click(main, R.id.tab_box);
        // Timers are counted before the remote screen opens, so the final wait compares against
        // the state without it.
        long before = timers();
        click(main, R.id.yuanchen);
        // Building the started screen with its own controller lets the test drive pause, stop,
        // restart and destroy by hand.
        ActivityController<RemoteControlActivity> c = SceneModeTest.open(RemoteControlActivity.class);
        waitShown(c.get(), 1, "第2路|电暖器||1000W  220V  4.5A|良好|");
        click(c.get(), R.id.btn_switch);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        // The screen is stopped while the all-branches command is still pending.
        c.pause().stop();
        // The delay after which polling would resume runs out while the screen is stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4200));
        c.restart().resume();
        // A short return to the foreground, then full teardown; no timer thread may outlive the
        // screen.
        c.pause().stop().destroy();
        waitUntil(() -> timers() == before);
    }

    /** Live java.util.Timer threads, the remote screen's polling. */
    private static long timers() {
        // Counts threads whose names begin "Timer-", the default name of java.util.Timer threads;
        // any other Timer in the process counts too.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    @Test
    public void withoutNetworkCommandsFailQuietlyAndPollingGoesOn() {
        IndexActivity main = Screens.login("13800000001", "123456");
        click(main, R.id.tab_box);
        // Lets the box tab's requests finish while the server is still up.
        Screens.settle();
        // The port is kept so the server comes back where the app expects it.
        int port = Screens.server().port();
        Screens.server().stop();
        RemoteControlActivity remote;
        try {
            click(main, R.id.yuanchen);
            remote = next(RemoteControlActivity.class);
            waitUntil(() -> "网络不可用，请检查网络连接！".equals(Screens.text(remote, R.id.texttip)));
            click(remote, R.id.btn_switch);
            // Closing all with no server fails without a message, and the screen stays usable.
            confirmAndWait();
            click(remote, R.id.btn_switch);
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
            // With no rows loaded, the second attempt reports that there are no branches to
            // control.
            assertEquals("暂无可控制的线路！", Screens.toast());
        } finally {
            // Restarted in finally, so the server is back even if an assertion above fails.
            StandInServer.start(port);
        }
        // Rows appear once the server is back, without reopening the screen, which shows that
        // polling kept running.
        waitShown(remote, 1, "第2路|厨房|插座|1370W  221V  6.2A|超额|");
    }

    @Test
    public void withoutABoxThereIsNothingToControl() {
        RemoteControlActivity remote = openRemote("13800000003", "123456");
        // For an account with no box, the tip band shows the no-branches text.
        assertEquals("暂无可控制的线路！", Screens.text(remote, R.id.texttip));
        assertEquals(View.VISIBLE, remote.findViewById(R.id.tip).getVisibility());
    }
}
