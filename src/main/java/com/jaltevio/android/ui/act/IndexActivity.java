/*
 * Hosts three tab fragments in one container and swaps between them by hiding and showing, so each
 * fragment keeps its state. onCreate either reuses fragments the fragment manager restored under
 * the tags "tab0" to "tab2" or creates and adds them in a single transaction. It also works out
 * which one is visible. Clicking a tab hides the current fragment and shows the chosen one, and
 * updateTabs colours the tab labels to match.
 */
package com.jaltevio.android.ui.act;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jaltevio.android.R;
import com.jaltevio.android.app.LinkApplication;
import com.jaltevio.android.app.LinkConstant;
import com.jaltevio.android.ui.fragment.ElectricBoxFragment;
import com.jaltevio.android.ui.fragment.IndexFragment;
import com.jaltevio.android.ui.fragment.UsFragment;

/**
 * Main screen: three fragments added once and switched with hide()/show().
 */
public class IndexActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Both arrays and current are indexed by the LinkConstant tab constants.
     */
    private final Fragment[] fragments = new Fragment[3];
    private final TextView[] tabs = new TextView[3];
    private int current = LinkConstant.INDEX_FRAGMENT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        // The loop below runs over indices 0 to 2, so the three constants must be exactly 0, 1 and
        // 2 or a tabs slot would stay null.
        tabs[LinkConstant.INDEX_FRAGMENT] = (TextView) findViewById(R.id.tab_index);
        tabs[LinkConstant.BOX_FRAGMENT] = (TextView) findViewById(R.id.tab_box);
        tabs[LinkConstant.US_FRAGMENT] = (TextView) findViewById(R.id.tab_us);

        // After a recreation the fragment manager has restored the fragments; reuse them by tag.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < 3; i++) {
            fragments[i] = fm.findFragmentByTag("tab" + i);
            if (fragments[i] == null) {
                fragments[i] = newFragment(i);
                ft.add(R.id.fragment_container, fragments[i], "tab" + i);
                // Fresh fragments start with only the index tab shown, which matches the initial
                // value of current.
                if (i != LinkConstant.INDEX_FRAGMENT) {
                    ft.hide(fragments[i]);
                }
            } else if (!fragments[i].isHidden()) {
                current = i;
            }
            tabs[i].setOnClickListener(this);
        }
        // All additions and hides commit together, so no moment exists where every fragment is
        // visible at once.
        ft.commit();
        updateTabs();
        LinkApplication.getInstance().addActivity(this);
    }

    private Fragment newFragment(int index) {
        switch (index) {
            case LinkConstant.BOX_FRAGMENT:
                return new ElectricBoxFragment();
            case LinkConstant.US_FRAGMENT:
                return UsFragment.newInstance();
            default:
                return IndexFragment.newInstance();
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < 3; i++) {
            // Clicking the tab that is already current does nothing. A different tab hides the old
            // fragment and shows the new one in a single transaction.
            if (v == tabs[i] && i != current) {
                getSupportFragmentManager().beginTransaction().hide(fragments[current]).show(fragments[i]).commit();
                current = i;
                updateTabs();
            }
        }
    }

    /**
     * Highlights the current tab and greys the other two.
     */
    private void updateTabs() {
        for (int i = 0; i < 3; i++) {
            tabs[i].setTextColor(i == current ? Color.parseColor("#FD9355") : Color.parseColor("#666666"));
        }
    }
}
