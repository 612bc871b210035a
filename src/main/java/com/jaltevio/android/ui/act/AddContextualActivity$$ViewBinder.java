/*
 * Binds the add-scene screen. Back, the recycler view and the name field are stored on the
 * activity, and back and save get listeners that call into the activity's click handlers.
 */
package com.jaltevio.android.ui.act;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltevio.android.R;

public class AddContextualActivity$$ViewBinder<T extends AddContextualActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Back is wired to two handlers. Each tap first calls onClick(View), which finishes on the
    // back id, and then the no-argument onClick(), which also calls finish().
    view = finder.findRequiredView(source, R.id.back, "field 'back', method 'onClick', and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.model_recyclerview, "field 'modelRecyclerview'");
    target.modelRecyclerview = finder.castView(view, R.id.model_recyclerview, "field 'modelRecyclerview'");
    view = finder.findRequiredView(source, R.id.model, "field 'model'");
    target.model = finder.castView(view, R.id.model, "field 'model'");
    // Save is not stored in a field, so unbind leaves it alone. Its taps reach onClick(View),
    // which starts the save for the save id.
    view = finder.findRequiredView(source, R.id.save, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.back = null;
    target.modelRecyclerview = null;
    target.model = null;
  }
}
