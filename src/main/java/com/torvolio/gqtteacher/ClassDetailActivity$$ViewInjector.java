/*
 * Binds the views of the ClassDetailActivity layout to the activity's fields, and clears them
 * again. inject looks up each id through the given ButterKnife.Finder in a fixed order, casts the
 * result to the field's type and stores it on target. reset sets the same fields back to null so
 * the activity no longer holds its views. Every lookup is required: the first id that is not found
 * throws an IllegalStateException, and only the fields bound before it stay set.
 */
package com.torvolio.gqtteacher;

import android.view.View;

import butterknife.ButterKnife;

public class ClassDetailActivity$$ViewInjector {
  /**
   * source is whatever the finder searches, so the same method can bind from an activity or
   * another view root. target must declare every field named here with a type the cast accepts;
   * otherwise a ClassCastException is thrown at the assignment.
   */
  public static void inject(ButterKnife.Finder finder, final com.torvolio.gqtteacher.ClassDetailActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.top_title_view);
    // A null result means the layout lacks this id. Failing here stops the activity instead of
    // leaving a null field for onCreate's updateView to write text into later.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165190' for field 'tvTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvTopTitle = (android.widget.TextView) view;
    view = finder.findById(source, R.id.class_name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165264' for field 'tvClassName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvClassName = (android.widget.TextView) view;
    view = finder.findById(source, R.id.class_date);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165263' for field 'tvDate' and field 'tvClassStartDate' was not found. If this view is optional add '@Optional' annotation.");
    }
    // One lookup feeds two fields: tvDate and tvClassStartDate both refer to the same TextView, so
    // text set through either one replaces what the other shows.
    target.tvDate = (android.widget.TextView) view;
    target.tvClassStartDate = (android.widget.TextView) view;
    view = finder.findById(source, R.id.top_left_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165188' for field 'imgTopLeft' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imgTopLeft = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.class_time);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165331' for field 'tvTime' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvTime = (android.widget.TextView) view;
    view = finder.findById(source, R.id.student_limit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165308' for field 'tvStudentLimit' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvStudentLimit = (android.widget.TextView) view;
    view = finder.findById(source, R.id.class_detail);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165315' for field 'tvClassDetail' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvClassDetail = (android.widget.TextView) view;
    view = finder.findById(source, R.id.class_detail_listview);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165316' for field 'mListView' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast targets the app's MyListView rather than the framework ListView, so the layout must
    // use that widget under this id.
    target.mListView = (com.torvolio.gqtteacher.widgets.MyListView) view;
    view = finder.findById(source, R.id.class_image);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165314' for field 'imgClassImage' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imgClassImage = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.class_address);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165265' for field 'tvClassAddress' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvClassAddress = (android.widget.TextView) view;
    view = finder.findById(source, R.id.class_price);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165321' for field 'tvPrice' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvPrice = (android.widget.TextView) view;
    view = finder.findById(source, R.id.tips_detail);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165328' for field 'tvTips' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvTips = (android.widget.TextView) view;
    view = finder.findById(source, R.id.buy_limit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165311' for field 'tvBuyLimit' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvBuyLimit = (android.widget.TextView) view;
    view = finder.findById(source, R.id.top_right_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165189' for field 'tvRightBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvRightBtn = (android.widget.TextView) view;
    view = finder.findById(source, R.id.image_upload);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165322' for field 'imgImageUpLoad' was not found. If this view is optional add '@Optional' annotation.");
    }
    // No cast is applied because the field is declared as a plain View, so any view type under
    // this id is accepted.
    target.imgImageUpLoad = view;
  }

  /**
   * Nulls the same sixteen fields that inject sets. A field added to inject has to be added here
   * too, or its view stays referenced after reset.
   */
  public static void reset(com.torvolio.gqtteacher.ClassDetailActivity target) {
    target.tvTopTitle = null;
    target.tvClassName = null;
    target.tvDate = null;
    target.tvClassStartDate = null;
    target.imgTopLeft = null;
    target.tvTime = null;
    target.tvStudentLimit = null;
    target.tvClassDetail = null;
    target.mListView = null;
    target.imgClassImage = null;
    target.tvClassAddress = null;
    target.tvPrice = null;
    target.tvTips = null;
    target.tvBuyLimit = null;
    target.tvRightBtn = null;
    target.imgImageUpLoad = null;
  }
}
