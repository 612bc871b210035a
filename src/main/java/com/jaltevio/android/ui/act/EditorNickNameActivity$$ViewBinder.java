/*
 * Connects EditorNickNameActivity to its layout. It stores the back button, the complete text and
 * the nickname edit text in the activity's fields. Taps on back and complete go to the activity's
 * onClick through debouncing listeners, which ignore rapid repeat taps. unbind sets all three
 * fields back to null.
 */
package com.jaltevio.android.ui.act;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltevio.android.R;

public class EditorNickNameActivity$$ViewBinder<T extends EditorNickNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Back and complete_tv are both kept as fields and wired to onClick. The nickname field only
    // gets a field.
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
    view = finder.findRequiredView(source, R.id.complete_tv, "field 'completeTv' and method 'onClick'");
    target.completeTv = finder.castView(view, R.id.complete_tv, "field 'completeTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.nick_name_edt, "field 'nickNameEdt'");
    target.nickNameEdt = finder.castView(view, R.id.nick_name_edt, "field 'nickNameEdt'");
  }

  @Override
  public void unbind(T target) {
    target.back = null;
    target.completeTv = null;
    target.nickNameEdt = null;
  }
}
