package com.torvolio.gqtteacher.callback.base;

import android.app.Activity;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Retrofit callback that keeps the creating Activity, so subclasses can update UI from results.
 */
public abstract class BaseCallback<T> implements Callback<T> {

    public Activity mContext;

    public BaseCallback(Activity ct) {
        this.mContext = ct;
    }

    @Override
    abstract public void failure(RetrofitError arg0);

    @Override
    abstract public void success(T arg0, Response arg1);

}
