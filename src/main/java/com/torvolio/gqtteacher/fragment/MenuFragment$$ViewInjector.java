/*
 * Binds the nine views of MenuFragment's side menu from a layout and clears them again. inject
 * runs one step per field, in a fixed order: find the view by id, fail if it is absent, then cast
 * and assign it. reset nulls the same nine fields.
 */
package com.torvolio.gqtteacher.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.torvolio.gqtteacher.R;

/**
 * Injector for com.torvolio.gqtteacher.fragment.MenuFragment.
 */
public class MenuFragment$$ViewInjector {

  /**
   * Each lookup goes through the finder, which resolves the id against source, the root view
   * passed in. The first missing view throws IllegalStateException naming the field, so fields
   * earlier in the order remain bound and later ones stay null. Each cast must match the declared
   * field type; an id that names a different widget class fails with ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.torvolio.gqtteacher.fragment.MenuFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.menu_item_logout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165348' for field 'tvLogoutItem' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvLogoutItem = (android.widget.TextView) view;
    view = finder.findById(source, R.id.menu_item_invite_code);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165347' for field 'tvInviteCodeItem' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvInviteCodeItem = (android.widget.TextView) view;
    view = finder.findById(source, R.id.user_head_photo);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165255' for field 'imgUserPhoto' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imgUserPhoto = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.menu_user_mobile);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165257' for field 'tvUserMoblile' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvUserMoblile = (android.widget.TextView) view;
    view = finder.findById(source, R.id.menu_user_name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165256' for field 'tvUsername' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvUsername = (android.widget.TextView) view;
    view = finder.findById(source, R.id.user_info_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165342' for field 'viewUserInfo' was not found. If this view is optional add '@Optional' annotation.");
    }
    // viewUserInfo is a plain View, so no cast is needed; it is the tappable user-info area.
    target.viewUserInfo = view;
    view = finder.findById(source, R.id.menu_item_psd);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165345' for field 'tvPsdItem' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvPsdItem = (android.widget.TextView) view;
    view = finder.findById(source, R.id.menu_item_personal);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165344' for field 'tvPersonalItem' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvPersonalItem = (android.widget.TextView) view;
    view = finder.findById(source, R.id.menu_item_about_us);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131165346' for field 'tvAboutUsItem' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvAboutUsItem = (android.widget.TextView) view;
  }

  /**
   * Clears every field set by inject, so the fragment holds no references to the released views.
   * After this call, using any of these fields throws NullPointerException.
   */
  public static void reset(com.torvolio.gqtteacher.fragment.MenuFragment target) {
    target.tvLogoutItem = null;
    target.tvInviteCodeItem = null;
    target.imgUserPhoto = null;
    target.tvUserMoblile = null;
    target.tvUsername = null;
    target.viewUserInfo = null;
    target.tvPsdItem = null;
    target.tvPersonalItem = null;
    target.tvAboutUsItem = null;
  }
}
