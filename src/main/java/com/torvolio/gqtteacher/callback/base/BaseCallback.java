/*
 * Retrofit callback base that keeps the Activity passed to its constructor in mContext and leaves
 * success and failure abstract for each request's subclass.
 */
package com.torvolio.gqtteacher.callback.base;

import android.app.Activity;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public abstract class BaseCallback<T> implements Callback<T> {

    public Activity mContext;

    public BaseCallback(Activity context) {
        this.mContext = context;
    }

    @Override
    abstract public void failure(RetrofitError error);

    @Override
    abstract public void success(T t, Response response);

}
