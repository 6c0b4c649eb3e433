package com.torvolio.gqtteacher.callback;

import android.app.Activity;

import com.torvolio.gqtteacher.callback.base.BaseCallback;

/**
 * T is the result type, chosen at each use.
 */
public abstract class CityInfoCallBack<T> extends BaseCallback<T> {

    public CityInfoCallBack(Activity context) {
        super(context);
    }
}
