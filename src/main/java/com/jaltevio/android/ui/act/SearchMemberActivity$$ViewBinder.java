/*
 * Binds the search-member screen's views to SearchMemberActivity. Each view is looked up by id and
 * stored in its matching field. Clicks on the edit text, the clear text, the add box and the back
 * view all go to the activity's onClick handlers. unbind clears the four stored fields so the
 * activity stops holding the views.
 */
package com.jaltevio.android.ui.act;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltevio.android.R;

public class SearchMemberActivity$$ViewBinder<T extends SearchMemberActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in the layout, and the quoted description names
    // the field or method in that error, so a renamed id fails here rather than later as a null
    // field.
    view = finder.findRequiredView(source, R.id.search_member_edt, "field 'searchMemberEdt' and method 'onClick'");
    target.searchMemberEdt = finder.castView(view, R.id.search_member_edt, "field 'searchMemberEdt'");
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_member_tv, "field 'searchMemberTv' and method 'onClick'");
    target.searchMemberTv = finder.castView(view, R.id.search_member_tv, "field 'searchMemberTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.key, "field 'key'");
    target.key = finder.castView(view, R.id.key, "field 'key'");
    view = finder.findRequiredView(source, R.id.addBox, "field 'addBox' and method 'onClick'");
    target.addBox = finder.castView(view, R.id.addBox, "field 'addBox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view has no field and is only wired, so it calls the no-argument onClick, which
    // finishes the activity.
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Only the four stored fields are cleared, because back was never kept.
   */
  @Override public void unbind(T target) {
    target.searchMemberEdt = null;
    target.searchMemberTv = null;
    target.key = null;
    target.addBox = null;
  }
}
