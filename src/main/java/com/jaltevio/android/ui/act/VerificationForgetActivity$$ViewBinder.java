/*
 * Binds VerificationForgetActivity's views. It finds back, next and code by id and assigns them to
 * the target. Taps on back and next go to the target's onClick through debouncing listeners.
 * unbind nulls the three fields so the views are not held after teardown.
 */
package com.jaltevio.android.ui.act;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltevio.android.R;

public class VerificationForgetActivity$$ViewBinder<T extends VerificationForgetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.next, "field 'next' and method 'onClick'");
    target.next = finder.castView(view, R.id.next, "field 'next'");
    // Debounced, so a double tap on next sends one code check, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.code = finder.castView(finder.findRequiredView(source, R.id.code, "field 'code'"), R.id.code, "field 'code'");
  }

  @Override
  public void unbind(T target) {
    target.back = null;
    target.next = null;
    target.code = null;
  }
}
