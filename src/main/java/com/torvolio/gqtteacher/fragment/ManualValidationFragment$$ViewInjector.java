/*
 * Binds the submit button and the ticket-number field of ManualValidationFragment to views found
 * in a layout, and clears both again.
 */
package com.torvolio.gqtteacher.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.torvolio.gqtteacher.R;

/**
 * Injector for com.torvolio.gqtteacher.fragment.ManualValidationFragment.
 */
public class ManualValidationFragment$$ViewInjector {

  /**
   * Looks up each id through the finder and casts it to the field's type. A missing view throws
   * IllegalStateException at once, so a field bound before the failure stays set.
   */
  public static void inject(ButterKnife.Finder finder, final com.torvolio.gqtteacher.fragment.ManualValidationFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.btn_submmit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165233' for field 'btnSubmmit' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnSubmmit = (android.widget.Button) view;
    view = finder.findById(source, R.id.edt_number_input);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165232' for field 'edtInput' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.edtInput = (android.widget.EditText) view;
  }

  /**
   * Nulls both view fields so the fragment no longer holds views from a discarded layout.
   */
  public static void reset(com.torvolio.gqtteacher.fragment.ManualValidationFragment target) {
    target.btnSubmmit = null;
    target.edtInput = null;
  }
}
