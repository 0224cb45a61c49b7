/*
 * Smoke test of the app's wiring: the manifest's application class, the launcher activity, the
 * service started at launch, the second tab, and the settings menu entry.
 */
package com.lanriza.urlshortener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lanriza.urlshortener.service.ClipboardService;
import com.lanriza.urlshortener.ui.acitivites.SettingsActivity;
import com.lanriza.urlshortener.ui.acitivites.ShortestActivity;

import org.junit.Test;

public class ShortestAppTest extends AppTest {

    @Test
    public void startsThroughManifestAndShowsBothScreens() throws Exception {
        assertTrue(app() instanceof ShortestApplication);
        Activity activity = launch(null);
        assertTrue(activity instanceof ShortestActivity);
        // getNextStartedService removes and returns the earliest recorded start, so
        // ClipboardService must be the first service started.
        assertEquals(ClipboardService.class.getName(),
                shadowOf(app()).getNextStartedService().getComponent().getClassName());

        assertNotNull(activity.findViewById(R.id.shortenerButton));
        activity.getActionBar().selectTab(activity.getActionBar().getTabAt(1));
        // The second tab's list appears only after the tab is selected, so the test waits for it
        // rather than checking at once.
        await(() -> activity.findViewById(R.id.list) != null);

        shadowOf(activity).clickMenuItem(R.id.action_settings);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
    }
}
