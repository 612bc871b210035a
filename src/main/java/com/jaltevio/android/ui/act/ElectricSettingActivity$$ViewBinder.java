/*
 * Binds the views of ElectricSettingActivity's layout to its fields and wires up its back button.
 * bind looks up each id in source through the finder, casts the view to the field's type and
 * stores it on target. The back view gets a debouncing click listener that calls the activity's
 * no-argument onClick, but it gets no field. unbind sets the nine fields back to null so the
 * activity no longer holds the views.
 */
package com.jaltevio.android.ui.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltevio.android.R;

public class ElectricSettingActivity$$ViewBinder<T extends ElectricSettingActivity>  implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // every one of these ids must exist in the layout that was set before bind runs.
    view = finder.findRequiredView(source, R.id.rmb, "field 'rmb'");
    target.rmb = finder.castView(view, R.id.rmb, "field 'rmb'");
    view = finder.findRequiredView(source, R.id.rmb_num, "field 'rmbNum'");
    target.rmbNum = finder.castView(view, R.id.rmb_num, "field 'rmbNum'");
    view = finder.findRequiredView(source, R.id.power, "field 'power'");
    target.power = finder.castView(view, R.id.power, "field 'power'");
    view = finder.findRequiredView(source, R.id.member_nick_name_rl, "field 'memberNickNameRl'");
    target.memberNickNameRl = finder.castView(view, R.id.member_nick_name_rl, "field 'memberNickNameRl'");
    view = finder.findRequiredView(source, R.id.rmb_rl, "field 'rmbRl'");
    target.rmbRl = finder.castView(view, R.id.rmb_rl, "field 'rmbRl'");
    view = finder.findRequiredView(source, R.id.dianlian_rl, "field 'dianlianRl'");
    target.dianlianRl = finder.castView(view, R.id.dianlian_rl, "field 'dianlianRl'");
    view = finder.findRequiredView(source, R.id.power_rl, "field 'powerRl'");
    target.powerRl = finder.castView(view, R.id.power_rl, "field 'powerRl'");
    view = finder.findRequiredView(source, R.id.save, "field 'save'");
    target.save = finder.castView(view, R.id.save, "field 'save'");
    view = finder.findRequiredView(source, R.id.watch, "field 'watch'");
    target.watch = finder.castView(view, R.id.watch, "field 'watch'");
    // The back view is looked up only to attach the click handler; it has no field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.rmb = null;
    target.rmbNum = null;
    target.power = null;
    target.memberNickNameRl = null;
    target.rmbRl = null;
    target.dianlianRl = null;
    target.powerRl = null;
    target.save = null;
    target.watch = null;
  }
}
