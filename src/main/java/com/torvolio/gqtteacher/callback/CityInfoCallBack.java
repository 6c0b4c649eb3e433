package com.torvolio.gqtteacher.callback;

import android.app.Activity;

import com.torvolio.gqtteacher.callback.base.BaseCallback;

/**
 * CityInfoType is a type parameter, so each use chooses its own result type.
 */
public abstract class CityInfoCallBack<CityInfoType> extends BaseCallback<CityInfoType> {

    public CityInfoCallBack(Activity context) {
        super(context);
    }
}
