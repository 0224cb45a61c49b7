package com.lanriza.urlshortener.data.model;

import java.io.Serializable;
import java.util.Date;

public class ShortUrl implements Serializable{

    public ShortUrl(String orginalUrl, String shortenedUrl) {
        dateAdded = new Date();
        this.orginalUrl = orginalUrl;
        this.shortenedUrl = shortenedUrl;
    }

    /**
     * The no-arg constructor lets Cupboard build instances reflectively when reading rows.
     */
    public ShortUrl() {
    }

    public Date dateAdded;

    public String orginalUrl;

    public String shortenedUrl;

    /**
     * Null until stored. Cupboard uses it as the row key.
     */
    public Long _id;
}
