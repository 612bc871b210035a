/*
 * Binds VerificationActivity's views. It looks up code, back, next and textCode by id and stores
 * them on the target. Taps on back and next go to the target's onClick through debouncing
 * listeners. unbind nulls all four fields. The activity reads textCode in onCreate right after
 * ButterKnife.bind, so binding has to finish before that point.
 */
package com.jaltevio.android.ui.act;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltevio.android.R;

public class VerificationActivity$$ViewBinder<T extends VerificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.code = finder.castView(finder.findRequiredView(source, R.id.code, "field 'code'"), R.id.code, "field 'code'");
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // Debounced, so rapid repeated taps on back result in a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.next, "field 'next' and method 'onClick'");
    target.next = finder.castView(view, R.id.next, "field 'next'");
    // A debounced tap on next starts the code check. The debounce keeps a double tap from sending
    // two check requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.textCode = finder.castView(finder.findRequiredView(source, R.id.text_code, "field 'textCode'"), R.id.text_code, "field 'textCode'");
  }

  @Override
  public void unbind(T target) {
    target.code = null;
    target.back = null;
    target.next = null;
    target.textCode = null;
  }
}
