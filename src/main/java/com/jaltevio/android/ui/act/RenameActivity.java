/*
 * Lets the user change a device's displayed name. onCreate reads the device id and current name
 * from the launching intent, prefills the edit box, and registers itself as the
 * DeviceManageModel's listener. Tapping the completion text sends the new name through the model
 * for the logged-in account. getResult then either records the renamed device on the application
 * object and closes the screen, or shows an error.
 */
package com.jaltevio.android.ui.act;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.jaltevio.android.R;
import com.jaltevio.android.app.LinkApplication;
import com.jaltevio.android.domain.entity.Contextual;
import com.jaltevio.android.domain.entity.Result;
import com.jaltevio.android.domain.entity.UserCallBack;
import com.jaltevio.android.ui.model.DeviceManageModel;
import com.jaltevio.android.ui.view.ResultListener;
import com.jaeger.library.StatusBarUtil;

public class RenameActivity extends BaseActivity implements ResultListener{
    Button back;
    TextView completeTv;
    EditText renameEdt;

    /**
     * Device id from the launching intent; it is passed unchanged to the model on save and copied
     * into the stored device.
     */
    private String deivceID;
    private String name;
    private DeviceManageModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rename);
        StatusBarUtil.setTransparent(this);
        ButterKnife.bind(this);
        model=new DeviceManageModel();
        // The listener is set before any request can go out, so getResult receives the reply to
        // editDeviceName.
        model.setListener(this);
        if (getIntent().getExtras().get("deviceID") != null)
        {
            deivceID = (String)getIntent().getExtras().get("deviceID");
        }
        // An absent name extra leaves name null, and setText(null) shows an empty box.
        if (getIntent().getExtras().get("name") != null)
        {
            name = (String)getIntent().getExtras().get("name");
        }
        LinkApplication.getInstance().addActivity(this);
        renameEdt.setText(name);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.complete_tv:
                // Empty text is refused with a toast and no request is sent; text that is only
                // spaces is not empty here, so it is sent.
                if(!"".equals(renameEdt.getText().toString())){
                    editDeviceName(renameEdt.getText().toString());
                }else {
                    Toast.makeText(this,R.string.editboxname_error,Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    private void editDeviceName(String deviceName){
        model.editDeviceName(LinkApplication.getInstance().getUserBean().getAccount(),deivceID,deviceName);
    }

    @Override
    public void getResult(Result result) {
        // Any non-null result counts as success. The name is read from the edit box again when the
        // reply arrives, so the stored name is whatever the box holds at that moment.
        if(result!=null){
            UserCallBack.DeviceBean device = new UserCallBack.DeviceBean();
            device.setDeviceID(deivceID);
            device.setDeviceName(renameEdt.getText().toString());
            device.setCustomName(renameEdt.getText().toString());
            LinkApplication.getInstance().setDevice(device);
            finish();
        }else {
            Toast.makeText(this,R.string.editboxname_error,Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void getContextual(Contextual contextual) {

    }

    @Override
    public void getUserResult(UserCallBack userCallBack) {

    }
}
