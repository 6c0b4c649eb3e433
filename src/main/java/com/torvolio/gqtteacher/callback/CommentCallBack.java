package com.torvolio.gqtteacher.callback;

import android.app.Activity;

import com.torvolio.gqtteacher.callback.base.BaseCallback;

/**
 * CommentType is a type parameter. The Activity goes straight to BaseCallback.
 */
public abstract class CommentCallBack<CommentType> extends BaseCallback<CommentType> {

    public CommentCallBack(Activity context) {
        super(context);
    }
}
