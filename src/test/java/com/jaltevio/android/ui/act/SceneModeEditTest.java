/*
 * One Robolectric test walks a scene mode through editing: an empty name is refused, then the mode
 * is renamed and given times for a branch and saved. Reopening it shows the stored times, and
 * untouched time dialogs keep existing values. One-key then sets every branch to end three minutes
 * from now, and finally the mode is deleted. It uses SceneModeTest's helpers through a static
 * import, and back(s[1]) resumes the edit screen so its list reloads between steps.
 */
package com.jaltevio.android.ui.act;

import static com.jaltevio.android.Screens.click;
import static com.jaltevio.android.Screens.toast;
import static com.jaltevio.android.Screens.waitUntil;
import static com.jaltevio.android.ui.act.SceneModeTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;

import com.jaltevio.android.R;
import com.jaltevio.android.Screens;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SceneModeEditTest {

    @Test
    public void editWithEmptyNameRefusedThenOneKeyAndDelete() {
        // s[0] is the scene list and s[1] the edit screen, both as controllers, so they can be
        // paused and resumed.
        ActivityController<?>[] s = editScreen("13800000001", "123456");
        Activity edit = s[1].get();
        row(edit, 1).findViewById(R.id.work).performClick();
        ContextualDetailActivity detail = open(ContextualDetailActivity.class).get();
        waitUntil(() -> "睡眠模式".equals(Screens.text(detail, R.id.name)));
        assertEquals("第1路:客厅", text(row(detail, 0), R.id.road));
        // Clearing the name is refused on the screen itself, and the screen stays open.
        Screens.type(detail, R.id.name, "");
        click(detail, R.id.save);
        assertEquals("模式名称不能为空！", toast());
        assertFalse(detail.isFinishing());
        Screens.type(detail, R.id.name, "午休模式");
        // Switching the branch on gives it a start time of 00:00 before any pick.
        row(detail, 0).findViewById(R.id.s_road).performClick();
        assertEquals("00:00", text(row(detail, 0), R.id.starttime));
        // The start-time dialog is titled as the closing time and the end-time dialog as the
        // opening time.
        assertEquals("关闭时间", pickTime(row(detail, 0), R.id.starttime, 12, 0));
        assertEquals("开启时间", pickTime(row(detail, 0), R.id.endtime, 14, 30));
        click(detail, R.id.save);
        waitUntil(() -> "保存成功！".equals(toast()) && detail.isFinishing());
        // Resuming the edit screen makes it show the renamed mode in row 1.
        back(s[1]);
        waitUntil(() -> "午休模式".equals(text(row(edit, 1), R.id.t_work)));
        row(edit, 1).findViewById(R.id.work).performClick();
        ContextualDetailActivity again = open(ContextualDetailActivity.class).get();
        waitUntil(() -> "12:00".equals(text(row(again, 0), R.id.starttime)));
        assertEquals("14:30", text(row(again, 0), R.id.endtime));
        assertEquals("23:00", text(row(again, 1), R.id.starttime));
        row(again, 1).findViewById(R.id.starttime).performClick();
        // Pressing OK without turning the picker keeps the stored time.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertEquals("23:00", text(row(again, 1), R.id.starttime));
        row(again, 1).findViewById(R.id.endtime).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertEquals("06:30", text(row(again, 1), R.id.endtime));
        // Computed just before one-key: now plus 180000 ms, three minutes, in the rows' HH:mm
        // format.
        String end = new SimpleDateFormat("HH:mm").format(new Date(System.currentTimeMillis() + 180000));
        click(again, R.id.oneKey);
        waitUntil(again::isFinishing);
        back(s[1]);
        row(edit, 1).findViewById(R.id.work).performClick();
        ContextualDetailActivity third = open(ContextualDetailActivity.class).get();
        // After one-key the mode covers all four branches, each with a visible start time and the
        // same end time.
        waitUntil(() -> rows(third) == 4);
        for (int i = 0; i < 4; i++) {
            assertEquals(View.VISIBLE, row(third, i).findViewById(R.id.lr_starttime).getVisibility());
            assertEquals(end, text(row(third, i), R.id.endtime));
        }
        click(third, R.id.del_context);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        waitUntil(() -> "操作成功！".equals(toast()) && third.isFinishing());
        back(s[1]);
        // After deletion the edit list shrinks to one mode.
        waitUntil(() -> rows(edit) == 1);
    }
}
