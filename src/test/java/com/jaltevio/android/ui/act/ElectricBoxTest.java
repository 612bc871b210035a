/*
 * Drives the electric box list for several accounts: which rows and which default it shows, making
 * a box the default, renaming, removing, and reaching the list from the last instructions slide.
 * Rows are read back through shown(), which flattens the visible rows into one string. Actions go
 * through a row's icon, its popup menu or a confirm dialog. Test order is not fixed, so assertions
 * about an account's rows must hold whichever tests of the class ran first.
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

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltevio.android.R;
import com.jaltevio.android.Screens;
import com.jaltevio.android.app.LinkApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** Each test uses its own account, as the stand-in keeps its state across the tests of this class. */
@RunWith(RobolectricTestRunner.class)
public class ElectricBoxTest {

    private static ElectricBoxActivity boxes(IndexActivity main) {
        click(main, R.id.tab_us);
        click(main, R.id.electric_box_rl);
        ElectricBoxActivity list = next(ElectricBoxActivity.class);
        // Rows arrive from the server later, so an empty list means the data has not loaded yet.
        waitUntil(() -> rows(list).getChildCount() > 0);
        return list;
    }

    private static RecyclerView rows(Activity list) {
        return list.findViewById(R.id.electric_box_recyclerview);
    }

    /** "name number" of each row, with "*" before the default one. */
    private static String shown(Activity list) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < rows(list).getChildCount(); i++) {
            View row = rows(list).getChildAt(i);
            // The default row is told apart by the resource its check icon was created from;
            // R.mipmap.check_on marks it.
            int icon = shadowOf(row.findViewById(R.id.electric_box_check_iv).getBackground()).getCreatedFromResId();
            s.append(icon == R.mipmap.check_on ? "*" : "").append(((TextView) row.findViewById(R.id.electric_box_name_tv)).getText())
                    .append(' ').append(((TextView) row.findViewById(R.id.electric_box_number_tv)).getText()).append(';');
        }
        return s.toString();
    }

    private static View row(Activity list, String name, int id) {
        // Only the rows the RecyclerView currently holds as children are searched.
        for (int i = 0; i < rows(list).getChildCount(); i++) {
            View row = rows(list).getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.electric_box_name_tv)).getText().toString())) {
                return row.findViewById(id);
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static void popup(Activity list, String name, int action) {
        row(list, name, R.id.delete_electric_box_rl).performClick();
        // The row's menu opens as a popup window, so the action is looked up in the popup's
        // content view.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(action).performClick();
    }

    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
    }

    @Test
    public void listShowsNamesNumbersAndTheDefault() {
        assertEquals("*老家 JL20250003;我的家 JL20250001;", shown(boxes(Screens.login("13800000002", "abc123"))));
    }

    @Test
    public void checkIconMakesTheBoxTheDefault() {
        ElectricBoxActivity list = boxes(Screens.login("13800000001", "123456"));
        row(list, "店铺", R.id.electric_box_check_iv).performClick();
        // Tapping the icon asks for confirmation first; nothing changes until confirm().
        assertEquals("确定将该电箱设为默认电箱吗？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tip)).getText().toString());
        confirm();
        waitUntil(() -> shown(list).startsWith("*店铺 JL20250002;"));
        // The new default is also held by the application object, not only shown in the list.
        assertEquals("JL20250002", LinkApplication.getInstance().getDevice().getDeviceID());
    }

    @Test
    public void managerRenamesABoxButNotToAnEmptyName() {
        IndexActivity main = Screens.login("13800000005", "123456");
        popup(boxes(main), "仓库", R.id.rename_rl);
        RenameActivity rename = next(RenameActivity.class);
        assertEquals("仓库", Screens.text(rename, R.id.rename_edt));
        type(rename, R.id.rename_edt, "");
        click(rename, R.id.complete_tv);
        // Read right after the click with no wait, so the refusal of an empty name is expected at
        // once.
        assertEquals("电箱名称不能为空或修改失败！", toast());
        type(rename, R.id.rename_edt, "库房");
        click(rename, R.id.complete_tv);
        // Finishing marks the accepted rename; the list is then opened again to show the new name.
        waitUntil(rename::isFinishing);
        assertEquals("*库房 JL20250004;", shown(boxes(main)));
    }

    @Test
    public void memberWhoIsNotManagerCannotRename() {
        popup(boxes(Screens.login("13800000002", "abc123")), "我的家", R.id.rename_rl);
        // The refusal appears as a toast straight after rename is chosen.
        assertEquals("非管理员不能修改电箱名称！", toast());
    }

    @Test
    public void removingABoxTakesItOffTheList() {
        ElectricBoxActivity list = boxes(Screens.login("13800000001", "123456"));
        popup(list, "老家", R.id.delete_rl);
        confirm();
        waitUntil(() -> !shown(list).contains("老家"));
        // The account's other box must survive the removal.
        assertTrue(shown(list).contains("店铺 JL20250002;"));
    }

    @Test
    public void instructionsOpenTheListOfTheOnlyBoxAndFinish() {
        IndexActivity main = Screens.login("13800000005", "123456");
        click(main, R.id.tab_us);
        click(main, R.id.setting_rl);
        click(next(SettingActivity.class), R.id.use_introduce_rl);
        InstructionsActivity intro = next(InstructionsActivity.class);
        // Index 4 is the fifth slide. Its fragment view exists only after the pager creates it,
        // hence the wait.
        intro.getPager().setCurrentItem(4);
        waitUntil(() -> intro.getSlides().get(4).getView() != null);
        View slide = intro.getSlides().get(4).getView();
        button(slide, "添加电箱").performClick();
        ElectricBoxActivity list = next(ElectricBoxActivity.class);
        // Matches by number and default mark rather than by name, because
        // managerRenamesABoxButNotToAnEmptyName may already have renamed this account's box.
        waitUntil(() -> shown(list).endsWith(" JL20250004;") && shown(list).startsWith("*"));
        button(slide, "开始使用").performClick();
        // The second button ends the instructions.
        assertTrue(intro.isFinishing());
    }

    private static View button(View slide, String text) {
        ArrayList<View> found = new ArrayList<>();
        slide.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Returns the first match only; when nothing matches, get(0) throws
        // IndexOutOfBoundsException.
        return found.get(0);
    }
}
