/*
 * Binds the agreement screen's title, web view and back arrow by id from the given source, casting
 * each to its widget type and throwing IllegalStateException naming the field when a view is
 * absent; reset clears all three.
 */
package com.torvolio.gqtteacher;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class AgreementActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final AgreementActivity target, Object source) {
        View view;
        view = finder.findById(source, R.id.top_title_view);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131165190' for field 'mTopTitleView' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mTopTitleView = (TextView) view;

        // The web view is required like the header views, so a layout without it fails here before
        // the activity can load any page into it.
        view = finder.findById(source, R.id.webview);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131165185' for field 'mWebView' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mWebView = (WebView) view;

        view = finder.findById(source, R.id.top_left_btn);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131165188' for field 'mTopLeftBtn' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mTopLeftBtn = (ImageView) view;
    }

    /**
     * Leaves the fields null; code that touches them afterwards needs a fresh inject.
     */
    public static void reset(AgreementActivity target) {
        target.mTopTitleView = null;
        target.mWebView = null;
        target.mTopLeftBtn = null;
    }
}
