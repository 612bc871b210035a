/*
 * Lists alarm records for the logged in account. On each onResume it asks DeviceManageModel for
 * alarms. The ResultListener callback either stores the returned list and rebuilds the
 * RecyclerView from it, or shows an error toast when the result is null. model is created once in
 * onCreate and reused, with its listener replaced on every fetch.
 */
package com.jaltevio.android.ui.act;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jaltevio.android.R;
import com.jaltevio.android.app.LinkApplication;
import com.jaltevio.android.domain.entity.Contextual;
import com.jaltevio.android.domain.entity.Result;
import com.jaltevio.android.domain.entity.UserCallBack;
import com.jaltevio.android.ui.adapter.SystemNoteAdapter;
import com.jaltevio.android.ui.model.DeviceManageModel;
import com.jaltevio.android.ui.view.ResultListener;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class SystemNoteActivity
  extends BaseActivity
{
  Button back;
  RecyclerView systemNoteRecyclerview;
  private DeviceManageModel model;
  /**
   * Starts empty. Each successful result replaces it with the returned list instead of adding to
   * it.
   */
  private List<Result.AlarmBean> alarmList = new ArrayList();
  
  public SystemNoteActivity() {}
  
  protected void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    setContentView(R.layout.activity_system_note);
    StatusBarUtil.setTransparent(this);
    ButterKnife.bind(this);
    model = new DeviceManageModel();
    LinkApplication.getInstance().addActivity(this);
  }
  
  protected void onResume()
  {
    super.onResume();
    // Fetching on every resume refreshes the list after the user comes back from another screen.
    getAlarm();
  }
  
  /**
   * Builds a fresh adapter and layout manager on every call, so the view shows whatever list
   * alarmList points to at that moment.
   */
  private void InitViews()
  {
    SystemNoteAdapter adapter = new SystemNoteAdapter(alarmList, this);
    systemNoteRecyclerview.setLayoutManager(new LinearLayoutManager(this));
    systemNoteRecyclerview.setAdapter(adapter);
  }
  
  public void onClick(View view)
  {
    if (view.getId() != R.id.back) {
      return;
    }
    finish();
  }
  
  private void getAlarm()
  {
    // The account comes from the user bean currently held by the application.
    model.getAlarm(LinkApplication.getInstance().getUserBean().getAccount());
    model.setListener(new ResultListener()
    {
      public void getResult(Result result)
      {
        // A null result is treated as failure. alarmList and the current adapter are left as they
        // were, and only the toast appears.
        if (result != null)
        {
          alarmList = result.getAlarm();
          InitViews();
          return;
        }
        Toast.makeText(SystemNoteActivity.this, R.string.get_alarm_error, Toast.LENGTH_LONG).show();
      }
      
      public void getContextual(Contextual contextual) {}
      
      public void getUserResult(UserCallBack callBack) {}
    });
  }
}
