/*
 * Binds the gesture-password screen's three required views into the activity's fields and sends
 * clicks on each of them to the activity's single onClick(View), which branches on the view id. A
 * required view missing from the layout makes binding throw. The debouncing listener suppresses
 * rapid repeat clicks. unbind clears the fields so the activity stops holding the views.
 */
package com.jaltevio.android.ui.act;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltevio.android.R;

public class GesturesPasswordActivity$$ViewBinder<T extends GesturesPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back view is both stored in a field and wired to onClick, so it needs both a cast and a
    // listener.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.switch_iv, "field 'switchIv' and method 'onClick'");
    target.switchIv = finder.castView(view, R.id.switch_iv, "field 'switchIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.set_gestures_rl, "field 'setGesturesRl' and method 'onClick'");
    target.setGesturesRl = finder.castView(view, R.id.set_gestures_rl, "field 'setGesturesRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are dropped; the click listeners stay attached to the views.
    target.back = null;
    target.switchIv = null;
    target.setGesturesRl = null;
  }
}
