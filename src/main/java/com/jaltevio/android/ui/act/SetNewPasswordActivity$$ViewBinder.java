/*
 * Binds SetNewPasswordActivity's back button, complete text and two password fields by id. Clicks
 * on back and the complete text go through a debouncing listener to the activity's onClick. unbind
 * nulls the four fields.
 */
package com.jaltevio.android.ui.act;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltevio.android.R;

public class SetNewPasswordActivity$$ViewBinder<T extends SetNewPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw with the quoted field and method names, so the
    // layout must keep all four ids.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.complete_tv, "field 'completeTv' and method 'onClick'");
    target.completeTv = finder.castView(view, R.id.complete_tv, "field 'completeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two edit texts get no listener, because their text is read only when complete is tapped.
    view = finder.findRequiredView(source, R.id.new_password_edt, "field 'newPasswordEdt'");
    target.newPasswordEdt = finder.castView(view, R.id.new_password_edt, "field 'newPasswordEdt'");
    view = finder.findRequiredView(source, R.id.confirm_new_password_edt, "field 'confirmNewPasswordEdt'");
    target.confirmNewPasswordEdt = finder.castView(view, R.id.confirm_new_password_edt, "field 'confirmNewPasswordEdt'");
  }

  /**
   * After unbind, any later onClick would see null views, so unbind belongs in the teardown path
   * only.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.completeTv = null;
    target.newPasswordEdt = null;
    target.confirmNewPasswordEdt = null;
  }
}
