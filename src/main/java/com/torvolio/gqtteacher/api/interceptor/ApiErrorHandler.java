/*
 * Retrofit error handler that hands back each RetrofitError unchanged as the throwable raised.
 */
package com.torvolio.gqtteacher.api.interceptor;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;

public class ApiErrorHandler implements ErrorHandler {
    @Override
    public Throwable handleError(RetrofitError cause) {
        return cause;
    }
}
