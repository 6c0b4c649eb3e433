/*
 * Binds the five views of UserHeadPicUploadActivity to its fields by id, and clears them again.
 * inject looks up each id through the given finder in the source, fails at once if one is missing,
 * and casts the view to the field's type. reset nulls the same five fields so the activity no
 * longer holds those views.
 */
package com.torvolio.gqtteacher;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class UserHeadPicUploadActivity$$ViewInjector {
  /**
   * Every lookup is required. A missing id throws IllegalStateException before the later fields
   * are set, so the fields after it stay unassigned. A view of the wrong class fails at the cast
   * with ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.torvolio.gqtteacher.UserHeadPicUploadActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.pic_desc_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165354' for field 'edtPicLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.edtPicLayout = (LinearLayout) view;
    view = finder.findById(source, R.id.btn_submmit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165233' for field 'btnSubmmit' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnSubmmit = (Button) view;
    view = finder.findById(source, R.id.class_pic);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165275' for field 'imgUserHead' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imgUserHead = (ImageView) view;
    view = finder.findById(source, R.id.top_left_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165188' for field 'imgTopLeft' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imgTopLeft = (ImageView) view;
    view = finder.findById(source, R.id.top_title_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165190' for field 'tvTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvTopTitle = (TextView) view;
  }

  /**
   * Matches inject field for field, so a binding added to one needs the matching line in the
   * other.
   */
  public static void reset(com.torvolio.gqtteacher.UserHeadPicUploadActivity target) {
    target.edtPicLayout = null;
    target.btnSubmmit = null;
    target.imgUserHead = null;
    target.imgTopLeft = null;
    target.tvTopTitle = null;
  }
}
