package com.torvolio.gqtteacher.callback;

import android.app.Activity;

import com.torvolio.gqtteacher.callback.base.BaseCallback;

/**
 * T is the result type, chosen at each use.
 */
public abstract class DrivingRangeProductsCallBack<T> extends BaseCallback<T> {

    public DrivingRangeProductsCallBack(Activity context) {
        super(context);
    }
}
