package com.torvolio.gqtteacher.callback;

import android.app.Activity;

import com.torvolio.gqtteacher.callback.base.BaseCallback;

/**
 * T is the result type. The Activity goes straight to BaseCallback.
 */
public abstract class CommentCallBack<T> extends BaseCallback<T> {

    public CommentCallBack(Activity context) {
        super(context);
    }
}
