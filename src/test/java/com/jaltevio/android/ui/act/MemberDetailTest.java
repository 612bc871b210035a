/*
 * Robolectric tests for the member detail screen, reached through the MembersTest helpers by
 * tapping a cell in a box's member grid. They change a remark, lock a member, remove a member and
 * hand over the manager role. Each change is checked again after pausing and resuming the member
 * list, which reloads the grid. A detail screen counts as loaded once its phone number is shown.
 */
package com.jaltevio.android.ui.act;

import static com.jaltevio.android.Screens.click;
import static com.jaltevio.android.Screens.next;
import static com.jaltevio.android.Screens.text;
import static com.jaltevio.android.Screens.toast;
import static com.jaltevio.android.Screens.waitUntil;
import static com.jaltevio.android.ui.act.MembersTest.cells;
import static com.jaltevio.android.ui.act.MembersTest.grid;
import static com.jaltevio.android.ui.act.MembersTest.members;
import static com.jaltevio.android.ui.act.MembersTest.reload;
import static com.jaltevio.android.ui.act.MembersTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.jaltevio.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MemberDetailTest {

    private static MemberDetailedActivity open(ActivityController<MemberManagerActivity> c, int row, int cell) {
        // Cells are counted per box row, as in the grid text from MembersTest.cells.
        tap(c.get(), row, cell);
        MemberDetailedActivity d = next(MemberDetailedActivity.class);
        // The phone number is filled from the reply, so an empty value means the details have not
        // loaded yet.
        waitUntil(() -> !text(d, R.id.member_telphone_number_tv).isEmpty());
        return d;
    }

    private static Dialog confirm(MemberDetailedActivity d, int id) {
        click(d, id);
        // Confirms the latest dialog and returns it so the caller can check its text.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_confirm).performClick();
        return dialog;
    }

    private static boolean shown(MemberDetailedActivity d, int id) {
        return d.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void managerRemarksLocksAndRemovesAMember() {
        ActivityController<MemberManagerActivity> c = members("13800000001", "123456");
        // Cell 1 of the first box is the member with the remark 老婆, as in "13800000001,老婆,添加".
        MemberDetailedActivity d = open(c, 0, 1);
        assertEquals("李娜", text(d, R.id.member_name_tv));
        assertEquals("老婆", text(d, R.id.mark_tv));
        assertEquals("普通成员", text(d, R.id.electric_box_actor_tv));
        assertTrue(shown(d, R.id.lock) && shown(d, R.id.delete_member_rl) && shown(d, R.id.move_manager_access_rl));
        click(d, R.id.mark);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The remark dialog opens with the current remark filled in.
        assertEquals("老婆", ((TextView) dialog.findViewById(R.id.mark)).getText().toString());
        ((TextView) dialog.findViewById(R.id.mark)).setText("妻子");
        dialog.findViewById(R.id.btn_confirm).performClick();
        waitUntil(() -> "妻子".equals(text(d, R.id.mark_tv)) && "操作成功！".equals(toast()));
        click(d, R.id.switch_iv);
        // Once the member is locked, the row for handing over the manager role is hidden.
        assertTrue(!shown(d, R.id.move_manager_access_rl));
        // Lets the pending work finish before the detail screen is closed.
        com.jaltevio.android.Screens.settle();
        d.finish();
        reload(c, "13800000001,妻子,添加", 0);
        MemberDetailedActivity again = open(c, 0, 1);
        assertEquals("妻子", text(again, R.id.mark_tv));
        assertTrue(shown(again, R.id.lock) && !shown(again, R.id.move_manager_access_rl));
        confirm(again, R.id.delete_member_rl);
        // Confirming the removal closes the detail screen.
        assertTrue(again.isFinishing());
        waitUntil(() -> "操作成功！".equals(toast()));
        reload(c, "13800000001,添加", 0);
    }

    @Test
    public void managerHandsOverAndBecomesAPlainMember() {
        // Account ...02 manages the first box in this account's list.
        ActivityController<MemberManagerActivity> c = members("13800000002", "abc123");
        MemberDetailedActivity d = open(c, 0, 1);
        assertTrue(shown(d, R.id.move_manager_access_rl));
        Dialog dialog = confirm(d, R.id.move_manager_access_rl);
        assertEquals("您确定要转移管理员权限吗？", ((TextView) dialog.findViewById(R.id.tip)).getText().toString());
        assertTrue(d.isFinishing());
        waitUntil(() -> "操作成功！".equals(toast()));
        c.pause().resume();
        // After the handover the grid has two cells and no add cell, since this account no longer
        // manages the box.
        waitUntil(() -> grid(c.get(), 0).getAdapter().getItemCount() == 2);
        assertTrue(cells(c.get(), 0).endsWith(",张伟"));
        MemberDetailedActivity plain = open(c, 0, 1);
        // The member now shows as 管理员, and a plain member sees none of the manager rows.
        assertEquals("管理员", text(plain, R.id.electric_box_actor_tv));
        assertTrue(!shown(plain, R.id.lock) && !shown(plain, R.id.delete_member_rl)
                && !shown(plain, R.id.move_manager_access_rl));
    }
}
