/*
 * Abstract BaseCallback subtype typed by T; the constructor passes the Activity to BaseCallback.
 */
package com.torvolio.gqtteacher.callback;

import android.app.Activity;

import com.torvolio.gqtteacher.callback.base.BaseCallback;

public abstract class OrderCallBack<T> extends BaseCallback<T> {

    public OrderCallBack(Activity context) {
        super(context);
    }
}
