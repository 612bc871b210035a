/*
 * Binds the phone-number change screen. bind finds four required views by id and stores them on
 * the activity, and it hooks only the back button and the next text to the activity's single
 * onClick. The new-number box and the phoneNum label are stored for reading and writing only, and
 * unbind nulls all four fields.
 */
package com.jaltevio.android.ui.act;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltevio.android.R;

public class ReplaceTelNumActivity$$ViewBinder<T extends com.jaltevio.android.ui.act.ReplaceTelNumActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails at bind time if the layout lacks the id, so the layout and these ids
    // must stay in step.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.next_tv, "field 'nextTv' and method 'onClick'");
    target.nextTv = finder.castView(view, R.id.next_tv, "field 'nextTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.new_telphone_number_edt, "field 'newTelphoneNumberEdt'");
    target.newTelphoneNumberEdt = finder.castView(view, R.id.new_telphone_number_edt, "field 'newTelphoneNumberEdt'");
    view = finder.findRequiredView(source, R.id.phoneNum, "field 'phoneNum'");
    target.phoneNum = finder.castView(view, R.id.phoneNum, "field 'phoneNum'");
  }

  @Override public void unbind(T target) {
    target.back = null;
    target.nextTv = null;
    target.newTelphoneNumberEdt = null;
    target.phoneNum = null;
  }
}
