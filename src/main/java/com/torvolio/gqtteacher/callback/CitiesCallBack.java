package com.torvolio.gqtteacher.callback;

import android.app.Activity;

import com.torvolio.gqtteacher.callback.base.BaseCallback;

/**
 * CityType is a type parameter, not a class, so any result type fits.
 */
public abstract class CitiesCallBack<CityType> extends BaseCallback<CityType> {

    public CitiesCallBack(Activity context) {
        super(context);
    }
}
