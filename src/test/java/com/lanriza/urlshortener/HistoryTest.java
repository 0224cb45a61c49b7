/*
 * Checks the history tab against rows written straight into the database: their order, the empty
 * state, and the card actions open, delete, QR code and share. Each test stores rows first, then
 * launches the app and switches tabs, because the tab loads its list when it is shown.
 */
package com.lanriza.urlshortener;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lanriza.urlshortener.data.db.ShortUrlsSQLiteOpenHelper;
import com.lanriza.urlshortener.data.model.ShortUrl;
import com.lanriza.urlshortener.ui.acitivites.QRCodeActivity;

import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPopupMenu;

public class HistoryTest extends AppTest {
    /**
     * Short URLs only; the original URL of each row is built from its age in store.
     */
    private static final String OLDER = "http://sh.st/older";
    private static final String NEWER = "http://sh.st/newer";

    private static void store(String shortenedUrl, long age) {
        ShortUrl shortUrl = new ShortUrl("https://example.com/" + age, shortenedUrl);
        shortUrl.dateAdded = new Date(System.currentTimeMillis() - age);
        new ShortUrlsSQLiteOpenHelper(app()).putShortUrl(shortUrl);
    }

    /** The launched app with its history tab shown. */
    private static Activity history() throws Exception {
        Activity activity = launch(null);
        // Tab 1 is the history; launching shows the shortener first.
        activity.getActionBar().selectTab(activity.getActionBar().getTabAt(1));
        // The progress bar must exist and be gone, which marks the end of the asynchronous load.
        await(() -> activity.findViewById(R.id.progressBar) != null
                && activity.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        return activity;
    }

    private static String shortUrlOf(View card) {
        return ((TextView) card.findViewById(R.id.shortenedUrl)).getText().toString();
    }

    /** Picks an item of the first card's overflow menu. */
    private static void overflow(Activity activity, int itemId) {
        RecyclerView list = activity.findViewById(R.id.list);
        list.getChildAt(0).findViewById(R.id.overflow).performClick();
        // Robolectric does not show the popup, so its click listener is called directly with the
        // chosen item.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(itemId));
    }

    @Test
    public void showsStoredUrlsNewestFirstAndOpensOne() throws Exception {
        // The older row is written first, so a newest-first list shows that it sorts by date, not
        // by insertion.
        store(OLDER, 86400000L);
        store(NEWER, 0);
        Activity activity = history();
        RecyclerView list = activity.findViewById(R.id.list);
        assertEquals(2, list.getChildCount());
        assertEquals(NEWER, shortUrlOf(list.getChildAt(0)));
        assertEquals(OLDER, shortUrlOf(list.getChildAt(1)));

        // Clicking the second card must open the older short URL with ACTION_VIEW.
        list.getChildAt(1).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(OLDER, view.getDataString());
    }

    @Test
    public void showsEmptyViewWithNothingStored() throws Exception {
        Activity activity = history();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyView).getVisibility());
    }

    @Test
    public void deleteRemovesCardAndRow() throws Exception {
        store(OLDER, 86400000L);
        store(NEWER, 0);
        Activity activity = history();
        overflow(activity, R.id.action_delete);
        RecyclerView list = activity.findViewById(R.id.list);
        // The adapter drops the item before the list lays out again, so both counts are awaited in
        // turn.
        await(() -> list.getAdapter().getItemCount() == 1);
        await(() -> list.getChildCount() == 1);

        // The first card was the newer one, so the older one is what remains both on screen and in
        // the database.
        assertEquals(OLDER, shortUrlOf(list.getChildAt(0)));
        assertEquals(1, stored().size());
        assertEquals(OLDER, stored().get(0).shortenedUrl);
    }

    @Test
    public void qrCodeDecodesToShortUrl() throws Exception {
        store(NEWER, 0);
        Activity activity = history();
        overflow(activity, R.id.action_generateQR);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(QRCodeActivity.class.getName(), intent.getComponent().getClassName());

        Activity qr = Robolectric.buildActivity(QRCodeActivity.class, intent).setup().get();
        ViewGroup content = qr.findViewById(android.R.id.content);
        // The QR activity's only view is the ImageView set as its content, so the first child of
        // the content frame holds the bitmap.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) content.getChildAt(0)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        // Reading the pixels back and decoding them with ZXing proves the image round-trips to the
        // short URL, not merely that an image exists.
        assertEquals(NEWER, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText());
    }

    @Test
    public void shareOffersShortUrlAsText() throws Exception {
        store(NEWER, 0);
        Activity activity = history();
        overflow(activity, R.id.acion_shareLink);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the send intent in EXTRA_INTENT, the way ShareUtils builds it.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(NEWER, share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
