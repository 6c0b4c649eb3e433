package com.torvolio.gqtteacher.callback;

import android.app.Activity;

import com.torvolio.gqtteacher.callback.base.BaseCallback;

/**
 * T is the result type, chosen at each use.
 */
public abstract class UserPicUploadCallBack<T> extends BaseCallback<T> {

    public UserPicUploadCallBack(Activity context) {
        super(context);
    }
}
