/*
 * Robolectric tests that drive the electricity screens against the server from Screens. The
 * screens covered are the box tab, the month, day, year and past-month lists, and the settings.
 * Expected totals are rebuilt from the data.json resource next to StandInServer, priced at 0.6 and
 * formatted like the app with "#0.0". Screens are reached by taking the next started intent,
 * checking its class and building the activity from it, so each intent is used once and in order.
 * Lists count as loaded once they have an adapter, and rows are read by binding a holder straight
 * from that adapter.
 */
package com.jaltevio.android.ui.act;

import static com.jaltevio.android.Screens.click;
import static com.jaltevio.android.Screens.text;
import static com.jaltevio.android.Screens.toast;
import static com.jaltevio.android.Screens.waitUntil;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.db.chart.view.LineChartView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jaltevio.android.R;
import com.jaltevio.android.Screens;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.text.DecimalFormat;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;

import standin.StandInServer;

/** JL20250001 (13800000001) has the price on at 0.6 元; only the settings test edits a box (JL20250003). */
@RunWith(RobolectricTestRunner.class)
public class ElectricityTest {
    /**
     * Parsed JSON from data.json, loaded on the first use(int, LocalDate) call for a day up to
     * today and only read after that.
     */
    private static JsonObject data;

    @Test
    public void boxTabShowsThisMonthsCostAndOpensItsScreens() {
        IndexActivity main = Screens.login("13800000001", "123456");
        click(main, R.id.tab_box);
        // The month sum counts days after today as 0, so this is the cost of the month so far.
        String cost = cost(use(YearMonth.now()));
        // The number is filled in after the reply arrives, so the test waits for the expected text
        // instead of reading it at once.
        waitUntil(() -> cost.equals(text(main, R.id.num)));
        assertEquals("元", text(main, R.id.du));
        waitUntil(() -> "离家模式".equals(text(main, R.id.qingjin_state)));
        tap(main.findViewById(R.id.linechart));
        // Each started() call takes one started intent, so these checks must follow the taps in
        // the same order.
        started(MonthlyElectricityActivity.class);
        click(main, R.id.qingjin);
        started(ContextualModelActivity.class);
        click(main, R.id.yuanchen);
        started(RemoteControlActivity.class);
    }

    @Test
    public void monthListsEachDayAndADayListsItsBranches() {
        ActivityController<MonthlyElectricityActivity> c = openMonth();
        MonthlyElectricityActivity month = c.get();
        RecyclerView days = list(month, R.id.warn_note_recyclerview);
        YearMonth now = YearMonth.now();
        int today = LocalDate.now().getDayOfMonth();
        // There is one list row and one chart point for each day from the 1st to today.
        assertEquals(today, days.getAdapter().getItemCount());
        assertEquals(today, ((LineChartView) month.findViewById(R.id.linechart)).getData().get(0).size());
        assertEquals(cost(use(now)), text(month, R.id.num));
        // The newest day comes first, so the 1st is the last position; on the 15th it is position
        // 14.
        View first = row(days, today - 1);
        // Branch -1 sums every branch of the box for that day.
        String day1 = cost(use(-1, now.atDay(1)));
        assertEquals(now.getMonthValue() + "月1日", cell(first, R.id.note_title_tv));
        assertEquals(day1 + "元", cell(first, R.id.note_content_tv));
        first.performClick();
        TodayElectricityActivity day = Screens.next(TodayElectricityActivity.class);
        RecyclerView branches = list(day, R.id.warn_note_recyclerview);
        assertEquals(day1, text(day, R.id.num));
        String[] names = {"客厅", "厨房", "卧室", "卫生间"};
        // The branch rows follow the order of the branches array in the data file, index 0 to 3.
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], cell(row(branches, i), R.id.note_title_tv));
            assertEquals(cost(use(i, now.atDay(1))) + "元", cell(row(branches, i), R.id.note_content_tv));
        }
        reload(c, days);
    }

    @Test
    public void yearHistoryLeadsToTheMonthsOfAYearAndToAMonth() {
        click(openMonth().get(), R.id.history);
        YearElectricityActivity years = Screens.next(YearElectricityActivity.class);
        RecyclerView list = list(years, R.id.year_recyclerview);
        int year = LocalDate.now().getYear();
        // There is one row per year since 2025; in 2026 that gives 1 row, in 2027 it gives 2.
        assertEquals(year - 2024, list.getAdapter().getItemCount());
        assertEquals(year + "年", text(years, R.id.year));
        // Position 0 is the current year, so position 1 is last year.
        View lastYear = row(list, 1);
        assertEquals((year - 1) + "年", cell(lastYear, R.id.note_title_tv));
        lastYear.performClick();
        ActivityController<HistoryMonthElectricityActivity> c = open(HistoryMonthElectricityActivity.class);
        HistoryMonthElectricityActivity months = c.get();
        RecyclerView monthList = list(months, R.id.month_recyclerview);
        assertEquals(12, monthList.getAdapter().getItemCount());
        // The months screen shows the same yearly total as the year row, without the unit.
        assertEquals(cell(lastYear, R.id.note_content_tv), text(months, R.id.num) + "元");
        // The months run from December down, so position 9 is month 12 - 9 = 3.
        View march = row(monthList, 9);
        assertEquals("03月", cell(march, R.id.note_title_tv));
        assertEquals(cost(use(YearMonth.of(year - 1, 3))) + "元", cell(march, R.id.note_content_tv));
        reload(c, monthList);
        march.performClick();
        MonthlyElectricityActivity history = Screens.next(MonthlyElectricityActivity.class);
        list(history, R.id.warn_note_recyclerview);
        assertEquals("历史用电", text(history, R.id.iv_logo));
        assertEquals(cost(use(YearMonth.of(year - 1, 3))), text(history, R.id.num));
    }

    /**
     * The price is toggled off and saved, which switches the tab to kWh. Turning it back on with
     * no price is refused, as are an empty or lone "." price and an empty or fractional alarm. A
     * price of 0.5 and an alarm of 250 are then saved, and the yuan total must follow the new
     * price.
     */
    @Test
    public void priceAndAlarmAreSavedAndTotalsFollowThePrice() {
        IndexActivity main = Screens.login("13800000002", "abc123");
        click(main, R.id.tab_box);
        ElectricSettingActivity set = openSettings(main);
        assertEquals("0.55", text(set, R.id.rmb_num));
        click(set, R.id.rmb);
        click(set, R.id.save);
        waitUntil(() -> "操作成功！".equals(toast()));
        // This kWh total is parsed as an integer later, so it must have no decimals.
        String kwh = boxTab(main, "度");

        set = openSettings(main);
        assertEquals("0.0", text(set, R.id.rmb_num));
        click(set, R.id.rmb);
        click(set, R.id.save);
        waitUntil(() -> "请输入价格！".equals(toast()));
        // The refused save leaves the tab in kWh with the same total.
        assertEquals(kwh, boxTab(main, "度"));
        Dialog price = enter(set, R.id.rmb_rl, "");
        waitUntil(() -> "请输入价格！".equals(toast()) && price.isShowing());
        enter(price, ".");
        waitUntil(() -> "请输入价格！".equals(toast()) && price.isShowing());
        // The two refused entries left the shown price unchanged.
        assertEquals("0.0", text(set, R.id.rmb_num));
        enter(price, "0.5");
        click(set, R.id.watch);
        Dialog alarm = enter(set, R.id.power_rl, "");
        waitUntil(() -> "请输入预警值！".equals(toast()) && alarm.isShowing());
        enter(alarm, "2.5");
        waitUntil(() -> "请输入预警值！".equals(toast()) && alarm.isShowing());
        enter(alarm, "250");
        // Only accepted values close their dialogs.
        assertFalse(price.isShowing() || alarm.isShowing());
        click(set, R.id.save);
        waitUntil(() -> "操作成功！".equals(toast()));

        // The total is 0.5 × kWh with one decimal, so 37 kWh gives "18.5".
        assertEquals(new DecimalFormat("#0.0").format(0.5f * Integer.parseInt(kwh)), boxTab(main, "元"));
        set = openSettings(main);
        assertEquals("0.5", text(set, R.id.rmb_num));
        assertEquals("250度", text(set, R.id.power));
    }

    @Test
    public void errorStatusShowsThePowerErrorAndAReplyWithoutListsShowsEmptyLists() throws Exception {
        ActivityController<MonthlyElectricityActivity> c = openMonth();
        RecyclerView days = list(c.get(), R.id.warn_note_recyclerview);
        // The app keeps calling the same port, so a replacement server bound to that port takes
        // its requests.
        int port = Screens.server().port();
        Screens.server().stop();
        // The array lets the handler read a reply that the test changes later.
        String[] reply = {null}; // null: HTTP 500
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.createContext("/", ex -> {
            // A length of -1 sends no body with the 500; for a 200 the exact byte length of the
            // UTF-8 reply is sent.
            ex.sendResponseHeaders(reply[0] == null ? 500 : 200, reply[0] == null ? -1 : reply[0].getBytes(UTF_8).length);
            ex.getResponseBody().write(reply[0] == null ? new byte[0] : reply[0].getBytes(UTF_8));
            ex.close();
        });
        s.start();
        try {
            // Clearing toasts makes sure the wait below can only be met by a toast from this
            // reload.
            ShadowToast.reset();
            // Pausing and resuming makes the month screen reload, as in reload().
            c.pause().resume();
            waitUntil(() -> "获取用电信息失败！".equals(toast()));
            ShadowToast.reset();
            // The past-month screen is built directly, with the extras it reads for its year and
            // total.
            Intent year = new Intent().putExtra("year", "2025").putExtra("du", "0");
            ActivityController<HistoryMonthElectricityActivity> h = Robolectric.buildActivity(HistoryMonthElectricityActivity.class, year).setup();
            waitUntil(() -> "获取用电信息失败！".equals(toast()));

            // A 200 reply with result "0" and no lists at all.
            reply[0] = "{\"result\":\"0\"}";
            Object before = days.getAdapter();
            c.pause().resume();
            // A new adapter object shows that the reload has been applied.
            waitUntil(() -> days.getAdapter() != before);
            assertEquals(0, days.getAdapter().getItemCount());
            h.pause().resume();
            assertEquals(0, list(h.get(), R.id.month_recyclerview).getAdapter().getItemCount());
        } finally {
            // The finally block puts StandInServer back on the same port so later tests find it,
            // even after a failure here.
            s.stop(0);
            StandInServer.start(port);
        }
    }

    @Test
    public void boxWithoutReadingsSaysItIsOffline() {
        // Account ...05 has a box with no readings.
        click(Screens.login("13800000005", "123456"), R.id.tab_box);
        waitUntil(() -> "电箱未联网，请检查！".equals(toast()));
    }

    @Test
    public void userWithoutBoxIsAskedForADefaultBox() {
        // Account ...03 has no default box.
        click(Screens.login("13800000003", "123456"), R.id.tab_box);
        waitUntil(() -> "请设置默认电箱！".equals(toast()));
    }

    /** Box tab chart: the month's days listed. */
    private static ActivityController<MonthlyElectricityActivity> openMonth() {
        IndexActivity main = Screens.login("13800000001", "123456");
        click(main, R.id.tab_box);
        tap(main.findViewById(R.id.linechart));
        ActivityController<MonthlyElectricityActivity> c = open(MonthlyElectricityActivity.class);
        // Returns only once the day list has been filled.
        list(c.get(), R.id.warn_note_recyclerview);
        return c;
    }

    /** Back to the screen: it reloads its list, with one divider still. */
    private static void reload(ActivityController<?> c, RecyclerView list) {
        Object before = list.getAdapter();
        c.pause().resume();
        // The adapter is replaced on every reload, so a changed identity marks the end of the
        // reload.
        waitUntil(() -> list.getAdapter() != before);
        // Resuming again must not add a second divider.
        assertEquals(1, list.getItemDecorationCount());
    }

    /** The box tab shown anew: its fresh month total, in the unit. */
    private static String boxTab(IndexActivity main, String unit) {
        // Leaving the tab and clearing the unit ensures the wait below sees freshly loaded text,
        // not the old one.
        click(main, R.id.tab_us);
        ((TextView) main.findViewById(R.id.du)).setText("");
        click(main, R.id.tab_box);
        waitUntil(() -> unit.equals(text(main, R.id.du)));
        return text(main, R.id.num);
    }

    /** Chart, month, 设置: settings once loaded. */
    private static ElectricSettingActivity openSettings(IndexActivity main) {
        tap(main.findViewById(R.id.linechart));
        click(Screens.next(MonthlyElectricityActivity.class), R.id.mod);
        ElectricSettingActivity set = Screens.next(ElectricSettingActivity.class);
        // The power text only ends in "度" once the settings have loaded.
        waitUntil(() -> text(set, R.id.power).endsWith("度"));
        return set;
    }

    /** Confirms a value in a row's dialog. */
    private static Dialog enter(ElectricSettingActivity set, int row, String value) {
        click(set, row);
        Dialog d = ShadowDialog.getLatestDialog();
        enter(d, value);
        return d;
    }

    private static void enter(Dialog d, String value) {
        // Clearing toasts lets the caller's wait see only the toast from this confirm.
        ShadowToast.reset();
        ((TextView) d.findViewById(R.id.prices)).setText(value);
        d.findViewById(R.id.btn_confirm).performClick();
        // Runs the work the confirm posted to the main thread before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger tap: the chart takes clicks from touches only. */
    private static void tap(View v) {
        // A down at (1,1) followed by an up at the same point makes one tap.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent started(Class<?> type) {
        Intent[] i = new Intent[1];
        // A lambda can't assign a local variable, so the intent is kept in a one-element array;
        // polling continues until an intent has been started.
        waitUntil(() -> (i[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(type.getName(), i[0].getComponent().getClassName());
        return i[0];
    }

    private static <T extends Activity> ActivityController<T> open(Class<T> type) {
        // Building the activity from the started intent passes on its extras.
        return Robolectric.buildActivity(type, started(type)).setup();
    }

    /** The list, once filled from the stand-in's reply. */
    private static RecyclerView list(Activity a, int id) {
        RecyclerView list = a.findViewById(id);
        waitUntil(() -> list.getAdapter() != null);
        return list;
    }

    /** The row as the list's adapter draws it. */
    private static View row(RecyclerView list, int i) {
        RecyclerView.Adapter a = list.getAdapter();
        // A new holder is created and bound, so the row can be read without laying out the list;
        // the view is not attached, but clicking it runs the listener set by the bind.
        RecyclerView.ViewHolder h = a.createViewHolder(list, a.getItemViewType(i));
        a.bindViewHolder(h, i);
        return h.itemView;
    }

    private static String cell(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String cost(int kwh) {
        // Example: 37 kWh × 0.6f gives "22.2", and 0 gives "0.0".
        return new DecimalFormat("#0.0").format(0.6f * kwh);
    }

    private static int use(YearMonth m) {
        int sum = 0;
        // Days after today add 0, so the current month counts only up to today.
        for (int d = 1; d <= m.lengthOfMonth(); d++) {
            sum += use(-1, m.atDay(d));
        }
        return sum;
    }

    /** kWh of a branch of JL20250001 (index; -1: all) on a day, from the stand-in's data file; none after today. */
    private static int use(int branch, LocalDate day) {
        // Future days have no readings.
        if (day.isAfter(LocalDate.now())) {
            return 0;
        }
        if (data == null) {
            data = new Gson().fromJson(new InputStreamReader(StandInServer.class.getResourceAsStream("/standin/data.json"), UTF_8), JsonObject.class);
        }
        // JL20250001 is the first entry in boxes.
        JsonObject b = data.getAsJsonArray("boxes").get(0).getAsJsonObject();
        // n is the number of days from the box's "from" date to the given day.
        long n = ChronoUnit.DAYS.between(LocalDate.parse(b.get("from").getAsString()), day);
        JsonArray brs = b.getAsJsonArray("branches");
        int sum = 0;
        for (int i = 0; i < brs.size(); i++) {
            JsonObject br = brs.get(i).getAsJsonObject();
            JsonArray u = br.getAsJsonArray("use");
            // Each branch repeats its use series from its own shift: with n = 10, shift 3 and 7
            // values, it reads index 6.
            sum += branch < 0 || branch == i ? u.get((int) ((n + br.get("shift").getAsInt()) % u.size())).getAsInt() : 0;
        }
        return sum;
    }
}
