/*
 * Lists the signed-in account's electric boxes, fetching them through DeviceManageModel each time
 * the screen resumes. Each successful fetch replaces deviceList and rebuilds the popup and adapter
 * in InitViews. Tapping a row opens a bottom popup whose ButtonListener renames the box (managers
 * only) or deletes the box at the stored position. The adapter's box callback asks for
 * confirmation before calling setDef. Delete and set-default both refetch after success and update
 * the application's current device, and the "flag" value is handed to the adapter.
 */
package com.jaltevio.android.ui.act;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.jaltevio.android.ui.adapter.ElectricBoxAdapter;
import com.jaltevio.android.ui.model.DeviceManageModel;
import com.jaltevio.android.ui.view.ResultListener;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class ElectricBoxActivity extends BaseActivity {
    Button back;
    ImageView add;
    RecyclerView electricBoxRecyclerview;
    LinearLayout allLl;
    private ElectricBoxAdapter adapter;
    /**
     * Replaced as a whole by each successful fetch; positions indexes into whichever list is
     * current when a popup button is tapped.
     */
    private List<Result.DeviceBean> deviceList = new ArrayList<>();
    /**
     * Comes from the starting intent and is overwritten with "flag_add" in onRestart; it is read
     * only when InitViews builds the adapter.
     */
    private String flag = "";
    private View mPopView;
    private PopupWindow mPopupWindow;
    private RelativeLayout rename_rl, delete_rl, cancel_rl, setDef;
    private DeviceManageModel model;
    /**
     * Row index saved when the popup opens; ButtonListener reads it for rename and delete.
     */
    private int positions;
    /**
     * Device chosen in the set-default dialog; setDef's result handler copies its fields into the
     * application-wide device.
     */
    private Result.DeviceBean beans;

    /**
     * Binds views and creates the model, but the list stays empty until onResume, which follows on
     * every start, fetches it and triggers InitViews.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electric_box);
        StatusBarUtil.setTransparent(this);
        ButterKnife.bind(this);
        model = new DeviceManageModel();
        LinkApplication.getInstance().addActivity(this);
        Intent intent = getIntent();
        // Null when the starting intent carries no "flag" extra.
        flag = intent.getStringExtra("flag");
    }

    /**
     * Builds the popup and a fresh adapter around the current deviceList, so it has to run after
     * deviceList is replaced and after ButterKnife has bound electricBoxRecyclerview and allLl. It
     * runs on every successful fetch, so the popup and adapter are recreated each time rather than
     * updated.
     */
    private void InitViews() {

        ButtonListener listener = new ButtonListener();
        mPopView = LayoutInflater.from(this).inflate(R.layout.rename_and_delete_popuwindow, null);
        rename_rl = mPopView.findViewById(R.id.rename_rl);
        rename_rl.setOnClickListener(listener);
        delete_rl = mPopView.findViewById(R.id.delete_rl);
        delete_rl.setOnClickListener(listener);
        cancel_rl = mPopView.findViewById(R.id.cancel_rl);
        cancel_rl.setOnClickListener(listener);
        // The true argument makes the popup focusable so it receives touches and back presses; the
        // non-null background set below lets taps outside dismiss it.
        mPopupWindow = new PopupWindow(mPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Restores full window opacity on dismiss, undoing the dimming applied when a row is
        // tapped.
        mPopupWindow.setOnDismissListener(new poponDismissListener());

        adapter = new ElectricBoxAdapter(deviceList, ElectricBoxActivity.this, electricBoxRecyclerview, deviceList.size(), flag);
        adapter.setOnItemClickLitener(new ElectricBoxAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Dims the whole activity window to half opacity while the popup is shown; the
                // dismiss listener resets it to 1.
                backgroundAlpha(0.5f);
                mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#7f666666")));
                mPopupWindow.showAtLocation(allLl, Gravity.BOTTOM, 0, 0);
                mPopupWindow.setAnimationStyle(R.style.app_pop);
                mPopupWindow.setOutsideTouchable(true);
                mPopupWindow.setFocusable(true);
                mPopupWindow.update();
                // Stored after showing; the popup's buttons act only on later taps, so they read
                // this value.
                positions = position;
            }
        });
        // Box-click path that makes a box the default; the dialog reuses the delete layout with
        // its tip text replaced.
        adapter.setOnBoxClickLitener(new ElectricBoxAdapter.OnBoxClickLitener() {
            @Override
            public void onItemClick(View view, final int position) {
                final Dialog def_electric_box_dialog = new Dialog(ElectricBoxActivity.this, R.style.MyDialog);
                def_electric_box_dialog.setContentView(R.layout.delete_electric_box_dialog_layout);
                def_electric_box_dialog.show();
                TextView tips = (TextView) def_electric_box_dialog.findViewById(R.id.tip);
                tips.setText(R.string.set_def_box);

                Button cancel = (Button) def_electric_box_dialog.findViewById(R.id.btn_cancel);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        def_electric_box_dialog.cancel();
                    }
                });
                Button confirm = (Button) def_electric_box_dialog.findViewById(R.id.btn_confirm);
                confirm.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Uses the position captured from this click, not positions, so the dialog
                        // acts on the box that opened it.
                        beans = deviceList.get(position);
                        setDef(beans.getDeviceID(), def_electric_box_dialog);
                    }
                });
                // Closes the row popup in case it is showing.
                mPopupWindow.dismiss();
            }
        });
        electricBoxRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        electricBoxRecyclerview.setAdapter(adapter);
    }

    /**
     * Runs when the screen comes back after being stopped, for instance after
     * AddElectricBoxActivity, so the next InitViews passes "flag_add" to the adapter instead of
     * the intent's value.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        flag = "flag_add";
    }

    /**
     * onResume follows onStart, so the list is refetched on first display and on each return to
     * this screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getDeviceList();
    }

    /**
     * Reached through the ViewBinder for the back and add views only.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.add:
                Intent intent = new Intent(ElectricBoxActivity.this, AddElectricBoxActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * A non-null result replaces deviceList and rebuilds the views; a null result shows an error
     * toast and leaves the current list and adapter untouched.
     */
    private void getDeviceList() {
        model.getMyDevice(LinkApplication.getInstance().getUserBean().getAccount());
        // Installed right after the request; only getResult is handled, and the user and
        // contextual callbacks do nothing here.
        model.setListener(new ResultListener() {
            @Override
            public void getResult(Result result) {
                if (result != null) {
                    deviceList = result.getDevice();
                    InitViews();
                } else {
                    Toast.makeText(ElectricBoxActivity.this, R.string.searchbox_error, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void getUserResult(UserCallBack userCallBack) {

            }

            @Override
            public void getContextual(Contextual contextual) {

            }
        });
    }

    /**
     * On success, closes the confirm dialog, resets the application's current device to an empty
     * DeviceBean, and refetches the list; on a null result the dialog stays open and a toast
     * shows.
     */
    private void removeDevice(String deviceID, final Dialog delete_eletric_box_dialog) {
        model.removeDevice(LinkApplication.getInstance().getUserBean().getAccount(), deviceID);
        model.setListener(new ResultListener() {
            @Override
            public void getResult(Result result) {
                if (result != null) {
                    delete_eletric_box_dialog.cancel();
                    LinkApplication.getInstance().setDevice(new UserCallBack.DeviceBean());
                    getDeviceList();
                    // Acts on whichever adapter is current when the result arrives; the refetch
                    // builds a new one once its own result comes back.
                    adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(ElectricBoxActivity.this, R.string.delbox_error, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void getUserResult(UserCallBack userCallBack) {

            }

            @Override
            public void getContextual(Contextual contextual) {

            }
        });
    }

    /**
     * Sends the account and box id to the model; on success closes the dialog, refetches, and
     * copies the chosen bean into a UserCallBack.DeviceBean stored as the application's current
     * device.
     */
    private void setDef(String id, final Dialog dialog) {
        model.setDef(LinkApplication.getInstance().getUserBean().getAccount(), id);
        model.setListener(new ResultListener() {
            @Override
            public void getResult(Result result) {
                if (result != null) {
                    dialog.cancel();
                    getDeviceList();
                    adapter.notifyDataSetChanged();
                    UserCallBack.DeviceBean deviceBean = new UserCallBack.DeviceBean();
                    deviceBean.setDeviceID(beans.getDeviceID());
                    deviceBean.setAccount(beans.getAccount());
                    // ismanager is a string here; parseInt turns "1" into 1, and a non-numeric
                    // value throws NumberFormatException. When it is null the new bean keeps its
                    // own default.
                    if (beans != null && beans.getIsmanager() != null) {
                        deviceBean.setIsmanager(Integer.parseInt(beans.getIsmanager()));
                    }
                    // Null names are skipped so the new bean keeps whatever value it starts with.
                    if (beans.getCustomName() != null) {
                        deviceBean.setCustomName(beans.getCustomName());
                    }
                    if (beans.getDeviceName() != null) {
                        deviceBean.setDeviceName(beans.getDeviceName());
                    }
                    LinkApplication.getInstance().setDevice(deviceBean);

                } else {
                    Toast.makeText(ElectricBoxActivity.this, R.string.delbox_error, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void getUserResult(UserCallBack userCallBack) {

            }

            @Override
            public void getContextual(Contextual contextual) {

            }
        });
    }

    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * Alpha 1 is fully opaque and 0.5 is half; writing the attributes back to the window is what
     * applies the change.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Handles the popup's three rows; rename and delete read deviceList at positions.
     */
    private class ButtonListener implements View.OnClickListener {
        Intent intent;

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rename_rl:
                    // Only the string "1" passes, so a null ismanager also shows the toast and
                    // returns before the popup is dismissed.
                    if (!"1".equals(deviceList.get(positions).getIsmanager())) {
                        Toast.makeText(ElectricBoxActivity.this, "非管理员不能修改电箱名称！", Toast.LENGTH_LONG).show();
                        return;
                    }
                    intent = new Intent(ElectricBoxActivity.this, RenameActivity.class);
                    Result.DeviceBean bean = deviceList.get(positions);
                    intent.putExtra("deviceID", bean.getDeviceID());
                    intent.putExtra("name", bean.getCustomName());
                    startActivity(intent);
                    mPopupWindow.dismiss();
                    break;
                case R.id.delete_rl:
                    // Delete confirmation: confirm passes the saved row's id and this dialog to
                    // removeDevice, which closes the dialog only once the removal succeeds.
                    final Dialog delete_eletric_box_dialog = new Dialog(ElectricBoxActivity.this, R.style.MyDialog);
                    delete_eletric_box_dialog.setContentView(R.layout.delete_electric_box_dialog_layout);
                    delete_eletric_box_dialog.show();
                    Button cancel = (Button) delete_eletric_box_dialog.findViewById(R.id.btn_cancel);
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            delete_eletric_box_dialog.cancel();
                        }
                    });
                    Button confirm = (Button) delete_eletric_box_dialog.findViewById(R.id.btn_confirm);
                    confirm.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // get throws IndexOutOfBoundsException when positions is outside the
                            // current list; that and any other exception become an error toast,
                            // and the dialog stays open.
                            try {
                                Result.DeviceBean bean1 = deviceList.get(positions);
                                removeDevice(bean1.getDeviceID(), delete_eletric_box_dialog);
                            } catch (Exception e) {
                                Toast.makeText(ElectricBoxActivity.this, R.string.del_box_error, Toast.LENGTH_LONG).show();
                                e.printStackTrace();
                            }
                        }
                    });
                    // The popup closes as soon as the dialog is shown; confirm reads positions
                    // when tapped, not when the dialog opened.
                    mPopupWindow.dismiss();
                    break;
                case R.id.cancel_rl:
                    mPopupWindow.dismiss();
                    break;
                default:
                    break;
            }
        }

    }
}
