/*
 * Looks up the about screen's title text view and back-arrow image in the given source through the
 * ButterKnife finder, casts them and stores them on the activity, throwing IllegalStateException
 * if either id is absent.
 */
package com.torvolio.gqtteacher;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class AboutUsActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final AboutUsActivity target, Object source) {
        View view;
        view = finder.findById(source, R.id.top_title_view);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131165190' for field 'tvTopTitle' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tvTopTitle = (TextView) view;

        view = finder.findById(source, R.id.top_left_btn);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131165188' for field 'btnTopLeft' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.btnTopLeft = (ImageView) view;
    }

    /**
     * Nulls both view fields so the activity stops holding the views; inject must run again before
     * they are used.
     */
    public static void reset(AboutUsActivity target) {
        target.tvTopTitle = null;
        target.btnTopLeft = null;
    }
}
