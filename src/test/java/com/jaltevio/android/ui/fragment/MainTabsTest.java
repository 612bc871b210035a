package com.jaltevio.android.ui.fragment;

import static com.jaltevio.android.Screens.click;
import static com.jaltevio.android.Screens.next;
import static com.jaltevio.android.Screens.text;
import static com.jaltevio.android.Screens.toast;
import static com.jaltevio.android.Screens.waitUntil;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jaltevio.android.R;
import com.jaltevio.android.Screens;
import com.jaltevio.android.banner.Banner;
import com.jaltevio.android.domain.RetrofitClient;
import com.jaltevio.android.domain.entity.Result;
import com.jaltevio.android.ui.act.ElectricBoxActivity;
import com.jaltevio.android.ui.act.IndexActivity;
import com.jaltevio.android.ui.act.MemberManagerActivity;
import com.jaltevio.android.ui.act.MonthlyElectricityActivity;
import com.jaltevio.android.ui.act.RemoteControlActivity;
import com.jaltevio.android.ui.act.SettingActivity;
import com.jaltevio.android.ui.act.SystemNoteActivity;
import com.jaltevio.android.ui.act.UserNoteActivity;
import com.jaltevio.android.ui.act.WarnNoteDetailedActivity;
import com.jaltevio.android.ui.adapter.BannerAdapter;
import com.jaltevio.android.utils.ImageUpload;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import standin.StandInServer;

/** Home tab (banner, alarms), system messages and the me tab, from login on. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    /**
     * The seeded account that every test logs in as.
     */
    private static final String ME = "13800000001";

    @Test
    public void homeShowsBannerBoxAndAlarmsAndATapMarksTheAlarmRead() throws Exception {
        IndexActivity main = Screens.login(ME, "123456");
        assertEquals("我的家", text(main, R.id.box_name));
        Banner banner = main.findViewById(R.id.banner);
        // There are four checks over three images: the fourth expects banner1 again and reads
        // child 0, because the child index is i % 3.
        int[] images = {R.mipmap.banner1, R.mipmap.banner2, R.mipmap.banner3, R.mipmap.banner1};
        for (int i = 0; i < 4; i++) {
            assertEquals(images[i], glideModel(banner.getChildAt(i % 3)));
            assertEquals(View.VISIBLE, banner.getChildAt(i % 3).getVisibility());
            // The test expects each five-second step of the main looper to turn the banner on by
            // one page.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        }
        RecyclerView list = main.findViewById(R.id.warn_note_recyclerview);
        waitUntil(() -> list.getAdapter() != null);
        // The six alarms come in server order, newest time first, so row 0 holds the
        // air-conditioner trip alarm.
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("空调跳闸", ((TextView) row(list, 0).findViewById(R.id.alarm_content_tv)).getText());
        // Switching to the me tab and back must reload the alarms; the reload shows up as a new
        // adapter object on the list.
        RecyclerView.Adapter<?> first = list.getAdapter();
        click(main, R.id.tab_us);
        click(main, R.id.tab_index);
        waitUntil(() -> list.getAdapter() != first);
        // The reload must not add a second item decoration, so the count stays at 1.
        assertEquals(1, list.getItemDecorationCount());

        // Rows 0, 3 and 5 are tapped: row 0 must open remote control, row 3 nothing, and row 5
        // monthly use. started returns null when nothing was started since the last read.
        row(list, 0).performClick();
        assertEquals(RemoteControlActivity.class.getName(), started().getComponent().getClassName());
        row(list, 3).performClick();
        assertNull(started());
        row(list, 5).performClick();
        assertEquals(MonthlyElectricityActivity.class.getName(), started().getComponent().getClassName());
        Screens.settle();
        // The list is read straight from the server after settling. In the server's time order the
        // rows are ids 4, 1, 2, 6, 5 and 3, so the tapped rows are ids 4, 6 and 3, and all three
        // must show status 1, including id 6, whose row opened no screen. Id 1 must still show 0.
        String json = new String(new URL(RetrofitClient.HOST_NAME + "deviceManage/getAlarm.do?account=" + ME)
                .openStream().readAllBytes(), UTF_8);
        StringBuilder status = new StringBuilder();
        for (Result.AlarmBean a : new Gson().fromJson(json, Result.class).getAlarm()) {
            status.append(a.getId()).append(':').append(a.getStatus()).append(' ');
        }
        assertEquals("4:1 1:0 2:1 6:1 5:1 3:1 ", status.toString());
        // Going back to home once more must fetch the list again after the status changes.
        RecyclerView.Adapter<?> tapped = list.getAdapter();
        click(main, R.id.tab_us);
        click(main, R.id.tab_index);
        waitUntil(() -> list.getAdapter() != tapped);
    }

    @Test
    public void bannerAdapterGivenNewBannersShowsThem() {
        // setData is called twice, and page 0 must then show banner3, so the second list replaces
        // the first rather than being added to it.
        BannerAdapter adapter = new BannerAdapter(RuntimeEnvironment.getApplication(), null);
        adapter.setData(banners(R.mipmap.banner1, R.mipmap.banner2));
        adapter.setData(banners(R.mipmap.banner3));
        ImageView page = (ImageView) adapter.instantiateItem(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        // The shadow of the drawable gives back the resource id it was created from.
        assertEquals(R.mipmap.banner3, shadowOf(page.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void standInDownShowsTheAlarmError() {
        IndexActivity main = Screens.login(ME, "123456");
        // The port is kept so that a new server can be started on the same one afterwards.
        int port = Screens.server().port();
        Screens.server().stop();
        // The finally block restarts the server on that port whether the wait succeeds or fails.
        try {
            // Leaving and reopening the home tab makes it fetch the alarms again; with no server
            // this fails and must show the alarm error toast.
            click(main, R.id.tab_us);
            click(main, R.id.tab_index);
            waitUntil(() -> "获取告警信息失败！".equals(toast()));
        } finally {
            StandInServer.start(port);
        }
    }

    @Test
    public void systemMessagesListTheAlarmsAndOpenTheirDetail() {
        IndexActivity main = Screens.login(ME, "123456");
        click(main, R.id.tab_us);
        click(main, R.id.system_msg_rl);
        SystemNoteActivity notes = next(SystemNoteActivity.class);
        RecyclerView list = notes.findViewById(R.id.system_note_recyclerview);
        waitUntil(() -> list.getAdapter() != null);
        assertEquals(6, list.getAdapter().getItemCount());
        // Row 0 holds alarm 4, the newest one; its detail screen must get the extras id "4" and
        // type 1.
        row(list, 0).performClick();
        WarnNoteDetailedActivity detail = next(WarnNoteDetailedActivity.class);
        assertEquals("空调", text(detail, R.id.warn_note_title_tv));
        assertEquals("空调跳闸", text(detail, R.id.warn_note_detailed_tv));
        assertEquals("4", detail.getIntent().getStringExtra("id"));
        assertEquals(1, detail.getIntent().getIntExtra("type", 0));
    }

    @Test
    public void meTabShowsProfileAvatarAndBoxAndOpensItsRows() throws Exception {
        // The return value is not used; the call comes before the upload below, which sends its
        // request to the server directly.
        Screens.server();
        File pic = File.createTempFile("head", ".jpg");
        // The bytes start and end with the JPEG start and end markers and include bytes above
        // 0x7f, which the server's ISO-8859-1 handling of the body must keep unchanged.
        byte[] bytes = {(byte) 0xff, (byte) 0xd8, 1, 2, 3, (byte) 0xff, (byte) 0xd9};
        Files.write(pic.toPath(), bytes);
        // The portrait is uploaded before login so that the me tab has one to show; a return value
        // of 0 is taken as success.
        assertEquals(0, ImageUpload.formUpload(RetrofitClient.HOST_NAME + "user/portrait.do",
                Collections.singletonMap("account", ME), Collections.singletonMap("headIcon", pic.getPath())));
        IndexActivity main = Screens.login(ME, "123456");
        click(main, R.id.tab_us);
        waitUntil(() -> "张伟".equals(text(main, R.id.name)));
        assertEquals("节约用电", text(main, R.id.zhiye));
        assertEquals("我的家", text(main, R.id.boxName));
        // The avatar URL must begin with portrait/ and the account, matching the server's
        // portrait/<account>-<seq>.jpg names, and downloading it must give back exactly the
        // uploaded bytes.
        String url = (String) glideModel(main.findViewById(R.id.iv_pic));
        assertTrue(url, url.startsWith(RetrofitClient.HOST_NAME + "portrait/" + ME));
        assertArrayEquals(bytes, new URL(url).openStream().readAllBytes());

        int[] rows = {R.id.user_note_rl, R.id.electric_box_rl, R.id.member_rl, R.id.system_msg_rl, R.id.setting_rl};
        Class<?>[] screens = {UserNoteActivity.class, ElectricBoxActivity.class, MemberManagerActivity.class,
                SystemNoteActivity.class, SettingActivity.class};
        // Each row is tapped in turn, and the next started intent must name the matching screen.
        // Only the electric-box row (i == 1) carries a flag extra, and its value is "flag".
        for (int i = 0; i < rows.length; i++) {
            click(main, rows[i]);
            Intent intent = started();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertEquals(i == 1 ? "flag" : null, intent.getStringExtra("flag"));
        }
    }

    @Test
    public void profileThatComesAfterTheMainScreenIsGoneIsDropped() {
        Screens.login(ME, "123456");
        // The server's request handler also synchronizes on this object for every request, so
        // replies stall while the main screen built here is created and destroyed. settle then
        // lets the late replies arrive, and the test passes as long as handling them throws
        // nothing.
        synchronized (Screens.server()) { // the stand-in answers nothing while the test holds it
            Robolectric.buildActivity(IndexActivity.class).setup().pause().stop().destroy();
        }
        Screens.settle();
    }

    /**
     * For banners(a, b) the JSON is [{"localUrl":a},{"localUrl":b}], which Gson turns into the
     * entity array.
     */
    private static List<com.jaltevio.android.domain.entity.Banner> banners(int... images) {
        StringBuilder json = new StringBuilder();
        for (int image : images) {
            json.append(json.length() == 0 ? "[" : ",").append("{\"localUrl\":").append(image).append('}');
        }
        return Arrays.asList(new Gson().fromJson(json + "]", com.jaltevio.android.domain.entity.Banner[].class));
    }

    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * The scroll comes first because a holder exists only for a position that has been laid out;
     * the wait then lasts until that holder appears.
     */
    private static View row(RecyclerView list, int i) {
        list.scrollToPosition(i);
        waitUntil(() -> list.findViewHolderForAdapterPosition(i) != null);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** What Glide was asked to load into the view. */
    private static Object glideModel(View view) throws Exception {
        // Glide keeps its request in this view tag, and the request's private model field holds
        // what load was given: a resource id or a URL string in these tests.
        Object request = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }
}
