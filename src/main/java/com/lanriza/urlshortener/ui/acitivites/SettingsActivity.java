/*
 * Shows the settings screen defined in R.xml.preferences; the framework writes each change to the
 * app's default shared preferences as the user makes it.
 */
package com.lanriza.urlshortener.ui.acitivites;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.lanriza.urlshortener.R;

/**
 * The API token, automatic shortening and the notification, stored under PrefUtils' keys.
 */
public class SettingsActivity extends PreferenceActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
