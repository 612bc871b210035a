/*
 * Entry screen for adding an electric box, with two ways in: entering a device number through
 * SearchEleBoxActivity, or scanning a code through ScanAndSacnActivity.
 */
package com.jaltevio.android.ui.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jaltevio.android.R;
import com.jaltevio.android.app.LinkApplication;
import com.jaeger.library.StatusBarUtil;

public class AddElectricBoxActivity extends BaseActivity {

    /**
     * Passed with the scan launch so that a result returned to this activity can be matched to the
     * scan request.
     */
    private static final int SCANNIN_GREQUEST_CODE = 1; // 扫描二维码请求码

    Button back;
    LinearLayout sanLl;
    LinearLayout deviceNumberLl;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_electric_box);
        StatusBarUtil.setTransparent(this);
        ButterKnife.bind(this);
        LinkApplication.getInstance().addActivity(this);
    }

    public void onClick(View v){
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.device_number_ll:
                startActivity(new Intent(this,SearchEleBoxActivity.class));
                break;
            case R.id.san_ll:
                Intent intent = new Intent();
                intent.setClass(AddElectricBoxActivity.this, ScanAndSacnActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP makes Android close any activities above an existing
                // scan screen in this task and bring that screen forward, instead of stacking
                // another one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intent, SCANNIN_GREQUEST_CODE);
                break;
        }
    }
}
