/*
 * Base for the app tests: starts one ShortestApiStub per test class and points the REST endpoint
 * at it, then offers helpers to launch the app, pump the main looper until a condition holds, and
 * read or write the clipboard and the stored URLs.
 */
package com.lanriza.urlshortener;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.lanriza.urlshortener.data.db.ShortUrlsSQLiteOpenHelper;
import com.lanriza.urlshortener.data.model.ShortUrl;
import com.lanriza.urlshortener.stubs.ShortestApiStub;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs the app as Android starts it (manifest, ShortestApplication, launcher activity) against the
 * API stand-in on loopback, which accepts TOKEN only.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final String TOKEN = "test-token";
    protected static ShortestApiStub stub;

    @BeforeClass
    public static void startStub() throws Exception {
        stub = new ShortestApiStub(0, TOKEN);
        // Read when ShortestApplication builds its graph, which happens for each test.
        System.setProperty(ShortestModule.API_ENDPOINT_PROPERTY, stub.endpoint());
    }

    @AfterClass
    public static void stopStub() {
        // One stub serves every test of the class, so anything it keeps, such as its request
        // count, carries over between tests.
        stub.stop();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The manifest's launcher activity, started with the launcher's intent plus the given extras.
     */
    protected static Activity launch(Intent extras) throws Exception {
        // Read from the manifest, so a test launches whatever activity is declared as the
        // launcher.
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        if (extras != null) {
            intent.putExtras(extras);
        }
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through create, start and resume, so its first tab is already
        // shown when this returns.
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /**
     * Runs main-looper work until the condition holds; calls to the io scheduler need a few rounds.
     */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds with a 25 ms sleep each, about five seconds; idling the main looper
        // delivers results posted there by observeOn, while the sleep gives io threads time to
        // finish.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("condition not met in time");
    }

    protected static ClipboardManager clipboard() {
        return (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    protected static void copy(String text) {
        clipboard().setPrimaryClip(ClipData.newPlainText("test", text));
    }

    protected static String clipText() {
        ClipData clip = clipboard().getPrimaryClip();
        // With no clip the result is null; a clip whose first item has no text gives the string
        // "null" through String.valueOf.
        return clip == null ? null : String.valueOf(clip.getItemAt(0).getText());
    }

    protected static List<ShortUrl> stored() {
        // Reads the database directly and synchronously, bypassing the Rx wrapper and the app's
        // graph.
        return new ShortUrlsSQLiteOpenHelper(app()).getAllShortUrl();
    }
}
