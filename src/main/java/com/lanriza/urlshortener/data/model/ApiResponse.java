/*
 * Gson target for the shortening service's JSON reply: its status and shortened URL.
 */
package com.lanriza.urlshortener.data.model;

import com.google.gson.annotations.SerializedName;

public class ApiResponse {
    @SerializedName("status")
    public String status;

    @SerializedName("shortenedUrl")
    public String shortenedUrl;

}
