package com.torvolio.gqtteacher.app;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's open screens so that exiting can finish them all. Screens are held weakly, so a
 * closed screen is not kept in memory.
 */
public class MyActivityManager {

    private final List<WeakReference<Activity>> mActivities = new ArrayList<WeakReference<Activity>>();

    public MyActivityManager(Context context) {
    }

    public void push(Activity activity) {
        mActivities.add(new WeakReference<Activity>(activity));
    }

    /**
     * Finishes every held screen and the given one, so the app closes.
     */
    public void exitApp(Activity activity) {
        for (WeakReference<Activity> reference : mActivities) {
            Activity held = reference.get();
            if (held != null) {
                held.finish();
            }
        }
        mActivities.clear();
        activity.finish();
    }
}
