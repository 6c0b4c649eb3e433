package com.torvolio.gqtteacher.activity.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Base of the screens that hold support fragments: initViews runs once the subclass's onCreate
 * has finished.
 */
public class BaseFragmentActivity extends FragmentActivity {

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initViews(savedInstanceState);
    }

    /**
     * Sets up the views; subclasses override it and call super.
     */
    protected void initViews(Bundle savedInstanceState) {
    }
}
