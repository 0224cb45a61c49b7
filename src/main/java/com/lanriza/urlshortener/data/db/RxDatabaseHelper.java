package com.lanriza.urlshortener.data.db;

import com.lanriza.urlshortener.data.model.ShortUrl;

import java.util.List;

import rx.Observable;

/**
 * Observable form of DatabaseHelper. Reads emit the list, and writes, close and the closed check
 * emit a Boolean.
 */
public interface RxDatabaseHelper {
    /**
     * Get all shortened urls stored in db
     */
    Observable<List<ShortUrl>> getAllShortUrl();

    /**
     * Puts shortened url in db
     */
    Observable<Boolean> putShortUrl(ShortUrl shortUrl);

    /**
     * Deletes all records for shortened url
     */
    Observable<Boolean> deleteAll();

    /**
     * Deletes shortened url from db
     */
    Observable<Boolean> deleteUrl(ShortUrl shortUrl);

    /**
     * Closes db
     */
    Observable<Boolean> close();

    /**
     * Returns true if db is closed
     */
    Observable<Boolean> isClosed();
}
