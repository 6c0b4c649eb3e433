package com.torvolio.gqtteacher.callback;

import android.app.Activity;

import com.torvolio.gqtteacher.callback.base.BaseCallback;

/**
 * IndoorBarOrderType is a type parameter, so each use picks the response type.
 */
public abstract class IndoorBarOrderCreateCallBack<IndoorBarOrderType> extends BaseCallback<IndoorBarOrderType> {

    public IndoorBarOrderCreateCallBack(Activity context) {
        super(context);
    }
}
