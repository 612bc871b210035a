/*
 * Connects CompleteDetailedActivity's five widget fields to its layout's views by resource ID, and
 * sends clicks on the back and add-this buttons to the activity's onClick. bind fails on any
 * missing ID and includes the description string in its report, so it must run after
 * setContentView. unbind returns all five fields to null.
 */
package com.jaltevio.android.ui.act;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltevio.android.R;

public class CompleteDetailedActivity$$ViewBinder<T extends CompleteDetailedActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.newDeviceEdt = finder.castView(finder.findRequiredView(source, R.id.new_device_edt, "field 'newDeviceEdt'"), R.id.new_device_edt, "field 'newDeviceEdt'");
    target.confirmNewPasswordEdt = finder.castView(finder.findRequiredView(source, R.id.confirm_new_password_edt, "field 'confirmNewPasswordEdt'"), R.id.confirm_new_password_edt, "field 'confirmNewPasswordEdt'");
    target.electricBoxNameEdt = finder.castView(finder.findRequiredView(source, R.id.electric_box_name_edt, "field 'electricBoxNameEdt'"), R.id.electric_box_name_edt, "field 'electricBoxNameEdt'");
    view = finder.findRequiredView(source, R.id.add_this_btn, "field 'addThisBtn' and method 'onClick'");
    target.addThisBtn = finder.castView(view, R.id.add_this_btn, "field 'addThisBtn'");
    // Clicks go through DebouncingOnClickListener, so a burst of taps on the add button reaches
    // onClick only once. The activity also disables the button after sending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.back = null;
    target.newDeviceEdt = null;
    target.confirmNewPasswordEdt = null;
    target.electricBoxNameEdt = null;
    target.addThisBtn = null;
  }
}
