/*
 * Binds the six view fields of ClassValidationActivity to views found by id in a given source, and
 * clears them again. inject must run before the activity touches any of these fields. reset sets
 * every one of them back to null, so the activity no longer holds the views.
 */
package com.torvolio.gqtteacher;

import android.view.View;

import butterknife.ButterKnife;

public class ClassValidationActivity$$ViewInjector {
  /**
   * Each lookup goes through the finder, so one method serves any source object the finder
   * supports. A missing id stops binding at that point with IllegalStateException. Fields bound
   * earlier stay set, and later ones are not touched.
   */
  public static void inject(ButterKnife.Finder finder, final com.torvolio.gqtteacher.ClassValidationActivity target, Object source) {
    View view;
    // The exception text repeats the id number.
    view = finder.findById(source, R.id.scan_line);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165250' for field 'lineScan' was not found. If this view is optional add '@Optional' annotation.");
    }
    // lineScan and lineManual are plain View fields, so they take the found view without a cast.
    // The ImageView and TextView fields are cast, and a different widget type under that id throws
    // ClassCastException.
    target.lineScan = view;
    view = finder.findById(source, R.id.scan_main);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165224' for field 'imgScanMain' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imgScanMain = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.manual_main);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165223' for field 'imgManualMain' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imgManualMain = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.top_title_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165190' for field 'mTopTitleView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mTopTitleView = (android.widget.TextView) view;
    view = finder.findById(source, R.id.top_left_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165188' for field 'imgTopLeft' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imgTopLeft = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.manual_line);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165252' for field 'lineManual' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.lineManual = view;
  }

  /**
   * Nulls exactly the fields inject assigns. After this the activity must not use them until
   * inject runs again.
   */
  public static void reset(com.torvolio.gqtteacher.ClassValidationActivity target) {
    target.lineScan = null;
    target.imgScanMain = null;
    target.imgManualMain = null;
    target.mTopTitleView = null;
    target.imgTopLeft = null;
    target.lineManual = null;
  }
}
