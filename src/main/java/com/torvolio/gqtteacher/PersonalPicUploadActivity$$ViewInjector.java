/*
 * Binds the five views that PersonalPicUploadActivity needs (back button, description field, photo
 * preview, title and submit button) and unbinds them again. inject resolves each id through the
 * ButterKnife finder in order and casts it into the target field. reset nulls the same fields.
 */
package com.torvolio.gqtteacher;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class PersonalPicUploadActivity$$ViewInjector {
  /**
   * Throws IllegalStateException at the first id that has no view, leaving any fields bound before
   * it in place. The chooser buttons and the picker container are not part of this binding; the
   * activity looks them up itself in onCreate.
   */
  public static void inject(ButterKnife.Finder finder, final PersonalPicUploadActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.top_left_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165188' for field 'imgTopLeft' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imgTopLeft = (ImageView) view;
    view = finder.findById(source, R.id.pic_desc);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165323' for field 'edtPicDesc' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.edtPicDesc = (EditText) view;
    view = finder.findById(source, R.id.class_pic);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165275' for field 'imgClassPic' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imgClassPic = (ImageView) view;
    view = finder.findById(source, R.id.top_title_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165190' for field 'tvTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvTopTitle = (TextView) view;
    view = finder.findById(source, R.id.btn_submmit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165233' for field 'btnSubmmit' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnSubmmit = (Button) view;
  }

  /**
   * Clears every field that inject sets, so none of them keeps a reference to the old views.
   */
  public static void reset(PersonalPicUploadActivity target) {
    target.imgTopLeft = null;
    target.edtPicDesc = null;
    target.imgClassPic = null;
    target.tvTopTitle = null;
    target.btnSubmmit = null;
  }
}
