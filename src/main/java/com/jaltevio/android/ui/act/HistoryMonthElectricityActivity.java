/*
 * Shows one year's electricity use for the current device as a total, a month list and a line
 * chart. onCreate reads the "year" and "du" extras and registers a listener on a PowerModel.
 * onResume asks the model for that year's data, and the listener's getResult fills the screen when
 * the data arrives. getResult reverses the months for the list and sums their power. When the
 * first power setting has currency_switch 1, it multiplies that sum by the electricity price and
 * shows money ("元") instead of units ("度"). Tapping a month opens MonthlyElectricityActivity with
 * a "year-month" key and that month's power.
 */
package com.jaltevio.android.ui.act;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jaltevio.android.R;
import com.jaltevio.android.app.LinkApplication;
import com.jaltevio.android.domain.entity.Contextual;
import com.jaltevio.android.domain.entity.Result;
import com.jaltevio.android.domain.entity.UserCallBack;
import com.jaltevio.android.linechart.HistoryMonthElectricity;
import com.jaltevio.android.ui.adapter.ElectricHistoryMonthAdapter;
import com.jaltevio.android.ui.model.PowerModel;
import com.jaltevio.android.ui.view.RecycleViewDivider;
import com.jaltevio.android.ui.view.ResultListener;
import com.jaeger.library.StatusBarUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class HistoryMonthElectricityActivity extends BaseActivity   {

    private static final String TAG = HistoryMonthElectricityActivity.class.getSimpleName();

    TextView num;
    TextView du;
    TextView monthnum;
    TextView monthdu;
    RecyclerView monthRecyclerview;
    /**
     * Months in the order the model returns them; the chart receives this list unreversed.
     */
    private List<Result.EachMonthElectricityBean> dateList = new ArrayList<Result.EachMonthElectricityBean>();//存放日期
    /**
     * The same items in reverse order; both the adapter and the item-click handler index into it,
     * so list positions match.
     */
    private List<Result.EachMonthElectricityBean> dateListOrder = new ArrayList<Result.EachMonthElectricityBean>();//降序后
    private List<Result.PowerSetBean> setting = new ArrayList<Result.PowerSetBean>();
    private Context context;
    /**
     * Starts as null; it holds the price once a currency-on setting arrives, and then the price
     * times the yearly total.
     */
    private Float rmb; //货币数值
    private String duNum;
    TextView year;
    private String years;
    private PowerModel model;
    /**
     * Set only when currency display is on; otherwise it stays null when it is handed to the
     * adapter and the chart.
     */
    private Result.PowerSetBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_month_electricity);
        StatusBarUtil.setTransparent(this);
        ButterKnife.bind(this);

        //添加页面到容器
        LinkApplication.getInstance().addActivity(this);
        context=this;


        // Requires the starting intent to carry extras; this reads getExtras() without a null
        // check.
        if(getIntent().getExtras().get("year")!=null){
            years = (String) getIntent().getExtras().get("year");
            year.setText(years+"年");
        }

        if(getIntent().getExtras().get("du")!=null){
            // The concatenation turns any extra type into text, e.g. an Integer 120 becomes "120".
            // Until a price applies, both totals show this value.
            duNum = ""+getIntent().getExtras().get("du");
            monthnum.setText(duNum);
             num.setText(duNum);
        }

        // Declared final so the listener below can pass the card to the chart.
        final CardView view = (CardView) findViewById(R.id.card1);
        model = new PowerModel();
        model.setListener(new ResultListener() {
            @Override
            public void getResult(Result result) {
                if(result!=null){

                    dateList=result.getEachMonthElectricity();

                    // A new list on each result, because onResume refetches every time and
                    // appending again would duplicate the rows.
                    dateListOrder = new ArrayList<>();

                    if(dateList!=null){
                        // Walks from the end, e.g. [Jan, Feb, Mar] gives i=3 → Mar, i=2 → Feb, i=1
                        // → Jan.
                        for(int i=dateList.size();i>0;i--){
                            dateListOrder.add(dateList.get(i-1));
                        }
                    }


                    setting = result.getPowerSet();

                    // Only the first setting is consulted, and only a currency_switch of exactly 1
                    // turns money display on.
                    if(setting!=null&&setting.size()>0&&setting.get(0).getCurrency_switch()==1){
                        Double price = setting.get(0).getElectricity_price();
                        rmb=price.floatValue();
                        bean = setting.get(0);
                        du.setText("元");
                    }

                    String power="";

                    if(dateList!=null&&dateList.size()>0){
                        // Example: monthly powers 10, 20 and 30 give totalPower 60 and power "60".
                        // With no months, power stays "".
                        int totalPower=0;
                        for (int i=0;i<dateListOrder.size();i++){
                            totalPower+=dateListOrder.get(i).getPower();
                        }

                        power=""+totalPower;

                        // Example: price 0.5 and total 60 give rmb 30.0, which is shown as "30.0".
                        // A zero or absent price falls through to units.
                        if(rmb!=null&&rmb.floatValue()!=0){
                            rmb=rmb*totalPower;


                            try {
                                if(rmb.floatValue()!=0){
                                    // "#0.0" keeps one decimal and at least one integer digit
                                    // without grouping, e.g. 1234.56 becomes "1234.6".
                                    DecimalFormat df = new DecimalFormat("#0.0");
                                    num.setText(df.format(rmb));
                                }else{
                                    // Reached only when the product is zero, which after the price
                                    // check means a zero total.
                                    num.setText("0");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                num.setText("--:-");
                            }

                            monthdu.setText("元");

                            // When the product is zero, monthnum keeps the "du" extra shown in
                            // onCreate.
                            if(rmb.floatValue()!=0){
                                DecimalFormat df = new DecimalFormat("#0.0");
                                monthnum.setText(df.format(rmb));
                            }

                        }else{

                            du.setText("度");
                            monthdu.setText("度");

                        }
                    }

                    //显示列表--折线图
                    InitRecycleViewData();
                    // Receives the unreversed months, the total as text and the possibly null
                    // setting; the reference is not kept.
                    HistoryMonthElectricity his = new HistoryMonthElectricity(view,context,dateList,power,bean);


                }else{
                    // A null result leaves the views as onCreate set them.
                    Toast.makeText(HistoryMonthElectricityActivity.this, R.string.get_power_error,Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void getUserResult(UserCallBack call) {



            }

            @Override
            public void getContextual(Contextual result) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so coming back from a month detail refetches and
        // rebuilds the list.
        getYear(years);
    }


    //电量列表
    private void InitRecycleViewData() {

        // A new adapter is created on every result, wrapping the current reversed list.
        ElectricHistoryMonthAdapter mAdapter = new ElectricHistoryMonthAdapter(dateListOrder,this,bean);
        monthRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // getResult can run many times, and every addItemDecoration call would stack one more
        // divider, so the divider is added only once.
        if (monthRecyclerview.getItemDecorationCount() == 0) {
            monthRecyclerview.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, Color.parseColor("#d5d5d5")));
        }
        monthRecyclerview.setAdapter(mAdapter);


        mAdapter.setOnItemClickListener(new ElectricHistoryMonthAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
               // Reads the field at click time, which holds the latest reversed list, so the
               // position maps to the row that was tapped.
               Result.EachMonthElectricityBean bean = dateListOrder.get(position);

                Intent intent = new Intent();
                intent.setClass(HistoryMonthElectricityActivity.this, MonthlyElectricityActivity.class);
                // The key is years, "-", then the month, e.g. years "Y" and month "M" give "Y-M".
                intent.putExtra("month",years+"-"+bean.getMonth());
                intent.putExtra("du",bean.getPower());
                startActivity(intent);
            }
        });
    }

    private void getYear(String currentTime) {

        // Uses the application's current device; the result arrives later through the listener set
        // in onCreate.
        model.getYearElectricity(LinkApplication.getInstance().getDevice().getDeviceID(), currentTime);
    }


    public void onClick() {
        finish();
    }


}
