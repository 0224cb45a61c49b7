package com.lanriza.urlshortener.data.db;

import com.lanriza.urlshortener.data.model.ShortUrl;

import java.util.List;

/**
 * Blocking store for shortened urls. Each call does its database work on the calling thread.
 */
public interface DatabaseHelper {
    /**
     * Get all shortened urls stored in db
     */
    List<ShortUrl> getAllShortUrl();

    /**
     * Puts shortened url in db
     */
    void putShortUrl(ShortUrl shortUrl);

    /**
     * Deletes all records for shortened url
     */
    void deleteAll();

    /**
     * Deletes shortened url from db
     */
    void deleteUrl(ShortUrl shortUrl);

    /**
     * Closes db
     */
    void close();

    /**
     * Returns true if db is closed
     */
    boolean isClosed();
}
