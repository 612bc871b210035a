/*
 * Lists the contextual modes of the current device and opens them for editing. Each resume asks
 * DeviceManageModel for the modes of the device held by LinkApplication, and the model list in the
 * reply backs a new adapter. Tapping a row starts ContextualDetailActivity with that row's mid as
 * the "modelID" extra, and new_model starts AddContextualActivity. Because loading happens in
 * onResume, the list is fetched again when the user comes back from those screens.
 */
package com.jaltevio.android.ui.act;

import android.content.Intent;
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
import com.jaltevio.android.ui.adapter.ContextualEditAdapter;
import com.jaltevio.android.ui.model.DeviceManageModel;
import com.jaltevio.android.ui.view.ResultListener;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 情景编辑控制器
 */

public class ContextualEditActivity extends BaseActivity {
    Button back;
    RecyclerView modelRecyclerview;
    Button newModel;

    private ContextualEditAdapter adapter;
    private DeviceManageModel model;
    /**
     * Replaced by each reply's list; row clicks index into it, so it must stay the list the
     * adapter was built on.
     */
    private List<Result.ModelBean> listBean = new ArrayList<>();//数据列表


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contextual_edit);
        StatusBarUtil.setTransparent(this);
        ButterKnife.bind(this);
        model = new DeviceManageModel();
        LinkApplication.getInstance().addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate reloads the list each time the screen comes back
        // to the foreground.
        getModel();
    }

    /**
     * 点击事件
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.new_model:
                Intent intent = new Intent();
                intent.setClass(ContextualEditActivity.this, AddContextualActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 获取情景模式列表
     */
    private void getModel() {
        // The device id is read from the application's current device on every call, so it must be
        // set before this screen resumes.
        model.getDeviceModel(LinkApplication.getInstance().getDevice().getDeviceID());
        model.setListener(new ResultListener() {
            @Override
            public void getResult(Result result) {
                if (result != null) {
                    listBean = result.getModel();
                    adapter = new ContextualEditAdapter(listBean, ContextualEditActivity.this, modelRecyclerview);
                    // The click reads listBean when the tap happens; position matches it because
                    // the list and the adapter come from the same reply.
                    adapter.setOnItemClickLitener(new ContextualEditAdapter.OnItemClickLitener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            Result.ModelBean item =listBean.get(position);
                            Intent intent = new Intent();
                            intent.setClass(ContextualEditActivity.this, ContextualDetailActivity.class);
                            intent.putExtra("modelID",item.getMid());
                            startActivity(intent);
                        }
                    });
                    modelRecyclerview.setLayoutManager(new LinearLayoutManager(ContextualEditActivity.this));
                    modelRecyclerview.setAdapter(adapter);
                } else {
                    // A null reply only shows a toast and leaves any earlier list on screen.
                    Toast.makeText(ContextualEditActivity.this, R.string.get_qinjin_error, Toast.LENGTH_LONG).show();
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
