package com.torvolio.gqtteacher.callback;

import android.app.Activity;

import com.torvolio.gqtteacher.callback.base.BaseCallback;

/**
 * UserRegisterCallBack
 */
public abstract class UserRegisterCallBack<T> extends BaseCallback<T> {

    /**
     * T is the result type. The Activity is passed straight to BaseCallback.
     */
    public UserRegisterCallBack(Activity context) {
        super(context);
    }
}
