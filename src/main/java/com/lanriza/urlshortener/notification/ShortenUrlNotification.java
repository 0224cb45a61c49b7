package com.lanriza.urlshortener.notification;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.lanriza.urlshortener.R;
import com.lanriza.urlshortener.service.ClipboardService;
import com.lanriza.urlshortener.ui.acitivites.ShortestActivity;

public class ShortenUrlNotification {
    /**
     * Tag and ID stay fixed, so each new URL replaces the notification already shown rather than
     * adding another.
     */
    private static final int ID = 123;
    /**
     * The unique identifier for this type of notification.
     */
    private static final String NOTIFICATION_TAG = "ShortenUrl";

    /**
     * Shows the notification, or updates a previously shown notification of this type, with the given parameters.
     */
    public static void notify(final Context context, final String url) {
        final Resources res = context.getResources();

        // This image is used as the notification's large icon(thumbnail)
        final Bitmap picture = BitmapFactory.decodeResource(res, R.drawable.ic_links);

        // The copied URL serves as both ticker and title, and the body text asks whether to
        // shorten it.
        final String ticker = url;
        final String title = url;
        final String text = res.getString(R.string.notification_question);

        // Creates an intent for opening up the ShortestActivity when the notification is clicked
        final Intent targetIntent = new Intent(context, ShortestActivity.class)
                .putExtra(ClipboardService.REQUEST_URL_TO_SHORTEN, url);
        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent, so
        // tapping opens the latest URL, not an earlier one.
        final PendingIntent openLinkActivityIntent = PendingIntent.getActivity(context, 0, targetIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // Creates an intent for shortening the url from the notification
        final Intent shortenIntent = new Intent(context, ClipboardService.class)
                .putExtra(ClipboardService.REQUEST_TYPE, ClipboardService.REQUEST_SHORTEN_URL)
                .putExtra(ClipboardService.REQUEST_URL_TO_SHORTEN, url);
        // This shares request code 0 with the activity intent but targets a service, so the two
        // stay distinct. FLAG_ONE_SHOT lets the action fire once, and FLAG_UPDATE_CURRENT keeps
        // its URL extra current.
        final PendingIntent shortenPendingIntent = PendingIntent
                .getService(context, 0, shortenIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        // Creates an intent for cancelling the notification; its own request code keeps it apart from the shorten intent
        final Intent cancelIntent = new Intent(context, ClipboardService.class)
                .putExtra(ClipboardService.REQUEST_TYPE, ClipboardService.REQUEST_NONE);
        final PendingIntent cancelPendingIntent = PendingIntent
                .getService(context, 1, cancelIntent, PendingIntent.FLAG_ONE_SHOT);

        // Build the notification using the notification builder
        final Notification notification = new NotificationCompat.Builder(context).setDefaults(Notification.DEFAULT_ALL)
                .setSmallIcon(R.drawable.ic_stat_shorten_url) // The status icon
                .setContentTitle(title)                       // The title of the notification
                .setContentText(text)                         // The message of the notification
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setLargeIcon(picture)                        // The large thumbnail
                .setTicker(ticker)                            // The informative ticker on status bar
                .setContentIntent(openLinkActivityIntent)     // The intent to trigger when the notification is tapped
                .addAction(R.drawable.ic_navigation_accept,
                        res.getString(R.string.action_shorten),
                        shortenPendingIntent)
                .addAction(R.drawable.ic_navigation_cancel,
                        res.getString(R.string.action_cancel),
                        cancelPendingIntent)
                .setAutoCancel(true)                          // Close the notification after its selected
                .build();

        // Hands off to the overload that picks the notify call by platform level.
        notify(context, notification);
    }

    @TargetApi(Build.VERSION_CODES.ECLAIR)
    private static void notify(final Context context, final Notification notification) {
        final NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The tagged notify(tag, id, ...) overload exists only from Eclair on, so older devices
        // get an ID with no tag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
            nm.notify(NOTIFICATION_TAG, ID, notification);
        } else {
            nm.notify(NOTIFICATION_TAG.hashCode(), notification);
        }
    }

    /**
     * Cancels any notifications of this type previously shown using {@link #notify(Context, String)}.
     */
    @TargetApi(Build.VERSION_CODES.ECLAIR)
    public static void cancel(final Context context) {
        // Removes only a notification posted under NOTIFICATION_TAG with ID.
        final NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(NOTIFICATION_TAG, ID);
    }
}
