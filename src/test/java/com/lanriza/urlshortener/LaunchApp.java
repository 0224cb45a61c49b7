/*
 * Starts the app's launcher activity under Robolectric with native graphics, prints the text of
 * every visible TextView on its first screen, and renders the window's decor view into a bitmap
 * saved as a PNG. The recursive print stops at any view that is not VISIBLE, so the text of
 * everything inside a hidden container is skipped with it.
 */
package com.lanriza.urlshortener;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test: starts the app through its launcher activity, prints the text on its first screen
 * and saves a picture of it as target/screen.png. README gives the command.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp extends AppTest {

    @Test
    public void launch() throws Exception {
        Activity activity = launch(null);
        View screen = activity.getWindow().getDecorView();
        System.out.println("=== " + activity.getClass().getName());
        print(screen);
        // Sized from the decor view's laid-out width and height; if either is still zero,
        // createBitmap throws.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // folder does not exist.
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== saved target/screen.png");
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // The length check skips empty TextViews, such as an EditText with no input, so no blank
        // lines are printed.
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
