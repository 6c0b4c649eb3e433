package com.torvolio.gqtteacher.callback;

import android.app.Activity;

import com.torvolio.gqtteacher.callback.base.BaseCallback;

/**
 * ViewPagerPicType is a type parameter, so each use chooses its own result type.
 */
public abstract class ViewPagerPicCallBack<ViewPagerPicType> extends BaseCallback<ViewPagerPicType> {

    public ViewPagerPicCallBack(Activity context) {
        super(context);
    }
}
