/*
 * Connects ContextualModelActivity to its layout: it finds the list view and the box-name text by
 * id and stores them in the activity's fields, then sends taps on the back and mod views to the
 * activity's onClick. The click listeners are debouncing listeners, so rapid repeated taps are
 * dropped. unbind clears only the two fields and leaves the listeners attached.
 */
package com.jaltevio.android.ui.act;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltevio.android.R;

public class ContextualModelActivity$$ViewBinder<T extends ContextualModelActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.model_recyclerview, "field 'modelRecyclerview'");
    target.modelRecyclerview = finder.castView(view, R.id.model_recyclerview, "field 'modelRecyclerview'");
    view = finder.findRequiredView(source, R.id.box_name, "field 'boxName'");
    target.boxName = finder.castView(view, R.id.box_name, "field 'boxName'");
    // Back and mod are only wired for clicks and are not stored in any field, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mod, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.modelRecyclerview = null;
    target.boxName = null;
  }
}
