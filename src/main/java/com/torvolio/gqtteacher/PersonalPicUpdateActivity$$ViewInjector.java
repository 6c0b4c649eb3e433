/*
 * Binds the five views that PersonalPicUpdateActivity uses for its title bar, photo pager and page
 * indicator, and unbinds them again. inject looks up each id on the source through the ButterKnife
 * finder in a fixed order and casts each result into the matching target field. reset nulls those
 * same five fields.
 */
package com.torvolio.gqtteacher;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torvolio.gqtteacher.widgets.HackyViewPager;
import com.viewpagerindicator.LinePageIndicator;

public class PersonalPicUpdateActivity$$ViewInjector {
  /**
   * Throws IllegalStateException at the first id that has no view, so fields bound earlier in the
   * sequence keep their views and later ones stay untouched. A view of the wrong type fails its
   * cast with ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final PersonalPicUpdateActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.top_title_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165190' for field 'tvTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvTopTitle = (TextView) view;
    view = finder.findById(source, R.id.top_right_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165189' for field 'tvTopRight' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvTopRight = (TextView) view;
    view = finder.findById(source, R.id.top_left_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165188' for field 'imgTopLeft' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imgTopLeft = (ImageView) view;
    view = finder.findById(source, R.id.view_page);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165337' for field 'mViewPager' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mViewPager = (HackyViewPager) view;
    view = finder.findById(source, R.id.view_page_count);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165338' for field 'mPageIndicator' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mPageIndicator = (LinePageIndicator) view;
  }

  /**
   * Drops all five view references at once, so the activity must not use those fields again until
   * inject runs.
   */
  public static void reset(PersonalPicUpdateActivity target) {
    target.tvTopTitle = null;
    target.tvTopRight = null;
    target.imgTopLeft = null;
    target.mViewPager = null;
    target.mPageIndicator = null;
  }
}
