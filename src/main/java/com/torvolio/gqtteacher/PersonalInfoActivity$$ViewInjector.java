/*
 * Binds sixteen views from an inflated layout to package-visible fields of PersonalInfoActivity,
 * and clears them again. inject looks up each id through the ButterKnife finder. It throws an
 * IllegalStateException when a required view is absent and casts each result to the field's
 * declared type. reset sets the same sixteen fields back to null. The activity calls
 * ButterKnife.inject(this) right after setContentView, so the lookups run against the content that
 * was just inflated.
 */
package com.torvolio.gqtteacher;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class PersonalInfoActivity$$ViewInjector {
  /**
   * The lookups run strictly in the written order. If one id is missing, the exception stops the
   * method partway: fields assigned before it stay set and the later ones are left untouched.
   */
  public static void inject(ButterKnife.Finder finder, final com.torvolio.gqtteacher.PersonalInfoActivity target, Object source) {
    // One local is reused for every lookup, so each result is checked and stored before the next
    // findById overwrites it.
    View view;
    view = finder.findById(source, R.id.teach_year);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165295' for field 'tvTeachYear' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast is not checked at compile time. If the view with this id is not a TextView, a
    // ClassCastException is thrown here instead of the IllegalStateException above.
    target.tvTeachYear = (TextView) view;
    view = finder.findById(source, R.id.sex);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165332' for field 'tvSex' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvSex = (TextView) view;
    view = finder.findById(source, R.id.academy_name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165299' for field 'tvAcademyName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvAcademyName = (TextView) view;
    view = finder.findById(source, R.id.teacher_level);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165298' for field 'tvLevel' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvLevel = (TextView) view;
    view = finder.findById(source, R.id.user_birthday);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165294' for field 'tvBirthday' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvBirthday = (TextView) view;
    view = finder.findById(source, R.id.user_head_photo);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165255' for field 'imgUserPhoto' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imgUserPhoto = (ImageView) view;
    view = finder.findById(source, R.id.user_mobile);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165283' for field 'tvMobile' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvMobile = (TextView) view;
    view = finder.findById(source, R.id.top_right_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165189' for field 'btnTopRight' was not found. If this view is optional add '@Optional' annotation.");
    }
    // btnTopRight is declared as a TextView, so the top-right control only has to be a TextView or
    // a subclass of it; the activity gives it text and a click listener.
    target.btnTopRight = (TextView) view;
    view = finder.findById(source, R.id.status);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165336' for field 'btnStatus' was not found. If this view is optional add '@Optional' annotation.");
    }
    // btnStatus must be a Button; the activity only sets its text.
    target.btnStatus = (Button) view;
    view = finder.findById(source, R.id.top_left_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165188' for field 'imgTopLeft' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imgTopLeft = (ImageView) view;
    view = finder.findById(source, R.id.gridview);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165184' for field 'gridView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.gridView = (GridView) view;
    view = finder.findById(source, R.id.class_image_go);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165312' for field 'viewUserPics' was not found. If this view is optional add '@Optional' annotation.");
    }
    // There is no cast here because viewUserPics is a plain View, so any view type with this id is
    // accepted; the activity only attaches a click listener to it.
    target.viewUserPics = view;
    view = finder.findById(source, R.id.par_number);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165300' for field 'tvParNumber' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvParNumber = (TextView) view;
    view = finder.findById(source, R.id.top_title_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165190' for field 'tvTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvTitle = (TextView) view;
    view = finder.findById(source, R.id.sex_pic);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165333' for field 'imgSex' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imgSex = (ImageView) view;
    view = finder.findById(source, R.id.user_real_name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165291' for field 'tvRealName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvRealName = (TextView) view;
  }

  /**
   * Drops every reference that inject set; after this, any of these fields on target reads as null
   * until inject runs again.
   */
  public static void reset(com.torvolio.gqtteacher.PersonalInfoActivity target) {
    target.tvTeachYear = null;
    target.tvSex = null;
    target.tvAcademyName = null;
    target.tvLevel = null;
    target.tvBirthday = null;
    target.imgUserPhoto = null;
    target.tvMobile = null;
    target.btnTopRight = null;
    target.btnStatus = null;
    target.imgTopLeft = null;
    target.gridView = null;
    target.viewUserPics = null;
    target.tvParNumber = null;
    target.tvTitle = null;
    target.imgSex = null;
    target.tvRealName = null;
  }
}
