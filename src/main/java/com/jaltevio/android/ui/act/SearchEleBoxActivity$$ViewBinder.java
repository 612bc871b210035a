/*
 * Binds the device search screen. bind stores the id input, the clear control, the key label and
 * the add row on the activity, and unbind nulls those four fields. The searchBox listener calls
 * the no-argument onClick, which clears the search, while addBox and back go to onClick(View),
 * which branches on the id. back is looked up only for its listener and has no field.
 */
package com.jaltevio.android.ui.act;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltevio.android.R;

public class SearchEleBoxActivity$$ViewBinder<T extends SearchEleBoxActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.deviceID, "field 'deviceID'");
    target.deviceID = finder.castView(view, R.id.deviceID, "field 'deviceID'");
    view = finder.findRequiredView(source, R.id.searchBox, "field 'searchBox' and method 'onClick'");
    target.searchBox = finder.castView(view, R.id.searchBox, "field 'searchBox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        // This overload takes no view, so the clear action needs no id check.
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.key, "field 'key'");
    target.key = finder.castView(view, R.id.key, "field 'key'");
    view = finder.findRequiredView(source, R.id.addBox, "field 'addBox' and method 'onClick'");
    target.addBox = finder.castView(view, R.id.addBox, "field 'addBox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.deviceID = null;
    target.searchBox = null;
    target.key = null;
    target.addBox = null;
  }
}
