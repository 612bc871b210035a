/*
 * Shows the default electric box's name, its state labels and this month's electricity use, either
 * as energy or as cost, with a monthly chart in the card1 area. onCreateView inflates and binds
 * the layout and creates two models. Month data is requested there, again in onResume, and
 * whenever the fragment is shown after being hidden; the mode query runs in onResume and on
 * showing. Each request installs an anonymous listener whose reply writes into the bound views, so
 * a reply that arrives after the view is gone is dropped. Taps on the qingjin, yuanchen and chart
 * areas open other activities.
 */
package com.jaltevio.android.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.jaltevio.android.R;
import com.jaltevio.android.app.LinkApplication;
import com.jaltevio.android.domain.entity.Contextual;
import com.jaltevio.android.domain.entity.Result;
import com.jaltevio.android.domain.entity.UserCallBack;
import com.jaltevio.android.linechart.IndexElectricityMonth;
import com.jaltevio.android.ui.act.ContextualModelActivity;
import com.jaltevio.android.ui.act.MonthlyElectricityActivity;
import com.jaltevio.android.ui.act.RemoteControlActivity;
import com.jaltevio.android.ui.model.DeviceManageModel;
import com.jaltevio.android.ui.model.PowerModel;
import com.jaltevio.android.ui.view.ResultListener;
import com.jaltevio.android.utils.TimeUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The type Electric box fragment.
 */
public class ElectricBoxFragment extends Fragment {

    private static final String TAG = "IndexFragment";
    /**
     * Queries the device's modes; its reply sets the qingjinState label.
     */
    private DeviceManageModel models;
    private List<Result.EachDateElectricityBean> dateList = new ArrayList<>();
    private List<Result.TotalElectricityBean> total = new ArrayList<>();
    /**
     * Power settings from the latest reply. Only the first entry is consulted, and only when its
     * currency_switch is 1.
     */
    private List<Result.PowerSetBean> setting = new ArrayList<>();
    /**
     * The Qingjin state.
     */
    TextView qingjinState;
    /**
     * The Yuanchen state.
     */
    TextView yuanchenState;
    /**
     * The Num.
     */
    TextView num;
    /**
     * Unit label beside num: 元 when a cost is shown, 度 when raw energy is shown.
     */
    TextView du;
    /**
     * The Box name.
     */
    TextView boxName;
    /**
     * Root of the inflated layout, kept so the month reply can find the card1 chart container.
     */
    View view;
    private PowerModel model;
    /**
     * Read when the fragment is built, and again in onResume and onHiddenChanged.
     */
    private String name = LinkApplication.getInstance().getDevice().getCustomName();
    /**
     * Holds the electricity price from the settings, then that price multiplied by the month's
     * total. A value of 0 means no cost is shown.
     */
    private float rmb;
    /**
     * Set only when the first power setting has currency_switch 1; each result clears it first.
     */
    private Result.PowerSetBean bean;


    /**
     * Instantiates a new Electric box fragment.
     */
    public ElectricBoxFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_electric_box, container, false);
        ButterKnife.bind(this, view);
        models = new DeviceManageModel();
        model = new PowerModel();

        getMonth();

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Started before the labels below are set, so a mode reply that lands after them replaces
        // the qingjinState text with the active mode name.
        getModel();
        name = LinkApplication.getInstance().getDevice().getCustomName();
        // An empty name counts as no box, and the labels then ask the user to set one.
        if (name != null && !"".equals(name)) {
            boxName.setText(name);
            qingjinState.setText(R.string.working);
            yuanchenState.setText(R.string.line_ok);
        } else {
            boxName.setText("");
            qingjinState.setText(R.string.set_box);
            yuanchenState.setText(R.string.set_box);
        }
        getMonth();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            Log.i(TAG, "onHiddenChanged is true");
        } else {
            Log.i(TAG, "onHiddenChanged is false");
            getMonth();
            name = LinkApplication.getInstance().getDevice().getCustomName();
            // Unlike onResume, only null counts as missing here. An empty name clears boxName but
            // leaves the state labels as they were.
            if (name != null) {
                boxName.setText(name);
            } else {
                boxName.setText("");
                qingjinState.setText(R.string.set_box);
                yuanchenState.setText(R.string.set_box);
            }
            getModel();
        }
    }


    /**
     * On destroy view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * On click.
     *
     * @param view the view
     */
    public void onClick(View view) {
        Intent i;
        // Routes by the tapped id: qingjin opens the contextual mode screen and yuanchen the
        // remote control screen. card1 and any other id fall to default and start nothing.
        switch (view.getId()) {
            case R.id.qingjin:
                i = new Intent();
                i.setClass(getActivity(), ContextualModelActivity.class);
                startActivity(i);
                break;
            case R.id.yuanchen:
                i = new Intent();
                i.setClass(getActivity(), RemoteControlActivity.class);
                startActivity(i);
                break;
            default:
                break;
        }
    }

    /**
     * Bound to the line chart area; opens the monthly electricity screen.
     */
    public void onClick() {
        Intent i;
        i = new Intent();
        i.setClass(getActivity(), MonthlyElectricityActivity.class);
        startActivity(i);
    }

    /**
     * 获取月用电量信息
     */
    private void getMonth() {
        // The current year and month, in yyyy-MM form, select which month's figures the model
        // returns.
        String dateTimeByFormat = TimeUtils.getDateTimeByFormat("yyyy-MM");
        // Without a default device that has an id, no request is made and a short toast asks the
        // user to set one.
        if (LinkApplication.getInstance().getDevice() != null && LinkApplication.getInstance().getDevice().getDeviceID() != null) {
            model.getMonthElectricity(LinkApplication.getInstance().getDevice().getDeviceID(), dateTimeByFormat);
            // Each call installs a fresh listener on the same model after starting the request.
            model.setListener(new ResultListener() {
                @Override
                public void getResult(Result result) {
                    // a reply that comes after the view is gone has nothing to show
                    if (getView() == null) {
                        return;
                    }
                    if (result != null) {
                        // Cost state is reset for each reply, so a reply with the currency switch
                        // off never shows a price left over from an earlier one.
                        rmb = 0;
                        bean = null;
                        String totalPower = "";
                        dateList = new ArrayList<>();
                        dateList = result.getEachDateElectricity();
                        total = result.getTotalElectricity();
                        setting = result.getPowerSet();

                        // Cost mode needs the first setting to have currency_switch 1; its price
                        // is narrowed to float.
                        if (setting != null && setting.size() > 0 && setting.get(0).getCurrency_switch() == 1) {
                            Double electricity_price = setting.get(0).getElectricity_price();
                            rmb = electricity_price.floatValue();
                            bean = setting.get(0);
                        }

                        if (total != null && total.size() > 0) {
                            totalPower = total.get(0).getPower();
                            if (rmb != 0) {
                                // The total is parsed as a whole number and multiplied by the
                                // price. For example, price 0.5 with total "120" gives 60.0, shown
                                // as "60.0" with 元. A price of 0 leaves rmb at 0, so the raw total
                                // is shown in 度 instead.
                                rmb = rmb * Integer.valueOf(totalPower);
                                try {
                                    // A product of 0, as from a total of "0", is shown as a plain
                                    // 0.
                                    if (rmb != 0) {
                                        DecimalFormat df=new DecimalFormat("#0.0");
                                        num.setText(df.format(rmb));
                                    } else {
                                        num.setText("0");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // A formatting failure shows a dash placeholder instead of a
                                    // number.
                                    num.setText("--:-");
                                }
                                du.setText("元");
                            } else {
                                num.setText(totalPower);
                                du.setText("度");
                            }
                        } else {
                            // With no total, the chart receives an empty total string, and num and
                            // du keep their previous text.
                            totalPower = "";
                        }

                        try {
                            if (dateList != null && dateList.size() > 0) {
                                // bean is null unless this result has the currency switch on.
                                new IndexElectricityMonth((CardView) view.findViewById(R.id.card1), getActivity(), dateList, totalPower, bean);

                            } else {
                                // With no daily data, a single zero point dated "0" keeps the
                                // chart drawable, without a price bean, and a toast warns that the
                                // box is offline.
                                Result.EachDateElectricityBean element = new Result.EachDateElectricityBean();
                                element.setDate("0");
                                element.setPower("0");
                                List<Result.EachDateElectricityBean> list = new ArrayList<>();
                                list.add(element);
                                new IndexElectricityMonth((CardView) view.findViewById(R.id.card1), getActivity(), list, totalPower, null);
                                Toast.makeText(getActivity(), "电箱未联网，请检查！", Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A null reply only shows the power error toast, and the previous figures
                        // stay.
                        Toast.makeText(getActivity(), R.string.get_power_error, Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void getContextual(Contextual contextual) {
                }

                @Override
                public void getUserResult(UserCallBack back) {
                }
            });
        } else {
            Toast.makeText(getActivity(), "请设置默认电箱！", Toast.LENGTH_SHORT).show();
        }
    }

    private void getModel() {
        models.getDeviceModel(LinkApplication.getInstance().getDevice().getDeviceID());
        models.setListener(new ResultListener() {
            @Override
            public void getResult(Result result) {
                if (getView() == null) {
                    return;
                }
                if (result != null) {
                    List<Result.ModelBean> model = result.getModel();
                    if (model != null) {
                        boolean status = false;
                        String value = "";
                        // Takes the first mode whose status is "1"; for example, modes A "0", B
                        // "1" and C "1" show B. An empty list, or one with no "1", shows the
                        // qinjin_onworking text. A null list leaves the label untouched.
                        for (int i = 0; i < model.size(); i++) {
                            if (model.get(i).getStatus().equals("1")) {
                                status = true;
                                value = model.get(i).getModelName();
                                break;
                            }
                        }
                        if (status) {
                            qingjinState.setText(value);
                        } else {
                            qingjinState.setText(R.string.qinjin_onworking);
                        }
                    }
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
}
