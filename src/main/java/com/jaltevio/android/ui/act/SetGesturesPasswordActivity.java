/*
 * Records a gesture pattern in two steps, a first draw and a matching confirmation. The pattern is
 * saved through the app's LockPatternUtils only when both draws are equal. A draw that joins fewer
 * than 4 cells is rejected, and a mismatch sends the user back to the first step.
 */
package com.jaltevio.android.ui.act;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jaltevio.android.R;
import com.jaltevio.android.app.LinkApplication;
import com.jaltevio.android.ui.view.LockPatternView;

import java.util.List;

/**
 * Records a gesture pattern twice and saves it when both match.
 */
public class SetGesturesPasswordActivity extends BaseActivity {

    private TextView gestureTip;
    private LockPatternView lockPattern;
    /**
     * Null means the first draw is still awaited; non-null means the next valid draw is the
     * confirmation.
     */
    private List<Integer> firstPattern;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_gestures_password);
        gestureTip = (TextView) findViewById(R.id.gesture_tip);
        lockPattern = (LockPatternView) findViewById(R.id.lock_pattern);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lockPattern.setOnPatternListener(new LockPatternView.OnPatternListener() {
            @Override
            public void onPatternDetected(List<Integer> cells) {
                onPattern(cells);
            }
        });
        LinkApplication.getInstance().addActivity(this);
    }

    private void onPattern(List<Integer> cells) {
        // The view is cleared on every detection, so each attempt starts from an empty grid.
        lockPattern.clearPattern();
        // This check leaves firstPattern untouched, so a too-short draw during confirmation keeps
        // the user on the confirm step.
        if (cells.size() < 4) {
            gestureTip.setText("至少连接4个点");
        } else if (firstPattern == null) {
            firstPattern = cells;
            gestureTip.setText("请再次绘制手势密码");
        } else if (firstPattern.equals(cells)) {
            LinkApplication.getInstance().getLockPatternUtils().saveLockPattern(cells);
            Toast.makeText(this, "手势密码设置成功", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            // Forgetting the first draw restarts the whole two-step process.
            firstPattern = null;
            gestureTip.setText("两次绘制不一致，请重新绘制");
        }
    }
}
