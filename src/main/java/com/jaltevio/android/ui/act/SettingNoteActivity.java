/*
 * Displays a note screen whose only handled action is the back button closing it; complete clicks
 * reach onClick but return without effect, and noteEdt's text is not read in this class.
 */
package com.jaltevio.android.ui.act;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.jaltevio.android.R;
import com.jaltevio.android.app.LinkApplication;
import com.jaeger.library.StatusBarUtil;

public class SettingNoteActivity
  extends BaseActivity
{
  Button back;
  EditText noteEdt;
  Button completeBtn;
  
  protected void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    setContentView(R.layout.activity_setting_note);
    StatusBarUtil.setTransparent(this);
    ButterKnife.bind(this);
    LinkApplication.getInstance().addActivity(this);
  }
  
  public void onClick(View view)
  {
    if (view.getId() != R.id.back) {
      return;
    }
    finish();
  }
}
