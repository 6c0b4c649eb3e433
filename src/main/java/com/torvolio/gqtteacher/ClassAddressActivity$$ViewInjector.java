/*
 * Binds the five views of the class-location picker, the back arrow, title, search box and two
 * list views, from the given source by id, casting each and throwing IllegalStateException naming
 * the field when any one is missing.
 */
package com.torvolio.gqtteacher;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ClassAddressActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ClassAddressActivity target, Object source) {
        View view;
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

        view = finder.findById(source, R.id.search_name);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131165350' for field 'edtSearch' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.edtSearch = (EditText) view;

        // Two separate list views are bound: the address_list id goes to lvSearch, which shows
        // search hits, and the listview id goes to lvAddress, which shows the city list; the field
        // names do not follow the ids, so check both when editing the layout.
        view = finder.findById(source, R.id.address_list);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131165356' for field 'lvSearch' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.lvSearch = (ListView) view;

        view = finder.findById(source, R.id.listview);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131165258' for field 'lvAddress' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.lvAddress = (ListView) view;
    }

    /**
     * Clears all five fields; the activity must be injected again before any of them is touched.
     */
    public static void reset(ClassAddressActivity target) {
        target.imgTopLeft = null;
        target.tvTopTitle = null;
        target.edtSearch = null;
        target.lvSearch = null;
        target.lvAddress = null;
    }
}
