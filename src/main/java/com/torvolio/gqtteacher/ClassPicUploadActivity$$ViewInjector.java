/*
 * Binds the five views of the ClassPicUploadActivity layout to its fields, and clears them in
 * reset. inject looks up each id in order and throws an IllegalStateException at the first one
 * that is missing; found views are cast to the field types.
 */
package com.torvolio.gqtteacher;

import android.view.View;

import butterknife.ButterKnife;

public class ClassPicUploadActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.torvolio.gqtteacher.ClassPicUploadActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.class_pic);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165275' for field 'imgClassPic' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imgClassPic = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.top_left_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165188' for field 'imgTopLeft' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imgTopLeft = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.btn_submmit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165233' for field 'btnSubmmit' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnSubmmit = (android.widget.Button) view;
    view = finder.findById(source, R.id.top_title_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165190' for field 'tvTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvTopTitle = (android.widget.TextView) view;
    view = finder.findById(source, R.id.pic_desc_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165354' for field 'viewPicDesc' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The description area is stored as a plain View without a cast, so any widget type under this
    // id fits.
    target.viewPicDesc = view;
  }

  /**
   * Must clear exactly the fields inject sets; the picker container and its buttons are looked up
   * by the activity itself and are not touched here.
   */
  public static void reset(com.torvolio.gqtteacher.ClassPicUploadActivity target) {
    target.imgClassPic = null;
    target.imgTopLeft = null;
    target.btnSubmmit = null;
    target.tvTopTitle = null;
    target.viewPicDesc = null;
  }
}
