/*
 * Shows one day's electricity use for the current device. onCreate copies the day, month and year
 * extras into the header views, sets a PowerModel listener, then requests that day's data. The
 * callback stores the branch, total and price setting lists and shows the total either as energy
 * or as cost. It then fills the RecyclerView with per branch rows through ElectricTodayAdapter.
 */
package com.jaltevio.android.ui.act;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jaltevio.android.R;
import com.jaltevio.android.app.LinkApplication;
import com.jaltevio.android.domain.entity.Contextual;
import com.jaltevio.android.domain.entity.Result;
import com.jaltevio.android.domain.entity.UserCallBack;
import com.jaltevio.android.ui.adapter.ElectricTodayAdapter;
import com.jaltevio.android.ui.model.PowerModel;
import com.jaltevio.android.ui.view.RecycleViewDivider;
import com.jaltevio.android.ui.view.ResultListener;
import com.jaeger.library.StatusBarUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class TodayElectricityActivity
  extends BaseActivity
{
  private static final String TAG = TodayElectricityActivity.class.getSimpleName();
  TextView date;
  TextView time;
  TextView num;
  RecyclerView warnNoteRecyclerview;
  TextView du;
  private PowerModel model;
  private List<Result.BranchElectricityBean> dateList = new ArrayList();
  private List<Result.TotalElectricityBean> total = new ArrayList();
  private List<Result.PowerSetBean> setting = new ArrayList();
  private String dates;
  private String month;
  private String year;
  /**
   * Holds the unit price from the first power setting, then is overwritten with the computed cost
   * once a total arrives.
   */
  private Float rmb;
  private Context context;
  /**
   * The first power setting, handed to the adapter. It stays null unless that setting has
   * currency_switch equal to 1.
   */
  private Result.PowerSetBean bean;
  
  protected void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    setContentView(R.layout.activity_today_electricity);
    StatusBarUtil.setTransparent(this);
    ButterKnife.bind(this);
    // The date extra is shown as is. Month and year are shown as "month/year" only when both are
    // present.
    if (getIntent().getExtras().get("date") != null)
    {
      dates = ((String)getIntent().getExtras().get("date"));
      date.setText(dates);
    }
    if ((getIntent().getExtras().get("month") != null) && (getIntent().getExtras().get("year") != null))
    {
      month = ((String)getIntent().getExtras().get("month"));
      year = ((String)getIntent().getExtras().get("year"));
      time.setText(month + "/" + year);
    }
    model = new PowerModel();
    // The listener is set before getDate runs further down, so the response has a receiver.
    model.setListener(new ResultListener()
    {
      public void getResult(Result result)
      {
        if (result != null)
        {
          dateList = result.getBranchElectricity();
          total = result.getTotalElectricity();
          setting = result.getPowerSet();
          // Only the first setting is checked, and only a switch value of exactly 1 enables cost
          // display.
          if ((setting != null) && (setting.size() > 0) && (setting.get(0).getCurrency_switch() == 1))
          {
            Double price = setting.get(0).getElectricity_price();
            rmb = price.floatValue();
            bean = setting.get(0);
          }
          if ((total != null) && (total.size() > 0))
          {
            String power = total.get(0).getPower();
            // With a price set, show the cost; otherwise show the raw consumption
            if ((rmb != null) && (rmb.floatValue() != 0.0F))
            {
              // For example, a price of 0.5 and a power of "12" give 6.0, which the "#0.0" pattern
              // shows as "6.0". power must parse as a whole number here.
              rmb = Float.valueOf(rmb.floatValue() * Integer.valueOf(power).intValue());
              try
              {
                // A zero cost is shown as "0" rather than "0.0".
                if (rmb.floatValue() != 0.0F)
                {
                  num.setText(new DecimalFormat("#0.0").format(rmb));
                }
                else
                {
                  num.setText("0");
                }
              }
              catch (Exception e)
              {
                e.printStackTrace();
                // If formatting fails, the placeholder "--:-" is shown in place of a number.
                num.setText("--:-");
              }
              du.setText("元");
            }
            else
            {
              num.setText(power);
              du.setText("度");
            }
          }
          else
          {
            // With no total entry, num shows "0" and du keeps whatever text it already had.
            num.setText("0");
          }
          InitRecycleViewData();
          return;
        }
        Toast.makeText(TodayElectricityActivity.this, R.string.get_power_error, Toast.LENGTH_LONG).show();
      }
      
      public void getContextual(Contextual contextual) {}
      
      public void getUserResult(UserCallBack callBack) {}
    });
    getDate();
    LinkApplication.getInstance().addActivity(this);
  }
  
  private void InitRecycleViewData()
  {
    // The adapter receives bean, which is null when cost display is off.
    ElectricTodayAdapter adapter = new ElectricTodayAdapter(dateList, this, bean);
    warnNoteRecyclerview.setLayoutManager(new LinearLayoutManager(this));
    warnNoteRecyclerview.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, Color.parseColor("#d5d5d5")));
    warnNoteRecyclerview.setAdapter(adapter);
  }
  
  public void onClick(View view)
  {
    if (view.getId() != R.id.back) {
      return;
    }
    finish();
  }
  
  private void getDate()
  {
    // The day is requested by the application's current device id and a key joining year, month
    // and day with hyphens, taken from the extras read in onCreate.
    model.getDateElectricity(LinkApplication.getInstance().getDevice().getDeviceID(), year + "-" + month + "-" + dates);
  }
}
