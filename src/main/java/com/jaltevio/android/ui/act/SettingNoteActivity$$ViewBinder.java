/*
 * Wires SettingNoteActivity's back button, note text field and complete button into the activity's
 * fields. Clicks on back and complete are forwarded to its onClick through debouncing listeners,
 * while the note field is only looked up and cast. unbind clears all three fields.
 */
package com.jaltevio.android.ui.act;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltevio.android.R;

public class SettingNoteActivity$$ViewBinder<T extends SettingNoteActivity>
  implements ButterKnife.ViewBinder<T>
{
  public SettingNoteActivity$$ViewBinder() {}
  
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    View view1 = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view1, R.id.back, "field 'back'");
    view1.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View view)
      {
        target.onClick(view);
      }
    });
    // The lookup and cast are combined, so binding fails at this point if note_edt is absent or is
    // not an EditText.
    target.noteEdt = finder.castView(finder.findRequiredView(source, R.id.note_edt, "field 'noteEdt'"), R.id.note_edt, "field 'noteEdt'");
    View view2 = finder.findRequiredView(source, R.id.complete_btn, "field 'completeBtn' and method 'onClick'");
    target.completeBtn = finder.castView(view2, R.id.complete_btn, "field 'completeBtn'");
    view2.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View view)
      {
        target.onClick(view);
      }
    });
  }
  
  public void unbind(T target)
  {
    target.back = null;
    target.noteEdt = null;
    target.completeBtn = null;
  }
}
