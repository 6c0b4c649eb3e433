/*
 * Binds MainFragment's four view fields from a layout source through ButterKnife's finder, and
 * clears them again. inject looks up each required id in turn, throws IllegalStateException naming
 * the id and the field when one is absent, and casts each found view to its field's type. reset
 * sets the same four fields to null. ButterKnife.inject in MainFragment reaches this class by its
 * name.
 */
package com.torvolio.gqtteacher.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torvolio.gqtteacher.R;

public class MainFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MainFragment target, Object source) {
    // One local is reused for every lookup. A failed lookup stops inject, leaving the fields bound
    // before it already set.
    View view;
    view = finder.findById(source, R.id.top_left_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.top_left_btn + "' for field 'imgMenu' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imgMenu = (ImageView) view;
    view = finder.findById(source, R.id.top_right_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.top_right_btn + "' for field 'btnTopRight' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnTopRight = (Button) view;
    view = finder.findById(source, R.id.top_title_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.top_title_view + "' for field 'tvTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvTopTitle = (TextView) view;
    view = finder.findById(source, R.id.listview);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.listview + "' for field 'mPullToRefreshListView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mPullToRefreshListView = (PullToRefreshListView) view;
  }

  /**
   * Clears exactly the fields inject sets, dropping the references to the views.
   */
  public static void reset(MainFragment target) {
    target.imgMenu = null;
    target.btnTopRight = null;
    target.tvTopTitle = null;
    target.mPullToRefreshListView = null;
  }
}
