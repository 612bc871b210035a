/*
 * Binds WarnNoteDetailedActivity's views. It finds back, warnNoteTitleTv and warnNoteDetailedTv by
 * id and assigns them to the target. Only back gets a click listener, which sends debounced taps
 * to the target's onClick. unbind nulls all three fields. The activity writes both text views in
 * onCreate, so bind must complete before that.
 */
package com.jaltevio.android.ui.act;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltevio.android.R;

public class WarnNoteDetailedActivity$$ViewBinder<T extends WarnNoteDetailedActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // Debounced, so a quick double tap on back reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.warnNoteTitleTv = finder.castView(finder.findRequiredView(source, R.id.warn_note_title_tv, "field 'warnNoteTitleTv'"), R.id.warn_note_title_tv, "field 'warnNoteTitleTv'");
    target.warnNoteDetailedTv = finder.castView(finder.findRequiredView(source, R.id.warn_note_detailed_tv, "field 'warnNoteDetailedTv'"), R.id.warn_note_detailed_tv, "field 'warnNoteDetailedTv'");
  }

  @Override
  public void unbind(T target) {
    target.back = null;
    target.warnNoteTitleTv = null;
    target.warnNoteDetailedTv = null;
  }
}
