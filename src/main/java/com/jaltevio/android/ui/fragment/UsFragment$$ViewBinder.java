/*
 * Wires the views of UsFragment's inflated layout into the fragment's fields and routes row clicks
 * back to the fragment. bind looks up each id in source, casts the view to the field's type and
 * stores it on target. The five row layouts also get a click listener that forwards to
 * target.onClick, which switches on the view id. unbind clears the same nine fields so the
 * fragment drops its view references.
 */
package com.jaltevio.android.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltevio.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UsFragment$$ViewBinder<T extends UsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the layout, so
    // every id bound here must exist in fragment_us.
    view = finder.findRequiredView(source, R.id.user_note_rl, "field 'userNoteRl' and method 'onClick'");
    target.userNoteRl = finder.castView(view, R.id.user_note_rl, "field 'userNoteRl'");
    // DebouncingOnClickListener drops further clicks until the re-enable it posts has run, so a
    // quick double tap reaches onClick once and opens one screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.electric_box_rl, "field 'electricBoxRl' and method 'onClick'");
    target.electricBoxRl = finder.castView(view, R.id.electric_box_rl, "field 'electricBoxRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.member_rl, "field 'memberRl' and method 'onClick'");
    target.memberRl = finder.castView(view, R.id.member_rl, "field 'memberRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.system_msg_rl, "field 'systemMsgRl' and method 'onClick'");
    target.systemMsgRl = finder.castView(view, R.id.system_msg_rl, "field 'systemMsgRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_rl, "field 'settingRl' and method 'onClick'");
    target.settingRl = finder.castView(view, R.id.setting_rl, "field 'settingRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining four views only display data, so they are bound without a listener.
    view = finder.findRequiredView(source, R.id.boxName, "field 'boxName'");
    target.boxName = finder.castView(view, R.id.boxName, "field 'boxName'");
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.zhiye, "field 'zhiye'");
    target.zhiye = finder.castView(view, R.id.zhiye, "field 'zhiye'");
  }

  @Override
  public void unbind(T target) {
    // Listeners set in bind are not removed here; only the fragment's references to the views are
    // cleared.
    target.userNoteRl = null;
    target.electricBoxRl = null;
    target.memberRl = null;
    target.systemMsgRl = null;
    target.settingRl = null;
    target.boxName = null;
    target.ivPic = null;
    target.name = null;
    target.zhiye = null;
  }
}
