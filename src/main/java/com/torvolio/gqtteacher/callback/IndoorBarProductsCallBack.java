package com.torvolio.gqtteacher.callback;

import android.app.Activity;

import com.torvolio.gqtteacher.callback.base.BaseCallback;

/**
 * IndoorBarProductType is a type parameter, not a class. Any result type fits.
 */
public abstract class IndoorBarProductsCallBack<IndoorBarProductType> extends BaseCallback<IndoorBarProductType> {

    public IndoorBarProductsCallBack(Activity context) {
        super(context);
    }
}
