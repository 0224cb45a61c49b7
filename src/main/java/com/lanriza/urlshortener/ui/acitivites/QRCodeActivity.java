/*
 * Encodes the short URL from the launching intent as a QR code and shows it full screen, building
 * the bitmap pixel by pixel from ZXing's bit matrix.
 */
package com.lanriza.urlshortener.ui.acitivites;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lanriza.urlshortener.data.model.ShortUrl;
import com.lanriza.urlshortener.ui.acitivites.base.BaseActivity;

import timber.log.Timber;

/**
 * Shows a QR code of the short URL of the ShortUrl extra "ShortUrl".
 */
public class QRCodeActivity extends BaseActivity {
    /**
     * Both the requested code size and the bitmap's width and height, in pixels.
     */
    private static final int SIZE = 512;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ShortUrl shortUrl = (ShortUrl) getIntent().getSerializableExtra("ShortUrl");
        final ImageView imageView = new ImageView(this);
        try {
            final BitMatrix matrix = new QRCodeWriter()
                    .encode(shortUrl.shortenedUrl, BarcodeFormat.QR_CODE, SIZE, SIZE);
            final int[] pixels = new int[SIZE * SIZE];
            for (int y = 0; y < SIZE; y++) {
                for (int x = 0; x < SIZE; x++) {
                    // Row-major index: pixel x=3, y=2 lands at 2*512+3=1027; a set bit is a dark
                    // module.
                    pixels[y * SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            imageView.setImageBitmap(Bitmap.createBitmap(pixels, SIZE, SIZE, Bitmap.Config.ARGB_8888));
        } catch (WriterException e) {
            // On an encoding failure the error is only logged, and the empty ImageView is still
            // set as the content.
            Timber.e(e.toString());
        }
        setContentView(imageView);
    }
}
