/*
 * Starts the clipboard service and builds two tabs whose selection swaps the fragment in the
 * activity's content view; the menu opens the settings screen.
 */
package com.lanriza.urlshortener.ui.acitivites;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.lanriza.urlshortener.R;
import com.lanriza.urlshortener.service.ClipboardService;
import com.lanriza.urlshortener.ui.acitivites.base.BaseActivity;
import com.lanriza.urlshortener.ui.fragments.HistoryFragment;
import com.lanriza.urlshortener.ui.fragments.ShortenerFragment;

/**
 * Launcher activity: the shortener and the history as two action bar tabs. Each selection shows a
 * new fragment, so the history is read afresh every time it is shown.
 */
public class ShortestActivity extends BaseActivity implements ActionBar.TabListener {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every creation of the activity; starting a service that is already running only
        // delivers another start command to it.
        startService(new Intent(this, ClipboardService.class));

        final ActionBar actionBar = getActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        // Adding the first tab selects it, which calls onTabSelected and shows the shortener; the
        // order of these two calls fixes the positions 0 and 1 that onTabSelected relies on.
        actionBar.addTab(actionBar.newTab().setText(R.string.title_shortener).setTabListener(this));
        actionBar.addTab(actionBar.newTab().setText(R.string.title_history).setTabListener(this));
    }

    @Override
    public void onTabSelected(final ActionBar.Tab tab, final FragmentTransaction ft) {
        // Replacing into android.R.id.content needs no layout of the activity's own; the action
        // bar commits the transaction.
        ft.replace(android.R.id.content, tab.getPosition() == 0
                ? ShortenerFragment.newInstance() : HistoryFragment.newInstance());
    }

    /**
     * Nothing to remove here, since the next selection replaces the fragment.
     */
    @Override
    public void onTabUnselected(final ActionBar.Tab tab, final FragmentTransaction ft) {
    }

    @Override
    public void onTabReselected(final ActionBar.Tab tab, final FragmentTransaction ft) {
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.shortest, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == R.id.action_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
