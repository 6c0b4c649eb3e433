/*
 * Binds the fifteen views that ClassUpdateActivity marks for injection and clears them again.
 * inject looks up each one by its resource id through the given finder and stores it in the
 * matching field. reset undoes this by nulling the same references. inject has to run before any
 * code reads those fields. Every lookup is required, so a missing view stops injection with an
 * IllegalStateException that names the field.
 */
package com.torvolio.gqtteacher;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Holds only static methods that write the target's fields directly; those fields have no access
 * modifier, which is why this helper sits in the same package as the activity.
 */
public class ClassUpdateActivity$$ViewInjector {

  /**
   * Lookups run one after another, each cast to the field's declared type. A missing view
   * therefore stops the method with earlier fields already bound and later ones untouched, and a
   * view of the wrong class fails at its cast instead.
   */
  public static void inject(ButterKnife.Finder finder, final ClassUpdateActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.btn_submmit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165233' for field 'btnSubmmit' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnSubmmit = (Button) view;

    view = finder.findById(source, R.id.class_detail);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165315' for field 'edtClassDetail' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.edtClassDetail = (EditText) view;

    view = finder.findById(source, R.id.buy_limit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165311' for field 'edtBuyLimit' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.edtBuyLimit = (EditText) view;

    view = finder.findById(source, R.id.class_image);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165314' for field 'imgClassImage' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imgClassImage = (ImageView) view;

    view = finder.findById(source, R.id.class_time);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165331' for field 'tvTime' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvTime = (TextView) view;

    // Stored without a cast because imgImageUpLoad is declared as plain View, so whatever widget
    // carries image_upload fits.
    view = finder.findById(source, R.id.image_upload);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165322' for field 'imgImageUpLoad' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imgImageUpLoad = view;

    view = finder.findById(source, R.id.class_tips);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165330' for field 'edtTips' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.edtTips = (EditText) view;

    // The btn_cancel id feeds the field btnDelete; the activity's click handler answers this id by
    // deleting the class.
    view = finder.findById(source, R.id.btn_cancel);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165245' for field 'btnDelete' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnDelete = (Button) view;

    view = finder.findById(source, R.id.top_left_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165188' for field 'imgTopLeft' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imgTopLeft = (ImageView) view;

    view = finder.findById(source, R.id.class_address);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165265' for field 'tvClassAddress' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvClassAddress = (TextView) view;

    view = finder.findById(source, R.id.class_date);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165263' for field 'tvDate' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvDate = (TextView) view;

    view = finder.findById(source, R.id.student_limit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165308' for field 'edtStudentLimit' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.edtStudentLimit = (EditText) view;

    view = finder.findById(source, R.id.class_name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165264' for field 'edtClassName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.edtClassName = (EditText) view;

    view = finder.findById(source, R.id.class_price);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165321' for field 'edtPrice' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.edtPrice = (EditText) view;

    view = finder.findById(source, R.id.top_title_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165190' for field 'tvTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvTopTitle = (TextView) view;
  }

  /**
   * Nulls every field that inject sets, so the activity stops holding references to its views;
   * nothing is looked up, and it works whether or not inject ran.
   */
  public static void reset(ClassUpdateActivity target) {
    target.btnSubmmit = null;
    target.edtClassDetail = null;
    target.edtBuyLimit = null;
    target.imgClassImage = null;
    target.tvTime = null;
    target.imgImageUpLoad = null;
    target.edtTips = null;
    target.btnDelete = null;
    target.imgTopLeft = null;
    target.tvClassAddress = null;
    target.tvDate = null;
    target.edtStudentLimit = null;
    target.edtClassName = null;
    target.edtPrice = null;
    target.tvTopTitle = null;
  }
}
