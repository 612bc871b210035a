/*
 * Checks whether a device ID that was searched for can be added to the account. onCreate takes the
 * ID from the "keyword" extra, shows it and calls isUsedDevice. The activity is its own
 * ResultListener, so the reply comes back to getResult, which shows the add row or a message. The
 * add button opens CompleteDetailedActivity with the same ID under "deviceID".
 */
package com.jaltevio.android.ui.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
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

public class EleBoxDetailActivity extends BaseActivity implements ResultListener {

    Button back;
    Button addThisBtn;
    LinearLayout addBox;
    TextView name;
    TextView alreadyUse1;
    TextView alreadyUse2;

    private DeviceManageModel model;
    private String deviceID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_ele_box);
        StatusBarUtil.setTransparent(this);
        ButterKnife.bind(this);

        model = new DeviceManageModel();
        // The listener is registered before the request in onCreate, so the reply has a receiver.
        model.setListener(this);
        // Without a "keyword" extra, deviceID stays null and the name text keeps its layout value,
        // but the check below still runs.
        if (getIntent().getExtras() != null && getIntent().getExtras().get("keyword") != null) {
            deviceID = (String) getIntent().getExtras().get("keyword");
            name.setText(deviceID);
        }
        LinkApplication.getInstance().addActivity(this);
        model.isUsedDevice(deviceID);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.add_this_btn:
                Intent intent = new Intent(EleBoxDetailActivity.this, CompleteDetailedActivity.class);
                intent.putExtra("deviceID", deviceID);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Code "0" shows only the add row. "1" means the box is already registered, and "2" means no
     * such box exists; both hide the add row and show a two-line message. Any other code, or a
     * null result, shows the searchbox_error toast and leaves the views as they are.
     */
    @Override
    public void getResult(Result isbean) {
        if (isbean != null) {
            if (isbean.getResult().equals("0")) {
                alreadyUse1.setVisibility(View.GONE);
                alreadyUse2.setVisibility(View.GONE);
                addBox.setVisibility(View.VISIBLE);
            } else if (isbean.getResult().equals("1")) {
                alreadyUse1.setVisibility(View.VISIBLE);
                alreadyUse2.setVisibility(View.VISIBLE);
                alreadyUse1.setText("电箱已注册，");
                alreadyUse2.setText("请联系管理员或者重置电箱！");
                addBox.setVisibility(View.GONE);
            } else if (isbean.getResult().equals("2")) {
                alreadyUse1.setVisibility(View.VISIBLE);
                alreadyUse2.setVisibility(View.VISIBLE);
                alreadyUse1.setText("电箱不存在，");
                alreadyUse2.setText("请检查后重新输入！");
                addBox.setVisibility(View.GONE);
            } else {
                Toast.makeText(EleBoxDetailActivity.this, R.string.searchbox_error, Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(EleBoxDetailActivity.this, R.string.searchbox_error, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void getContextual(Contextual result) {

    }

    @Override
    public void getUserResult(UserCallBack userResult) {

    }

}
