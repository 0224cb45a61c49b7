/*
 * Stores ShortUrl records through Cupboard in a SQLite database named shorturl.db. A static block
 * installs a process-wide Cupboard whose entity converter is GsonEntityConverter and registers the
 * entity classes before any instance exists, so table layout and date encoding come from there.
 * Reads query all rows. Puts first look for a stored row with an equal shortenedUrl, so the put
 * updates that row instead of adding a duplicate. Failing writes and deletes are logged and then
 * rethrown to the caller.
 */
package com.lanriza.urlshortener.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanriza.urlshortener.data.model.ShortUrl;

import java.util.ArrayList;
import java.util.List;

import nl.qbusict.cupboard.Cupboard;
import nl.qbusict.cupboard.CupboardBuilder;
import nl.qbusict.cupboard.CupboardFactory;
import nl.qbusict.cupboard.QueryResultIterable;
import nl.qbusict.cupboard.convert.EntityConverter;
import nl.qbusict.cupboard.convert.EntityConverterFactory;

import timber.log.Timber;

/**
 * Uses cupboard library for db management
 */
public class ShortUrlsSQLiteOpenHelper extends SQLiteOpenHelper implements DatabaseHelper {
    /**
     * Each class listed here is registered below, which makes it part of the createTables,
     * dropAllTables and upgradeTables calls.
     */
    private static final Class<?>[] ENTITIES = {ShortUrl.class};

    static {
        // For gson support
        CupboardFactory.setCupboard(new CupboardBuilder().useAnnotations()
                .registerEntityConverterFactory(new EntityConverterFactory() {
                    @Override
                    public <T> EntityConverter<T> create(Cupboard cupboard, Class<T> type) {
                        // Returns GsonEntityConverter for every requested type, cast to T whatever
                        // T is. This fits only while ShortUrl is the sole registered entity.
                        return (EntityConverter<T>) new GsonEntityConverter(cupboard);
                    }
                })
                .build());

        // register our entities
        for (Class<?> clazz : ENTITIES) {
            CupboardFactory.cupboard().register(clazz);
        }
    }

    private static final String DATABASE_NAME = "shorturl.db";
    // Any time you make changes to your database objects, you may have to increase the database version
    private static final int DATABASE_VERSION = 3;

    // Upgrades from versions below this one drop and recreate all tables
    private static final int LAST_DATABASE_NUKE_VERSION = 1;
    /**
     * Set by close() and never cleared, so isClosed stays true even if a later getReadableDatabase
     * or getWritableDatabase call reopens the database.
     */
    private boolean mIsClosed;

    public ShortUrlsSQLiteOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        CupboardFactory.cupboard().withDatabase(db).createTables();
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Example: with LAST_DATABASE_NUKE_VERSION at 1, an upgrade from 1 to 3 gives 1 < 1, which
        // is false, so it takes the upgradeTables path rather than dropping tables.
        if (oldVersion < LAST_DATABASE_NUKE_VERSION) {
            Timber.d("Nuking Database. Old Version: " + oldVersion);
            // drop each table
            CupboardFactory.cupboard().withDatabase(db).dropAllTables();

            // recreate tables
            onCreate(db);
        } else {
            CupboardFactory.cupboard().withDatabase(db).upgradeTables();
        }
    }

    /**
     * Get all shortened urls stored in db
     */
    @Override
    public List<ShortUrl> getAllShortUrl() {
        // Declared outside the try so that finally can close the cursor even if iteration throws.
        QueryResultIterable<ShortUrl> itr = null;
        List<ShortUrl> allShortUrls = new ArrayList<>();
        try {
            // No selection is given, so every ShortUrl row is returned, in the order SQLite yields
            // them.
            itr = CupboardFactory.cupboard().withDatabase(getReadableDatabase()).query(ShortUrl.class).query();
            for (ShortUrl shortUrl : itr) {
                allShortUrls.add(shortUrl);
            }
        } finally {
            if (itr != null) {
                itr.close();
            }
        }
        Timber.d("All short urls size: " + allShortUrls.size());
        return allShortUrls;
    }

    /**
     * Puts shortened url in db
     */
    @Override
    public void putShortUrl(ShortUrl shortUrl) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            // Check to see if we already have this short url saved
            List<ShortUrl> allShortUrls = getAllShortUrl();
            // Uses ShortUrl.equals, which compares shortenedUrl only. Copying the stored _id makes
            // put overwrite that row. For example, saving a new ShortUrl whose shortenedUrl is
            // already stored replaces that row's orginalUrl and dateAdded instead of inserting a
            // second row. The whole table is read on every put.
            if (allShortUrls.contains(shortUrl)) {
                int posOfShortUrl = allShortUrls.indexOf(shortUrl);
                shortUrl._id = allShortUrls.get(posOfShortUrl)._id;
            }
            CupboardFactory.cupboard().withDatabase(db).put(shortUrl);
        } catch (Exception e) {
            // Logged, then passed on so that callers learn the write failed.
            Timber.e(e.toString());
            throw e;
        }
    }

    /**
     * Deletes all records for shortened url
     */
    @Override
    public synchronized void deleteAll() {
        deleteAll(getWritableDatabase());
    }

    /**
     * Closes db
     */
    @Override
    public synchronized void close() {
        // The flag is set before super.close(), so isClosed reports true even if closing throws.
        mIsClosed = true;
        super.close();
    }

    @Override
    public boolean isClosed() {
        return mIsClosed;
    }

    public synchronized void deleteAll(SQLiteDatabase db) {
        try {
            // A null selection puts no condition on the delete, so every ShortUrl row is removed.
            CupboardFactory.cupboard().withDatabase(db).delete(ShortUrl.class, null);
        } catch (Exception e) {
            Timber.e(e.toString());
            throw e;
        }
    }

    /**
     * Deletes shortened url from db
     */
    @Override
    public synchronized void deleteUrl(ShortUrl shortUrl) {
        SQLiteDatabase db = null;
        try {
            db = getWritableDatabase();
            // Unless setTransactionSuccessful is reached, endTransaction in finally rolls back. A
            // failed delete therefore leaves the table unchanged.
            db.beginTransaction();
            CupboardFactory.cupboard().withDatabase(db).delete(shortUrl);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Timber.e(e.toString());
            throw e;
        } finally {
            // db is still null when getWritableDatabase throws, and then there is no transaction
            // to end.
            if (db != null) {
                db.endTransaction();
            }
        }
    }
}
