/*
 * Connects the profile screen's layout to UserNoteActivity. bind looks up each required view in
 * the source by its resource id, casts it to the type of the matching field on the target, and
 * stores it there. The back button and the avatar, nickname, phone, sex, area and signature rows
 * also get click listeners that all forward to the single target.onClick, which tells the rows
 * apart by view id. unbind clears the same fields, so bind has to run before any of them is read.
 */
package com.jaltevio.android.ui.act;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltevio.android.R;
import com.jaltevio.android.ui.view.RoundImageView;

public class UserNoteActivity$$ViewBinder<T extends UserNoteActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails at once if the layout lacks an id, and the quoted text names the field
   * in that error, so renaming an id in the layout means updating it here as well. castView checks
   * the view against the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // ButterKnife's debouncing wrapper drops a tap that arrives while an earlier one is still
    // being handled, so a double tap on a row doesn't open two dialogs or editors.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_head_rl, "field 'userHeadRl' and method 'onClick'");
    target.userHeadRl = finder.castView(view, R.id.user_head_rl, "field 'userHeadRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nick_name_rl, "field 'nickNameRl' and method 'onClick'");
    target.nickNameRl = finder.castView(view, R.id.nick_name_rl, "field 'nickNameRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // telephoneNumberRl is wired to onClick like the other rows, but onClick has no case for its
    // id, so a tap on it does nothing.
    view = finder.findRequiredView(source, R.id.telephone_number_rl, "field 'telephoneNumberRl' and method 'onClick'");
    target.telephoneNumberRl = finder.castView(view, R.id.telephone_number_rl, "field 'telephoneNumberRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sex_rl, "field 'sexRl' and method 'onClick'");
    target.sexRl = finder.castView(view, R.id.sex_rl, "field 'sexRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.area_rl, "field 'areaRl' and method 'onClick'");
    target.areaRl = finder.castView(view, R.id.area_rl, "field 'areaRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The text views and the card below only receive content and take no clicks.
    view = finder.findRequiredView(source, R.id.user_area_tv, "field 'userAreaTv'");
    target.userAreaTv = finder.castView(view, R.id.user_area_tv, "field 'userAreaTv'");
    view = finder.findRequiredView(source, R.id.person_signature_rl, "field 'personSignatureRl' and method 'onClick'");
    target.personSignatureRl = finder.castView(view, R.id.person_signature_rl, "field 'personSignatureRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nick_name_tv, "field 'nickNameTv'");
    target.nickNameTv = finder.castView(view, R.id.nick_name_tv, "field 'nickNameTv'");
    view = finder.findRequiredView(source, R.id.signature_tv, "field 'signatureTv'");
    target.signatureTv = finder.castView(view, R.id.signature_tv, "field 'signatureTv'");
    view = finder.findRequiredView(source, R.id.user_sex_tv, "field 'userSexTv'");
    target.userSexTv = finder.castView(view, R.id.user_sex_tv, "field 'userSexTv'");
    view = finder.findRequiredView(source, R.id.card3, "field 'card3'");
    target.card3 = finder.castView(view, R.id.card3, "field 'card3'");
    view = finder.findRequiredView(source, R.id.phoneNum, "field 'phoneNum'");
    target.phoneNum = finder.castView(view, R.id.phoneNum, "field 'phoneNum'");
    view = finder.findRequiredView(source, R.id.user_head_iv, "field 'userHeadIv'");
    target.userHeadIv = finder.castView(view, R.id.user_head_iv, "field 'userHeadIv'");
  }

  /**
   * Setting every bound field back to null drops the activity's references to its views. After
   * this, the fields stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.userHeadRl = null;
    target.nickNameRl = null;
    target.telephoneNumberRl = null;
    target.sexRl = null;
    target.areaRl = null;
    target.userAreaTv = null;
    target.personSignatureRl = null;
    target.nickNameTv = null;
    target.signatureTv = null;
    target.userSexTv = null;
    target.card3 = null;
    target.phoneNum = null;
    target.userHeadIv = null;
  }
}
