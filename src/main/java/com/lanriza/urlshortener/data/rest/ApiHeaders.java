/*
 * Retrofit request interceptor that adds a public-api-token header to outgoing requests, with the
 * value taken from PrefUtils.getApiToken.
 */
package com.lanriza.urlshortener.data.rest;

import android.app.Application;

import com.lanriza.urlshortener.utils.PrefUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit.RequestInterceptor;

@Singleton
public final class ApiHeaders implements RequestInterceptor {
    Application mApplication;
    public static final String PUBLIC_API_TOKEN = "public-api-token";

    @Inject
    public ApiHeaders(Application application) {
        mApplication = application;
    }

    @Override
    public void intercept(RequestFacade request) {
        // Called on each request, so the header carries whatever getApiToken returns at that
        // moment, not a value captured when the object was built.
        request.addHeader(PUBLIC_API_TOKEN, PrefUtils.getApiToken(mApplication));
    }
}
