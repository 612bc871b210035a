/*
 * Binds ContextualEditActivity's views. bind stores back, modelRecyclerview and newModel in the
 * activity and gives back and new_model debounced listeners that forward to onClick(View). unbind
 * sets those three fields to null.
 */
package com.jaltevio.android.ui.act;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltevio.android.R;

public class ContextualEditActivity$$ViewBinder<T extends ContextualEditActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One lookup serves both the field and the listener, so the description names both uses
        // for the error raised when back is missing.
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.modelRecyclerview = finder.castView(finder.findRequiredView(source, R.id.model_recyclerview, "field 'modelRecyclerview'"), R.id.model_recyclerview, "field 'modelRecyclerview'");
        view = finder.findRequiredView(source, R.id.new_model, "field 'newModel' and method 'onClick'");
        target.newModel = finder.castView(view, R.id.new_model, "field 'newModel'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * The listeners stay on the views; only the stored references are cleared.
     */
    @Override public void unbind(T target) {
        target.back = null;
        target.modelRecyclerview = null;
        target.newModel = null;
    }
}
