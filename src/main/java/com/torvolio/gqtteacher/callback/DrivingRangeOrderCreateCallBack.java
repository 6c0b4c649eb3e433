/*
 * Abstract BaseCallback subtype typed by T; it adds nothing, and the constructor forwards the
 * Activity.
 */
package com.torvolio.gqtteacher.callback;

import android.app.Activity;

import com.torvolio.gqtteacher.callback.base.BaseCallback;

public abstract class DrivingRangeOrderCreateCallBack<T> extends BaseCallback<T> {

    public DrivingRangeOrderCreateCallBack(Activity context) {
        super(context);
    }
}
