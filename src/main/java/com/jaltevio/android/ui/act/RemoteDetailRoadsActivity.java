/*
 * Shows and edits one entry chosen in RemoteEditRoadsActivity. Its id, custom name, marks and
 * display name arrive as intent extras and fill the views. Save passes the id and the current text
 * of the two EditTexts to DeviceManageModel.editBranch and attaches a listener. A "0" result
 * toasts success and closes the screen; anything else toasts failure and keeps it open. The
 * current device's manager flag, read from LinkApplication, decides whether the name input is
 * shown.
 */
package com.jaltevio.android.ui.act;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.jaltevio.android.R;
import com.jaltevio.android.app.LinkApplication;
import com.jaltevio.android.domain.entity.Contextual;
import com.jaltevio.android.domain.entity.Result;
import com.jaltevio.android.domain.entity.UserCallBack;
import com.jaltevio.android.ui.model.DeviceManageModel;
import com.jaltevio.android.ui.view.ResultListener;
import com.jaeger.library.StatusBarUtil;

public class RemoteDetailRoadsActivity extends BaseActivity {

    private DeviceManageModel model;
    /**
     * Taken from the "id" extra and sent unchanged to editBranch; it stays null if that extra was
     * absent.
     */
    private String roadID;
    private String t_roadName;

    private String nickName;
    private String marks;
    private int isManager;


    TextView roadName;
    TextView gonglv;
    EditText orderName;
    EditText demoinput;
    TextInputLayout name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote_detail_roads);
        StatusBarUtil.setTransparent(this);
        ButterKnife.bind(this);

        model = new DeviceManageModel();
        // Each extra is applied only when present, so a missing nickName or marks leaves that
        // EditText at its layout default, and Save sends whatever text it then holds.
        if (getIntent().getExtras().get("id") != null) {
            roadID = (String)getIntent().getExtras().get("id");
        }

        if (getIntent().getExtras().get("nickName") != null) {
            nickName = (String)getIntent().getExtras().get("nickName");
            orderName.setText(nickName);
        }

        if (getIntent().getExtras().get("marks") != null) {
            marks = (String)getIntent().getExtras().get("marks");
            demoinput.setText(marks);
        }

        if (getIntent().getExtras().get("roadName") != null) {
            t_roadName = (String)getIntent().getExtras().get("roadName");
            roadName.setText(t_roadName);
        }

        LinkApplication.getInstance().addActivity(this);

        // Only the value 1 shows name; any other value hides it with GONE, so it takes no space in
        // the layout.
        isManager = LinkApplication.getInstance().getDevice().getIsmanager();
        if(isManager == 1){
            name.setVisibility(View.VISIBLE);
        }
        else
            name.setVisibility(View.GONE);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.save:
                // The edited text is sent as it is, including empty strings; nothing is checked
                // before saving.
                saveRoad(roadID,orderName.getText().toString(),demoinput.getText().toString());
                break;
        }
    }

    private void saveRoad(String id, String nickName,String marks){
        model.editBranch(id,nickName,marks);
        model.setListener(new ResultListener() {
            @Override
            public void getResult(Result result) {
                if(result!=null){
                    // Only "0" closes the screen; on failure the edits stay in place so Save can
                    // be pressed again.
                    if(result.getResult().equals("0")){
                        Toast.makeText(RemoteDetailRoadsActivity.this,"保存成功！",Toast.LENGTH_LONG).show();
                        finish();
                    } else {
                        Toast.makeText(RemoteDetailRoadsActivity.this,"保存失败！",Toast.LENGTH_LONG).show();
                    }
                }else{
                    Toast.makeText(RemoteDetailRoadsActivity.this,"保存失败！",Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void getContextual(Contextual contextual) {

            }

            @Override
            public void getUserResult(UserCallBack result) {

            }
        });
    }

    /**
     * Only calls the superclass; the fields are not reloaded on resume, so their values come from
     * the launching intent alone.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

}
