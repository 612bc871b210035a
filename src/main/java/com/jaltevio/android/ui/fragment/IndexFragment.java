/*
 * Home screen showing the default box name, an image banner and the alarms for the signed-in
 * account. onCreateView binds the layout, makes the fragment itself the listener on its model,
 * builds the banner and requests alarms. Each alarm reply rebuilds the list adapter, and alarms
 * are fetched again whenever the fragment is shown after being hidden. Tapping an alarm marks it
 * read through a separate model and may open a related screen.
 */
package com.jaltevio.android.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jaltevio.android.R;
import com.jaltevio.android.app.LinkApplication;
import com.jaltevio.android.banner.Banner;
import com.jaltevio.android.domain.entity.Contextual;
import com.jaltevio.android.domain.entity.Result;
import com.jaltevio.android.domain.entity.UserCallBack;
import com.jaltevio.android.ui.act.MonthlyElectricityActivity;
import com.jaltevio.android.ui.act.RemoteControlActivity;
import com.jaltevio.android.ui.adapter.WarnNoteAdapter;
import com.jaltevio.android.ui.model.DeviceManageModel;
import com.jaltevio.android.ui.view.RecycleViewDivider;
import com.jaltevio.android.ui.view.ResultListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The type Index fragment.
 */
public class IndexFragment extends Fragment implements ResultListener {

    private static final String TAG = "IndexFragment";
    /**
     * The Warn note recyclerview.
     */
    RecyclerView warnNoteRecyclerview;
    /**
     * The Box name.
     */
    TextView boxName;
    private int delayTime = 3000;
    private Banner banner;
    private List<Result.AlarmBean> alarmList = new ArrayList<>();
    private DeviceManageModel model;

    /**
     * Read once when the fragment is built. Only onHiddenChanged reads it again, so onResume shows
     * this cached value.
     */
    private String name = LinkApplication.getInstance().getDevice().getCustomName();


    /**
     * Create fragment instance index fragment.
     *
     * @return the index fragment
     */
    public static IndexFragment newInstance() {
        // Takes no arguments, so it is the same as calling the constructor.
        IndexFragment fragment = new IndexFragment();
        return fragment;
    }

    /**
     * Instantiates a new Index fragment.
     */
    public IndexFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_index, container, false);
        ButterKnife.bind(this, view);

        model = new DeviceManageModel();
        // The fragment receives alarm results itself. updateAlarmStatus uses a model of its own, so
        // a tap leaves this listener in place for later alarm reloads.
        model.setListener(this);
        initView(view);
        getAlarm();
        return view;
    }



    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");
        // A null name leaves whatever text the box name view already has.
        if (null!=name){
            boxName.setText(name);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            Log.i(TAG, "onHiddenChanged is true");
        } else {
            Log.i(TAG, "onHiddenChanged is false");
            // Refreshes the name and reloads alarms each time the fragment becomes visible again.
            name = LinkApplication.getInstance().getDevice().getCustomName();
            if (name != null) {
                boxName.setText(name);
            } else {
                boxName.setText("");
            }
            getAlarm();
        }
    }

    private void initView(View view) {
        //设置图片集合
        Integer[] images = {R.mipmap.banner1, R.mipmap.banner2, R.mipmap.banner3};
        banner = (Banner) view.findViewById(R.id.banner);
        banner.setBannerStyle(1);
        banner.setIndicatorGravity(6);
        //设置轮播时间
        banner.setDelayTime(5000);
        //设置图片集合
        banner.setImages(images);
        //用于自定义加载图片方式
        banner.setImages(images, new Banner.OnLoadImageListener() {
            @Override
            public void OnLoadImage(ImageView view, Object object) {
                Glide.with(getContext()).load(object).into(view);
            }
        });
        //点击事件，position为当前点击的索引位置
        banner.setOnBannerClickListener(new Banner.OnBannerClickListener() {
            @Override
            public void OnBannerClick(View view, int position) {

            }
        });
    }

    private void InitRecycleViewData() {
        // A new adapter is built on every alarm reply over the list that reply supplied, and the
        // layout manager is set again as well.
        final WarnNoteAdapter warnNoteAdapter = new WarnNoteAdapter(alarmList, getActivity());
        warnNoteAdapter.setOnItemClickLitener(new WarnNoteAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // The alarm is marked read before any screen opens, with its id passed as a
                // string; for example, id 42 becomes "42".
                updateAlarmStatus(alarmList.get(position).getId() + "");
                int alarmType = alarmList.get(position).getAlarmType();
                // Types 1, 2, 4 and 8 open remote control, and 99 opens the monthly electricity
                // screen. Any other type is only marked read.
                if (alarmType == 1) {
                    Intent i;
                    i = new Intent(getActivity(), RemoteControlActivity.class);
                    startActivity(i);
                } else if (alarmType == 2) {
                    Intent i = new Intent(getActivity(), RemoteControlActivity.class);
                    startActivity(i);
                } else if (alarmType == 4) {
                    Intent i = new Intent(getActivity(), RemoteControlActivity.class);
                    startActivity(i);
                } else if (alarmType == 8) {
                    Intent i = new Intent(getActivity(), RemoteControlActivity.class);
                    startActivity(i);
                } else if (alarmType == 99) {
                    Intent i = new Intent(getActivity(), MonthlyElectricityActivity.class);
                    startActivity(i);
                }
            }
        });
        warnNoteRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        //添加分割线 (called on every reload, so the divider is added only once)
        if (warnNoteRecyclerview.getItemDecorationCount() == 0) {
            warnNoteRecyclerview.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 1, Color.parseColor("#d5d5d5")));
        }
        warnNoteRecyclerview.setAdapter(warnNoteAdapter);
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields. A reply arriving after the view is destroyed is stopped by the
        // getView check in getResult.
        ButterKnife.unbind(this);
    }

    private void getAlarm() {
        // Alarms are requested for the signed-in account, or with an empty account when no user is
        // stored. The reply arrives in getResult.
        if (LinkApplication.getInstance().getUserBean() != null) {
            model.getAlarm(LinkApplication.getInstance().getUserBean().getAccount());
        } else {
            model.getAlarm("");
        }
    }

    private void updateAlarmStatus(String alarmID) {
        // A separate model keeps this one-off listener from displacing the fragment's own alarm
        // listener.
        DeviceManageModel statusModel = new DeviceManageModel();
        statusModel.updateAlarmStatus(alarmID);
        statusModel.setListener(new ResultListener() {
            @Override
            public void getResult(Result result) {
                // Only failure is reported, as a log line with the alarm id; success changes
                // nothing on screen.
                if (result == null) {
                    Log.e(TAG, "告警信息：" + alarmID + " 已读操作失败！");
                }
            }

            @Override
            public void getContextual(Contextual contextual) {
            }

            @Override
            public void getUserResult(UserCallBack back) {
            }
        });
    }

    @Override
    public void getResult(Result result) {
        // a reply that comes after the view is gone has nothing to show
        if (getView() == null) {
            return;
        }
        if (result != null) {
            // The reply's list replaces the previous alarms wholesale before the adapter is
            // rebuilt.
            alarmList = result.getAlarm();
            InitRecycleViewData();
        } else {
            // A failed reply keeps the old list on screen and shows the alarm error toast.
            Toast.makeText(getActivity(), R.string.get_alarm_error, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Contextual and user replies are not used by this screen.
     */
    @Override
    public void getContextual(Contextual contextual) {
    }

    @Override
    public void getUserResult(UserCallBack back) {
    }
}
