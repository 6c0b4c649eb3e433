package com.torvolio.gqtteacher.callback;

import android.app.Activity;

import com.torvolio.gqtteacher.callback.base.BaseCallback;

/**
 * T is the result type. The Activity is handed unchanged to BaseCallback.
 */
public abstract class IndoorBarsCallBack<T> extends BaseCallback<T> {

    public IndoorBarsCallBack(Activity context) {
        super(context);
    }
}
