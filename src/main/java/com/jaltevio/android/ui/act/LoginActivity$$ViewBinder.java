/*
 * Binds six required views of the login screen into the activity's fields. Three of them, the
 * sign-in button, the forget-password text and the register text, also get debounced click
 * listeners that call login(), forgetPassword() and register() on the activity. The last two
 * fields share their names with the methods they trigger; the listener calls the method, not the
 * field. A missing id makes binding throw, and unbind nulls all six fields.
 */
package com.jaltevio.android.ui.act;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltevio.android.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The progress bar and the two text fields are bound only as fields and have no listener.
    view = finder.findRequiredView(source, R.id.login_progress, "field 'loginProgress'");
    target.loginProgress = finder.castView(view, R.id.login_progress, "field 'loginProgress'");
    view = finder.findRequiredView(source, R.id.userName, "field 'userName'");
    target.userName = finder.castView(view, R.id.userName, "field 'userName'");
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    // The same login() is also called directly by the activity's onCreate for auto-login, without
    // this debounce.
    view = finder.findRequiredView(source, R.id.email_sign_in_button, "field 'emailSignInButton' and method 'login'");
    target.emailSignInButton = finder.castView(view, R.id.email_sign_in_button, "field 'emailSignInButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.login();
      }
    });
    // The click goes to the method forgetPassword(), not the field of the same name.
    view = finder.findRequiredView(source, R.id.forget_password, "field 'forgetPassword' and method 'forgetPassword'");
    target.forgetPassword = finder.castView(view, R.id.forget_password, "field 'forgetPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.forgetPassword();
      }
    });
    view = finder.findRequiredView(source, R.id.register, "field 'register' and method 'register'");
    target.register = finder.castView(view, R.id.register, "field 'register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.register();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Listeners stay on the views; only the activity's references are dropped.
    target.loginProgress = null;
    target.userName = null;
    target.password = null;
    target.emailSignInButton = null;
    target.forgetPassword = null;
    target.register = null;
  }
}
