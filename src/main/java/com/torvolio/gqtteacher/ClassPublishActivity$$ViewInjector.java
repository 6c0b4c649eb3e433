/*
 * Binds the fifteen view fields of ClassPublishActivity to views found in a layout, and clears
 * them again. inject looks up each id through the ButterKnife Finder against the given source,
 * casts the result to the field's declared type and assigns it. A missing id throws
 * IllegalStateException at once, so fields looked up before it stay set and later ones are not
 * filled. reset sets the same fifteen fields back to null, so inject must run again before the
 * activity reads them.
 */
package com.torvolio.gqtteacher;

import android.view.View;

import butterknife.ButterKnife.Finder;

public class ClassPublishActivity$$ViewInjector {
  /**
   * One local variable is reused for every lookup. The order of the lookups decides only which
   * missing view is reported when several are absent, because the method stops at the first one.
   */
  public static void inject(Finder finder, final com.torvolio.gqtteacher.ClassPublishActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.class_detail);
    if (view == null) {
      // The message names the missing id and field, and suggests @Optional for views that may be
      // absent. Without that annotation, every listed id must be present in the source.
      throw new IllegalStateException("Required view with id '2131165315' for field 'edtClassDetail' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast follows the field's declared type. If the layout holds a different widget class
    // under this id, a ClassCastException is thrown here instead of the IllegalStateException
    // above.
    target.edtClassDetail = (android.widget.EditText) view;
    view = finder.findById(source, R.id.class_time);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165331' for field 'tvTime' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvTime = (android.widget.TextView) view;
    view = finder.findById(source, R.id.class_address);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165265' for field 'tvClassAddress' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvClassAddress = (android.widget.TextView) view;
    view = finder.findById(source, R.id.class_tips);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165330' for field 'tvTips' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The view is cast to EditText, because that is the declared type of tvTips in the activity.
    target.tvTips = (android.widget.EditText) view;
    view = finder.findById(source, R.id.class_name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165264' for field 'edtClassName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.edtClassName = (android.widget.EditText) view;
    view = finder.findById(source, R.id.image_upload);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165322' for field 'imgImageUpLoad' was not found. If this view is optional add '@Optional' annotation.");
    }
    // This field is declared as a plain View, so it is assigned without a cast and any widget type
    // under this id is accepted.
    target.imgImageUpLoad = view;
    view = finder.findById(source, R.id.btn_submmit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165233' for field 'btnSubmmit' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnSubmmit = (android.widget.Button) view;
    view = finder.findById(source, R.id.class_price);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165321' for field 'edtPrice' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.edtPrice = (android.widget.EditText) view;
    view = finder.findById(source, R.id.buy_limit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165311' for field 'edtBuyLimit' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.edtBuyLimit = (android.widget.EditText) view;
    view = finder.findById(source, R.id.class_image);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165314' for field 'imgClassImage' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imgClassImage = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.student_limit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165308' for field 'edtStudentLimit' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.edtStudentLimit = (android.widget.EditText) view;
    view = finder.findById(source, R.id.top_left_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165188' for field 'imgTopLeft' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imgTopLeft = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.class_address_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165353' for field 'viewAddress' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Like imgImageUpLoad, viewAddress is an uncast View, which lets the layout use any container
    // as the clickable address area.
    target.viewAddress = view;
    view = finder.findById(source, R.id.top_title_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165190' for field 'tvTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvTopTitle = (android.widget.TextView) view;
    view = finder.findById(source, R.id.class_date);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165263' for field 'tvClassStartDate' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvClassStartDate = (android.widget.TextView) view;
  }

  /**
   * Releases every reference taken by inject. After this call, code in the activity that reads
   * these fields gets null until inject runs again.
   */
  public static void reset(com.torvolio.gqtteacher.ClassPublishActivity target) {
    target.edtClassDetail = null;
    target.tvTime = null;
    target.tvClassAddress = null;
    target.tvTips = null;
    target.edtClassName = null;
    target.imgImageUpLoad = null;
    target.btnSubmmit = null;
    target.edtPrice = null;
    target.edtBuyLimit = null;
    target.imgClassImage = null;
    target.edtStudentLimit = null;
    target.imgTopLeft = null;
    target.viewAddress = null;
    target.tvTopTitle = null;
    target.tvClassStartDate = null;
  }
}
