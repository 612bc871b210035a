/*
 * Connects EleBoxDetailActivity to its layout: it finds six views by id and stores each in the
 * matching field. The back and add-this buttons also send taps to the activity's onClick through
 * debouncing listeners. The addBox row and the three text views only get fields, which the
 * activity later shows, hides or fills. unbind sets every one of the six fields back to null but
 * leaves the listeners on the buttons.
 */
package com.jaltevio.android.ui.act;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltevio.android.R;

public class EleBoxDetailActivity$$ViewBinder<T extends EleBoxDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each button is stored in its field and given its click listener from the same found view.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.add_this_btn, "field 'addThisBtn' and method 'onClick'");
    target.addThisBtn = finder.castView(view, R.id.add_this_btn, "field 'addThisBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The remaining four views are fields only, with no click handling.
    view = finder.findRequiredView(source, R.id.addBox, "field 'addBox'");
    target.addBox = finder.castView(view, R.id.addBox, "field 'addBox'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.alreadyUse1, "field 'alreadyUse1'");
    target.alreadyUse1 = finder.castView(view, R.id.alreadyUse1, "field 'alreadyUse1'");
    view = finder.findRequiredView(source, R.id.alreadyUse2, "field 'alreadyUse2'");
    target.alreadyUse2 = finder.castView(view, R.id.alreadyUse2, "field 'alreadyUse2'");
  }

  @Override
  public void unbind(T target) {
    target.back = null;
    target.addThisBtn = null;
    target.addBox = null;
    target.name = null;
    target.alreadyUse1 = null;
    target.alreadyUse2 = null;
  }
}
