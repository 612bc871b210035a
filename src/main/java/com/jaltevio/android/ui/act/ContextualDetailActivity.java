/*
 * Shows one contextual mode and lets the user rename it, save it, switch all its devices on at
 * once, or delete it. onCreate reads the mode id from the launching intent and sets up the one-key
 * button. onResume loads the mode through DeviceManageModel, and the loaded child list backs both
 * the adapter and every later save. Each request method first calls the model and then sets a new
 * ResultListener whose callback handles the reply. Saves flatten the child list into four
 * semicolon-joined strings, and a result code of "0" counts as success and closes the screen.
 */
package com.jaltevio.android.ui.act;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.jaltevio.android.ui.adapter.ContextualDetailAdapter;
import com.jaltevio.android.ui.model.DeviceManageModel;
import com.jaltevio.android.ui.view.ResultListener;
import com.jaeger.library.StatusBarUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 情景详情
 */

public class ContextualDetailActivity extends Activity {
    Button back;
    RecyclerView modelRecyclerview;
    EditText name;
    Button oneKey;
    /**
     * modelID comes from the intent extra; modelName is filled only when a mode loads, and
     * addModel sends it instead of the text field.
     */
    private String modelID,modelName;

    private ContextualDetailAdapter adapter;
    private DeviceManageModel modeler;
    /**
     * Kept in a field so delModel's success callback can close the dialog that started the delete.
     */
    private Dialog def_electric_box_dialog;
    /**
     * Replaced by the list inside each loaded Contextual; until a load arrives it is empty, so a
     * save then sends empty joined strings.
     */
    private List<Contextual.ChildModelBean> listBean = new ArrayList<>();//数据列表
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contextual_detail);
        StatusBarUtil.setTransparent(this);
        ButterKnife.bind(this);
        modeler = new DeviceManageModel();
        // The extra is copied only when present, so modelID otherwise stays null and the save
        // button does nothing.
        if(getIntent().getExtras().getString("modelID")!= null) {
            modelID = getIntent().getExtras().getString("modelID");
        }
        LinkApplication.getInstance().addActivity(this);

        // oneKey is looked up again here, after ButterKnife.bind has already set the field, and
        // gets a plain listener instead of a debounced one.
        oneKey = (Button) findViewById(R.id.oneKey);

        oneKey.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both times come from one nowTime; at 10:00, for example, each child gets start
                // "10:04" and end "10:03" in HH:mm form.
                Date nowTime = new Date();
                SimpleDateFormat dft = new SimpleDateFormat("HH:mm");
                System.out.println("三天后的日期：" + dft.format(new Date(nowTime.getTime() + 3 * 60 * 1000)));
                // Every loaded child is set to status "1", then the whole list goes through
                // editModel, which still requires a non-empty name.
                for (int i = 0; i < listBean.size(); i++) {
                    listBean.get(i).setStatus("1");
                    listBean.get(i).setStarttime(dft.format(new Date(nowTime.getTime() + 4*60 * 1000)));
                    listBean.get(i).setEndtime(dft.format(new Date(nowTime.getTime() + 3*60 * 1000)));
                }
                editModel();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume rebuilds listBean and the adapter from the reply, so edits not
        // yet saved are replaced.
        getModel(modelID);//获取情景详情
    }

    /**
     * 点击事件
     */
    public void onClick(View view) {
        // Dispatches by view id; back, del_context and save are wired here by the binder.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.del_context:
                // A new dialog is built on each delete tap; its confirm button only starts
                // delModel, and cancel just dismisses it.
                def_electric_box_dialog = new Dialog(this, R.style.MyDialog);
                def_electric_box_dialog.setContentView(R.layout.delete_moshi_dialog_layout);
                def_electric_box_dialog.show();
                TextView tipText = (TextView) def_electric_box_dialog.findViewById(R.id.tip); //提示框标题
                Button btnCancel = (Button) def_electric_box_dialog.findViewById(R.id.btn_cancel);//取消按钮事件
                Button btnConfirm = (Button) def_electric_box_dialog.findViewById(R.id.btn_confirm); //确定按钮事件
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        def_electric_box_dialog.cancel();
                    }
                });
                btnConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        delModel();
                    }

                });
                break;
            case R.id.save:
                // Save is ignored when no modelID came with the intent.
                if(modelID!=null) {
                    editModel();
                }
                break;
        }
    }

    /**
     * 获取情景详情
     */
    private void getModel(String modelId) {
        // getContextual fills the name field, stores modelName and builds a new adapter and layout
        // manager over the returned child list.
        modeler.queryModel(modelId);
        modeler.setListener(new ResultListener() {
            @Override
            public void getResult(Result result) {

            }

            @Override
            public void getContextual(Contextual contextual) {
                // A null contextual only shows a toast; the previous list and adapter stay in
                // place.
                if (contextual != null) {
                    ContextualDetailActivity.this.name.setText(contextual.getModelName());
                    modelName=contextual.getModelName();
                    listBean= contextual.getChildModel();
                    adapter = new ContextualDetailAdapter(listBean, ContextualDetailActivity.this, modelRecyclerview);
                    modelRecyclerview.setLayoutManager(new LinearLayoutManager(ContextualDetailActivity.this));
                    modelRecyclerview.setAdapter(adapter);
                } else {
                    Toast.makeText(ContextualDetailActivity.this, R.string.get_qinjin_error, Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void getUserResult(UserCallBack user) {

            }
        });
    }
    /**
     * 点击事件 返回键
     */

    public void onClick() {
        // Closes the screen; the binder's back listener calls this right after onClick(View).
        finish();
    }
    /**
     * Checks the name, joins the children and sends them under modelID; on "0" it toasts and
     * finishes, otherwise it toasts the failure with the whole Result.
     */
    private void editModel(){

        // An empty name stops the save before any request; a name of only spaces passes.
        if(name.getText().toString().equals(""))
        {
            Toast.makeText(ContextualDetailActivity.this,"模式名称不能为空！",Toast.LENGTH_LONG).show();
            return;
        }
        String deviceIDS="";
        String statuss = "";
        String startTimes="";
        String endTimes="";
        // Builds four parallel strings where the i-th field of each belongs to child i; ids A and
        // B give "A;B", and statuses 1 and 0 give "1;0".
        for(int i=0;i<listBean.size();i++){
            Contextual.ChildModelBean item = listBean.get(i);
            if(i==0){
                deviceIDS=item.getDeviceID();
                statuss = item.getStatus();
                startTimes= item.getStarttime();
                endTimes= item.getEndtime();
            }else{
                deviceIDS += ";"+item.getDeviceID();
                statuss += ";"+item.getStatus();
                startTimes += ";"+item.getStarttime();
                endTimes += ";"+item.getEndtime();
            }
        }
        String modelname = name.getText().toString();
        modeler.editModel(modelID, modelname,deviceIDS,statuss,startTimes,endTimes);
        modeler.setListener(new ResultListener() {
            @Override
            public void getResult(Result result) {
                if (result != null) {
                    String status=result.getResult();
                    // The text of the Result is compared with "0" as the success code.
                    if(status.equals("0")){
                        Toast.makeText(ContextualDetailActivity.this, "保存成功！", Toast.LENGTH_LONG).show();
                        finish();
                    }else {
                        Toast.makeText(ContextualDetailActivity.this, "保存失败！"+result, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(ContextualDetailActivity.this, R.string.get_qinjin_error, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void getContextual(Contextual contextual) {

            }

            @Override
            public void getUserResult(UserCallBack user) {

            }
        });
    }
    /**
     * Deletes the mode with modelID; on "0" it closes the confirm dialog and the screen, otherwise
     * the dialog stays open and an error toast appears.
     */
    private void delModel(){
        modeler.delModel(modelID);
        modeler.setListener(new ResultListener() {
            @Override
            public void getResult(Result result) {
                if (result != null) {
                    String status=result.getResult();
                    if(status.equals("0")){
                        def_electric_box_dialog.cancel();
                        Toast.makeText(ContextualDetailActivity.this, R.string.ok, Toast.LENGTH_LONG).show();
                        finish();
                    }else {
                        Toast.makeText(ContextualDetailActivity.this, R.string.error, Toast.LENGTH_LONG).show();
                    }

                } else {
                    Toast.makeText(ContextualDetailActivity.this, R.string.error, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void getContextual(Contextual contextual) {

            }

            @Override
            public void getUserResult(UserCallBack user) {

            }
        });
    }
    /**
     * Joins the children the same way as editModel, but sends the stored modelName instead of the
     * text field, skips the empty-name check and also goes through modeler.editModel.
     */
    private void addModel(){
        String deviceIDS="";
        String statuss = "";
        String startTimes="";
        String endTimes="";
        for(int i=0;i<listBean.size();i++){
            Contextual.ChildModelBean item = listBean.get(i);
            if(i==0){
                deviceIDS=item.getDeviceID();
                statuss = item.getStatus();
                startTimes= item.getStarttime();
                endTimes= item.getEndtime();
            }else{
                deviceIDS += ";"+item.getDeviceID();
                statuss += ";"+item.getStatus();
                startTimes += ";"+item.getStarttime();
                endTimes += ";"+item.getEndtime();
            }
        }

        modeler.editModel(modelID, modelName,deviceIDS,statuss,startTimes,endTimes);
        modeler.setListener(new ResultListener() {
            @Override
            public void getResult(Result result) {
                if (result != null) {
                    String status=result.getResult();
                    if(status.equals("0")){
                        Toast.makeText(ContextualDetailActivity.this, "保存成功！", Toast.LENGTH_LONG).show();
                        finish();
                    }else {
                        Toast.makeText(ContextualDetailActivity.this, "保存失败！"+result, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(ContextualDetailActivity.this, R.string.get_qinjin_error, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void getContextual(Contextual contextual) {

            }

            @Override
            public void getUserResult(UserCallBack user) {

            }
        });
    }
}
