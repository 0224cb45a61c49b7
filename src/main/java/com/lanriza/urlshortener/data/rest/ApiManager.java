/*
 * Wraps ShortestAPI so that callers get the shortening request with its threads already chosen.
 */
package com.lanriza.urlshortener.data.rest;

import com.lanriza.urlshortener.data.model.ApiResponse;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Manages server responses and requests
 */
@Singleton
public class ApiManager {

    ShortestAPI restApi;
    @Inject
    public ApiManager(ShortestAPI restApi) {
        this.restApi = restApi;
    }

    /**
     * The request runs on the io scheduler and results arrive on Android's main thread, so
     * subscribers can touch views directly. Nothing is sent until the caller subscribes.
     */
    public Observable<ApiResponse> shortenUrl(String urlToShorten){
        return restApi.shortenUrl(urlToShorten)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
