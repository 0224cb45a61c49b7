/*
 * Wraps each blocking DatabaseHelper call in an Observable so callers never touch the database on
 * the main thread. Every method goes through onIoThread, so nothing runs until someone subscribes,
 * and each subscription runs the call again.
 */
package com.lanriza.urlshortener.data.db;

import com.lanriza.urlshortener.data.model.ShortUrl;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

/**
 * RxDatabaseHelper over one DatabaseHelper. The database work runs on the io scheduler and results
 * arrive on the main thread, so subscribers may touch views directly.
 */
public class ShortUrlsRxDatabaseHelper implements RxDatabaseHelper {
    private final DatabaseHelper mDatabaseHelper;

    public ShortUrlsRxDatabaseHelper(DatabaseHelper databaseHelper) {
        mDatabaseHelper = databaseHelper;
    }

    @Override
    public Observable<List<ShortUrl>> getAllShortUrl() {
        return onIoThread(new Func0<List<ShortUrl>>() {
            @Override
            public List<ShortUrl> call() {
                return mDatabaseHelper.getAllShortUrl();
            }
        });
    }

    @Override
    public Observable<Boolean> putShortUrl(final ShortUrl shortUrl) {
        return onIoThread(new Func0<Boolean>() {
            @Override
            public Boolean call() {
                mDatabaseHelper.putShortUrl(shortUrl);
                // The Boolean only marks completion: it is true whenever the put returns, and an
                // exception from the put reaches subscribers as onError instead.
                return true;
            }
        });
    }

    @Override
    public Observable<Boolean> deleteAll() {
        return onIoThread(new Func0<Boolean>() {
            @Override
            public Boolean call() {
                mDatabaseHelper.deleteAll();
                return true;
            }
        });
    }

    @Override
    public Observable<Boolean> deleteUrl(final ShortUrl shortUrl) {
        return onIoThread(new Func0<Boolean>() {
            @Override
            public Boolean call() {
                mDatabaseHelper.deleteUrl(shortUrl);
                return true;
            }
        });
    }

    @Override
    public Observable<Boolean> close() {
        return onIoThread(new Func0<Boolean>() {
            @Override
            public Boolean call() {
                mDatabaseHelper.close();
                return true;
            }
        });
    }

    @Override
    public Observable<Boolean> isClosed() {
        return onIoThread(new Func0<Boolean>() {
            @Override
            public Boolean call() {
                // Unlike the write methods, this emits the helper's actual answer.
                return mDatabaseHelper.isClosed();
            }
        });
    }

    /**
     * Runs the call for each subscriber and emits its result.
     */
    private static <T> Observable<T> onIoThread(final Func0<T> call) {
        // Without defer, just would evaluate its argument at once on the calling thread.
        return Observable.defer(new Func0<Observable<T>>() {
            @Override
            public Observable<T> call() {
                // call.call runs inside defer, so it executes on the io thread chosen by
                // subscribeOn at subscription time, and an exception thrown there becomes onError.
                return Observable.just(call.call());
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
