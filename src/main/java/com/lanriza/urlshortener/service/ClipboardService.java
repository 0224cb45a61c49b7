/*
 * Watches the system clipboard and, when a copied network URL passes the preference checks, either
 * shows the shorten notification or shortens it at once through ApiManager. Notification actions
 * come back through onStartCommand as REQUEST_TYPE extras. A successful response is stored through
 * DatabaseHelper and the short URL is put back on the clipboard.
 */
package com.lanriza.urlshortener.service;

import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.IBinder;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.lanriza.urlshortener.R;
import com.lanriza.urlshortener.ShortestApplication;
import com.lanriza.urlshortener.data.db.DatabaseHelper;
import com.lanriza.urlshortener.data.model.ApiResponse;
import com.lanriza.urlshortener.data.model.ShortUrl;
import com.lanriza.urlshortener.data.rest.ApiManager;
import com.lanriza.urlshortener.notification.ShortenUrlNotification;
import com.lanriza.urlshortener.utils.PrefUtils;

import javax.inject.Inject;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;

import timber.log.Timber;

public class ClipboardService extends Service implements ClipboardManager.OnPrimaryClipChangedListener {
    /**
     * Extra keys shared with ShortenUrlNotification: REQUEST_URL_TO_SHORTEN holds the URL, and
     * REQUEST_TYPE holds one of the request codes below.
     */
    public static final String REQUEST_URL_TO_SHORTEN = "requestUrlToShorten";
    public static final String REQUEST_TYPE = "requestType";

    public static final int REQUEST_SHORTEN_URL = 1;
    public static final int REQUEST_NONE = 2;

    @Inject
    ClipboardManager mClipboardManager;

    @Inject
    DatabaseHelper mDatabaseHelper;

    @Inject
    ApiManager mApiManager;
    /**
     * Holds the subscription of the most recent shorten call, which onDestroy unsubscribes.
     */
    Subscription mSubscription;

    @Override
    public IBinder onBind(final Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        final ShortestApplication app = (ShortestApplication) getApplication();
        // Fills the @Inject fields; it must come before the listener registration below, which
        // dereferences mClipboardManager.
        app.inject(this);

        mClipboardManager.addPrimaryClipChangedListener(this);
    }

    @Override
    public int onStartCommand(final Intent intent,
                              final int flags,
                              final int startId) {

        super.onStartCommand(intent, flags, startId);
        // Under START_STICKY a restart after the process is killed can deliver a null intent, so
        // only the log and return run then.
        if (intent != null) {
            // A missing extra defaults to REQUEST_NONE, so a bare start intent only cancels the
            // notification.
            int requestType = intent.getIntExtra(REQUEST_TYPE, REQUEST_NONE);
            switch (requestType) {
                case REQUEST_SHORTEN_URL:
                    ShortenUrlNotification.cancel(ClipboardService.this);
                    final String urlToShorten = intent.getStringExtra(REQUEST_URL_TO_SHORTEN);
                    if (urlToShorten != null) {
                        Timber.d("Notification: " + urlToShorten);
                        shortenUrl(urlToShorten);
                    }

                    break;
                case REQUEST_NONE:
                    ShortenUrlNotification.cancel(ClipboardService.this);
                    break;
            }
        }

        Timber.d("Service started.");
        // START_STICKY asks the system to recreate the service after it is killed, keeping the
        // clipboard listener alive.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        mClipboardManager.removePrimaryClipChangedListener(this);
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPrimaryClipChanged() {

        final ClipData clipData = mClipboardManager.getPrimaryClip();

        // getPrimaryClip returns null when there is no clip.
        if (clipData == null) {
            return;
        }

        final int itemCount = clipData.getItemCount();
        if (itemCount > 0) {
            // Only the first item is checked; coerceToText turns non-text items, such as URIs or
            // intents, into text.
            final ClipData.Item copiedItem = clipData.getItemAt(0);
            final CharSequence copiedCharSeguence = copiedItem.coerceToText(this);
            Timber.d("Copied char sequence: " + copiedCharSeguence);

            if (copiedCharSeguence != null && URLUtil.isNetworkUrl(copiedCharSeguence.toString())) {
                final String url = copiedCharSeguence.toString();
                Timber.d("Copied url: " + url);
                // Links containing "sh.st" are skipped, and the auto-shorten preference gates both
                // paths; the notification preference then picks asking first or shortening
                // immediately.
                if (!url.contains("sh.st") && PrefUtils.shouldAutomaticalyShortenUrls(this)) {
                    if (PrefUtils.shouldShowNotification(this)) {
                        ShortenUrlNotification.notify(ClipboardService.this, url);
                    } else {
                        shortenUrl(url);
                    }
                }
            }
        }
    }

    private void shortenUrl(final String urlToShorten) {
        // For each emitted response, doOnNext saves the original and short URL pair before the
        // subscriber's onNext updates the clipboard; a null or non-ok response does neither.
        mSubscription = mApiManager.shortenUrl(urlToShorten)
                .doOnNext(new Action1<ApiResponse>() {
                    @Override
                    public void call(final ApiResponse apiResponse) {
                        if (apiResponse != null && apiResponse.status.equals("ok")) {
                            mDatabaseHelper.putShortUrl(new ShortUrl(urlToShorten, apiResponse.shortenedUrl));
                        }
                    }
                })
                .subscribe(new Subscriber<ApiResponse>() {
                    @Override
                    public void onCompleted() {
                        Timber.d("Link shortened successfully.");
                    }

                    @Override
                    public void onError(final Throwable e) {
                        // Failures are only logged, with no toast or clipboard change.
                        Timber.d("Error: " + e.toString());
                    }

                    @Override
                    public void onNext(final ApiResponse apiResponse) {
                        if (apiResponse != null && apiResponse.status.equals("ok")) {
                            Timber.d("Shortened URL: " + apiResponse.shortenedUrl);
                            Toast.makeText(ClipboardService.this, getString(R.string.urlReadyToPaste), Toast.LENGTH_SHORT).show();
                            setAsClipData(apiResponse.shortenedUrl);
                        }
                    }
                });
    }

    private void setAsClipData(final String text) {
        // Detaching first stops this write from firing onPrimaryClipChanged, which would otherwise
        // treat the shortened URL as a new copy.
        mClipboardManager.removePrimaryClipChangedListener(this);
        final ClipData clipData = ClipData.newPlainText("Shortened URL", text);
        mClipboardManager.setPrimaryClip(clipData);
        mClipboardManager.addPrimaryClipChangedListener(this);
    }
}
