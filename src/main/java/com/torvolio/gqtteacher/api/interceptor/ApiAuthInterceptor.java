/*
 * Retrofit request interceptor that keeps the application object; its intercept method leaves each
 * outgoing request unchanged.
 */
package com.torvolio.gqtteacher.api.interceptor;

import com.torvolio.gqtteacher.app.MyApplication;

import retrofit.RequestInterceptor;

public class ApiAuthInterceptor implements RequestInterceptor {
    private MyApplication mApp;

    public ApiAuthInterceptor(MyApplication app) {
        mApp = app;
    }

    @Override
    public void intercept(RequestFacade request) {
    }
}
