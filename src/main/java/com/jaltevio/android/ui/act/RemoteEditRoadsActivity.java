/*
 * Lists the current device's entries and opens RemoteDetailRoadsActivity for the tapped one.
 * onResume calls getBranchList each time the screen returns, so edits saved on the detail screen
 * show when the user comes back. Each load asks DeviceManageModel for the list of
 * LinkApplication's current device ID. The listener then replaces the list, builds a new
 * RomoteEditAdapter and attaches it with a LinearLayoutManager; a null result only shows an error
 * toast.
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
import com.jaltevio.android.ui.adapter.RomoteEditAdapter;
import com.jaltevio.android.ui.model.DeviceManageModel;
import com.jaltevio.android.ui.view.ResultListener;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class RemoteEditRoadsActivity extends BaseActivity {

    private DeviceManageModel model;


    Button back;
    RecyclerView modelRecyclerview;
    /**
     * Starts empty and is replaced by the result's child list on each load; the item click handler
     * reads from it, so a tapped position indexes the same list the adapter was given.
     */
    private List<Result.ChildBean> list = new ArrayList<>();
    private RomoteEditAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote_edit_roads);
        StatusBarUtil.setTransparent(this);
        ButterKnife.bind(this);
        model = new DeviceManageModel();
        LinkApplication.getInstance().addActivity(this);

    }

    /**
     * Reloading here rather than in onCreate refreshes the list after returning from the detail
     * screen, at the cost of one request per resume.
     */
    @Override
    protected void onResume() {
        super.onResume();

        getBranchList();
    }

    private void getBranchList() {

        model.getBranchList(LinkApplication.getInstance().getDevice().getDeviceID());
        model.setListener(new ResultListener() {
            @Override
            public void getResult(Result result) {
                if(result!=null){
                    list = result.getChild();
                    adapter = new RomoteEditAdapter(list,RemoteEditRoadsActivity.this,modelRecyclerview);
                    adapter.setOnItemClickLitener(new RomoteEditAdapter.OnItemClickLitener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            Result.ChildBean road = list.get(position);
                            Intent intent = new Intent();
                            intent.setClass(RemoteEditRoadsActivity.this, RemoteDetailRoadsActivity.class);
                            // The extras use the keys RemoteDetailRoadsActivity reads: device ID
                            // as "id", custom name as "nickName", marks as "marks", and device
                            // name as "roadName".
                            intent.putExtra("id", road.getDeviceID());
                            intent.putExtra("nickName", road.getCustomName());
                            intent.putExtra("marks", road.getMarks());
                            intent.putExtra("roadName", road.getDeviceName());

                            startActivity(intent);
                        }
                    });
                    // The layout manager and adapter are replaced on each successful load rather
                    // than updated in place.
                    modelRecyclerview.setLayoutManager(new LinearLayoutManager(RemoteEditRoadsActivity.this));
                    modelRecyclerview.setAdapter(adapter);
                }else{
                    Toast.makeText(RemoteEditRoadsActivity.this,R.string.zhilukaiguanerror,Toast.LENGTH_LONG).show();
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
     * No-argument handler called by the back listener in RemoteEditRoadsActivity$$ViewBinder; it
     * closes the screen.
     */
    public void onClick() {
        finish();
    }
}
