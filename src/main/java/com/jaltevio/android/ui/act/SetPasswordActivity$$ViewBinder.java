/*
 * Binds SetPasswordActivity's back button, the two password fields and the send button by id. back
 * and send_password clicks go through a debouncing listener to the activity's onClick(View).
 * unbind nulls all four fields.
 */
package com.jaltevio.android.ui.act;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltevio.android.R;

public class SetPasswordActivity$$ViewBinder<T extends SetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws naming this field and method if R.id.back is absent from
    // activity_set_password.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The password fields get no click listener, because their text is only read when the send
    // button is tapped.
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    view = finder.findRequiredView(source, R.id.againpassword, "field 'againpassword'");
    target.againpassword = finder.castView(view, R.id.againpassword, "field 'againpassword'");
    view = finder.findRequiredView(source, R.id.sent_password, "field 'sentPassword' and method 'onClick'");
    target.sentPassword = finder.castView(view, R.id.sent_password, "field 'sentPassword'");
    // The debouncing listener keeps a fast double tap from sending two reset requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.back = null;
    target.password = null;
    target.againpassword = null;
    target.sentPassword = null;
  }
}
