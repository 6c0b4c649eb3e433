package com.torvolio.gqtteacher.callback;

import android.app.Activity;

import com.torvolio.gqtteacher.callback.base.BaseCallback;

/**
 * LoginUserType is a type parameter, not a class. Each use picks the type.
 */
public abstract class UserLoginCallBack<LoginUserType> extends BaseCallback<LoginUserType> {

    public UserLoginCallBack(Activity context) {
        super(context);
    }
}
