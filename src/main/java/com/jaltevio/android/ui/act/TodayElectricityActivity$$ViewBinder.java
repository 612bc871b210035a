/*
 * Binds TodayElectricityActivity's date, time, total, unit and list views into its fields. It also
 * attaches a debouncing listener on back that forwards to onClick. Back is looked up only to
 * attach that listener, so it has no field, and unbind nulls just the five stored fields.
 */
package com.jaltevio.android.ui.act;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltevio.android.R;

public class TodayElectricityActivity$$ViewBinder<T extends TodayElectricityActivity>
  implements ButterKnife.ViewBinder<T>
{
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    // Each lookup and cast is combined, so a missing id or a mismatched view type fails while
    // binding.
    target.date = finder.castView(finder.findRequiredView(source, R.id.date, "field 'date'"), R.id.date, "field 'date'");
    target.time = finder.castView(finder.findRequiredView(source, R.id.time, "field 'time'"), R.id.time, "field 'time'");
    target.num = finder.castView(finder.findRequiredView(source, R.id.num, "field 'num'"), R.id.num, "field 'num'");
    target.warnNoteRecyclerview = finder.castView(
      finder.findRequiredView(source, R.id.warn_note_recyclerview, "field 'warnNoteRecyclerview'"), R.id.warn_note_recyclerview, "field 'warnNoteRecyclerview'");
    target.du = finder.castView(finder.findRequiredView(source, R.id.du, "field 'du'"), R.id.du, "field 'du'");
    ((View)finder.findRequiredView(source, R.id.back, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View view)
      {
        target.onClick(view);
      }
    });
  }
  
  public void unbind(T target)
  {
    target.date = null;
    target.time = null;
    target.num = null;
    target.warnNoteRecyclerview = null;
    target.du = null;
  }
}
