/*
 * Looks up the activity's views by resource id from the given source and stores them in the
 * target's fields. Taps on the back and add views go through a debounced listener to the target's
 * onClick. unbind clears the same four fields so the target stops holding the views.
 */
package com.jaltevio.android.ui.act;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltevio.android.R;

public class ElectricBoxActivity$$ViewBinder<T extends ElectricBoxActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the click handler, so a failed lookup of a required
    // id reports what depended on it.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.add, "field 'add' and method 'onClick'");
    target.add = finder.castView(view, R.id.add, "field 'add'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.electricBoxRecyclerview = finder.castView(finder.findRequiredView(source, R.id.electric_box_recyclerview, "field 'electricBoxRecyclerview'"), R.id.electric_box_recyclerview, "field 'electricBoxRecyclerview'");
    target.allLl = finder.castView(finder.findRequiredView(source, R.id.all_ll, "field 'allLl'"), R.id.all_ll, "field 'allLl'");
  }

  @Override public void unbind(T target) {
    target.back = null;
    target.add = null;
    target.electricBoxRecyclerview = null;
    target.allLl = null;
  }
}
