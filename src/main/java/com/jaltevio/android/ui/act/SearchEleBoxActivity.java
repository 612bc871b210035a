/*
 * Holds a device id to search for, either prefilled from a scan result or typed, and opens the box
 * detail screen with it. Every text change copies the input into the key label and shows the add
 * row. The clear action empties the input and hides the row. Tapping the row passes the current
 * input to EleBoxDetailActivity as keyword.
 */
package com.jaltevio.android.ui.act;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaltevio.android.R;
import com.jaltevio.android.app.LinkApplication;
import com.jaeger.library.StatusBarUtil;

public class SearchEleBoxActivity extends BaseActivity {
    EditText deviceID;
    TextView searchBox;
    TextView key;
    LinearLayout addBox;

    private String result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_ele_box);
        StatusBarUtil.setTransparent(this);
        ButterKnife.bind(this);
        // Extras are checked for null, so the screen also opens without a scan result and then
        // starts with an empty input.
        if (getIntent().getExtras() != null)
        {
            if(getIntent().getExtras().get("result") != null)
            {
                result = (String)getIntent().getExtras().get("result");
                // The watcher is not yet attached here, so the key label and the add row are set
                // directly.
                deviceID.setText(result);
                key.setText(result);
                addBox.setVisibility(View.VISIBLE);
            }
        }
        deviceID.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                addBox.setVisibility(View.VISIBLE);
                key.setText(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        LinkApplication.getInstance().addActivity(this);
    }

    public void onClick() {
        // Clearing the text fires onTextChanged, which shows the row again, so hiding it must come
        // after the text is cleared.
        deviceID.setText("");
        addBox.setVisibility(View.GONE);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.addBox:
                Intent intent = new Intent(this,EleBoxDetailActivity.class);
                intent.putExtra("keyword",deviceID.getText().toString());
                startActivity(intent);
                break;
        }
    }

}
