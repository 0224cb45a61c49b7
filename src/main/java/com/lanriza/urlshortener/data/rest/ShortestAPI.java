/*
 * Retrofit interface that sends the URL as the form-encoded field urlToShorten in a PUT to
 * /v1/data/url and reads the reply as ApiResponse.
 */
package com.lanriza.urlshortener.data.rest;

import com.lanriza.urlshortener.data.model.ApiResponse;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.PUT;

import rx.Observable;

public interface ShortestAPI {
    @FormUrlEncoded
    @PUT("/v1/data/url")
    public Observable<ApiResponse> shortenUrl(@Field("urlToShorten") String urlToShorten);
}
