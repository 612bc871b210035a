/*
 * Shows the gesture-lock setting: a switch image, and a row for setting the gesture pattern that
 * is visible only while the switch is on. The switch state persists as the boolean "switch" in the
 * private "lock_key" preferences. onCreate reads it, defaulting to false, and paints the UI from
 * it. Each tap on the switch flips the in-memory flag, the UI and the stored value together, so
 * all three agree. Tapping the row opens SetGesturesPasswordActivity, and back finishes the
 * screen.
 */
package com.jaltevio.android.ui.act;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.jaltevio.android.R;
import com.jaltevio.android.app.LinkApplication;
import com.jaeger.library.StatusBarUtil;

public class GesturesPasswordActivity extends BaseActivity {


    Button back;
    ImageView switchIv;
    RelativeLayout setGesturesRl;

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    /**
     * Mirrors the stored switch value; onCreate replaces this initial value before any click can
     * be handled.
     */
    private boolean isSwitchOn = true; //默认开关开启

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gestures_password);
        StatusBarUtil.setTransparent(this);
        // Must run before setGesturesRl and switchIv are used below, because until then they are
        // null.
        ButterKnife.bind(this);

        //获取初始开关状态
        sharedPreferences= getSharedPreferences("lock_key", Context.MODE_PRIVATE);
        // A fresh install has no stored key, so the switch starts off and the row starts hidden.
        isSwitchOn = sharedPreferences.getBoolean("switch",false);//获取开关状态
        if(isSwitchOn){
            setGesturesRl.setVisibility(View.VISIBLE);
            switchIv.setBackgroundResource(R.mipmap.switch_on);
        }else {
            setGesturesRl.setVisibility(View.GONE);
            switchIv.setBackgroundResource(R.mipmap.switch_off);
        }

        //添加页面到容器
        LinkApplication.getInstance().addActivity(this);
    }

    /**
     * Reached through the listeners the generated binder attaches, so every case must be an id
     * that the binder wires.
     */
    public void onClick(View v){
        switch (v.getId()) {

            //返回按钮
            case R.id.back:

                finish();

                break;

            //开关按钮
            case R.id.switch_iv:

                if(isSwitchOn){

                    setGesturesRl.setVisibility(View.GONE);
                    switchIv.setBackgroundResource(R.mipmap.switch_off);
                    // commit writes synchronously, so the new state is on disk before the flag
                    // changes.
                    editor = sharedPreferences.edit();
                    editor.putBoolean("switch",false);
                    editor.commit();
                    // The flag is flipped last, and the next tap reads it to take the opposite
                    // branch.
                    isSwitchOn=false;

                }else {

                    setGesturesRl.setVisibility(View.VISIBLE);
                    switchIv.setBackgroundResource(R.mipmap.switch_on);
                    editor = sharedPreferences.edit();
                    editor.putBoolean("switch",true);
                    editor.commit();
                    isSwitchOn=true;
                }

                break;

            //设置手势密码
            case R.id.set_gestures_rl:

                // This screen stays on the back stack, so returning from the pattern screen lands
                // here.
                Intent intent = new Intent(GesturesPasswordActivity.this, SetGesturesPasswordActivity.class);
                startActivity(intent);

                break;
            default:
                break;
        }
    }
}
