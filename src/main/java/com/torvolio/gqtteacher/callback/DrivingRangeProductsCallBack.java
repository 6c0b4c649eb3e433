package com.torvolio.gqtteacher.callback;

import android.app.Activity;

import com.torvolio.gqtteacher.callback.base.BaseCallback;

/**
 * DrivingRangeProductType is a type parameter, not a model class. Each use picks the type.
 */
public abstract class DrivingRangeProductsCallBack<DrivingRangeProductType> extends BaseCallback<DrivingRangeProductType> {

    public DrivingRangeProductsCallBack(Activity context) {
        super(context);
    }
}
