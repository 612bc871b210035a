/*
 * Shows and edits the user's electricity settings: a price switch with its rate, and an alarm
 * switch with its threshold. onCreate binds the views and asks DeviceManageModel for the stored
 * settings. The getPowerSetting callback takes the first returned bean, calls initView to set row
 * visibility and attach the click handlers, and then fills in the switch images and labels. The
 * switch handlers change bean in place, the two dialogs write priceValue and powerValue, and save
 * reads all three and passes them to saveSetting as strings. bean stays null until the first
 * result arrives, so the switch, dialog and save handlers exist only from then on.
 */
package com.jaltevio.android.ui.act;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.jaltevio.android.R;
import com.jaltevio.android.app.LinkApplication;
import com.jaltevio.android.domain.entity.Contextual;
import com.jaltevio.android.domain.entity.Result;
import com.jaltevio.android.domain.entity.UserCallBack;
import com.jaltevio.android.ui.model.DeviceManageModel;
import com.jaltevio.android.ui.view.ResultListener;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class ElectricSettingActivity extends BaseActivity {

    /**
     * Filled by the view binder in onCreate and set to null again on unbind. rmbRl and powerRl are
     * the rows that open the price and alarm dialogs, and each is hidden while its switch is 0.
     */
    ImageView rmb;
    TextView rmbNum;
    TextView power;
    RelativeLayout memberNickNameRl;
    RelativeLayout rmbRl;
    RelativeLayout dianlianRl;
    RelativeLayout powerRl;
    TextView save;
    ImageView watch;

    /**
     * Stays 0 until the server value or the dialog sets it; while the alarm switch is on, save
     * refuses a 0.
     */
    private int powerValue; //告警值
    private double priceValue; //用于 发送到服务器保存的值
    /**
     * Replaced by the server's list in the getPowerSetting callback; only element 0 is used.
     */
    private List<Result.SettiingBean> list = new ArrayList<>();
    /**
     * The settings entry the screen edits. It is null until the first result with a non-empty
     * list, and every handler attached in initView reads or changes it.
     */
    Result.SettiingBean bean;
    private DeviceManageModel modeler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electric_setting);
        StatusBarUtil.setTransparent(this);
        // Views must be bound before getPowerSetting runs, because its callback writes to them.
        ButterKnife.bind(this);
        //初始化DeviceManageModel
        modeler = new DeviceManageModel();
        // Loads the stored settings; the rest of the screen is set up in the callback.
        getPowerSetting();
        LinkApplication.getInstance().addActivity(this);
    }

    /**
     * Reads bean, so it may run only after bean is set. It sets row visibility from the two
     * switches and attaches the switch, row and save handlers.
     */
    private void initView() {

        // Only the value 1 counts as on here, while the switch handlers below treat only 0 as off.
        // Any other value hides the row, and a tap on the switch then sets the flag to 0.
        if (bean.getCurrency_switch() == 1) {
            rmbRl.setVisibility(View.VISIBLE);
        } else {
            rmbRl.setVisibility(View.GONE);
        }
        if (bean.getAlarm_switch() == 1) {
            powerRl.setVisibility(View.VISIBLE);

        } else {
            powerRl.setVisibility(View.GONE);
        }

        /**
         * 费率
         */

        rmb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips bean's flag between 0 and 1 and keeps the image and row visibility in
                // step. The change is stored only when save is tapped.
                if (bean.getCurrency_switch() == 0) {
                    rmbRl.setVisibility(View.VISIBLE);
                    rmb.setImageResource(R.mipmap.switch_on);
                    bean.setCurrency_switch(1);
                } else {
                    rmbRl.setVisibility(View.GONE);
                    rmb.setImageResource(R.mipmap.switch_off);
                    bean.setCurrency_switch(0);
                }
            }
        });
        /**
         * 电量告警
         */
        watch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getAlarm_switch() == 0) {
                    powerRl.setVisibility(View.VISIBLE);
                    watch.setImageResource(R.mipmap.switch_on);
                    bean.setAlarm_switch(1);
                } else {
                    powerRl.setVisibility(View.GONE);
                    watch.setImageResource(R.mipmap.switch_off);
                    bean.setAlarm_switch(0);
                }
            }
        });

        rmbRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on each tap. It shares its layout with the alarm dialog,
                // which is why the unit text and the tips visibility are set here.
                final Dialog dialog = new Dialog(ElectricSettingActivity.this, R.style.MyDialog);
                dialog.setContentView(R.layout.setting_electric_money_dialog_layout);
                dialog.show();
                final Button confirmBtn = (Button) dialog.findViewById(R.id.btn_confirm);
                Button cancelBtn = (Button) dialog.findViewById(R.id.btn_cancel);
                TextView unit = (TextView) dialog.findViewById(R.id.unit);
                TextView tv = (TextView) dialog.findViewById(R.id.tips);
                tv.setVisibility(View.VISIBLE);
                unit.setText("元");
                final EditText price = (EditText) dialog.findViewById(R.id.prices);
                // Prefills the field with the current priceValue. Because a double is concatenated
                // with a decimal point, this shows 0.0 before any rate is set.
                price.setText(priceValue + "");
                confirmBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Empty text is refused before parsing, and the dialog stays open until a
                        // valid number is confirmed or cancel is tapped.
                        if (price.getText().toString().equals("")) {
                            Toast.makeText(ElectricSettingActivity.this, "请输入价格！", Toast.LENGTH_LONG).show();
                        } else {
                            // The label and priceValue come from the same text, so what is shown
                            // matches what save sends. Text that is no number (".") is refused.
                            try {
                                priceValue = Double.valueOf(price.getText().toString());
                            } catch (NumberFormatException e) {
                                Toast.makeText(ElectricSettingActivity.this, "请输入价格！", Toast.LENGTH_LONG).show();
                                return;
                            }
                            rmbNum.setText(price.getText().toString());
                            dialog.cancel();
                        }
                    }
                });
                cancelBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialog.cancel();
                    }
                });
            }
        });

        powerRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same layout as the price dialog, with the tips line hidden and the tip
                // text swapped for the alarm label.
                final Dialog dialog = new Dialog(ElectricSettingActivity.this, R.style.MyDialog);
                dialog.setContentView(R.layout.setting_electric_money_dialog_layout);
                dialog.show();
                final Button confirmBtn = (Button) dialog.findViewById(R.id.btn_confirm);
                Button cancelBtn = (Button) dialog.findViewById(R.id.btn_cancel);
                TextView unit = (TextView) dialog.findViewById(R.id.unit);
                TextView tv = (TextView) dialog.findViewById(R.id.tips);
                tv.setVisibility(View.GONE);
                unit.setText("度");
                final EditText powers = (EditText) dialog.findViewById(R.id.prices);
                // Prefills the field with powerValue as an integer, for example 0 when nothing is
                // set.
                powers.setText(powerValue + "");
                TextView tvs = (TextView) dialog.findViewById(R.id.tip);
                tvs.setText(R.string.alarmelectricvalue);
                confirmBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (powers.getText().toString().equals("")) {
                            Toast.makeText(ElectricSettingActivity.this, "请输入预警值！", Toast.LENGTH_LONG).show();
                        } else {
                            // Parsed as an int, so the threshold is a whole number of units;
                            // other text ("2.5") is refused.
                            try {
                                powerValue = Integer.valueOf(powers.getText().toString());
                            } catch (NumberFormatException e) {
                                Toast.makeText(ElectricSettingActivity.this, "请输入预警值！", Toast.LENGTH_LONG).show();
                                return;
                            }
                            // The label appends the unit to the typed text, so typing "050" shows
                            // "050" plus the unit, while powerValue holds 50.
                            power.setText(powers.getText().toString() + "度");
                            dialog.cancel();
                        }
                    }
                });
                cancelBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each flag is sent as "0" unless its switch is 1. A switch that is off skips the
                // value check, but its value is still sent.
                String rmbFlag = "0";
                String powerFlag = "0";
                if (bean.getCurrency_switch() == 1) {
                    rmbFlag = "1";
                    // A price of 0 is treated as not entered, so 0 cannot be saved as a rate while
                    // the switch is on; the same holds for the threshold below.
                    if (priceValue == 0) {
                        Toast.makeText(ElectricSettingActivity.this, "请输入价格！", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                if (bean.getAlarm_switch() == 1) {
                    powerFlag = "1";
                    if (powerValue == 0) {
                        Toast.makeText(ElectricSettingActivity.this, "请输入额度！", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                /**
                 * 请求接口保存 电量设置
                 */
                saveSetting(rmbFlag, priceValue + "", powerFlag, powerValue + "");
            }
        });
    }


    /**
     * Attached to the back view by the view binder.
     */
    public void onClick() {
        finish();
    }

    /*
  * 获取电量设置信息
  * */
    private void getPowerSetting() {
        // The request is started first, and the listener is set on the same model right after.
        modeler.getPowerSet();
        modeler.setListener(new ResultListener() {
            @Override
            public void getResult(Result result) {
                // Only a null result shows the error toast. A null or empty list leaves bean
                // unset, shows no message and attaches no handlers.
                if (result != null) {
                    list = result.getSettiing();
                    if (list != null) {
                        if (list.size() > 0) {

                            // Only the first entry is used. initView runs before the labels are
                            // filled, so the visibility it chooses is set again below.
                            bean = list.get(0);
                            initView();

                            if (list.get(0).getCurrency_switch() == 1) {
                                rmb.setImageResource(R.mipmap.switch_on);
                                rmbRl.setVisibility(View.VISIBLE);
                                // priceValue is taken from the server only when the switch is on.
                                // With the switch off, the label shows 0.0 and priceValue keeps
                                // its previous value, which is 0 on first load.
                                priceValue = list.get(0).getElectricity_price();
                                rmbNum.setText(list.get(0).getElectricity_price() + "");
                            } else {
                                rmb.setImageResource(R.mipmap.switch_off);
                                rmbRl.setVisibility(View.GONE);
                                rmbNum.setText(0.0 + "");
                            }

                            if (list.get(0).getAlarm_switch() == 1) {
                                watch.setImageResource(R.mipmap.switch_on);
                                // dianlianRl is shown in both branches; only powerRl follows the
                                // switch.
                                dianlianRl.setVisibility(View.VISIBLE);
                                powerRl.setVisibility(View.VISIBLE);
                                powerValue = list.get(0).getElectricity_alarm();
                                power.setText(list.get(0).getElectricity_alarm() + "度");
                            } else {
                                watch.setImageResource(R.mipmap.switch_off);
                                dianlianRl.setVisibility(View.VISIBLE);
                                powerRl.setVisibility(View.GONE);
                                // The threshold is loaded even with the alarm off, so turning the
                                // alarm on later starts from the stored value.
                                powerValue = list.get(0).getElectricity_alarm();
                                power.setText(list.get(0).getElectricity_alarm() + "度");
                            }
                        }
                    }
                } else {
                    Toast.makeText(ElectricSettingActivity.this, R.string.error, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void getUserResult(UserCallBack result) {
            }

            @Override
            public void getContextual(Contextual contextual) {
            }
        });
    }

    /*
      * 保存电量设置信息
      * */
    private void saveSetting(String currency, String price, String alarm_switch, String alarm_electric) {
        // Sends the four strings, then registers this callback for the reply on the same modeler
        // that loaded the settings.
        modeler.editPowerSet(currency, price, alarm_switch, alarm_electric);
        modeler.setListener(new ResultListener() {
            @Override
            public void getResult(Result result) {
                // The screen stays open whatever the reply; only the code "0" shows the success
                // toast, and any other code or a null result shows the error toast.
                if (result != null) {
                    if ("0".equals(result.getResult())) {  //0:保存成功
                        Toast.makeText(ElectricSettingActivity.this, R.string.ok, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(ElectricSettingActivity.this, R.string.error, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(ElectricSettingActivity.this, R.string.error, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void getUserResult(UserCallBack result) {
            }

            @Override
            public void getContextual(Contextual contextual) {
            }
        });
    }
}
