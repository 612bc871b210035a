/*
 * Binds the verification screen. bind stores the code input and the send button on the activity
 * and hooks both the send button and the completion text to its onClick. The completion text is
 * looked up only to receive that listener, so it has no field, and unbind clears just nickNameEdt
 * and sent.
 */
package com.jaltevio.android.ui.act;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltevio.android.R;

public class SafetyValidationActivity$$ViewBinder<T extends com.jaltevio.android.ui.act.SafetyValidationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nick_name_edt, "field 'nickNameEdt'");
    target.nickNameEdt = finder.castView(view, R.id.nick_name_edt, "field 'nickNameEdt'");
    view = finder.findRequiredView(source, R.id.sent, "field 'sent' and method 'onClick'");
    target.sent = finder.castView(view, R.id.sent, "field 'sent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The view is still looked up as required, so a layout without complete_tv fails at bind even
    // though nothing is stored.
    view = finder.findRequiredView(source, R.id.complete_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.nickNameEdt = null;
    target.sent = null;
  }
}
