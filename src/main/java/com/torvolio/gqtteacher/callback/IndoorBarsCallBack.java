package com.torvolio.gqtteacher.callback;

import android.app.Activity;

import com.torvolio.gqtteacher.callback.base.BaseCallback;

/**
 * IndoorBarsType is a type parameter. The Activity is handed unchanged to BaseCallback.
 */
public abstract class IndoorBarsCallBack<IndoorBarsType> extends BaseCallback<IndoorBarsType> {

    public IndoorBarsCallBack(Activity context) {
        super(context);
    }
}
