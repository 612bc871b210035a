/*
 * Binds SystemNoteActivity's back button, with a debouncing listener forwarding to onClick, and
 * the alarm list RecyclerView. unbind nulls both fields.
 */
package com.jaltevio.android.ui.act;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltevio.android.R;

public class SystemNoteActivity$$ViewBinder<T extends SystemNoteActivity>
  implements ButterKnife.ViewBinder<T>
{
  public SystemNoteActivity$$ViewBinder() {}
  
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    View backView = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(backView, R.id.back, "field 'back'");
    backView.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View view)
      {
        target.onClick(view);
      }
    });
    // The list view gets no listener. It is only stored so the activity can attach a layout
    // manager and an adapter once alarms arrive.
    target.systemNoteRecyclerview = finder.castView(
      finder.findRequiredView(source, R.id.system_note_recyclerview, "field 'systemNoteRecyclerview'"), R.id.system_note_recyclerview, "field 'systemNoteRecyclerview'");
  }
  
  public void unbind(T target)
  {
    target.back = null;
    target.systemNoteRecyclerview = null;
  }
}
