/*
 * Shows one warning-log entry from the launching intent's extras. "line" becomes the title text
 * and "content" the body text, and "id" and "type" are stored as they arrive. No request is made,
 * and the back button closes the screen.
 */
package com.jaltevio.android.ui.act;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaltevio.android.R;
import com.jaltevio.android.app.LinkApplication;
import com.jaeger.library.StatusBarUtil;

/**
 * 告警日志详情
 */
public class WarnNoteDetailedActivity extends BaseActivity {

    Button back;
    TextView warnNoteTitleTv;
    TextView warnNoteDetailedTv;

    private String id;
    private String content;
    private String line;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warn_note_detailed);
        StatusBarUtil.setTransparent(this);
        ButterKnife.bind(this);
        // The intent must carry an extras bundle. Each of the four entries is optional, and a
        // missing one leaves its field at the default.
        if (getIntent().getExtras().get("id") != null) {
            id = (String) getIntent().getExtras().get("id");
        }
        if (getIntent().getExtras().get("type") != null) {
            // The extra is unboxed as an Integer, so a value stored under "type" with any other
            // type throws ClassCastException. When the entry is absent, type keeps 0.
            type = (int) getIntent().getExtras().get("type");
        }
        if (getIntent().getExtras().get("content") != null) {
            content = (String) getIntent().getExtras().get("content");
            warnNoteDetailedTv.setText(content);
        }
        if (getIntent().getExtras().get("line") != null) {
            line = (String) getIntent().getExtras().get("line");
            // The title comes from the "line" extra. Without it, the title view keeps whatever
            // text the layout gives it.
            warnNoteTitleTv.setText(line);
        }
        LinkApplication.getInstance().addActivity(this);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
