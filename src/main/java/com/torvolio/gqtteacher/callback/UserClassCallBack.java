/*
 * Abstract BaseCallback subtype typed by T; it adds no members, and the constructor forwards the
 * Activity.
 */
package com.torvolio.gqtteacher.callback;

import android.app.Activity;

import com.torvolio.gqtteacher.callback.base.BaseCallback;

public abstract class UserClassCallBack<T> extends BaseCallback<T> {

    public UserClassCallBack(Activity context) {
        super(context);
    }
}
