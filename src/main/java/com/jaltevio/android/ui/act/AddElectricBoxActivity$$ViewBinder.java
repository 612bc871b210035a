/*
 * Binds the add-electric-box screen. Back, the scan row and the device-number row are each stored
 * on the activity and given a listener that sends the tap to onClick(View), where the view id
 * picks the action. Every lookup is required, so a layout lacking any of the three ids fails
 * during bind.
 */
package com.jaltevio.android.ui.act;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltevio.android.R;

public class AddElectricBoxActivity$$ViewBinder<T extends AddElectricBoxActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.san_ll, "field 'sanLl' and method 'onClick'");
    target.sanLl = finder.castView(view, R.id.san_ll, "field 'sanLl'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.device_number_ll, "field 'deviceNumberLl' and method 'onClick'");
    target.deviceNumberLl = finder.castView(view, R.id.device_number_ll, "field 'deviceNumberLl'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only nulls the three fields. The listeners stay on the views and keep the target reachable
   * through them.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.sanLl = null;
    target.deviceNumberLl = null;
  }
}
