/*
 * Binds the password-recovery screen's views onto a PsdBackActivity. inject looks up each required
 * view id in the given source and casts it into the matching field, throwing IllegalStateException
 * if any view is absent. reset clears the same fields to null. inject must run before the activity
 * touches any of these fields, and reset undoes it.
 */
package com.torvolio.gqtteacher;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gc.materialdesign.views.ButtonRectangle;

public class PsdBackActivity$$ViewInjector
{
  /**
   * The finder decides how source is searched. Lookups stop at the first missing view, so fields
   * bound before it stay set and later ones stay unset.
   */
  public static void inject(ButterKnife.Finder finder, PsdBackActivity target, Object source)
  {
    View view = finder.findById(source, R.id.btn_next);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165262' for field 'mSubmitBtn' and field 'btnNext' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Both mSubmitBtn and btnNext receive the single btn_next view, so enabling or disabling
    // either field affects the same button.
    target.mSubmitBtn = ((Button)view);
    target.btnNext = ((Button)view);
    view = finder.findById(source, R.id.reset_psd_new);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165362' for field 'mNewPsdEdit' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mNewPsdEdit = ((EditText)view);
    view = finder.findById(source, R.id.top_title_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165190' for field 'tvTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvTopTitle = ((TextView)view);
    view = finder.findById(source, R.id.top_left_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165188' for field 'imgTopLeft' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imgTopLeft = ((ImageView)view);
    view = finder.findById(source, R.id.btn_submmit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165233' for field 'mCodeBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The btn_submmit view is cast to ButtonRectangle, so a layout with a different view type
    // under that id fails here with a ClassCastException rather than the not-found error.
    target.mCodeBtn = ((ButtonRectangle)view);
    view = finder.findById(source, R.id.validator_code);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165261' for field 'mCodeEdit' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mCodeEdit = ((EditText)view);
    view = finder.findById(source, R.id.find_psd_phone_edit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165361' for field 'mPhoneEdit' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mPhoneEdit = ((EditText)view);
  }
  
  /**
   * Nulls every field inject sets, including both names for the shared btn_next button.
   */
  public static void reset(PsdBackActivity target)
  {
    target.mSubmitBtn = null;
    target.btnNext = null;
    target.mNewPsdEdit = null;
    target.tvTopTitle = null;
    target.imgTopLeft = null;
    target.mCodeBtn = null;
    target.mCodeEdit = null;
    target.mPhoneEdit = null;
  }
}
