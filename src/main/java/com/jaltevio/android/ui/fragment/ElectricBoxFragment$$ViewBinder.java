/*
 * Binds the electric box fragment's views once its layout is inflated. Five text views are looked
 * up by id and stored in the fragment's fields. Four clickable areas get debounced listeners that
 * call back into the fragment, so rapid repeated taps don't each fire. The finder fails when a
 * required view is absent or has the wrong type. unbind clears the five fields but leaves the
 * listeners on the views.
 */
package com.jaltevio.android.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltevio.android.R;

public class ElectricBoxFragment$$ViewBinder<T extends ElectricBoxFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.num = finder.castView(finder.findRequiredView(source, R.id.num, "field 'num'"), R.id.num, "field 'num'");
        target.du = finder.castView(finder.findRequiredView(source, R.id.du, "field 'du'"), R.id.du, "field 'du'");
        target.boxName = finder.castView(finder.findRequiredView(source, R.id.box_name, "field 'boxName'"), R.id.box_name, "field 'boxName'");
        target.qingjinState = finder.castView(finder.findRequiredView(source, R.id.qingjin_state, "field 'qingjinState'"), R.id.qingjin_state,
                "field 'qingjinState'");
        target.yuanchenState = finder.castView(finder.findRequiredView(source, R.id.yuanchen_state, "field 'yuanchenState'"), R.id.yuanchen_state,
                "field 'yuanchenState'");
        ((View) finder.findRequiredView(source, R.id.qingjin, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.yuanchen, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.card1, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.linechart, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the view tree still holds the click listeners set in bind.
        target.num = null;
        target.du = null;
        target.boxName = null;
        target.qingjinState = null;
        target.yuanchenState = null;
    }
}
