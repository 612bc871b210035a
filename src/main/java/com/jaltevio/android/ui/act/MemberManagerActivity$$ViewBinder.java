/*
 * Wires MemberManagerActivity to its layout: bind looks up the recycler view by id, casts it into
 * the activity's field and routes debounced clicks on the back view to onClick(). unbind clears
 * only that field, because the back view is never stored.
 */
package com.jaltevio.android.ui.act;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltevio.android.R;

public class MemberManagerActivity$$ViewBinder<T extends MemberManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.eletric_box_recyclerview, "field 'eletricBoxRecyclerview'");
    target.eletricBoxRecyclerview = finder.castView(view, R.id.eletric_box_recyclerview, "field 'eletricBoxRecyclerview'");
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.eletricBoxRecyclerview = null;
  }
}
