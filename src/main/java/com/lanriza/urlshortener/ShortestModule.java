/*
 * Supplies singletons built in a chain: the Application feeds the clipboard manager and the SQLite
 * helper, the helper feeds its Rx wrapper, and ApiHeaders feeds the REST client, while the bus
 * stands alone. Dagger calls each method at most once, in dependency order, passing earlier
 * results in as parameters.
 */
package com.lanriza.urlshortener;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;

import com.lanriza.urlshortener.data.db.DatabaseHelper;
import com.lanriza.urlshortener.data.db.RxDatabaseHelper;
import com.lanriza.urlshortener.data.db.ShortUrlsRxDatabaseHelper;
import com.lanriza.urlshortener.data.db.ShortUrlsSQLiteOpenHelper;
import com.lanriza.urlshortener.data.rest.ApiHeaders;
import com.lanriza.urlshortener.data.rest.ShortestAPI;
import com.lanriza.urlshortener.service.ClipboardService;
import com.lanriza.urlshortener.ui.acitivites.QRCodeActivity;
import com.lanriza.urlshortener.ui.acitivites.ShortestActivity;
import com.lanriza.urlshortener.ui.fragments.HistoryFragment;
import com.lanriza.urlshortener.ui.fragments.ShortenerFragment;
import com.squareup.otto.Bus;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import retrofit.RestAdapter;

/**
 * Provides the app's shared objects. Dagger loads it through ShortestModule$$ModuleAdapter, which
 * must list the same injects and provide methods.
 */
@Module(
        injects = {
                ShortestActivity.class,
                QRCodeActivity.class,
                ShortenerFragment.class,
                HistoryFragment.class,
                ClipboardService.class
        }
)
public class ShortestModule {
    /**
     * System property that points the REST endpoint elsewhere, such as at the API stand-in on
     * loopback. It is read when the graph is built.
     */
    public static final String API_ENDPOINT_PROPERTY = "shortest.api.endpoint";
    // Used when the system property is unset.
    public static final String API_ENDPOINT = "https://api.shorte.st";

    // Set once in the constructor; it is the root from which the other providers get their
    // Context.
    private final Application mApplication;

    public ShortestModule(Application application) {
        mApplication = application;
    }

    @Provides
    @Singleton
    Application provideApplication() {
        return mApplication;
    }

    @Provides
    @Singleton
    ClipboardManager provideClipboardManager(Application application) {
        return (ClipboardManager) application.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Provides
    @Singleton
    DatabaseHelper provideDatabaseHelper(Application application) {
        // The concrete SQLite helper is handed out as DatabaseHelper, so the Rx wrapper sees only
        // that interface.
        return new ShortUrlsSQLiteOpenHelper(application);
    }

    @Provides
    @Singleton
    RxDatabaseHelper provideRxDatabaseHelper(DatabaseHelper databaseHelper) {
        return new ShortUrlsRxDatabaseHelper(databaseHelper);
    }

    @Provides
    @Singleton
    ShortestAPI provideShortestAPI(ApiHeaders apiHeaders) {
        // The endpoint is read the first time a ShortestAPI is provided, and the singleton keeps
        // that client, so changing the property afterwards has no effect on this graph.
        // ApiHeaders, as Retrofit's request interceptor, runs on every request the client sends.
        return new RestAdapter.Builder()
                .setEndpoint(System.getProperty(API_ENDPOINT_PROPERTY, API_ENDPOINT))
                .setRequestInterceptor(apiHeaders)
                .build()
                .create(ShortestAPI.class);
    }

    @Provides
    @Singleton
    Bus provideBus() {
        // Otto's plain constructor; this default bus expects to be used from the main thread.
        return new Bus();
    }
}
