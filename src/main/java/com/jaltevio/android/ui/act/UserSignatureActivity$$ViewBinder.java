/*
 * Binds UserSignatureActivity's views. It looks up back, completeTv and signatureEdt in the source
 * by id and stores them on the target. Clicks on back and completeTv go to the target's onClick.
 * unbind clears all three fields so the activity no longer holds the views. bind must run before
 * the activity touches these fields, which onCreate does through ButterKnife.bind.
 */
package com.jaltevio.android.ui.act;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltevio.android.R;

public class UserSignatureActivity$$ViewBinder<T extends UserSignatureActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The debouncing listener lets through one click and ignores clicks that arrive before it
    // resets, so a quick double tap on back does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.complete_tv, "field 'completeTv' and method 'onClick'");
    target.completeTv = finder.castView(view, R.id.complete_tv, "field 'completeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.signatureEdt = finder.castView(finder.findRequiredView(source, R.id.signature_edt, "field 'signatureEdt'"), R.id.signature_edt, "field 'signatureEdt'");
  }

  @Override
  public void unbind(T target) {
    target.back = null;
    target.completeTv = null;
    target.signatureEdt = null;
  }
}
