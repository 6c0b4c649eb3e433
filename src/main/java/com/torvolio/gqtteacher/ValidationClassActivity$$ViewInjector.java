/*
 * Binds the six views of ValidationClassActivity to the activity's fields and clears them again;
 * the six include its pull-to-refresh list and the two count labels. inject resolves each id
 * through the finder in a fixed order and throws as soon as one is absent. reset nulls the same
 * six fields.
 */
package com.torvolio.gqtteacher;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ValidationClassActivity$$ViewInjector {
  /**
   * Lookups run in this order. If, for example, the top right button is missing, the list, title
   * and sign-in label are already assigned, while sign_up and mTopLeftButton stay unset when the
   * exception is thrown. Each view found is cast to the field's declared type.
   */
  public static void inject(ButterKnife.Finder finder, final com.torvolio.gqtteacher.ValidationClassActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.list_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165401' for field 'mPullToRefreshListView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mPullToRefreshListView = (PullToRefreshListView) view;
    view = finder.findById(source, R.id.top_title_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165190' for field 'mTopTitleView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mTopTitleView = (TextView) view;
    view = finder.findById(source, R.id.sign_in_num_text);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165396' for field 'sign_in' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.sign_in = (TextView) view;
    view = finder.findById(source, R.id.top_right_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165189' for field 'mTopRightButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mTopRightButton = (ImageView) view;
    view = finder.findById(source, R.id.sign_up_num_text);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165395' for field 'sign_up' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.sign_up = (TextView) view;
    view = finder.findById(source, R.id.top_left_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165188' for field 'mTopLeftButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mTopLeftButton = (ImageView) view;
  }

  /**
   * Covers exactly the fields that inject sets; keep the two in step when a binding is added or
   * removed.
   */
  public static void reset(com.torvolio.gqtteacher.ValidationClassActivity target) {
    target.mPullToRefreshListView = null;
    target.mTopTitleView = null;
    target.sign_in = null;
    target.mTopRightButton = null;
    target.sign_up = null;
    target.mTopLeftButton = null;
  }
}
