/*
 * Shows the yearly electricity use of the current device as a total, a list of years and a chart.
 * onCreate binds the views and installs one result listener on a PowerModel. onResume requests the
 * history each time the screen returns to the front, and each response rebuilds the total, the
 * list and the chart. When the first power setting has its currency switch at 1, the total is
 * shown as a cost in 元 using that setting's electricity price; otherwise it is shown in 度. Tapping
 * a year opens the monthly history for that year.
 */
package com.jaltevio.android.ui.act;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jaltevio.android.R;
import com.jaltevio.android.app.LinkApplication;
import com.jaltevio.android.domain.entity.Contextual;
import com.jaltevio.android.domain.entity.Result;
import com.jaltevio.android.domain.entity.UserCallBack;
import com.jaltevio.android.linechart.HistoryYearElectricity;
import com.jaltevio.android.ui.adapter.ElectricYearAdapter;
import com.jaltevio.android.ui.model.PowerModel;
import com.jaltevio.android.ui.view.RecycleViewDivider;
import com.jaltevio.android.ui.view.ResultListener;
import com.jaeger.library.StatusBarUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class YearElectricityActivity extends AppCompatActivity {
    /**
     * The four view fields are package-visible so that the view binder can assign them.
     */
    TextView year;
    TextView num;
    RecyclerView yearRecyclerview;
    TextView du;
    private static final String TAG = YearElectricityActivity.class.getSimpleName();

    private Context context;
    private PowerModel model;
    /**
     * dateList holds the years in the order received; dateListOrder holds them reversed and backs
     * the list and its item clicks.
     */
    private List<Result.EachYearElectricityBean> dateList = new ArrayList<>();
    private List<Result.EachYearElectricityBean> dateListOrder = new ArrayList<>();
    private List<Result.PowerSetBean> setting = new ArrayList<>();
    /**
     * Holds the price per unit while the currency switch is on, and is then overwritten with the
     * total cost.
     */
    private Float rmb;
    /**
     * The first power setting, kept only when its currency switch is 1; otherwise it stays null
     * and is passed as null to the adapter and the chart.
     */
    private Result.PowerSetBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_year_electricity);
        StatusBarUtil.setTransparent(YearElectricityActivity.this);
        ButterKnife.bind(this);
        context = YearElectricityActivity.this;
        // card1 hosts the chart; it is captured once here and reused by every response.
        final CardView view = (CardView) findViewById(R.id.card1);
        model = new PowerModel();
        // Set once here, so every request that getYear makes from onResume reports through this
        // listener.
        model.setListener(new ResultListener() {
            @Override
            public void getResult(Result result) {
                if (result != null) {
                    dateList = result.getEachYearElectricity();
                    dateListOrder = new ArrayList<>();
                    // Copies the list backwards, so [a, b, c] becomes [c, b, a]; a null list gives
                    // an empty copy.
                    for (int i = dateList == null ? 0 : dateList.size(); i > 0; i--) {
                        dateListOrder.add(dateList.get(i - 1));
                    }
                    setting = result.getPowerSet();
                    if (setting != null && setting.size() > 0) {
                        // Only a switch value of 1 turns on cost display.
                        int currency_switch = setting.get(0).getCurrency_switch();
                        if (currency_switch == 1) {
                            Double electricity_price = setting.get(0).getElectricity_price();
                            rmb = electricity_price.floatValue();
                            bean = setting.get(0);
                        }
                    }

                    String max = "";
                    String sum = "";
                    if (dateListOrder != null && dateListOrder.size() > 0) {
                        int totalPower = 0;
                        for (int i = 0; i < dateListOrder.size(); i++) {
                            // The power values are summed as ints.
                            totalPower = totalPower + dateListOrder.get(i).getPower();
                        }
                        sum = totalPower + "";
                        // The labelled year is the first entry of the reversed list, which is the
                        // last year received.
                        max = dateListOrder.get(0).getYear();

                        // With no price, or a price of zero, the total is shown as plain units.
                        if (rmb == null || rmb == 0) {
                            num.setText(sum);
                            du.setText("度");
                        } else {
                            // For example, a price of 0.5 and a total of 120 give 60.0, shown as
                            // "60.0". The format keeps one decimal and a leading digit, so a cost
                            // below one shows as, for example, "0.5".
                            rmb = rmb * totalPower;
                            try {
                                if (rmb != 0) {
                                    DecimalFormat df = new DecimalFormat("#0.0");//格式化小数，不足的补0

                                    String dd = df.format(rmb);
                                    num.setText(dd);
                                } else {
                                    // A zero product, as when the total is 0, shows "0" with no
                                    // decimal.
                                    num.setText("0");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                num.setText("--:-");
                            }

                            du.setText("元");
                        }
                        year.setText(max + "年");
                    }
                    // Rebuilds the list from dateListOrder even when that list is empty.
                    InitRecycleViewData();
                    // The chart receives the years in the order received, together with the total
                    // string.
                    if (dateList != null && dateList.size() > 0) {
                        new HistoryYearElectricity(view, context, dateList, sum, bean);
                    } else {
                        // With no years, a single zero-power placeholder is charted so the chart
                        // has one point. Its year is max, which is still "" here, and no price
                        // setting is passed. This local bean shadows the field of the same name.
                        Result.EachYearElectricityBean bean = new Result.EachYearElectricityBean();
                        bean.setDate("0");
                        bean.setPower(0);
                        bean.setYear(max + "");
                        List<Result.EachYearElectricityBean> eachYearBeanList = new ArrayList<>();
                        eachYearBeanList.add(bean);
                        new HistoryYearElectricity(view, context, eachYearBeanList, sum, null);
                        Toast.makeText(context, "电箱未联网，请检查！", Toast.LENGTH_LONG).show();
                    }

                } else {
                    Toast.makeText(YearElectricityActivity.this, R.string.get_power_error, Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void getContextual(Contextual context) {

            }

            @Override
            public void getUserResult(UserCallBack userCallBack) {

            }
        });
        LinkApplication.getInstance().addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getYear();
    }

    /**
     * 设置recycleview
     */
    private void InitRecycleViewData() {
        // A new adapter is made on each reload and is given the price setting, so it can show
        // costs when one is set.
        ElectricYearAdapter listAdapter = new ElectricYearAdapter(dateListOrder, this, bean);
        yearRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // called on every reload, so the divider is added only once
        if (yearRecyclerview.getItemDecorationCount() == 0) {
            yearRecyclerview.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, Color.parseColor("#d5d5d5")));
        }
        listAdapter.setOnItemClickListener(new ElectricYearAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions index dateListOrder, the same list the adapter was given, so the year
                // and power passed match the tapped row.
                Result.EachYearElectricityBean s = dateListOrder.get(position);
                Intent i = new Intent();
                i.setClass(YearElectricityActivity.this, HistoryMonthElectricityActivity.class);
                i.putExtra("year", s.getYear());
                i.putExtra("du", s.getPower());
                startActivity(i);
            }
        });
        yearRecyclerview.setAdapter(listAdapter);
    }

    /**
     * Wired to the back view by the view binder.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * 获取年信息
     */
    private void getYear() {
        // Without a device ID no request is made, and the screen keeps whatever it last showed.
        if (LinkApplication.getInstance().getDevice().getDeviceID() != null) {
            model.getHistoryYearElectricity(LinkApplication.getInstance().getDevice().getDeviceID());
        }
    }

}
