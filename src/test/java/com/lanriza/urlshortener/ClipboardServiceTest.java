/*
 * Drives ClipboardService through real clipboard copies and checks the notification it posts, what
 * its two actions and its tap do, when it shortens at once and when it stays quiet, and that a
 * boot broadcast starts it.
 */
package com.lanriza.urlshortener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.lanriza.urlshortener.service.ClipboardService;
import com.lanriza.urlshortener.ui.acitivites.ShortestActivity;
import com.lanriza.urlshortener.utils.PrefUtils;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

public class ClipboardServiceTest extends AppTest {
    /**
     * A long URL outside the short domain, so the service treats it as something to shorten.
     */
    private static final String COPIED = "https://example.com/copied";
    private ServiceController<ClipboardService> service;

    @Before
    public void startService() {
        // Every test starts with a valid token and automatic shortening on; tests that leave the
        // notification preference untouched expect a notification, so they rely on its default.
        PrefUtils.setApiToken(app(), TOKEN);
        PrefUtils.setShouldAutomaticalyShortenUrls(app(), true);
        // Only create runs here; start commands are delivered by fire.
        service = Robolectric.buildService(ClipboardService.class).create();
    }

    private static List<Notification> notifications() {
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getAllNotifications();
    }

    /** Fires the pending intent and hands the service the intent that it starts it with. */
    private void fire(PendingIntent pendingIntent) throws Exception {
        pendingIntent.send();
        // Robolectric only records the service start from the pending intent, so the controller
        // runs onStartCommand itself with that intent, flags 0 and start id 1.
        service.withIntent(shadowOf(app()).getNextStartedService()).startCommand(0, 1);
    }

    @Test
    public void copiedUrlPostsNotificationWithTwoActions() {
        copy(COPIED);
        assertEquals(1, notifications().size());
        Notification notification = notifications().get(0);
        assertEquals(COPIED, notification.extras.getString(Notification.EXTRA_TITLE));
        // Action 0 shortens and action 1 cancels, as the tests below use them.
        assertEquals(2, notification.actions.length);
    }

    @Test
    public void withoutNotificationCopiedUrlIsShortenedAtOnce() throws Exception {
        PrefUtils.setShouldShowNotification(app(), false);
        copy(COPIED);
        // The shortened URL replaces the copied one on the clipboard, and the original is stored.
        await(() -> clipText().startsWith("http://sh.st/"));
        assertEquals(COPIED, stored().get(0).orginalUrl);
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void ignoresWhatItMustNotShorten() {
        // The stub's count spans the class, so only a change since this point matters.
        int before = stub.requests();
        // Three cases: an already short URL, text that is no URL, and a URL copied after automatic
        // shortening is turned off.
        copy("http://sh.st/abc");
        copy("just some text");
        PrefUtils.setShouldAutomaticalyShortenUrls(app(), false);
        copy(COPIED);
        assertTrue(notifications().isEmpty());
        assertEquals(before, stub.requests());
    }

    @Test
    public void shortenActionShortensAndClearsNotification() throws Exception {
        copy(COPIED);
        fire(notifications().get(0).actions[0].actionIntent);
        assertTrue(notifications().isEmpty());
        await(() -> clipText().startsWith("http://sh.st/"));
        assertEquals(COPIED, stored().get(0).orginalUrl);
    }

    @Test
    public void cancelActionClearsNotification() throws Exception {
        copy(COPIED);
        fire(notifications().get(0).actions[1].actionIntent);
        assertTrue(notifications().isEmpty());
        // Cancel leaves the clipboard holding the original URL.
        assertEquals(COPIED, clipText());
    }

    @Test
    public void tappingNotificationOpensAppWithUrlInField() throws Exception {
        copy(COPIED);
        notifications().get(0).contentIntent.send();
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(ShortestActivity.class.getName(), intent.getComponent().getClassName());
        // Building the activity from the recorded intent must put the copied URL in the URL field.
        Activity activity = Robolectric.buildActivity(ShortestActivity.class, intent).setup().get();
        assertEquals(COPIED, ((EditText) activity.findViewById(R.id.urlEditText)).getText().toString());
    }

    @Test
    public void bootCompletedStartsService() {
        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Broadcasts are delivered when the main looper runs, so it is idled before checking the
        // started service.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent started = shadowOf(app()).getNextStartedService();
        assertEquals(ClipboardService.class.getName(), started.getComponent().getClassName());
    }
}
