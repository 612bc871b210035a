/*
 * Binds ContextualDetailActivity's views once its layout is set. bind looks up each required view
 * by id, stores four of them in the activity's fields, and attaches debounced click listeners that
 * forward to the activity's onClick handlers. unbind clears those four fields.
 */
package com.jaltevio.android.ui.act;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltevio.android.R;

public class ContextualDetailActivity$$ViewBinder<T extends ContextualDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One lookup serves the field and the listener, so the description names every use;
        // findRequiredView puts it in the error it raises when the id is missing from the layout.
        view = finder.findRequiredView(source, R.id.back, "field 'back', method 'onClick', and method 'onClick'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            // The back listener calls onClick(View) first and then the no-argument onClick.
            @Override public void doClick(View p0) {
                target.onClick(p0);
                target.onClick();
            }
        });
        target.modelRecyclerview = finder.castView(finder.findRequiredView(source, R.id.model_recyclerview, "field 'modelRecyclerview'"), R.id.model_recyclerview, "field 'modelRecyclerview'");
        target.name = finder.castView(finder.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'");
        target.oneKey = finder.castView(finder.findRequiredView(source, R.id.oneKey, "field 'oneKey'"), R.id.oneKey, "field 'oneKey'");
        // save and del_context get a listener but no field, so unbind has nothing of theirs to
        // clear.
        view = finder.findRequiredView(source, R.id.save, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.del_context, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the four stored references are reset; the listeners stay on their views.
     */
    @Override public void unbind(T target) {
        target.back = null;
        target.modelRecyclerview = null;
        target.name = null;
        target.oneKey = null;
    }
}
