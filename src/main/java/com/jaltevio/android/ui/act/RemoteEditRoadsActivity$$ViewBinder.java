/*
 * Binds RemoteEditRoadsActivity's back button and list view by id when ButterKnife.bind(this)
 * runs. The back listener calls the activity's no-argument onClick(), so the clicked view is not
 * passed on. The RecyclerView is stored without a listener; item taps go through the adapter's own
 * click listener.
 */
package com.jaltevio.android.ui.act;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltevio.android.R;

public class RemoteEditRoadsActivity$$ViewBinder<T extends RemoteEditRoadsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.model_recyclerview, "field 'modelRecyclerview'");
    target.modelRecyclerview = finder.castView(view, R.id.model_recyclerview, "field 'modelRecyclerview'");
  }

  /**
   * Only fields are cleared; the back listener remains on its view.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.modelRecyclerview = null;
  }
}
