/*
 * Robolectric tests for the member list and for adding members, plus static helpers that
 * MemberDetailTest imports. members() logs in, opens the list from the started intent and waits
 * for the boxes to load. row() lays the list out at a fixed size so that view holders exist, and
 * grid(), cells() and tap() read them. reload() pauses and resumes the screen and waits for a
 * box's grid to show the expected names.
 */
package com.jaltevio.android.ui.act;

import static com.jaltevio.android.Screens.click;
import static com.jaltevio.android.Screens.next;
import static com.jaltevio.android.Screens.toast;
import static com.jaltevio.android.Screens.type;
import static com.jaltevio.android.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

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

@RunWith(RobolectricTestRunner.class)
public class MembersTest {

    /** Logs in, opens me → members and waits for the boxes to load. */
    static ActivityController<MemberManagerActivity> members(String account, String pw) {
        IndexActivity main = Screens.login(account, pw);
        click(main, R.id.tab_us);
        click(main, R.id.member_rl);
        ActivityController<MemberManagerActivity> c = Robolectric.buildActivity(MemberManagerActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        // The boxes count as loaded once the list has at least one row.
        waitUntil(() -> rows(c.get()).getAdapter().getItemCount() > 0);
        return c;
    }

    static RecyclerView rows(MemberManagerActivity a) {
        return a.findViewById(R.id.eletric_box_recyclerview);
    }

    /** The row's view (title and grid) for box position row, laid out. */
    static View row(MemberManagerActivity a, int row) {
        RecyclerView rows = rows(a);
        // findViewHolderForAdapterPosition only finds laid-out holders, so the list is measured
        // and laid out at 1080×4000 first; a row outside that area would give null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
        return rows.findViewHolderForAdapterPosition(row).itemView;
    }

    static RecyclerView grid(MemberManagerActivity a, int row) {
        return row(a, row).findViewById(R.id.user_image_recyclerview);
    }

    /** The names shown in a box's grid, joined with ",". */
    static String cells(MemberManagerActivity a, int row) {
        RecyclerView g = grid(a, row);
        StringBuilder s = new StringBuilder();
        // Relies on the grid having been laid out by the row() call above.
        for (int i = 0; i < g.getAdapter().getItemCount(); i++) {
            TextView t = g.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.user_name_tv);
            s.append(i == 0 ? "" : ",").append(t.getText());
        }
        return s.toString();
    }

    static void tap(MemberManagerActivity a, int row, int cell) {
        grid(a, row).findViewHolderForAdapterPosition(cell).itemView.performClick();
        // Runs the work the click posted to the main thread before the caller looks for the next
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void reload(ActivityController<MemberManagerActivity> c, String expected, int row) {
        c.pause().resume();
        // Pausing and resuming makes the screen reload; the wait ends when the grid shows the
        // expected names.
        waitUntil(() -> cells(c.get(), row).equals(expected));
    }

    @Test
    public void membersShowEachBoxWithItsGridAndAnAddCellWhereIManage() {
        MemberManagerActivity a = members("13800000001", "123456").get();
        // This account has three boxes.
        assertEquals(3, rows(a).getAdapter().getItemCount());
        assertEquals("我的家", ((TextView) row(a, 0).findViewById(R.id.box_name)).getText().toString());
        assertEquals("店里", ((TextView) row(a, 1).findViewById(R.id.box_name)).getText().toString());
        assertEquals("爸妈家", ((TextView) row(a, 2).findViewById(R.id.box_name)).getText().toString());
        // Only a box this account manages ends with the add cell "添加"; the third box has none.
        assertEquals("13800000001,老婆,添加", cells(a, 0));
        assertEquals("13800000002,张伟", cells(a, 2));
    }

    @Test
    public void addCellAddsAMemberWithARemark() {
        ActivityController<MemberManagerActivity> c = members("13800000001", "123456");
        // Cell 1 of the second box is its add cell.
        tap(c.get(), 1, 1);
        SearchMemberActivity search = next(SearchMemberActivity.class);
        type(search, R.id.search_member_edt, "13800000003");
        click(search, R.id.addBox);
        AddNewMembetActivity add = next(AddNewMembetActivity.class);
        waitUntil(() -> "赵敏".equals(Screens.text(add, R.id.nick_name_tv)));
        click(add, R.id.add_member_btn);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.btn_confirm).performClick();
        // An empty remark is refused at once, before any request is made.
        assertEquals("请输入备注信息！", toast());
        ((TextView) d.findViewById(R.id.mark)).setText("表妹");
        d.findViewById(R.id.btn_confirm).performClick();
        // Confirming with a remark closes the add screen.
        assertTrue(add.isFinishing());
        Screens.settle();
        reload(c, "13800000001,表妹,添加", 1);
    }

    @Test
    public void shortUnknownAndExistingAccountsAreRefused() {
        ActivityController<MemberManagerActivity> c = members("13800000001", "123456");
        tap(c.get(), 0, 2);
        SearchMemberActivity search = next(SearchMemberActivity.class);
        // Seven digits are refused at once, before any request is made.
        type(search, R.id.search_member_edt, "1380000");
        click(search, R.id.addBox);
        assertEquals("新成员账号不正确，请重新输入！", toast());
        type(search, R.id.search_member_edt, "13899999999");
        click(search, R.id.addBox);
        waitUntil(() -> "该用户不存在！".equals(toast()));
        // A known account goes on to the add screen and is refused only when it is added there,
        // since it is already a member.
        type(search, R.id.search_member_edt, "13800000002");
        click(search, R.id.addBox);
        AddNewMembetActivity add = next(AddNewMembetActivity.class);
        click(add, R.id.add_member_btn);
        waitUntil(() -> "此成员已存在！".equals(toast()));
    }
}
