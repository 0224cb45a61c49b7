/*
 * Opens the system chooser to send a URL as plain text.
 */
package com.lanriza.urlshortener.utils;

import android.content.Context;
import android.content.Intent;

import com.lanriza.urlshortener.R;

public class ShareUtils {

    /**
     * Lets the user pick an app to send the url to as plain text.
     */
    public static void shareTextUrl(String url, Context context) {
        Intent share = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, url);
        // The chooser is shown every time, titled with R.string.action_share.
        context.startActivity(Intent.createChooser(share, context.getString(R.string.action_share)));
    }
}
