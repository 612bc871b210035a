/*
 * Binds the year screen's views by resource id into the activity's fields and sends clicks on the
 * back view to its onClick. Each view is required, so a missing id makes binding fail with the
 * quoted field name.
 */
package com.jaltevio.android.ui.act;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltevio.android.R;

public class YearElectricityActivity$$ViewBinder<T extends YearElectricityActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.year = finder.castView(finder.findRequiredView(source, R.id.year, "field 'year'"), R.id.year, "field 'year'");
    target.num = finder.castView(finder.findRequiredView(source, R.id.num, "field 'num'"), R.id.num, "field 'num'");
    target.yearRecyclerview = finder.castView(finder.findRequiredView(source, R.id.year_recyclerview, "field 'yearRecyclerview'"), R.id.year_recyclerview, "field 'yearRecyclerview'");
    target.du = finder.castView(finder.findRequiredView(source, R.id.du, "field 'du'"), R.id.du, "field 'du'");
    View view;
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    // The debouncing listener ignores further clicks until the current one has been handled, so
    // rapid taps call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the four fields are cleared; the back view keeps its click listener.
    target.year = null;
    target.num = null;
    target.yearRecyclerview = null;
    target.du = null;
  }
}
