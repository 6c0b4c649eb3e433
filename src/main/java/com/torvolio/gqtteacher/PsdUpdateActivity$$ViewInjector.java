/*
 * Binds the change-password screen's views onto a PsdUpdateActivity. inject finds each required id
 * in source through the finder and casts the view into place, throwing IllegalStateException
 * naming the field when one is missing. reset sets the same six fields back to null. The fields
 * must be bound before the activity reads any of them.
 */
package com.torvolio.gqtteacher;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class PsdUpdateActivity$$ViewInjector
{
  /**
   * The order of lookups matters only on failure: the first missing id throws, and later fields
   * stay unset.
   */
  public static void inject(ButterKnife.Finder finder, PsdUpdateActivity target, Object source)
  {
    View view = finder.findById(source, R.id.btn_submmit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165233' for field 'btnNext' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The btn_submmit view is cast to a plain Button here, while PsdBackActivity casts the same id
    // to ButtonRectangle. Each cast succeeds only if that activity's layout holds a matching view
    // type.
    target.btnNext = ((Button)view);
    view = finder.findById(source, R.id.login_old_pass);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165391' for field 'etLogOldPass' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.etLogOldPass = ((EditText)view);
    view = finder.findById(source, R.id.login_new_pass_confirm);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165393' for field 'etLogNewPassConf' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.etLogNewPassConf = ((EditText)view);
    view = finder.findById(source, R.id.top_title_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165190' for field 'tvTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvTopTitle = ((TextView)view);
    view = finder.findById(source, R.id.login_new_pass);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165392' for field 'etLogNewPass' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.etLogNewPass = ((EditText)view);
    view = finder.findById(source, R.id.top_left_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165188' for field 'imgTopLeft' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imgTopLeft = ((ImageView)view);
  }
  
  /**
   * Clears exactly the fields inject sets.
   */
  public static void reset(PsdUpdateActivity target)
  {
    target.btnNext = null;
    target.etLogOldPass = null;
    target.etLogNewPassConf = null;
    target.tvTopTitle = null;
    target.etLogNewPass = null;
    target.imgTopLeft = null;
  }
}
