/*
 * Binds six required views of the yearly electricity history screen into the activity's fields,
 * and hooks the back view's click to the activity's no-argument onClick through a debouncing
 * listener. The back view is looked up only to attach that listener, so it has no field and unbind
 * never touches it. Any of the seven ids missing from the layout makes binding throw. unbind nulls
 * the six fields.
 */
package com.jaltevio.android.ui.act;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltevio.android.R;

public class HistoryMonthElectricityActivity$$ViewBinder<T extends HistoryMonthElectricityActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.num, "field 'num'");
    target.num = finder.castView(view, R.id.num, "field 'num'");
    view = finder.findRequiredView(source, R.id.du, "field 'du'");
    target.du = finder.castView(view, R.id.du, "field 'du'");
    view = finder.findRequiredView(source, R.id.monthnum, "field 'monthnum'");
    target.monthnum = finder.castView(view, R.id.monthnum, "field 'monthnum'");
    view = finder.findRequiredView(source, R.id.monthdu, "field 'monthdu'");
    target.monthdu = finder.castView(view, R.id.monthdu, "field 'monthdu'");
    view = finder.findRequiredView(source, R.id.month_recyclerview, "field 'monthRecyclerview'");
    target.monthRecyclerview = finder.castView(view, R.id.month_recyclerview, "field 'monthRecyclerview'");
    view = finder.findRequiredView(source, R.id.year, "field 'year'");
    target.year = finder.castView(view, R.id.year, "field 'year'");
    // Looked up only for its listener; the reference is reused and overwritten, never stored.
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.num = null;
    target.du = null;
    target.monthnum = null;
    target.monthdu = null;
    target.monthRecyclerview = null;
    target.year = null;
  }
}
