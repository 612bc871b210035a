/*
 * Binds FeedBackActivity's back button, text field and send button to its fields. The back and
 * send views each get a debouncing click listener that passes the tapped view to the single
 * onClick(View), which tells them apart by id. unbind clears the three fields.
 */
package com.jaltevio.android.ui.act;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltevio.android.R;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity>  implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the listener, which is why the description names both.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.feed_back_edt, "field 'feedBackEdt'");
    target.feedBackEdt = finder.castView(view, R.id.feed_back_edt, "field 'feedBackEdt'");
    view = finder.findRequiredView(source, R.id.send_btn, "field 'sendBtn' and method 'onClick'");
    target.sendBtn = finder.castView(view, R.id.send_btn, "field 'sendBtn'");
    // Attached to the same view that was just cast into sendBtn.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.back = null;
    target.feedBackEdt = null;
    target.sendBtn = null;
  }
}
