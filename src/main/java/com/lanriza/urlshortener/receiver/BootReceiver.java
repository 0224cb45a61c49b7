/*
 * Starts ClipboardService on any received broadcast; the intent carries no extras, so
 * onStartCommand reads REQUEST_NONE and just cancels the notification.
 */
package com.lanriza.urlshortener.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanriza.urlshortener.service.ClipboardService;

public class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        final Intent service = new Intent(context, ClipboardService.class);
        context.startService(service);
    }
}
