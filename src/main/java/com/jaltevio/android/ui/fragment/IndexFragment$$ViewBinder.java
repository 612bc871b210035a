/*
 * Looks up the alarm list and box name views by id in the index fragment's layout and stores them
 * in its fields. unbind clears both fields again. A missing or mistyped view makes bind fail.
 */
package com.jaltevio.android.ui.fragment;

import butterknife.ButterKnife;

import com.jaltevio.android.R;

public class IndexFragment$$ViewBinder<T extends IndexFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.warnNoteRecyclerview = finder.castView(finder.findRequiredView(source, R.id.warn_note_recyclerview, "field 'warnNoteRecyclerview'"), R.id.warn_note_recyclerview, "field 'warnNoteRecyclerview'");
    target.boxName = finder.castView(finder.findRequiredView(source, R.id.box_name, "field 'boxName'"), R.id.box_name, "field 'boxName'");
  }

  @Override
  public void unbind(T target) {
    target.warnNoteRecyclerview = null;
    target.boxName = null;
  }
}
