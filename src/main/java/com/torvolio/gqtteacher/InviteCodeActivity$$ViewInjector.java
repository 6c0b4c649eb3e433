/*
 * Binds InviteCodeActivity's two content panels, top bar, submit button, code input and success
 * text to views found by id in a given source. reset clears the same seven fields. The activity
 * calls inject in onCreate before it reads any of them.
 */
package com.torvolio.gqtteacher;

import android.view.View;

import butterknife.ButterKnife;

public class InviteCodeActivity$$ViewInjector {
  /**
   * The finder hides where lookups happen, so one method binds from any source it supports.
   * Lookups run in the order below, and a failure part way leaves earlier fields assigned and
   * later ones not.
   */
  public static void inject(ButterKnife.Finder finder, final com.torvolio.gqtteacher.InviteCodeActivity target, Object source) {
    View view;
    // Every lookup is required: a layout lacking the id throws IllegalStateException naming the
    // field.
    view = finder.findById(source, R.id.invite_code_success_layout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165369' for field 'mSuccessLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Each found view is cast to the field's declared type, such as LinearLayout or EditText. A
    // layout that uses another widget for the id throws ClassCastException here.
    target.mSuccessLayout = (android.widget.LinearLayout) view;
    view = finder.findById(source, R.id.invite_code_edit_layout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165366' for field 'mEditLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mEditLayout = (android.widget.LinearLayout) view;
    view = finder.findById(source, R.id.top_left_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165188' for field 'mTopLeftBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mTopLeftBtn = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.top_title_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165190' for field 'mTopTitleView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mTopTitleView = (android.widget.TextView) view;
    view = finder.findById(source, R.id.invite_send_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165368' for field 'mSubmitBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mSubmitBtn = (android.widget.Button) view;
    view = finder.findById(source, R.id.invite_code_edit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165367' for field 'mEditText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mEditText = (android.widget.EditText) view;
    view = finder.findById(source, R.id.invite_code_success);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165370' for field 'mSuccessView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mSuccessView = (android.widget.TextView) view;
  }

  /**
   * Nulls every field inject sets, so the activity must not read these views again until inject is
   * called.
   */
  public static void reset(com.torvolio.gqtteacher.InviteCodeActivity target) {
    target.mSuccessLayout = null;
    target.mEditLayout = null;
    target.mTopLeftBtn = null;
    target.mTopTitleView = null;
    target.mSubmitBtn = null;
    target.mEditText = null;
    target.mSuccessView = null;
  }
}
