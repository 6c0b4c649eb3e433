/*
 * Binds the fifteen widgets of PersonalInfoUpdateActivity to its fields, and clears them again.
 * inject looks up each layout id through the Finder on the given source, casts the view to the
 * field's type and stores it. It stops with an IllegalStateException at the first id it cannot
 * find. reset sets the same fields back to null. The fields must not be read before inject has
 * run, and after reset any use of them fails with a NullPointerException.
 */
package com.torvolio.gqtteacher;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class PersonalInfoUpdateActivity$$ViewInjector
{
    /**
     * Fills the target's fields in a fixed order, with one lookup per field. The Finder searches
     * the source, so the layout holding these ids must already be inflated into it; the activity
     * ensures this by calling setContentView before ButterKnife.inject. A widget of the wrong type
     * in the layout shows up as a ClassCastException at the matching cast.
     */
    public static void inject(ButterKnife.Finder finder, final PersonalInfoUpdateActivity target, Object source)
    {

        // One local holds each lookup in turn; it is checked and assigned before the next lookup
        // overwrites it.
        View view;
        view = finder.findById(source, R.id.user_pic_view);
        // A missing view aborts the whole method, so fields assigned by earlier lookups stay set
        // while the later ones keep their previous values.
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '2131165341' for field 'viewUserPics' was not found. If this view is optional add '@Optional' annotation.");
        }
        // There is no cast here: the field is a plain View, so a widget of any type with this id
        // is accepted.
        target.viewUserPics = view;

        view = finder.findById(source, R.id.status);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '2131165336' for field 'btnStatus' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.btnStatus = (Button)view;

        view = finder.findById(source, R.id.gridview);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '2131165184' for field 'gridView' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.gridView = (GridView)view;

        view = finder.findById(source, R.id.sex);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '2131165332' for field 'tvSex' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tvSex = (TextView)view;

        view = finder.findById(source, R.id.user_birthday);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '2131165294' for field 'tvBirthday' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tvBirthday = (TextView)view;

        view = finder.findById(source, R.id.user_real_name);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '2131165291' for field 'tvRealName' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tvRealName = (TextView)view;

        view = finder.findById(source, R.id.top_right_btn);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '2131165189' for field 'btnRight' was not found. If this view is optional add '@Optional' annotation.");
        }
        // The field is typed TextView, so the top-right element only needs to be a TextView or a
        // subclass of it.
        target.btnRight = (TextView)view;

        view = finder.findById(source, R.id.academy_name);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '2131165299' for field 'edtAcademyName' was not found. If this view is optional add '@Optional' annotation.");
        }
        // The three EditText fields bound here and further down are the ones the activity
        // validates before saving.
        target.edtAcademyName = (EditText)view;

        view = finder.findById(source, R.id.sex_pic);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '2131165333' for field 'imgSex' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.imgSex = (ImageView)view;

        view = finder.findById(source, R.id.user_mobile);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '2131165283' for field 'tvMobile' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tvMobile = (TextView)view;

        view = finder.findById(source, R.id.par_number);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '2131165300' for field 'edtParNumber' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.edtParNumber = (EditText)view;

        view = finder.findById(source, R.id.teacher_level);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '2131165298' for field 'tvLevel' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tvLevel = (TextView)view;

        view = finder.findById(source, R.id.teach_year);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '2131165295' for field 'edtTeachYear' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.edtTeachYear = (EditText)view;

        view = finder.findById(source, R.id.user_head_photo);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '2131165255' for field 'imgUserPhoto' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.imgUserPhoto = (ImageView)view;

        view = finder.findById(source, R.id.top_left_btn);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '2131165188' for field 'imgTopLeft' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.imgTopLeft = (ImageView)view;
    }

    /**
     * Undoes inject by nulling every field it set, in the same order, so the activity no longer
     * holds references to the views. It does no lookups, so it cannot throw for a missing view.
     */
    public static void reset(PersonalInfoUpdateActivity target)
    {
        target.viewUserPics = null;
        target.btnStatus = null;
        target.gridView = null;
        target.tvSex = null;
        target.tvBirthday = null;
        target.tvRealName = null;
        target.btnRight = null;
        target.edtAcademyName = null;
        target.imgSex = null;
        target.tvMobile = null;
        target.edtParNumber = null;
        target.tvLevel = null;
        target.edtTeachYear = null;
        target.imgUserPhoto = null;
        target.imgTopLeft = null;
    }
}
