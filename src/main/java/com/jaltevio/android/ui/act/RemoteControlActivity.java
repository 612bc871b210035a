/*
 * Shows the branch circuits of the device held by LinkApplication, polls their state every
 * refreshTime milliseconds, and sends on/off commands for one branch or for all of them. A Timer
 * task calls getBranchListRefresh. Its model callback merges the fresh rows into the shared list,
 * then either notifies the adapter or builds one through getBranchList. Result "0" gives a list
 * that asks for confirmation before switching, and result "1" gives a direct-toggle list with a
 * warning tip. Each command cancels timer and task, then posts CLOSE_DIALOG and REFRESH to
 * mHandler after refreshTime, and REFRESH starts a new timer. onPause stops polling and onRestart
 * starts it again.
 */
package com.jaltevio.android.ui.act;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.jaltevio.android.ui.adapter.RomoteListAdapter;
import com.jaltevio.android.ui.model.DeviceManageModel;
import com.jaltevio.android.ui.view.ResultListener;
import com.jaltevio.android.ui.view.SwitchButton;
import com.jaltevio.android.utils.DialogUtils;
import com.jaltevio.android.utils.NetUtils;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class RemoteControlActivity extends BaseActivity {
    private static final String TAG = RemoteControlActivity.class.getSimpleName();
    /**
     * These are the two message codes that mHandler handles: CLOSE_DIALOG closes the loading
     * dialog, and REFRESH starts polling again.
     */
    private static final int CLOSE_DIALOG = 1;
    private static final int REFRESH = 2;
    Button back;
    Button mod;
    RecyclerView modelRecyclerview;
    SwitchButton btnSwitch;
    TextView texttip;
    RelativeLayout tip;
    TextView boxName;
    /**
     * In milliseconds, this is both the poll period and the delay before a command's loading
     * dialog closes and polling resumes, so a poll runs every 4.2 s.
     */
    private int refreshTime = 4200;
    /**
     * timer and task are set and nulled together. Each restart creates a new Timer and TimerTask,
     * because a cancelled Timer cannot schedule again and a TimerTask cannot be scheduled twice.
     */
    private Timer timer;
    private TimerTask task;
    private DeviceManageModel model;
    private RomoteListAdapter adapter;
    /**
     * Holds the branch rows used by the adapter, the refresh merge and the click handlers. It is
     * replaced by the server list when the size changes; otherwise it is updated in place.
     */
    private List<Result.ChildBean> list = new ArrayList<>();
    /**
     * Holds the loading dialog of startup or of the latest command. CLOSE_DIALOG closes whichever
     * dialog this field holds when it runs.
     */
    private Dialog mDialog;
    private String deviceID;
    private boolean isOpen = false;
    /**
     * Read once, when the activity object is built. onResume shows this stored value and does not
     * read the device again.
     */
    private String name = LinkApplication.getInstance().getDevice().getCustomName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote_control);
        StatusBarUtil.setTransparent(this);
        ButterKnife.bind(this);
        deviceID = LinkApplication.getInstance().getDevice().getDeviceID();
        model = new DeviceManageModel();
        // Without a device id, no poll is ever scheduled, and the tip banner shows the no-branch
        // text instead.
        if (deviceID != null && !"".equals(deviceID)) {
            task = new TimerTask() { // 创建一个新的计时器任务
                public void run() {
                    getBranchListRefresh();
                    Log.i(TAG, "11111111111111111task run");
                }
            };
            timer = new Timer();
            // A delay of 0 makes the first fetch run at once on the Timer's own thread, and later
            // fetches follow every refreshTime ms.
            timer.schedule(task, 0, refreshTime);
        } else {
            tip.setVisibility(View.VISIBLE);
            texttip.setText(R.string.box_no_road_error);
        }
        LinkApplication.getInstance().addActivity(this);
        modelRecyclerview.setAdapter(adapter);
        // The two strings are the confirmation prompts for closing all and opening all.
        btnSwitch.initSwitchPoint(true,new String[]{"关闭所有开关？","开启所有开关？"});
        // With isSwitch true, the close-all dialog sends status "0". With false, the open-all
        // dialog sends status "1", unless some branch has alarm type 1.
        btnSwitch.setOnSwitchListener(new SwitchButton.OnSwitchListener() {
            @Override
            public boolean onSwitch(final SwitchButton v, boolean isSwitch) {
                if (isSwitch) {
                    final Dialog user_head_dialog = new Dialog(RemoteControlActivity.this, R.style.MyDialog);
                    user_head_dialog.setContentView(R.layout.close_road_dialog_layout_short);
                    final TextView title = (TextView) user_head_dialog.findViewById(R.id.title);
                    TextView tip = (TextView) user_head_dialog.findViewById(R.id.tip);
                    tip.setText(R.string.closeall);
                    final Button confirm = (Button) user_head_dialog.findViewById(R.id.btn_confirm);
                    Button cancel = (Button) user_head_dialog.findViewById(R.id.btn_cancel);
                    user_head_dialog.show();
                    confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // With no branches loaded, no bulk command is sent, polling goes on
                            // and only a toast is shown.
                            if (list != null && list.size() != 0) {
                                // Polling is stopped before the bulk command. Nulling the fields
                                // lets onPause skip them and lets REFRESH build new ones.
                                if (timer != null) {
                                    timer.cancel();
                                    timer = null;
                                }
                                if (task != null) {
                                    task.cancel();
                                    task = null;
                                }
                                user_head_dialog.cancel();
                                // An empty branch id is the bulk form for every branch. Status "0"
                                // switches off and "1" switches on, the same codes the per-branch
                                // calls use.
                                powerSwitch("", "0");
                                mDialog = DialogUtils.createLoadingDialog(RemoteControlActivity.this, "");
                                // Both messages fire after the same 4200 ms, so the loading dialog
                                // closes as the new timer makes its first poll at delay 0.
                                mHandler.sendEmptyMessageDelayed(CLOSE_DIALOG, refreshTime);
                                mHandler.sendEmptyMessageDelayed(REFRESH, refreshTime);
                            } else {
                                Toast.makeText(RemoteControlActivity.this, R.string.box_no_road_error, Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            user_head_dialog.cancel();
                        }
                    });
                    return true;
                } else {
                    // Any branch with alarm type 1 blocks open-all: the trip warning is shown and
                    // nothing is sent. For example, alarm types [0, 1, 0] stop the loop at index
                    // 1.
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getAlarmType() == 1) {
                            final Dialog user_head_dialog = new Dialog(RemoteControlActivity.this, R.style.MyDialog);
                            user_head_dialog.setContentView(R.layout.trip_close_road_dialog_layout_short);
                            TextView tip = (TextView) user_head_dialog.findViewById(R.id.tip);
                            tip.setText("基于安全考虑，跳闸线路禁止远程开启，请检查并排除故障后，手动开启恢复！");
                            user_head_dialog.show();
                            Button confirm = (Button) user_head_dialog.findViewById(R.id.btn_confirm);
                            confirm.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    user_head_dialog.cancel();
                                }
                            });
                            return true;
                        }
                    }
                    // This is reached when no branch has alarm type 1, which includes an empty
                    // list; confirming then still sends the bulk open.
                    final Dialog user_head_dialog = new Dialog(RemoteControlActivity.this, R.style.MyDialog);
                    user_head_dialog.setContentView(R.layout.close_road_dialog_layout_short);
                    final TextView title = (TextView) user_head_dialog.findViewById(R.id.title);
                    TextView tip = (TextView) user_head_dialog.findViewById(R.id.tip);
                    tip.setText(R.string.openall);
                    final Button confirm = (Button) user_head_dialog.findViewById(R.id.btn_confirm);
                    Button cancel = (Button) user_head_dialog.findViewById(R.id.btn_cancel);
                    user_head_dialog.show();
                    confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                            if (task != null) {
                                task.cancel();
                                task = null;
                            }
                            user_head_dialog.cancel();
                            // After a bulk open the master switch is set to false at once, the
                            // same state the list builders choose when every branch is on.
                            v.setSwitch(false);
                            powerSwitch("", "1");
                            mDialog = DialogUtils.createLoadingDialog(RemoteControlActivity.this, "");
                            mHandler.sendEmptyMessageDelayed(CLOSE_DIALOG, refreshTime);
                            mHandler.sendEmptyMessageDelayed(REFRESH, refreshTime);
                        }
                    });
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            user_head_dialog.cancel();
                        }
                    });
                }
                return true;
            }
        });
        // The receiver is unregistered either by the back button or in onDestroy. The back path
        // nulls the field, so onDestroy does not unregister it a second time.
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(connectionReceiver, filter);
        // The startup loading dialog closes after a fixed refreshTime delay, not when the first
        // poll returns.
        mDialog = DialogUtils.createLoadingDialog(this, "");
        mHandler.sendEmptyMessageDelayed(CLOSE_DIALOG, refreshTime);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the task is cancelled here. onPause runs before onDestroy and has normally already
        // cancelled and nulled both timer and task.
        if (task != null) {
            task.cancel();
        }
        if (connectionReceiver != null) {
            unregisterReceiver(connectionReceiver);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Polling stops while the screen is not in front, and so does a restart still pending
        // after a command. Both fields are nulled so onRestart and REFRESH create fresh instances.
        mHandler.removeMessages(REFRESH);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A null name leaves the layout's own text in boxName.
        if (name != null) {
            boxName.setText(name);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Restarts the polling that onPause stopped, using the same device-id check as onCreate.
        // The first start happens in onCreate, not here.
        if (deviceID != null && !"".equals(deviceID)) {
            task = new TimerTask() {
                public void run() {
                    getBranchListRefresh();
                }
            };
            timer = new Timer();
            timer.schedule(task, 0, refreshTime);
        } else {
            tip.setVisibility(View.VISIBLE);
            texttip.setText(R.string.box_no_road_error);
        }
    }

    /**
     * Built on the main thread with the default constructor, so messages are handled on the UI
     * thread, where both cases touch dialogs or start the timer.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CLOSE_DIALOG:
                    DialogUtils.closeDialog(mDialog);
                    break;
                case REFRESH:
                    // REFRESH rebuilds timer and task, because the confirm handlers cancelled and
                    // nulled them. If REFRESH is still pending when onPause runs, it is removed
                    // there.
                    task = new TimerTask() {
                        public void run() {
                            getBranchListRefresh();
                        }
                    };
                    timer = new Timer();
                    timer.schedule(task, 0, refreshTime); // 秒定时任务
                    break;
            }
        }
    };

    /**
     * Only shows or hides the tip banner; a change in connectivity neither pauses nor resumes
     * polling.
     */
    BroadcastReceiver connectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (NetUtils.checkNetworkState(context)) {
                tip.setVisibility(View.GONE);
            } else {
                tip.setVisibility(View.VISIBLE);
                texttip.setText(R.string.no_net);
            }
        }
    };

    /**
     * The view binder routes back, mod and btn_switch here. btn_switch matches no case, so its
     * behaviour comes only from the switch listener.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                // The receiver is unregistered before finishing, and the field is nulled so
                // onDestroy skips it.
                if (connectionReceiver != null) {
                    unregisterReceiver(connectionReceiver);
                    connectionReceiver = null;
                }
                this.finish();
                break;
            case R.id.mod:
                Intent intent = new Intent();
                intent.setClass(this, RemoteEditRoadsActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Builds the adapter from a branch-list result and sets the master switch and the tip banner.
     * Result "0" makes a mode 0 adapter whose clicks open confirmation dialogs. Result "1" makes a
     * mode 1 adapter whose clicks send the toggle at once, and keeps the no-network tip visible.
     * Any other code, or a null result, only sets an error tip.
     */
    private void getBranchList(Result result) {
        Log.i(TAG, "22222222211task run");
        if (result != null) {
            if (result.getResult().equals("0")) {
                // A missing child list keeps the branches already held, so list is never null.
                list = result.getChild() != null ? result.getChild() : list;
                // With result "0" and no rows, the recycler and the tip banner are left as they
                // were.
                if (list != null && list.size() > 0) {
                    adapter = new RomoteListAdapter(list, RemoteControlActivity.this, modelRecyclerview, 0);
                    adapter.setOnItemClickLitener(new RomoteListAdapter.OnCheckedChangeListener() {
                        @Override
                        public void onItemClick(View view, int position, final TextView type, final ImageView image) {
                            final Dialog user_head_dialog = new Dialog(RemoteControlActivity.this, R.style.MyDialog);
                            // A row showing the label that alarm type 1 produces cannot be
                            // switched remotely. Only a warning that can be dismissed is shown,
                            // and no command is sent.
                            if (type.getText().toString().equals("跳闸")) {
                                user_head_dialog.setContentView(R.layout.trip_close_road_dialog_layout_short);
                                TextView tip = (TextView) user_head_dialog.findViewById(R.id.tip);
                                tip.setText("基于安全考虑，跳闸线路禁止远程开启，请检查并排除故障后，手动开启恢复！");
                                user_head_dialog.show();
                                Button confirm = (Button) user_head_dialog.findViewById(R.id.btn_confirm);
                                confirm.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        user_head_dialog.cancel();
                                    }
                                });
                            } else {
                                final Result.ChildBean bean = list.get(position);
                                // A branch_switch of 1 means the branch is on, so confirming sends
                                // "0"; any other value means off, so confirming sends "1".
                                final int branch_switch = bean.getBranch_switch();
                                if (branch_switch == 1) {
                                    // A non-empty model name chooses the long layout, with a title
                                    // and a note that the running model will be closed. An empty
                                    // name chooses the short layout with a single line.
                                    if (!bean.getModelName().equals("")) {
                                        user_head_dialog.setContentView(R.layout.close_road_dialog_layout);
                                        TextView title = (TextView) user_head_dialog.findViewById(R.id.title);
                                        TextView tip = (TextView) user_head_dialog.findViewById(R.id.tip);
                                        title.setText("确定要关闭" + bean.getCustomName() + "吗？");
                                        tip.setText("检测到您正在使用“" + bean.getModelName() + "”,如果您确定要对该支线路操作，“" + bean.getModelName() + "”会自动关闭 。");
                                    } else {
                                        user_head_dialog.setContentView(R.layout.close_road_dialog_layout_short);
                                        TextView tip = (TextView) user_head_dialog.findViewById(R.id.tip);
                                        tip.setText("确定要关闭" + bean.getCustomName() + "吗？");
                                    }
                                    Button confirm = (Button) user_head_dialog.findViewById(R.id.btn_confirm);
                                    Button cancel = (Button) user_head_dialog.findViewById(R.id.btn_cancel);
                                    user_head_dialog.show();
                                    confirm.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Polling is stopped before the command, so no poll
                                            // overwrites the local row update below until REFRESH
                                            // starts it again.
                                            if (timer != null) {
                                                timer.cancel();
                                                timer = null;
                                            }
                                            if (task != null) {
                                                task.cancel();
                                                task = null;
                                            }
                                            user_head_dialog.dismiss();
                                            powerSwitch(bean.getDeviceID(), "0");
                                            Log.i("RemoteControlActivity", bean.getBranch_switch() + "");
                                            // The row changes at once on the device: off icon,
                                            // branch_switch 0 in list, and the gray label. The
                                            // next poll after REFRESH compares it with the server
                                            // rows.
                                            image.setImageResource(R.mipmap.switch_off);
                                            list.get(position).setBranch_switch(0);
                                            type.setText("未启用");
                                            type.setBackgroundResource(R.drawable.text_bg_gray);
                                            mDialog = DialogUtils.createLoadingDialog(RemoteControlActivity.this, "");
                                            mHandler.sendEmptyMessageDelayed(CLOSE_DIALOG, refreshTime);
                                            mHandler.sendEmptyMessageDelayed(REFRESH, refreshTime);
                                        }
                                    });
                                    cancel.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            user_head_dialog.cancel();
                                        }
                                    });
                                } else {
                                    if (!bean.getModelName().equals("")) {
                                        user_head_dialog.setContentView(R.layout.close_road_dialog_layout);
                                        TextView title = (TextView) user_head_dialog.findViewById(R.id.title);
                                        TextView tip = (TextView) user_head_dialog.findViewById(R.id.tip);
                                        title.setText("确定要开启" + bean.getCustomName() + "吗？");
                                        tip.setText("检测到您正在使用“" + bean.getModelName() + "”,如果您确定要对该支线路操作，“" + bean.getModelName() + "”会自动关闭 。");
                                    } else {
                                        user_head_dialog.setContentView(R.layout.close_road_dialog_layout_short);
                                        TextView tip = (TextView) user_head_dialog.findViewById(R.id.tip);
                                        tip.setText("确定要开启" + bean.getCustomName() + "吗？");
                                    }
                                    Button confirm = (Button) user_head_dialog.findViewById(R.id.btn_confirm);
                                    Button cancel = (Button) user_head_dialog.findViewById(R.id.btn_cancel);
                                    user_head_dialog.show();
                                    confirm.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (timer != null) {
                                                timer.cancel();
                                                timer = null;
                                            }
                                            if (task != null) {
                                                task.cancel();
                                                task = null;
                                            }
                                            user_head_dialog.dismiss();
                                            powerSwitch(bean.getDeviceID(), "1");
                                            Log.i("RemoteControlActivity", bean.getBranch_switch() + "");
                                            image.setImageResource(R.mipmap.switch_on);
                                            list.get(position).setBranch_switch(1);
                                            // After switching on, the label follows the alarm
                                            // type: type 0 is green, and types 1, 2, 3, 4, 8 and
                                            // 99 are red, each with its own text. Any other type
                                            // keeps the label already shown.
                                            int alarmType = bean.getAlarmType();
                                            if (alarmType == 0) {
                                                type.setText("良好");
                                                type.setBackgroundResource(R.drawable.text_bg_green);
                                            } else if (alarmType == 1) {
                                                type.setText("跳闸");
                                                type.setBackgroundResource(R.drawable.text_bg_red);
                                            } else if (alarmType == 2) {
                                                type.setText("超额");
                                                type.setBackgroundResource(R.drawable.text_bg_red);
                                            } else if (alarmType == 3) {
                                                type.setText("过载");
                                                type.setBackgroundResource(R.drawable.text_bg_red);
                                            } else if (alarmType == 4) {
                                                type.setText("欠压");
                                                type.setBackgroundResource(R.drawable.text_bg_red);
                                            } else if (alarmType == 8) {
                                                type.setText("过压");
                                                type.setBackgroundResource(R.drawable.text_bg_red);
                                            } else if(alarmType == 99) {
                                                type.setText("月超额");
                                                type.setBackgroundResource(R.drawable.text_bg_red);
                                            }
                                            mDialog = DialogUtils.createLoadingDialog(RemoteControlActivity.this, "");
                                            mHandler.sendEmptyMessageDelayed(CLOSE_DIALOG, refreshTime);
                                            mHandler.sendEmptyMessageDelayed(REFRESH, refreshTime);
                                        }
                                    });
                                    cancel.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            user_head_dialog.cancel();
                                        }
                                    });
                                }
                            }
                        }
                    });
                    LinearLayoutManager layoutManager = new LinearLayoutManager(RemoteControlActivity.this);
                    modelRecyclerview.setLayoutManager(layoutManager);
                    modelRecyclerview.setAdapter(adapter);
                    // Counts the branches that are on and off to set the master switch. It is
                    // false when every branch is on or the states are mixed, and true only when
                    // every branch is off. For example, switches [1, 0, 1] give on 2 and off 1, so
                    // false; [0, 0] give off 2, so true.
                    int on = 0;
                    int off = 0;
                    for (int x = 0; x < list.size(); x++) {
                        if (list.get(x).getBranch_switch() == 1) {
                            on++;
                        } else {
                            off++;
                        }
                    }
                    if (on == list.size()) {
                        btnSwitch.setSwitch(false);
                    }
                    if (off == list.size()) {
                        btnSwitch.setSwitch(true);
                    }
                    if (off != list.size() && on != list.size()) {
                        btnSwitch.setSwitch(false);
                    }
                    tip.setVisibility(View.GONE);
                }
            } else if (result.getResult().equals("1")) {
                list = result.getChild() != null ? result.getChild() : list;
                if (list != null && list.size() > 0) {
                    // In mode 1, a click sends the opposite of the row's stored branch_switch at
                    // once, with no dialog and without pausing the poll. Only the icon is changed
                    // locally.
                    adapter = new RomoteListAdapter(list, RemoteControlActivity.this, modelRecyclerview, 1);
                    adapter.setOnItemClickLitener(new RomoteListAdapter.OnCheckedChangeListener() {
                        @Override
                        public void onItemClick(View view, int position, TextView t, final ImageView image) {
                            Result.ChildBean bean = list.get(position);

                            if (bean.getBranch_switch() == 1) {
                                powerSwitch(bean.getDeviceID(), "0");
                                Log.i("RemoteControlActivity", bean.getBranch_switch() + "");
                                image.setImageResource(R.mipmap.switch_off);
                            } else {
                                powerSwitch(bean.getDeviceID(), "1");
                                image.setImageResource(R.mipmap.switch_on);
                                Log.i("RemoteControlActivity", bean.getBranch_switch() + "");
                            }
                            adapter.notifyDataSetChanged();
                        }
                    });
                    LinearLayoutManager layoutManager = new LinearLayoutManager(RemoteControlActivity.this);
                    modelRecyclerview.setLayoutManager(layoutManager);
                    modelRecyclerview.setAdapter(adapter);
                    int on = 0;
                    int off = 0;
                    for (int x = 0; x < list.size(); x++) {
                        if (list.get(x).getBranch_switch() == 1) {
                            on++;
                        } else {
                            off++;
                        }
                    }
                    if (on == list.size()) {
                        btnSwitch.setSwitch(false);
                    }
                    if (off == list.size()) {
                        btnSwitch.setSwitch(true);
                    }
                    if (off != list.size() && on != list.size()) {
                        btnSwitch.setSwitch(false);
                    }
                    // Even with rows shown, result "1" keeps the no-network tip visible over the
                    // list.
                    tip.setVisibility(View.VISIBLE);
                    texttip.setText(R.string.box_no_net);
                } else {
                    tip.setVisibility(View.VISIBLE);
                    texttip.setText(R.string.box_no_net);
                }
            } else {
                tip.setVisibility(View.VISIBLE);
                texttip.setText(R.string.box_error);
            }
        } else {
            tip.setVisibility(View.VISIBLE);
            texttip.setText(R.string.no_net);
        }
    }

    /**
     * 开关
     *
     * @param status
     */
    private void powerSwitch(String did, String status) {
        // deviceID identifies the box, and did selects one branch, or is empty for the bulk
        // command.
        model.powerSwitch(deviceID, did, status);
        // The listener is set after the request is made and only logs the result code. Row state
        // changes come only from the next poll.
        model.setListener(new ResultListener() {
            @Override
            public void getResult(Result result) {
                if (result != null) {
                    Log.e(TAG, "powerSwitch:" + status + result.getResult());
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
     * 获取模块列表
     */
    private void getBranchListRefresh() {
        // Called from the timer task, so the request starts on the Timer's thread and not on the
        // UI thread.
        model.getBranchList(deviceID);
        model.setListener(new ResultListener() {
            @Override
            public void getResult(Result result) {
                if (result != null) {
                    if (result.getResult().equals("0")) {
                        List<Result.ChildBean> child = result.getChild();
                        // Merging needs both a current list and a non-empty server list; every
                        // other "0" case is handed to getBranchList.
                        if (list != null && child != null && child.size() > 0) {
                            /**************************************************************/
                            //先判断列表长度是否有变化
                            if (child.size() != list.size()) {
                                // After this, list and child are the same object, so the element
                                // loop below finds no differences. E.g. 5 rows become 6 rows in
                                // one step, and a built adapter is rebuilt on the new list.
                                list = child;

                                // The adapter is rebuilt only if one is already attached;
                                // otherwise the else branch below builds the first one.
                                if (modelRecyclerview.getAdapter() != null) {
                                    getBranchList(result);
                                }
                            }

                            //在判断列表子元素是否有变化
                            for (int i = 0; i < child.size(); i++) {
                                if (!child.get(i).equals(list.get(i))) {
                                    list.set(i, child.get(i));;
                                    if (adapter != null) {
                                        adapter.setCurrentSelect(i);
                                    }
                                }
                            }

                            /***************************************************************/

                            if(modelRecyclerview.getAdapter() != null) {
                                modelRecyclerview.getAdapter().notifyDataSetChanged();
                            } else {
                                getBranchList(result);
                            }

                            int on = 0;
                            int off = 0;
                            for (int x = 0; x < list.size(); x++) {
                                if (list.get(x).getBranch_switch() == 1) {
                                    on++;
                                } else {
                                    off++;
                                }
                            }

                            // Uses the same all-on, all-off and mixed rule as getBranchList.
                            // setSwitch(false) is called only while isOnRight is true, and
                            // setSwitch(true) only while it is false, so a poll does not call
                            // setSwitch when the state already matches.
                            if (on == list.size()) {
                                if (btnSwitch.isOnRight()) {
                                    btnSwitch.setSwitch(false);
                                }
                            }

                            if (off == list.size()) {
                                if (!btnSwitch.isOnRight()) {
                                    btnSwitch.setSwitch(true);
                                }
                            }

                            if (off != list.size() && on != list.size()) {
                                if (btnSwitch.isOnRight()) {
                                    btnSwitch.setSwitch(false);
                                }
                            }
                        } else {
                            // If the server list is missing, getBranchList keeps the current rows
                            // and rebuilds the adapter on them. If it is empty, list becomes that
                            // empty list and the recycler keeps the adapter it had.
                            getBranchList(result);
                        }
                    } else if (result.getResult().equals("1")) {
                        List<Result.ChildBean> child = result.getChild() != null ? result.getChild() : list;
                        // Result "1" only copies branch_switch, and only for rows whose device
                        // name matches at the same index. Other fields stay as first loaded, and
                        // a missing child list changes nothing.
                        if (list != null && list.size() > 0) {
                            // When the number of rows changes, the server list replaces list, and
                            // getBranchList rebuilds the mode 1 adapter on it.
                            if (child.size() != list.size()) {
                                list = child;
                                getBranchList(result);
                                Log.i("changed:", "adapter.notifyDataSetChanged()");
                            }
                            // For example, say row 2 has the same device name, 0 stored locally
                            // and 1 from the server. It gets branch_switch 1, and
                            // setCurrentSelect(2) is called.
                            for (int i = 0; i < child.size(); i++) {
                                if (child.get(i).getDeviceName().equals(list.get(i).getDeviceName())) {
                                    if (child.get(i).getBranch_switch() != list.get(i).getBranch_switch()) {
                                        list.get(i).setBranch_switch(child.get(i).getBranch_switch());
                                        if (adapter != null) {
                                            adapter.setCurrentSelect(i);
                                            Log.i("changed:", "changed:" + i);
                                        }
                                    }
                                }
                            }
                        } else {
                            // First poll of an offline box: build the read-only list (mode 1).
                            getBranchList(result);
                        }
                    } else {
                        // Any other result code only shows the box error tip; polling goes on, and
                        // the next period tries again.
                        tip.setVisibility(View.VISIBLE);
                        texttip.setText(R.string.box_error);
                    }
                } else {
                    // A null result is treated as no network, and the tip stays until a later poll
                    // or the connectivity receiver hides it.
                    tip.setVisibility(View.VISIBLE);
                    texttip.setText(R.string.no_net);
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
}
