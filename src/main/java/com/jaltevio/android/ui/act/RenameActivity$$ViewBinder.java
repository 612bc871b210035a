/*
 * Connects RenameActivity's views to its fields and its click handling. bind looks up each view by
 * id and stores it on the target, then routes taps on the back button and on the completion text
 * to the activity's onClick. unbind clears the same three fields. Every lookup is required, so
 * bind must run after the layout is set.
 */
package com.jaltevio.android.ui.act;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltevio.android.R;

public class RenameActivity$$ViewBinder<T extends com.jaltevio.android.ui.act.RenameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // Both clickable views share one onClick on the activity, which branches on the view id, and
    // the debouncing listener drops taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.complete_tv, "field 'completeTv' and method 'onClick'");
    target.completeTv = finder.castView(view, R.id.complete_tv, "field 'completeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.rename_edt, "field 'renameEdt'");
    target.renameEdt = finder.castView(view, R.id.rename_edt, "field 'renameEdt'");
  }

  @Override public void unbind(T target) {
    target.back = null;
    target.completeTv = null;
    target.renameEdt = null;
  }
}
