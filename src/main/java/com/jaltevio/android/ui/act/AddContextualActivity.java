/*
 * Lets the user build a named scene from the current device's branches. On every resume the branch
 * list is fetched and shown in a recycler view. Save joins each branch's device id, switch state,
 * start time and end time into semicolon-separated strings and sends them with the typed name.
 * Both requests go through the same DeviceManageModel, and each sets a fresh ResultListener on it,
 * so whichever listener is in place when a reply arrives decides how that reply is handled. A
 * successful save closes the screen.
 */
package com.jaltevio.android.ui.act;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jaltevio.android.R;
import com.jaltevio.android.app.LinkApplication;
import com.jaltevio.android.domain.entity.Contextual;
import com.jaltevio.android.domain.entity.Result;
import com.jaltevio.android.domain.entity.UserCallBack;
import com.jaltevio.android.ui.adapter.AddContextualAdapter;
import com.jaltevio.android.ui.model.DeviceManageModel;
import com.jaltevio.android.ui.view.ResultListener;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class AddContextualActivity extends BaseActivity {

    Button back;
    RecyclerView modelRecyclerview;
    private AddContextualAdapter adapter;
    private String modelName;
    /**
     * Starts empty rather than null, so addModel can loop over it before any reply arrives. A null
     * child list from the server can still replace it.
     */
    private List<Result.ChildBean> listBean = new ArrayList<>();
    private DeviceManageModel modeler;
    EditText model;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_contextual);
        StatusBarUtil.setTransparent(this);
        ButterKnife.bind(this);
        modeler = new DeviceManageModel();
        LinkApplication.getInstance().addActivity(this);
    }

    /**
     * Fetches in onResume rather than onCreate, so the list is reloaded each time the screen
     * returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getModel();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.save:
                addModel();
                break;
        }
    }

    private void getModel(){
        // Uses the device held by the application object, so a device must be set before this
        // screen opens.
        modeler.getBranchList(LinkApplication.getInstance().getDevice().getDeviceID());
        modeler.setListener(new ResultListener() {
            @Override
            public void getResult(Result result) {
                // A non-null result replaces the list with its children and installs a fresh
                // adapter and layout manager. A null result only shows the load-error toast and
                // keeps the previous list.
                if(result!=null) {
                    listBean = result.getChild();
                    adapter = new AddContextualAdapter(listBean, AddContextualActivity.this,modelRecyclerview);
                    adapter.setOnItemClickLitener(new AddContextualAdapter.OnItemClickLitener() {
                        @Override
                        public void onItemClick(View view, int dataPosition,int groupPosition) {

                        }
                    });
                    modelRecyclerview.setLayoutManager(new LinearLayoutManager(AddContextualActivity.this));
                    modelRecyclerview.setAdapter(adapter);
                }
                else {
                    Toast.makeText(AddContextualActivity.this,R.string.get_qinjin_error,Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void getContextual(Contextual contextual) {

            }

            @Override
            public void getUserResult(UserCallBack userCallBack) {

            }
        });
    }

    public void onClick() {
        finish();
    }

    private void addModel(){
        // Stops on a null child list from the last fetch. An empty list passes this check and
        // sends four empty strings.
        if(listBean==null){
            Toast.makeText(this,R.string.get_qinjin_error,Toast.LENGTH_LONG).show();
            return;
        }
        String deviceIDs="";
        String switches="";
        String startTimes="";
        String endTimes="";
        // The first entry starts each string and later entries are appended after a ';'. For two
        // branches with ids A and B and switches 1 and 0, deviceIDs becomes "A;B" and switches
        // becomes "1;0". The four strings stay aligned by position.
        for(int i=0;i<listBean.size();i++){
            Result.ChildBean bean=listBean.get(i);
            if(i==0){
                deviceIDs=bean.getDeviceID();
                switches=""+bean.getBranch_switch();
                startTimes=bean.getStartTime();
                endTimes=bean.getEndTime();
            }
            else{
                deviceIDs=deviceIDs+";"+bean.getDeviceID();
                switches=switches+";"+bean.getBranch_switch();
                startTimes=startTimes+";"+bean.getStartTime();
                endTimes=endTimes+";"+bean.getEndTime();
            }
        }
        // The name is sent exactly as typed, and an empty field is still sent.
        modelName=model.getText().toString();
        modeler.addModel(modelName,deviceIDs,switches,startTimes,endTimes);
        modeler.setListener(new ResultListener() {
            @Override
            public void getResult(Result result) {
                if(result!=null) {
                    // Result "0" means the scene was saved and closes the screen. "3" reports
                    // missing required information, and any other code shows a general save
                    // failure. A null result shows the same load-error toast used for fetching.
                    if(result.getResult().equals("0")){
                        Toast.makeText(AddContextualActivity.this,"保存成功！",Toast.LENGTH_LONG).show();
                        AddContextualActivity.this.finish();
                    }
                    else if(result.getResult().equals("3")){
                        Toast.makeText(AddContextualActivity.this,"保存失败！缺少必要信息。",Toast.LENGTH_LONG).show();
                    }
                    else{
                        Toast.makeText(AddContextualActivity.this,"保存失败！",Toast.LENGTH_LONG).show();
                    }
                }
                else {
                    Toast.makeText(AddContextualActivity.this,R.string.get_qinjin_error,Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void getContextual(Contextual contextual) {

            }

            @Override
            public void getUserResult(UserCallBack userCallBack) {

            }
        });
    }
}
