package com.torvolio.gqtteacher.callback;

import android.app.Activity;

import com.torvolio.gqtteacher.callback.base.BaseCallback;

/**
 * UserRegisterCallBack
 */
public abstract class UserRegisterCallBack<UserRegisterType> extends BaseCallback<UserRegisterType> {

    /**
     * UserRegisterType is a type parameter. The Activity is passed straight to BaseCallback.
     */
    public UserRegisterCallBack(Activity context) {
        super(context);
    }
}
