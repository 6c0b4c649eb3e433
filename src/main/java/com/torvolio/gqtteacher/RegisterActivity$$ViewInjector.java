/*
 * Binds the 29 view fields of RegisterActivity to the views with matching ids found in a source,
 * and clears them again. inject asks the ButterKnife finder for each id in turn and stops with an
 * IllegalStateException at the first id it cannot find. Otherwise it casts each view to the
 * field's declared type and stores it on the target. reset sets the same fields back to null, so
 * any field read after it gives a NullPointerException until inject runs again. RegisterActivity
 * calls ButterKnife.inject(this) in onCreate to have its fields filled this way.
 */
package com.torvolio.gqtteacher;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class RegisterActivity$$ViewInjector {
  /**
   * Every lookup uses the same finder and source, so the activity's layout must already be set;
   * RegisterActivity calls setContentView before ButterKnife.inject. The checks run in a fixed
   * order and are not all-or-nothing: if a later id is missing, the fields assigned before it keep
   * their views and the rest stay as they were. A view found under an id but of an incompatible
   * class makes its cast throw ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final RegisterActivity target, Object source) {
    // One local is reused for every lookup; each step overwrites it before testing it for null, so
    // a result never carries over to the next field.
    View view;
    view = finder.findById(source, R.id.btn_first_next);
    if (view == null) {
      // The message names the field and points to @Optional, which lets this id be absent instead
      // of failing the whole injection.
      throw new IllegalStateException("Required view with id '2131165288' for field 'btnFirstNext' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Cast to Button because btnFirstNext is declared as Button; the view under btn_first_next
    // must be a Button or a subclass of it.
    target.btnFirstNext = (Button) view;
    view = finder.findById(source, R.id.view_step_three);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165282' for field 'viewStepThree' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Step marker views are stored as plain View with no cast, so any view class in the layout is
    // accepted; RegisterActivity only changes their selected state.
    target.viewStepThree = view;
    view = finder.findById(source, R.id.validator_code);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165261' for field 'edtCode' was not found. If this view is optional add '@Optional' annotation.");
    }
    // edtCode is read from validator_code; validatorStepOne in RegisterActivity compares its text
    // with the code the server returned.
    target.edtCode = (EditText) view;
    view = finder.findById(source, R.id.user_head_photo);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165255' for field 'imgUserHead' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imgUserHead = (ImageView) view;
    view = finder.findById(source, R.id.teacher_level);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165298' for field 'tvLevel' was not found. If this view is optional add '@Optional' annotation.");
    }
    // tvLevel is a TextView, not an EditText, so the user cannot type into it; RegisterActivity
    // fills it from the credential screen's result.
    target.tvLevel = (TextView) view;
    view = finder.findById(source, R.id.frame_step_two);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165285' for field 'frameStepTwo' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The step frames are also plain Views; RegisterActivity only toggles their visibility between
    // VISIBLE and GONE.
    target.frameStepTwo = view;
    view = finder.findById(source, R.id.step_two);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165277' for field 'tvStepTwo' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvStepTwo = (TextView) view;
    view = finder.findById(source, R.id.male);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165292' for field 'tvMale' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvMale = (TextView) view;
    view = finder.findById(source, R.id.step_one);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165276' for field 'tvStepOne' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvStepOne = (TextView) view;
    view = finder.findById(source, R.id.user_birthday_detail);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165301' for field 'tvBirthday' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvBirthday = (TextView) view;
    view = finder.findById(source, R.id.provision_detail);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165287' for field 'tvProvision' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvProvision = (TextView) view;
    view = finder.findById(source, R.id.par_number);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165300' for field 'edtPar' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.edtPar = (EditText) view;
    view = finder.findById(source, R.id.frame_step_one);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165284' for field 'frameStepOne' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.frameStepOne = view;
    view = finder.findById(source, R.id.teach_year);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165295' for field 'edtTeachYear' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.edtTeachYear = (EditText) view;
    view = finder.findById(source, R.id.agree);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165297' for field 'tvAgree' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvAgree = (TextView) view;
    view = finder.findById(source, R.id.view_step_two);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165281' for field 'viewStepTwo' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.viewStepTwo = view;
    view = finder.findById(source, R.id.academy_name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165299' for field 'edtAcademyName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.edtAcademyName = (EditText) view;
    // The title comes from top_title_view; changeTab rewrites its text on every step change, so
    // whatever the layout sets is replaced.
    view = finder.findById(source, R.id.top_title_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165190' for field 'tvTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvTopTitle = (TextView) view;
    view = finder.findById(source, R.id.user_mobile);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165283' for field 'edtMobile' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.edtMobile = (EditText) view;
    view = finder.findById(source, R.id.user_real_name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165291' for field 'userRealName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.userRealName = (EditText) view;
    view = finder.findById(source, R.id.btn_third_next);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165290' for field 'btnThirdNext' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnThirdNext = (Button) view;
    view = finder.findById(source, R.id.view_step_one);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165280' for field 'viewStepOne' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.viewStepOne = view;
    // imgTopLeft is bound as ImageView and acts as the back button, routed to onBackPressed.
    view = finder.findById(source, R.id.top_left_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165188' for field 'imgTopLeft' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imgTopLeft = (ImageView) view;
    view = finder.findById(source, R.id.female);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165293' for field 'tvFemale' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvFemale = (TextView) view;
    // The field name differs from the id: btnCode is filled from btn_submmit, the button that
    // requests the SMS code and shows the countdown.
    view = finder.findById(source, R.id.btn_submmit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165233' for field 'btnCode' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnCode = (Button) view;
    view = finder.findById(source, R.id.step_three);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165278' for field 'tvStepThree' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvStepThree = (TextView) view;
    view = finder.findById(source, R.id.btn_second_next);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165289' for field 'btnSecondNext' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnSecondNext = (Button) view;
    view = finder.findById(source, R.id.frame_step_three);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165286' for field 'frameStepThree' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.frameStepThree = view;
    view = finder.findById(source, R.id.login_pass);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165197' for field 'edtPsd' was not found. If this view is optional add '@Optional' annotation.");
    }
    // edtPsd comes from login_pass; this is the last lookup, so reaching this line means every
    // earlier id was found.
    target.edtPsd = (EditText) view;
  }

  /**
   * Nulls exactly the fields inject sets, one for one, without touching the views themselves. It
   * does not check whether inject ran first, and calling it twice has the same effect as calling
   * it once.
   */
  public static void reset(RegisterActivity target) {
    target.btnFirstNext = null;
    target.viewStepThree = null;
    target.edtCode = null;
    target.imgUserHead = null;
    target.tvLevel = null;
    target.frameStepTwo = null;
    target.tvStepTwo = null;
    target.tvMale = null;
    target.tvStepOne = null;
    target.tvBirthday = null;
    target.tvProvision = null;
    target.edtPar = null;
    target.frameStepOne = null;
    target.edtTeachYear = null;
    target.tvAgree = null;
    target.viewStepTwo = null;
    target.edtAcademyName = null;
    target.tvTopTitle = null;
    target.edtMobile = null;
    target.userRealName = null;
    target.btnThirdNext = null;
    target.viewStepOne = null;
    target.imgTopLeft = null;
    target.tvFemale = null;
    target.btnCode = null;
    target.tvStepThree = null;
    target.btnSecondNext = null;
    target.frameStepThree = null;
    target.edtPsd = null;
  }
}
