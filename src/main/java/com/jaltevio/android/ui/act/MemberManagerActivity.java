/*
 * Shows the current user's devices with their members, and sends a tap to a member-detail screen
 * or, on devices the user manages, to a member search. onCreate binds the views, creates the model
 * and fills the recycler view from the still-empty list. Each onResume asks DeviceManageModel for
 * devices with users, and a successful reply replaces the list and rebuilds the adapter through
 * InitView. The item listener reads the tapped group and child from the list field at tap time, so
 * it sees the list installed by the latest reply.
 */
package com.jaltevio.android.ui.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaltevio.android.R;
import com.jaltevio.android.app.LinkApplication;
import com.jaltevio.android.domain.entity.Contextual;
import com.jaltevio.android.domain.entity.Result;
import com.jaltevio.android.domain.entity.UserCallBack;
import com.jaltevio.android.ui.adapter.MemberManagerAdapter;
import com.jaltevio.android.ui.model.DeviceManageModel;
import com.jaltevio.android.ui.view.ResultListener;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class MemberManagerActivity extends BaseActivity {

    @Bind(R.id.eletric_box_recyclerview)
    RecyclerView eletricBoxRecyclerview;
    /**
     * Device groups shown by the adapter. A successful fetch replaces this list rather than
     * changing it, so InitView must run again before the adapter sees the new data.
     */
    private List<Result.DevicesBean> list = new ArrayList<>();
    DeviceManageModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_manager);
        StatusBarUtil.setTransparent(MemberManagerActivity.this);
        ButterKnife.bind(this);
        model = new DeviceManageModel();
        InitView();
        LinkApplication.getInstance().addActivity(this);
    }

    /**
     * Creates a fresh adapter around the current list and attaches it, replacing any earlier
     * adapter. It is called once from onCreate and again after each successful fetch.
     */
    private void InitView() {
        MemberManagerAdapter adapter = new MemberManagerAdapter(list, this);

        adapter.setOnItemClickLitener(new MemberManagerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, final int group, int child) {
                Result.DevicesBean devicesBean = list.get(group);
                Result.DevicesBean.UsersBean usersBean= devicesBean.getUsers().get(child);
                int manager=   usersBean.getIsmanager();
                // The branch is chosen by the device's manager flag, not by the tapped member's
                // flag.
                if (devicesBean.getIsmanager()==1){
                    // the last entry of a managed device opens the member search
                    if (list.get(group).getUsers().size()==child+1){
                        Intent intent = new Intent(MemberManagerActivity.this, SearchMemberActivity.class);
                        intent.putExtra("deviceID", devicesBean.getDeviceID());
                        startActivity(intent);
                    }else {
                        // The detail screen receives the member's account, remark, manager flag,
                        // ispromise and bmark values. It also gets the device's name and id and
                        // the device-level manager flag, under the extra keys below.
                        Intent intent2 = new Intent(MemberManagerActivity.this, MemberDetailedActivity.class);
                        intent2.putExtra("account", list.get(group).getUsers().get(child).getAccount());
                        intent2.putExtra("isManager", devicesBean.getIsmanager());
                        intent2.putExtra("boxName", devicesBean.getCustomName());
                        intent2.putExtra("deviceID", devicesBean.getDeviceID());
                        intent2.putExtra("usermarks", list.get(group).getUsers().get(child).getUsermarks());
                        intent2.putExtra("manager", list.get(group).getUsers().get(child).getIsmanager());
                        intent2.putExtra("isLock", list.get(group).getUsers().get(child).getIspromise());
                        intent2.putExtra("bMark", list.get(group).getUsers().get(child).getBmark());
                        startActivity(intent2);
                    }

                }else {
                    //不是管理员
                    Intent intent2 = new Intent(MemberManagerActivity.this, MemberDetailedActivity.class);
                    intent2.putExtra("account", list.get(group).getUsers().get(child).getAccount());
                    intent2.putExtra("isManager", devicesBean.getIsmanager());
                    intent2.putExtra("boxName", devicesBean.getCustomName());
                    intent2.putExtra("deviceID", devicesBean.getDeviceID());
                    intent2.putExtra("usermarks", list.get(group).getUsers().get(child).getUsermarks());
                    intent2.putExtra("manager", list.get(group).getUsers().get(child).getIsmanager());
                    intent2.putExtra("isLock", list.get(group).getUsers().get(child).getIspromise());
                    intent2.putExtra("bMark", list.get(group).getUsers().get(child).getBmark());
                    startActivity(intent2);
                }
            }
        });
        eletricBoxRecyclerview.setLayoutManager(new LinearLayoutManager(MemberManagerActivity.this));
        eletricBoxRecyclerview.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getBoxAndUser();
    }

    /**
     * Sends the request, then installs the listener that handles the reply. Only a result code of
     * "0" replaces the list. A null result or any other code shows the error toast and leaves the
     * old list in place.
     */
    private void getBoxAndUser() {
        model.getUserDeviceUsers();
        model.setListener(new ResultListener() {
            @Override
            public void getResult(Result result) {

                if (result != null) {
                    if (result.getResult().equals("0")) {
                        list = result.getDevices();
                        InitView();
                    } else {
                        Toast.makeText(MemberManagerActivity.this, R.string.get_user_error, Toast.LENGTH_LONG).show();

                    }
                } else {
                    Toast.makeText(MemberManagerActivity.this, R.string.get_user_error, Toast.LENGTH_LONG).show();
                }


            }

            // Only getResult is used here; the other two ResultListener callbacks are empty.
            @Override
            public void getContextual(Contextual c) {

            }

            @Override
            public void getUserResult(UserCallBack userCallBack) {

            }
        });
    }

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }
}
