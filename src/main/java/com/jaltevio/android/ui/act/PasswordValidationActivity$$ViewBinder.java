/*
 * Binds PasswordValidationActivity's views by id. back and next_tv are stored, and both route
 * debounced clicks to onClick(View), which tells them apart by id. The text field is stored
 * without a listener. unbind clears all three fields.
 */
package com.jaltevio.android.ui.act;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltevio.android.R;

public class PasswordValidationActivity$$ViewBinder<T extends PasswordValidationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A click on next_tv starts the old-password check in the activity.
    view = finder.findRequiredView(source, R.id.next_tv, "field 'nextTv' and method 'onClick'");
    target.nextTv = finder.castView(view, R.id.next_tv, "field 'nextTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The activity reads this field's text only when next_tv is clicked.
    view = finder.findRequiredView(source, R.id.new_telphone_number_edt, "field 'newTelphoneNumberEdt'");
    target.newTelphoneNumberEdt = finder.castView(view, R.id.new_telphone_number_edt, "field 'newTelphoneNumberEdt'");
  }

  @Override public void unbind(T target) {
    target.back = null;
    target.nextTv = null;
    target.newTelphoneNumberEdt = null;
  }
}
