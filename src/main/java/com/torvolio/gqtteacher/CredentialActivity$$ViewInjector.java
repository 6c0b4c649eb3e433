/*
 * Binds CredentialActivity's top bar, level text, submit button and certificate image to views
 * found by id, and reset clears all five fields. Every view is required, and a missing id throws
 * IllegalStateException naming the field.
 */
package com.torvolio.gqtteacher;

import android.view.View;

import butterknife.ButterKnife;

public class CredentialActivity$$ViewInjector {
  /**
   * Binding stops at the first missing view, so fields after it keep their previous values. Each
   * found view is cast to its field's widget type, and a mismatch throws ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.torvolio.gqtteacher.CredentialActivity target, Object source) {
    View view;
    // The top bar ids are shared with other screens' layouts.
    view = finder.findById(source, R.id.top_left_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165188' for field 'imgTopLeft' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imgTopLeft = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.top_title_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165190' for field 'tvTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvTopTitle = (android.widget.TextView) view;
    view = finder.findById(source, R.id.user_credential_level);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165303' for field 'tvCredentialLevel' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvCredentialLevel = (android.widget.TextView) view;
    view = finder.findById(source, R.id.btn_submmit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165233' for field 'btnSubmmit' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnSubmmit = (android.widget.Button) view;
    view = finder.findById(source, R.id.user_credential);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165302' for field 'imgCredential' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imgCredential = (android.widget.ImageView) view;
  }

  /**
   * Sets back to null every field inject assigns, dropping the activity's references to those
   * views.
   */
  public static void reset(com.torvolio.gqtteacher.CredentialActivity target) {
    target.imgTopLeft = null;
    target.tvTopTitle = null;
    target.tvCredentialLevel = null;
    target.btnSubmmit = null;
    target.imgCredential = null;
  }
}
