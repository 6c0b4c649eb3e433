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
  public static void inject(ButterKnife.Finder finder, PsdBackActivity target, Object source)
  {
    View view = finder.findById(source, 2131165262);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165262' for field 'mSubmitBtn' and field 'btnNext' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mSubmitBtn = ((Button)view);
    target.btnNext = ((Button)view);
    view = finder.findById(source, 2131165362);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165362' for field 'mNewPsdEdit' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mNewPsdEdit = ((EditText)view);
    view = finder.findById(source, 2131165190);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165190' for field 'tvTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvTopTitle = ((TextView)view);
    view = finder.findById(source, 2131165188);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165188' for field 'imgTopLeft' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imgTopLeft = ((ImageView)view);
    View otherView = finder.findById(source, 2131165233);
    if (otherView == null) {
      throw new IllegalStateException("Required view with id '2131165233' for field 'mCodeBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mCodeBtn = ((ButtonRectangle)otherView);
    otherView = finder.findById(source, 2131165261);
    if (otherView == null) {
      throw new IllegalStateException("Required view with id '2131165261' for field 'mCodeEdit' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mCodeEdit = ((EditText)otherView);
    otherView = finder.findById(source, 2131165361);
    if (otherView == null) {
      throw new IllegalStateException("Required view with id '2131165361' for field 'mPhoneEdit' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mPhoneEdit = ((EditText)otherView);
  }
  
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
