/*
 * Binds MonthlyElectricityActivity's views by id. history, linechart, mod and back all send
 * debounced clicks to the single onClick(View), which gets the clicked view so it can switch on
 * its id. The recycler view and the num, du, next and ivLogo views are only stored, with no
 * listener. unbind nulls every stored field; back is never stored, so it has nothing to clear.
 */
package com.jaltevio.android.ui.act;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltevio.android.R;

public class MonthlyElectricityActivity$$ViewBinder<T extends MonthlyElectricityActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the listener, so a view bound both ways is found only
    // once.
    view = finder.findRequiredView(source, R.id.history, "field 'history' and method 'onClick'");
    target.history = finder.castView(view, R.id.history, "field 'history'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linechart, "field 'linechart' and method 'onClick'");
    target.linechart = finder.castView(view, R.id.linechart, "field 'linechart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.warn_note_recyclerview, "field 'warnNoteRecyclerview'");
    target.warnNoteRecyclerview = finder.castView(view, R.id.warn_note_recyclerview, "field 'warnNoteRecyclerview'");
    view = finder.findRequiredView(source, R.id.num, "field 'num'");
    target.num = finder.castView(view, R.id.num, "field 'num'");
    view = finder.findRequiredView(source, R.id.du, "field 'du'");
    target.du = finder.castView(view, R.id.du, "field 'du'");
    view = finder.findRequiredView(source, R.id.next, "field 'next'");
    target.next = finder.castView(view, R.id.next, "field 'next'");
    view = finder.findRequiredView(source, R.id.mod, "field 'mod' and method 'onClick'");
    target.mod = finder.castView(view, R.id.mod, "field 'mod'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'");
    target.ivLogo = finder.castView(view, R.id.iv_logo, "field 'ivLogo'");
    // back is looked up only for its click; the activity keeps no field for it.
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * After unbind, the activity's view fields read null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.history = null;
    target.linechart = null;
    target.warnNoteRecyclerview = null;
    target.num = null;
    target.du = null;
    target.next = null;
    target.mod = null;
    target.ivLogo = null;
  }
}
