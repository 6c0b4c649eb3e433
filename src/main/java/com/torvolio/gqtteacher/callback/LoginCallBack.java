/*
 * Abstract BaseCallback subtype typed by T; the constructor passes the Activity to BaseCallback.
 */
package com.torvolio.gqtteacher.callback;

import android.app.Activity;

import com.torvolio.gqtteacher.callback.base.BaseCallback;

public abstract class LoginCallBack<T> extends BaseCallback<T> {

    public LoginCallBack(Activity context) {
        super(context);
    }
}
