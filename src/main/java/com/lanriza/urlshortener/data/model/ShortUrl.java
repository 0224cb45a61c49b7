/*
 * One saved link: the original and shortened URL, when it was added, and its database _id.
 * Equality and hash use shortenedUrl alone, which lets the database helper find an existing row
 * for the same short link.
 */
package com.lanriza.urlshortener.data.model;

import java.io.Serializable;
import java.util.Date;

public class ShortUrl implements Serializable{

    public ShortUrl(String orginalUrl, String shortenedUrl) {
        dateAdded = new Date();
        this.orginalUrl = orginalUrl;
        this.shortenedUrl = shortenedUrl;
    }

    public ShortUrl() {
    }

    public Date dateAdded;

    public String orginalUrl;

    public String shortenedUrl;

    /**
     * Left out of equals and hashCode, so two records with different ids but the same shortenedUrl
     * count as equal.
     */
    public Long _id;

    /**
     * Two ShortUrls with the same shortenedUrl are the same entry.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof ShortUrl && (shortenedUrl == null
                ? ((ShortUrl) o).shortenedUrl == null : shortenedUrl.equals(((ShortUrl) o).shortenedUrl));
    }

    @Override
    public int hashCode() {
        return shortenedUrl == null ? 0 : shortenedUrl.hashCode();
    }
}
