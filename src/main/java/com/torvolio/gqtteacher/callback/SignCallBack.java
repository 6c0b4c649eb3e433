package com.torvolio.gqtteacher.callback;

import android.app.Activity;

import com.torvolio.gqtteacher.callback.base.BaseCallback;

/**
 * SignType is a type parameter, so each use chooses its own result type.
 */
public abstract class SignCallBack<SignType> extends BaseCallback<SignType> {

    public SignCallBack(Activity context) {
        super(context);
    }
}
