/*
 * Binds RegisterPasswordActivity's four views by id into its fields when ButterKnife.bind(this)
 * runs. back and sent_password also get debouncing click listeners that pass the clicked view to
 * the activity's onClick(View), which switches on its id. The two password inputs are bound as
 * fields only and get no listener. Any of the four ids missing from the layout makes
 * findRequiredView fail with its description.
 */
package com.jaltevio.android.ui.act;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltevio.android.R;

public class RegisterPasswordActivity$$ViewBinder<T extends RegisterPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    view = finder.findRequiredView(source, R.id.againpassword, "field 'againpassword'");
    target.againpassword = finder.castView(view, R.id.againpassword, "field 'againpassword'");
    view = finder.findRequiredView(source, R.id.sent_password, "field 'sentPassword' and method 'onClick'");
    target.sentPassword = finder.castView(view, R.id.sent_password, "field 'sentPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the fields only; the listeners on back and sent_password remain attached to their views.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.password = null;
    target.againpassword = null;
    target.sentPassword = null;
  }
}
