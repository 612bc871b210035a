/*
 * Attaches the member detail screen's views to its activity fields and wires their clicks. In
 * bind, each required view is looked up by id in the source, cast and stored in the matching field
 * of the target. Some views also get a click listener that forwards to target.onClick(View). The
 * back view gets a listener without being stored, and it calls the no-argument target.onClick().
 * unbind undoes only the field assignments, so bind must run after the layout is set and before
 * any code reads these fields.
 */
package com.jaltevio.android.ui.act;

import android.view.View;

import com.jaltevio.android.R;

public class MemberDetailedActivity$$ViewBinder<T extends com.jaltevio.android.ui.act.MemberDetailedActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses ButterKnife's required-view lookup, so a view id missing from the source
   * layout fails the whole bind, with the quoted field or method name as the message. The steps
   * run in the order the views are listed, and a failure leaves later fields unset.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only names the field and method in a lookup failure message. It has no
    // effect when the view is found.
    view = finder.findRequiredView(source, R.id.member_head_iv, "field 'memberHeadIv' and method 'onClick'");
    target.memberHeadIv = finder.castView(view, R.id.member_head_iv, "field 'memberHeadIv'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap does not open two dialogs.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.member_name_tv, "field 'memberNameTv'");
    target.memberNameTv = finder.castView(view, R.id.member_name_tv, "field 'memberNameTv'");
    view = finder.findRequiredView(source, R.id.member_telphone_number_tv, "field 'memberTelphoneNumberTv'");
    target.memberTelphoneNumberTv = finder.castView(view, R.id.member_telphone_number_tv, "field 'memberTelphoneNumberTv'");
    view = finder.findRequiredView(source, R.id.nickname, "field 'nickname'");
    target.nickname = finder.castView(view, R.id.nickname, "field 'nickname'");
    // The nickname card is both stored and clickable, but MemberDetailedActivity.onClick(View) has
    // no case for its id, so a tap on it does nothing.
    view = finder.findRequiredView(source, R.id.member_nick_name_cardview, "field 'memberNickNameCardview' and method 'onClick'");
    target.memberNickNameCardview = finder.castView(view, R.id.member_nick_name_cardview, "field 'memberNickNameCardview'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.set_note_cardview, "field 'setNoteCardview'");
    target.setNoteCardview = finder.castView(view, R.id.set_note_cardview, "field 'setNoteCardview'");
    view = finder.findRequiredView(source, R.id.belong_eletric_box_tv, "field 'belongEletricBoxTv'");
    target.belongEletricBoxTv = finder.castView(view, R.id.belong_eletric_box_tv, "field 'belongEletricBoxTv'");
    view = finder.findRequiredView(source, R.id.electric_box_actor_tv, "field 'electricBoxActorTv'");
    target.electricBoxActorTv = finder.castView(view, R.id.electric_box_actor_tv, "field 'electricBoxActorTv'");
    view = finder.findRequiredView(source, R.id.switch_iv, "field 'switchIv'");
    target.switchIv = finder.castView(view, R.id.switch_iv, "field 'switchIv'");
    view = finder.findRequiredView(source, R.id.lock, "field 'lock'");
    target.lock = finder.castView(view, R.id.lock, "field 'lock'");
    // Transfer, delete, remark and the two electric box rows all send their clicks to the same
    // onClick(View), which branches on view.getId().
    view = finder.findRequiredView(source, R.id.move_manager_access_rl, "field 'moveManagerAccessRl' and method 'onClick'");
    target.moveManagerAccessRl = finder.castView(view, R.id.move_manager_access_rl, "field 'moveManagerAccessRl'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.delete_member_rl, "field 'deleteMemberRl' and method 'onClick'");
    target.deleteMemberRl = finder.castView(view, R.id.delete_member_rl, "field 'deleteMemberRl'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mark_tv, "field 'markTv'");
    target.markTv = finder.castView(view, R.id.mark_tv, "field 'markTv'");
    view = finder.findRequiredView(source, R.id.member_nick_name_rl, "field 'memberNickNameRl'");
    target.memberNickNameRl = finder.castView(view, R.id.member_nick_name_rl, "field 'memberNickNameRl'");
    view = finder.findRequiredView(source, R.id.nexts, "field 'nexts'");
    target.nexts = finder.castView(view, R.id.nexts, "field 'nexts'");
    view = finder.findRequiredView(source, R.id.mark, "field 'mark' and method 'onClick'");
    target.mark = finder.castView(view, R.id.mark, "field 'mark'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.belong_eletric_box_rl, "field 'belongEletricBoxRl' and method 'onClick'");
    target.belongEletricBoxRl = finder.castView(view, R.id.belong_eletric_box_rl, "field 'belongEletricBoxRl'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.electric_box_actor_rl, "field 'electricBoxActorRl' and method 'onClick'");
    target.electricBoxActorRl = finder.castView(view, R.id.electric_box_actor_rl, "field 'electricBoxActorRl'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    ((View) finder.findRequiredView(source, R.id.back, "method 'onClick'")).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        // The back view is not kept in a field, so it has no assignment to clear in unbind. It
        // calls the no-argument onClick, which finishes the activity.
        target.onClick();
      }
    });
  }

  /**
   * Only the fields are cleared. The click listeners stay on the views and still hold a reference
   * to the target.
   */
  @Override public void unbind(T target) {
    // After this, every bound field is null, and code that touches them must not run later than
    // unbind.
    target.memberHeadIv = null;
    target.memberNameTv = null;
    target.memberTelphoneNumberTv = null;
    target.nickname = null;
    target.memberNickNameCardview = null;
    target.setNoteCardview = null;
    target.belongEletricBoxTv = null;
    target.electricBoxActorTv = null;
    target.switchIv = null;
    target.lock = null;
    target.moveManagerAccessRl = null;
    target.deleteMemberRl = null;
    target.markTv = null;
    target.memberNickNameRl = null;
    target.nexts = null;
    target.mark = null;
    target.belongEletricBoxRl = null;
    target.electricBoxActorRl = null;
  }
}
