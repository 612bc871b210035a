/*
 * Binds the views of RemoteControlActivity through Butter Knife. bind looks up each view by its
 * id, casts it into the matching field of the target, and sends clicks on back, mod and btn_switch
 * to target.onClick. unbind sets all seven fields back to null.
 */
package com.jaltevio.android.ui.act;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltevio.android.R;

public class RemoteControlActivity$$ViewBinder<T extends RemoteControlActivity>
  implements ButterKnife.ViewBinder<T>
{
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    // findRequiredView fails with the given description if the id is not in the inflated layout,
    // so every one of these seven views must exist in activity_remote_control.
    View view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so one tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.mod, "field 'mod' and method 'onClick'");
    target.mod = finder.castView(view, R.id.mod, "field 'mod'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
    target.modelRecyclerview = finder.castView(finder.findRequiredView(source, R.id.model_recyclerview, "field 'modelRecyclerview'"), R.id.model_recyclerview, "field 'modelRecyclerview'");
    view = finder.findRequiredView(source, R.id.btn_switch, "field 'btnSwitch' and method 'onClick'");
    target.btnSwitch = finder.castView(view, R.id.btn_switch, "field 'btnSwitch'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
    target.texttip = finder.castView(finder.findRequiredView(source, R.id.texttip, "field 'texttip'"), R.id.texttip, "field 'texttip'");
    target.tip = finder.castView(finder.findRequiredView(source, R.id.tip, "field 'tip'"), R.id.tip, "field 'tip'");
    target.boxName = finder.castView(finder.findRequiredView(source, R.id.box_name, "field 'boxName'"), R.id.box_name, "field 'boxName'");
  }
  
  /**
   * This clears exactly the fields that bind set, so the activity holds no view references after
   * it is unbound.
   */
  public void unbind(T target)
  {
    target.back = null;
    target.mod = null;
    target.modelRecyclerview = null;
    target.btnSwitch = null;
    target.texttip = null;
    target.tip = null;
    target.boxName = null;
  }
}
