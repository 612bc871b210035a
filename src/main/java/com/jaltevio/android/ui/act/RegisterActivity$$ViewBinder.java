/*
 * Wires RegisterActivity's views when ButterKnife.bind(this) runs in its onCreate. Each required
 * view is looked up by id and cast into the activity's package-visible field. The back and next
 * buttons also get debouncing click listeners that pass the clicked view to the activity's
 * onClick(View), which picks the action by id. If any id is missing from the layout,
 * findRequiredView fails with the quoted description.
 */
package com.jaltevio.android.ui.act;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltevio.android.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.next, "field 'next' and method 'onClick'");
    target.next = finder.castView(view, R.id.next, "field 'next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.moble, "field 'moble'");
    target.moble = finder.castView(view, R.id.moble, "field 'moble'");
  }

  /**
   * Clears only the three fields; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.next = null;
    target.moble = null;
  }
}
