/*
 * Connects AddNewMembetActivity's widget fields to the views of its inflated layout and sends
 * clicks on its two buttons to the activity's onClick method. bind looks up each view in source by
 * resource ID, fails if the view is absent, casts it to the field's type and stores it on target.
 * unbind sets the same eight fields back to null. bind must run after the layout is set, because
 * the lookups need the views to exist.
 */
package com.jaltevio.android.ui.act;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltevio.android.R;

public class AddNewMembetActivity$$ViewBinder<T extends AddNewMembetActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is what findRequiredView reports if the ID is missing, and it names
    // both the field and the onClick method that depend on that view.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener ignores repeat clicks until the first one has been handled on the
    // main thread, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.userHeadIv = finder.castView(finder.findRequiredView(source, R.id.user_head_iv, "field 'userHeadIv'"), R.id.user_head_iv, "field 'userHeadIv'");
    target.nickNameTv = finder.castView(finder.findRequiredView(source, R.id.nick_name_tv, "field 'nickNameTv'"), R.id.nick_name_tv, "field 'nickNameTv'");
    target.telephoneNumberTv = finder.castView(finder.findRequiredView(source, R.id.telephone_number_tv, "field 'telephoneNumberTv'"), R.id.telephone_number_tv, "field 'telephoneNumberTv'");
    target.sexTv = finder.castView(finder.findRequiredView(source, R.id.sex_tv, "field 'sexTv'"), R.id.sex_tv, "field 'sexTv'");
    target.userAreaTv = finder.castView(finder.findRequiredView(source, R.id.user_area_tv, "field 'userAreaTv'"), R.id.user_area_tv, "field 'userAreaTv'");
    target.signatureTv = finder.castView(finder.findRequiredView(source, R.id.signature_tv, "field 'signatureTv'"), R.id.signature_tv, "field 'signatureTv'");
    view = finder.findRequiredView(source, R.id.add_member_btn, "field 'addMemberBtn' and method 'onClick'");
    target.addMemberBtn = finder.castView(view, R.id.add_member_btn, "field 'addMemberBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every field that bind set, so the activity no longer refers to the views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.userHeadIv = null;
    target.nickNameTv = null;
    target.telephoneNumberTv = null;
    target.sexTv = null;
    target.userAreaTv = null;
    target.signatureTv = null;
    target.addMemberBtn = null;
  }
}
