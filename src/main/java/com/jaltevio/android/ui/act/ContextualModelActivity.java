/*
 * Lists the current device's models in a RecyclerView and lets the user switch each one on or off.
 * onResume shows the device's custom name and calls getModel. getModel asks DeviceManageModel for
 * the list and builds a fresh ContextualAdapter whose checked-change callback calls setModel.
 * setModel sends the new state and, on any non-null reply, calls getModel again, so every toggle
 * rebuilds the list from the server's reply. Both methods share the one model object and call
 * setListener with a new ResultListener after each request.
 */
package com.jaltevio.android.ui.act;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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
import com.jaltevio.android.ui.adapter.ContextualAdapter;
import com.jaltevio.android.ui.model.DeviceManageModel;
import com.jaltevio.android.ui.view.ResultListener;
import com.jaltevio.android.utils.DialogUtils;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class ContextualModelActivity extends BaseActivity {

    RecyclerView modelRecyclerview;
    TextView boxName;

    /**
     * Replaced by result.getModel() on every fetch; the click callbacks look up the tapped row in
     * it by adapter position, so it must match what the current adapter shows.
     */
    private List<Result.ModelBean> listBean = new ArrayList<>();
    private DeviceManageModel model;
    private ContextualAdapter adapter;
    /**
     * Loading dialog opened after a toggle in the result-"0" list; mHandler closes it four seconds
     * later.
     */
    private Dialog mDialog;

    /**
     * Read once when the activity object is constructed, so a name change made while this instance
     * lives is not shown.
     */
    private String name = LinkApplication.getInstance().getDevice().getCustomName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contextual_model);
        StatusBarUtil.setTransparent(this);
        ButterKnife.bind(this);

        model = new DeviceManageModel();
        LinkApplication.getInstance().addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With no custom name, the text from the layout is left as it is.
        if (name != null) {
            boxName.setText(name);
        }
        // Fetching here rather than in onCreate also refreshes the list when the user returns from
        // ContextualEditActivity.
        getModel();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.mod:
                Intent intent = new Intent();
                intent.setClass(this, ContextualEditActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void getModel() {
        // The request is sent first and its listener registered right after, on the shared model.
        model.getDeviceModel(LinkApplication.getInstance().getDevice().getDeviceID());
        model.setListener(new ResultListener() {
            @Override
            public void getResult(Result result) {
                if (result != null) {
                    // Code "0" shows the list with a loading dialog on each toggle; code "1" shows
                    // the list without that dialog and also shows the box_no_net toast. Any other
                    // code does nothing.
                    if (result.getResult().equals("0")) {
                        listBean = result.getModel();
                        adapter = new ContextualAdapter(listBean, ContextualModelActivity.this, modelRecyclerview);
                        adapter.setOnItemClickLitener(new ContextualAdapter.OnCheckedChangeListener() {
                            @Override
                            public void onItemClick(View view, int position, String isCheck) {
                                Result.ModelBean bean = listBean.get(position);
                                // A value of "1" is sent as on; any other value, for example "0",
                                // is sent as "0".
                                if (isCheck.equals("1")) {
                                    setModel(bean.getMid(), "1");
                                    Log.i("ContextualModelActivity", "" + isCheck);
                                } else {
                                    setModel(bean.getMid(), "0");
                                    Log.i("ContextualModelActivity", "" + isCheck);
                                }
                                mDialog = DialogUtils.createLoadingDialog(ContextualModelActivity.this, "");
                                // Message 1 closes the dialog after 4000 ms whatever the reply is,
                                // so the dialog never waits on setModel's result.
                                mHandler.sendEmptyMessageDelayed(1, 4000);
                            }
                        });
                        modelRecyclerview.setLayoutManager(new LinearLayoutManager(ContextualModelActivity.this));
                        modelRecyclerview.setAdapter(adapter);
                    } else if (result.getResult().equals("1")) {
                        listBean = result.getModel();
                        adapter = new ContextualAdapter(listBean, ContextualModelActivity.this, modelRecyclerview);
                        adapter.setOnItemClickLitener(new ContextualAdapter.OnCheckedChangeListener() {
                            @Override
                            public void onItemClick(View view, int position, String isCheck) {
                                Result.ModelBean bean = listBean.get(position);
                                if (isCheck.equals("1")) {
                                    setModel(bean.getMid(), "1");
                                    Log.i("ContextualModelActivity", "" + isCheck);
                                } else {
                                    setModel(bean.getMid(), "0");
                                    Log.i("ContextualModelActivity", "" + isCheck);
                                }
                            }
                        });
                        modelRecyclerview.setLayoutManager(new LinearLayoutManager(ContextualModelActivity.this));
                        modelRecyclerview.setAdapter(adapter);
                        Toast.makeText(ContextualModelActivity.this, R.string.box_no_net, Toast.LENGTH_LONG).show();
                    }
                } else {
                    // A null result means the request failed; the list keeps whatever it showed
                    // before.
                    Toast.makeText(ContextualModelActivity.this, R.string.get_qinjin_error, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void getContextual(Contextual contextual) {
            }

            @Override
            public void getUserResult(UserCallBack userResult) {
            }
        });
    }

    /**
     * Created with the no-argument constructor while the activity is built, so it posts to that
     * thread's looper. Only message 1, which closes mDialog, is handled.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                DialogUtils.closeDialog(mDialog);
            }
        }
    };

    /**
     * Sends ison ("1" or "0") for the model id mid on the current device.
     */
    private void setModel(String mid, String ison) {
        model.setModel(LinkApplication.getInstance().getDevice().getDeviceID(), mid, ison);
        model.setListener(new ResultListener() {
            @Override
            public void getResult(Result result) {
                if (result != null) {
                    // Any non-null reply, whatever its code, triggers a full reload through
                    // getModel, which also registers a new listener.
                    getModel();
                    Log.i("ContextualModelActivity", "setModel");
                } else {
                    Toast.makeText(ContextualModelActivity.this, R.string.get_qinjin_error, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void getContextual(Contextual contextual) {
            }

            @Override
            public void getUserResult(UserCallBack userResult) {
            }
        });
    }
}
