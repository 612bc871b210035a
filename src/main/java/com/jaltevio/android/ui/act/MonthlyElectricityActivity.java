/*
 * Shows one month of electricity use for the current device: a total, a line chart and a per-day
 * list whose rows open that day's detail screen. Without a "month" extra it shows the current
 * month together with the history and settings controls; with the extra it shows that month
 * without them. Each onResume calls getMonth, which asks PowerModel for the month's data. The
 * listener set in onCreate then rebuilds the lists, total, chart and list adapter from the reply.
 * onCreate runs before onResume, so the listener is always in place before the first request.
 */
package com.jaltevio.android.ui.act;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.db.chart.view.LineChartView;
import com.jaltevio.android.R;
import com.jaltevio.android.app.LinkApplication;
import com.jaltevio.android.domain.entity.Contextual;
import com.jaltevio.android.domain.entity.Result;
import com.jaltevio.android.domain.entity.UserCallBack;
import com.jaltevio.android.linechart.IndexElectricityMonth;
import com.jaltevio.android.ui.adapter.ElectricityLoggerAdapter;
import com.jaltevio.android.ui.model.PowerModel;
import com.jaltevio.android.ui.view.RecycleViewDivider;
import com.jaltevio.android.ui.view.ResultListener;
import com.jaltevio.android.utils.TimeUtils;
import com.jaeger.library.StatusBarUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MonthlyElectricityActivity extends BaseActivity {


    private static final String TAG = MonthlyElectricityActivity.class.getSimpleName();
    private Context context;
    @Bind(R.id.history)
    TextView history;

    @Bind(R.id.linechart)
    LineChartView linechart;

    @Bind(R.id.warn_note_recyclerview)
    RecyclerView warnNoteRecyclerview;

    /**
     * Days in server order; this list feeds the chart.
     */
    private List<Result.EachDateElectricityBean> dateList = new ArrayList<>();
    /**
     * The same days in reverse order. Row positions index this list, so it must stay the adapter's
     * data.
     */
    private List<Result.EachDateElectricityBean> dateListOrder = new ArrayList<>();
    private List<Result.TotalElectricityBean> total = new ArrayList<>();

    @Bind(R.id.num)
    TextView num;
    @Bind(R.id.du)
    TextView du;
    @Bind(R.id.next)
    ImageView next;
    @Bind(R.id.mod)
    Button mod;
    private PowerModel model;
    private String month;
    @Bind(R.id.iv_logo)
    TextView ivLogo;

    private List<Result.PowerSetBean> setting = new ArrayList<>();
    /**
     * First power setting of the most recent reply that had settings. It supplies the currency
     * switch and price, and it is handed to the list adapter and the chart.
     */
    private Result.PowerSetBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monthly_electricity);
        StatusBarUtil.setTransparent(MonthlyElectricityActivity.this);
        ButterKnife.bind(this);
        LinkApplication.getInstance().addActivity(this);
        // A "month" extra marks a past month. The history link, next arrow and settings button are
        // hidden and the title changes; otherwise the current-month title and controls show.
        if (getIntent().getExtras() != null && getIntent().getExtras().get("month") != null) {
            month = (String) getIntent().getExtras().get("month");
            history.setVisibility(View.GONE);
            next.setVisibility(View.GONE);
            mod.setVisibility(View.GONE);
            ivLogo.setText("历史用电");
        } else {
            history.setVisibility(View.VISIBLE);
            next.setVisibility(View.VISIBLE);
            mod.setVisibility(View.VISIBLE);
            ivLogo.setText(R.string.electricity_for_this_month);
        }
        context = this;
        // The card is looked up once here and captured by the listener, which draws a new chart
        // into it on every reply.
        final CardView cardView = (CardView) findViewById(R.id.card1);
        model = new PowerModel();
        model.setListener(new ResultListener() {
            @Override
            public void getResult(Result result) {
                if (result != null) {
                    if (result.getResult().equals("0")) {
                        // Each reply starts from fresh lists and a zero cost, so nothing from an
                        // earlier reply carries over.
                        dateList = new ArrayList<>();
                        dateListOrder = new ArrayList<>();
                        total = new ArrayList<>();
                        setting = new ArrayList<>();
                        rmb = 0;
                        dateList = result.getEachDateElectricity();

                        // list shown in reverse order of the server data
                        if (dateList != null) {
                            // Walks from the end. With 3 days the indices taken are 2, 1, 0, so
                            // the list shows the last server entry first.
                            for (int i = dateList.size(); i > 0; i--) {
                                dateListOrder.add(dateList.get(i - 1));
                                Log.i(TAG, "iaaaaa:" + i);
                            }
                        }

                        total = result.getTotalElectricity();
                        setting = result.getPowerSet();
                        if (setting != null && setting.size() > 0)
                            bean = setting.get(0);
                        // With the currency switch on, rmb starts as the unit price and is
                        // multiplied by the month's total below.
                        if (setting != null && setting.size() > 0 && setting.get(0).getCurrency_switch() == 1) {
                            Double price = setting.get(0).getElectricity_price();
                            rmb = price.floatValue();
                        }

                        String power = "";

                        // With no total entry, num and du keep their earlier text and power stays
                        // "" for the chart.
                        if (total != null && total.size() > 0) {
                            power = total.get(0).getPower();
                            if (setting != null && setting.size() > 0 && setting.get(0).getCurrency_switch() == 1) {
                                // Cost is price times total. For example, price 0.5 and power
                                // "120" give 60.0, which the #0.0 pattern shows as "60.0"; a zero
                                // cost shows as "0".
                                rmb = rmb * Integer.valueOf(power);
                                try {
                                    if (rmb != 0) {
                                        DecimalFormat df = new DecimalFormat("#0.0");
                                        num.setText(df.format(rmb));
                                    } else
                                        num.setText("0");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    num.setText("--:-");
                                }
                                du.setText("元");
                            } else {
                                // When the currency switch is off or there is no setting, the raw
                                // total is shown with the energy unit.
                                num.setText(power);
                                du.setText("度");
                            }
                        }
                        // The list is rebuilt only after dateListOrder has been filled for this
                        // reply.
                        InitRecycleViewData();
                        // An empty or missing day list still gets a chart: a one-point list with
                        // date and power "0" is drawn, with no setting.
                        if (dateList != null && dateList.size() > 0) {
                            new IndexElectricityMonth(cardView, context, dateList, power, bean);
                        } else {
                            Result.EachDateElectricityBean eachDateElectricityBean = new Result.EachDateElectricityBean();
                            eachDateElectricityBean.setDate("0");
                            eachDateElectricityBean.setPower("0");
                            List<Result.EachDateElectricityBean> l = new ArrayList<>();
                            l.add(eachDateElectricityBean);
                            // View.findViewById returns the view itself when its own id matches,
                            // so this is the same card used above.
                            CardView cardView1 = (CardView) cardView.findViewById(R.id.card1);
                            IndexElectricityMonth indexElectricityMonth = new IndexElectricityMonth(cardView1,
                                    MonthlyElectricityActivity.this, l, power, null);
                        }

                    } else
                        Toast.makeText(MonthlyElectricityActivity.this, R.string.get_power_error, Toast.LENGTH_LONG).show();
                } else
                    Toast.makeText(MonthlyElectricityActivity.this, R.string.get_power_error, Toast.LENGTH_LONG).show();
            }

            @Override
            public void getContextual(Contextual c) {

            }

            @Override
            public void getUserResult(UserCallBack userCallBack) {

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        getMonth();
    }

    /**
     * Builds a new adapter over dateListOrder on every reply. The divider is added only while
     * there is none, so repeated calls don't stack dividers.
     */
    private void InitRecycleViewData() {
        final ElectricityLoggerAdapter adapter = new ElectricityLoggerAdapter(dateListOrder, this, bean);
        warnNoteRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        if (warnNoteRecyclerview.getItemDecorationCount() == 0) {
            warnNoteRecyclerview.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, Color.parseColor("#d5d5d5")));
        }
        adapter.setOnItemClickListener(new ElectricityLoggerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // position indexes the reversed list, which matches the adapter's data. The tapped
                // day's date, month and year go to the day screen.
                Result.EachDateElectricityBean bean = dateListOrder.get(position);
                Log.i(TAG, "bean:" + bean.toString());
                Intent intent = new Intent();
                intent.setClass(MonthlyElectricityActivity.this, TodayElectricityActivity.class);
                intent.putExtra("date", bean.getDate());
                intent.putExtra("month", bean.getMonth());
                intent.putExtra("year", bean.getYear());
                startActivity(intent);

            }
        });
        warnNoteRecyclerview.setAdapter(adapter);

    }

    /**
     * Working value for the cost. It is reset to 0 on each reply, set to the unit price when the
     * currency switch is on, and then multiplied by the total.
     */
    private float rmb;

    @OnClick({R.id.history, R.id.linechart, R.id.mod, R.id.back})
    public void onClick(View view) {
        Intent inten = new Intent();
        switch (view.getId()) {
            case R.id.history:
                inten.setClass(this, YearElectricityActivity.class);
                startActivity(inten);
                break;
            case R.id.mod:
                inten.setClass(this, ElectricSettingActivity.class);
                startActivity(inten);
                break;
            case R.id.back:
                finish();
                break;
        }

    }

    /**
     * Uses the month from the intent when one was given, otherwise the current month in yyyy-MM
     * form, and always the current device's id. The local variable shadows the field and leaves it
     * null, so later resumes keep fetching the current month.
     */
    private void getMonth() {
        if (month != null) {
            model.getMonthElectricity(LinkApplication.getInstance().getDevice().getDeviceID(), month);
        } else {
            String month = TimeUtils.getDateTimeByFormat("yyyy-MM");
            model.getMonthElectricity(LinkApplication.getInstance().getDevice().getDeviceID(), month);
        }
    }
}
