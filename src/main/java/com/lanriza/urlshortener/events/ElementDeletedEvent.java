/*
 * Wraps one ShortUrl so the grid's delete menu action can post it on the bus.
 */
package com.lanriza.urlshortener.events;

import com.lanriza.urlshortener.data.model.ShortUrl;

public class ElementDeletedEvent {
    ShortUrl mShortUrl;

    public ElementDeletedEvent(ShortUrl shortUrl) {
        mShortUrl = shortUrl;
    }

    public ShortUrl getShortUrl() {
        return mShortUrl;
    }
}
