package com.torvolio.gqtteacher.callback;

import android.app.Activity;

import com.torvolio.gqtteacher.callback.base.BaseCallback;

/**
 * DrivingRangesType is a type parameter. The Activity goes straight to BaseCallback.
 */
public abstract class DrivingRangesCallBack<DrivingRangesType> extends BaseCallback<DrivingRangesType> {

    public DrivingRangesCallBack(Activity context) {
        super(context);
    }
}
