/*
 * Connects SettingActivity's layout to its fields. bind looks up each required view by id in
 * source and casts it into the matching field on target. For eight of the ten views it also
 * installs a debouncing click listener that forwards to target.onClick, so all click routing
 * happens in one switch in the activity. unbind clears the same ten fields so the activity stops
 * holding its views. bind must run after the layout is set, because findRequiredView fails when an
 * id is missing from source.
 */
package com.jaltevio.android.ui.act;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltevio.android.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity>
  implements ButterKnife.ViewBinder<T>
{
  public SettingActivity$$ViewBinder() {}
  
  /**
   * source is the object the views are searched in. The description strings only surface in the
   * error raised when a lookup or cast fails, naming the field or method involved.
   */
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    View view1 = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view1, R.id.back, "field 'back'");
    // DebouncingOnClickListener drops further clicks that arrive before the current one has been
    // handled, so a quick double tap opens a screen once instead of twice.
    view1.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View view)
      {
        target.onClick(view);
      }
    });
    View view2 = finder.findRequiredView(source, R.id.account_safe_rl, "field 'accountSafeRl' and method 'onClick'");
    target.accountSafeRl = finder.castView(view2, R.id.account_safe_rl, "field 'accountSafeRl'");
    view2.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View view)
      {
        target.onClick(view);
      }
    });
    View view3 = finder.findRequiredView(source, R.id.check_update_rl, "field 'checkUpdateRl' and method 'onClick'");
    target.checkUpdateRl = finder.castView(view3, R.id.check_update_rl, "field 'checkUpdateRl'");
    view3.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View view)
      {
        target.onClick(view);
      }
    });
    View view4 = finder.findRequiredView(source, R.id.use_introduce_rl, "field 'useIntroduceRl' and method 'onClick'");
    target.useIntroduceRl = finder.castView(view4, R.id.use_introduce_rl, "field 'useIntroduceRl'");
    view4.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View view)
      {
        target.onClick(view);
      }
    });
    View view5 = finder.findRequiredView(source, R.id.use_back_rl, "field 'useBackRl' and method 'onClick'");
    target.useBackRl = finder.castView(view5, R.id.use_back_rl, "field 'useBackRl'");
    view5.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View view)
      {
        target.onClick(view);
      }
    });
    View view6 = finder.findRequiredView(source, R.id.about_us_rl, "field 'aboutUsRl' and method 'onClick'");
    target.aboutUsRl = finder.castView(view6, R.id.about_us_rl, "field 'aboutUsRl'");
    view6.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View view)
      {
        target.onClick(view);
      }
    });
    // These two rows only get a field, with no listener here. The logout row's handler is attached
    // by the activity itself in onCreate, after binding.
    target.cleanCacheRl = finder.castView(finder.findRequiredView(source, R.id.clean_cache_rl, "field 'cleanCacheRl'"), R.id.clean_cache_rl, "field 'cleanCacheRl'");
    target.logginOutRl = finder.castView(finder.findRequiredView(source, R.id.loggin_out_rl, "field 'logginOutRl'"), R.id.loggin_out_rl, "field 'logginOutRl'");
    View view7 = finder.findRequiredView(source, R.id.server, "field 'server' and method 'onClick'");
    target.server = finder.castView(view7, R.id.server, "field 'server'");
    view7.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View view)
      {
        target.onClick(view);
      }
    });
    View view8 = finder.findRequiredView(source, R.id.privatelist, "field 'privatelist' and method 'onClick'");
    target.privatelist = finder.castView(view8, R.id.privatelist, "field 'privatelist'");
    view8.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View view)
      {
        target.onClick(view);
      }
    });
  }
  
  /**
   * Nulls every field that bind set. The listeners stay on the views themselves and still
   * reference target.
   */
  public void unbind(T target)
  {
    target.back = null;
    target.accountSafeRl = null;
    target.checkUpdateRl = null;
    target.useIntroduceRl = null;
    target.useBackRl = null;
    target.aboutUsRl = null;
    target.cleanCacheRl = null;
    target.logginOutRl = null;
    target.server = null;
    target.privatelist = null;
  }
}
