package com.torvolio.gqtteacher.callback;

import android.app.Activity;

import com.torvolio.gqtteacher.callback.base.BaseCallback;

/**
 * T is the response type, chosen at each use.
 */
public abstract class IndoorBarOrderCreateCallBack<T> extends BaseCallback<T> {

    public IndoorBarOrderCreateCallBack(Activity context) {
        super(context);
    }
}
