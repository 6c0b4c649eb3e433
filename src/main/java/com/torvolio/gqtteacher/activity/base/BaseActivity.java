package com.torvolio.gqtteacher.activity.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.torvolio.gqtteacher.app.MyApplication;

/**
 * Base of the app's plain screens: a main-thread handler, registration with the activity manager
 * and an initViews step that runs once the subclass's onCreate has finished.
 */
public class BaseActivity extends Activity {

    /**
     * Handler on the main thread for delayed work of the subclasses.
     */
    protected Handler mHandler = new Handler();

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onCreate of the subclass is done here, so its content view and injected fields exist.
        initViews();
    }

    /**
     * Sets up the views; subclasses override it and call super.
     */
    protected void initViews() {
    }

    /**
     * Registers the screen with the app's activity manager, so exiting the app finishes it.
     */
    protected void addActivity(Activity activity) {
        MyApplication.getInstance().getActivityManager().push(activity);
    }
}
