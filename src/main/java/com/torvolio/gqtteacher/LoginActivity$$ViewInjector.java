/*
 * Binds nine views of the login screen to the package-visible fields of a LoginActivity, and
 * clears those fields again. inject looks up each view by resource id through the given Finder,
 * resolving against source, and casts it to the field's widget type. It stops at the first missing
 * view. reset nulls every field that inject sets. The layout containing these ids must already
 * exist before inject runs.
 */
package com.torvolio.gqtteacher;

import android.view.View;

import butterknife.ButterKnife.Finder;

public class LoginActivity$$ViewInjector {
  /**
   * The single view variable is reused for every lookup. A null result throws immediately, so
   * fields assigned before the missing one stay set and all later ones stay unassigned. Lookup
   * order therefore decides which missing view is reported first.
   */
  public static void inject(Finder finder, final com.torvolio.gqtteacher.LoginActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.top_layout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165191' for field 'mTopLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast assumes the layout declares this id with the matching widget type. A view of
    // another type fails here with a ClassCastException rather than the IllegalStateException
    // above, and the same holds for every cast below.
    target.mTopLayout = (android.widget.RelativeLayout) view;
    view = finder.findById(source, R.id.login_account);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165196' for field 'mAccountView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mAccountView = (android.widget.EditText) view;
    view = finder.findById(source, R.id.login_keep_pass);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165198' for field 'mKeepPassView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mKeepPassView = (android.widget.TextView) view;
    view = finder.findById(source, R.id.top_left_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165188' for field 'mTopLeft' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mTopLeft = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.top_title_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165190' for field 'mTopTitleView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mTopTitleView = (android.widget.TextView) view;
    view = finder.findById(source, R.id.btn_register);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165259' for field 'mRegisterBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mRegisterBtn = (android.widget.Button) view;
    view = finder.findById(source, R.id.forget_psd);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165260' for field 'tvForget' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvForget = (android.widget.TextView) view;
    view = finder.findById(source, R.id.login_submit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165200' for field 'mSubmitBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mSubmitBtn = (android.widget.Button) view;
    view = finder.findById(source, R.id.login_pass);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165197' for field 'mPassView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mPassView = (android.widget.EditText) view;
  }

  /**
   * Only drops the nine references that inject assigned so the activity stops holding its views.
   * It performs no lookups and cannot fail on a missing view.
   */
  public static void reset(com.torvolio.gqtteacher.LoginActivity target) {
    target.mTopLayout = null;
    target.mAccountView = null;
    target.mKeepPassView = null;
    target.mTopLeft = null;
    target.mTopTitleView = null;
    target.mRegisterBtn = null;
    target.tvForget = null;
    target.mSubmitBtn = null;
    target.mPassView = null;
  }
}
