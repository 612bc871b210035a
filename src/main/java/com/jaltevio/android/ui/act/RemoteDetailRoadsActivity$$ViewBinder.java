/*
 * Binds RemoteDetailRoadsActivity's five views into its fields by id when ButterKnife.bind(this)
 * runs. back and save are looked up only to attach debouncing click listeners; neither is stored
 * in a field, so the activity keeps no reference to them. Both forward the clicked view to
 * onClick(View), which chooses between finishing and saving by id. The name view is cast to
 * TextInputLayout, so R.id.name must be that widget type in the layout.
 */
package com.jaltevio.android.ui.act;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.textfield.TextInputLayout;
import com.jaltevio.android.R;

public class RemoteDetailRoadsActivity$$ViewBinder<T extends RemoteDetailRoadsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.roadName, "field 'roadName'");
    target.roadName = finder.castView(view, R.id.roadName, "field 'roadName'");
    view = finder.findRequiredView(source, R.id.gonglv, "field 'gonglv'");
    target.gonglv = finder.castView(view, R.id.gonglv, "field 'gonglv'");
    view = finder.findRequiredView(source, R.id.order_name, "field 'orderName'");
    target.orderName = finder.castView(view, R.id.order_name, "field 'orderName'");
    view = finder.findRequiredView(source, R.id.demoinput, "field 'demoinput'");
    target.demoinput = finder.castView(view, R.id.demoinput, "field 'demoinput'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.save, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the five stored fields; back and save were never stored, so nothing is nulled for them
   * and their listeners stay attached.
   */
  @Override public void unbind(T target) {
    target.roadName = null;
    target.gonglv = null;
    target.orderName = null;
    target.demoinput = null;
    target.name = null;
  }
}
