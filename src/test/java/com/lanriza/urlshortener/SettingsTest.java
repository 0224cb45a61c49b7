/*
 * Checks that values changed on the settings screen are the ones PrefUtils returns and the ones
 * the next shortening uses. The test opens settings from the main activity's menu, builds
 * SettingsActivity from the intent that click recorded, enters the token through the first row's
 * dialog, clicks the next two rows, and then reads all three values back through PrefUtils.
 */
package com.lanriza.urlshortener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.preference.EditTextPreference;
import android.preference.PreferenceActivity;
import android.widget.EditText;
import android.widget.ListView;

import com.lanriza.urlshortener.ui.acitivites.SettingsActivity;
import com.lanriza.urlshortener.utils.PrefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class SettingsTest extends AppTest {

    /**
     * getChildAt counts only the rows currently laid out, so a position works only while its row
     * is on screen.
     */
    private static void click(ListView list, int position) {
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
    }

    @Test
    public void valuesSetOnScreenAreWhatTheAppUses() throws Exception {
        Activity activity = launch(null);
        // Robolectric only records the intent that the menu click starts, so the settings activity
        // is built by hand from getNextStartedActivity.
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        PreferenceActivity settings = Robolectric
                .buildActivity(SettingsActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ListView list = settings.getListView();

        click(list, 0);
        ((EditTextPreference) settings.findPreference("pref_api_token")).getEditText().setText(TOKEN);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the dialog's OK click posted to the main thread, so the token is in place
        // before the next rows are clicked.
        shadowOf(Looper.getMainLooper()).idle();
        click(list, 1);
        click(list, 2);

        assertEquals(TOKEN, PrefUtils.getApiToken(app()));
        assertTrue(PrefUtils.shouldAutomaticalyShortenUrls(app()));
        assertFalse(PrefUtils.shouldShowNotification(app()));

        // The stand-in accepts only TOKEN, so the next shortening goes through with the new token.
        ((EditText) activity.findViewById(R.id.urlEditText)).setText("example.com/settings");
        activity.findViewById(R.id.shortenerButton).performClick();
        await(() -> stored().size() == 1);
    }
}
