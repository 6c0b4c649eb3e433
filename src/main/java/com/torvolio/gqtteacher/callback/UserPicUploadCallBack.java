package com.torvolio.gqtteacher.callback;

import android.app.Activity;

import com.torvolio.gqtteacher.callback.base.BaseCallback;

/**
 * User here is a type parameter and hides any class named User in this file.
 */
public abstract class UserPicUploadCallBack<User> extends BaseCallback<User> {

    public UserPicUploadCallBack(Activity context) {
        super(context);
    }
}
