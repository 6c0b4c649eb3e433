/*
 * Abstract BaseCallback subtype typed by T; its constructor just forwards the Activity upward.
 */
package com.torvolio.gqtteacher.callback;

import android.app.Activity;

import com.torvolio.gqtteacher.callback.base.BaseCallback;

/**
 * 获取教练课程
 */
public abstract class CoursesCallBack<T> extends BaseCallback<T> {

    public CoursesCallBack(Activity context) {
        super(context);
    }
}
