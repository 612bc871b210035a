/*
 * Wires the account-safety screen. Five views are looked up and stored on the activity. The back
 * button and the three setting rows all send taps to the same onClick(View), which tells them
 * apart by view id, while the phone number text view is only stored. Each lookup is required, so a
 * layout missing any of these ids fails at bind time, with the quoted description in the error
 * message.
 */
package com.jaltevio.android.ui.act;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltevio.android.R;

public class AccountSafetyActivity$$ViewBinder<T extends AccountSafetyActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // Passing the clicked view lets the activity's single handler switch on its id instead
          // of needing one method per row.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.telephone_number_rl, "field 'telephoneNumberRl' and method 'onClick'");
    target.telephoneNumberRl = finder.castView(view, R.id.telephone_number_rl, "field 'telephoneNumberRl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.login_password_rl, "field 'loginPasswordRl' and method 'onClick'");
    target.loginPasswordRl = finder.castView(view, R.id.login_password_rl, "field 'loginPasswordRl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.gestures_password_rl, "field 'gesturesPasswordRl' and method 'onClick'");
    target.gesturesPasswordRl = finder.castView(view, R.id.gestures_password_rl, "field 'gesturesPasswordRl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.phoneNum, "field 'phoneNum'");
    target.phoneNum = finder.castView(view, R.id.phoneNum, "field 'phoneNum'");
  }

  /**
   * Clears only the stored fields. The listeners stay on the views, and each one still holds the
   * target through its captured reference.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.telephoneNumberRl = null;
    target.loginPasswordRl = null;
    target.gesturesPasswordRl = null;
    target.phoneNum = null;
  }
}
