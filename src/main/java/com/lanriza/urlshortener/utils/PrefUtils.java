/*
 * Stores and reads four app settings (first-run flag, automatic shortening, notification display
 * and API token) in the app's default SharedPreferences, each through a static getter and setter
 * pair keyed by one private constant. Getters supply a fixed default when a key was never written,
 * and setters persist with commit(), so a later getter call sees the new value.
 */
package com.lanriza.urlshortener.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefUtils {

	/**
	 * Keys are private, so other code reaches these values only through the methods below;
	 * renaming a key leaves previously saved values unread.
	 */
	private static final String PREF_FIRST_RUN = "pref_first_run";
	private static final String PREF_SHOULD_AUTOMATICALLY_SHORTEN_URLS = "pref_should_shorten_urls";
	private static final String PREF_API_TOKEN = "pref_api_token";
	private static final String PREF_SHOULD_SHOW_NOTIFICATION = "pref_should_show_notification";
	
	public static final String MY_API_TOKEN = "YOUR_API_TOKEN"; 
	
	/**
	 * Returns true if this is the first run of the app.
	 */
	public static boolean isFirstRun(Context context) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		// Defaults to true, so this reports a first run until setIsFirstRun stores false.
		return sp.getBoolean(PREF_FIRST_RUN, true);
	}
	
	public static void setIsFirstRun(Context context, boolean isFirstRun) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		// commit() writes synchronously before returning, unlike apply().
		sp.edit().putBoolean(PREF_FIRST_RUN, isFirstRun).commit();
	}
	
	public static boolean shouldAutomaticalyShortenUrls(Context context) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		// Off unless explicitly enabled through the setter.
		return sp.getBoolean(PREF_SHOULD_AUTOMATICALLY_SHORTEN_URLS, false);
	}
	
	public static void setShouldAutomaticalyShortenUrls(Context context, boolean shouldAutomaticallyShortenUrls) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		sp.edit().putBoolean(PREF_SHOULD_AUTOMATICALLY_SHORTEN_URLS, shouldAutomaticallyShortenUrls).commit();
	}
	
	public static boolean shouldShowNotification(Context context) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		// Notifications are on by default.
		return sp.getBoolean(PREF_SHOULD_SHOW_NOTIFICATION, true);
	}
	
	public static void setShouldShowNotification(Context context, boolean shouldShowNotification) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		sp.edit().putBoolean(PREF_SHOULD_SHOW_NOTIFICATION, shouldShowNotification).commit();
	}
	
	public static String getApiToken(Context context) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		// With no stored token, MY_API_TOKEN is returned instead.
		return sp.getString(PREF_API_TOKEN, MY_API_TOKEN);
	}
	
	public static void setApiToken(Context context, String apiToken) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		sp.edit().putString(PREF_API_TOKEN, apiToken).commit();
	}
}
