/*
 * Drives the main screen's shortening flow against the local API. Each test fills the URL field,
 * clicks the ActionProcessButton, and then waits on the clipboard, the stored rows, the request
 * count or the button's progress. It then asserts what was stored, copied or shown in a toast.
 * Tests that need the server to accept the request set the token through PrefUtils before launch.
 * Request counts are compared to a baseline read after launch.
 */
package com.lanriza.urlshortener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.dd.processbutton.iml.ActionProcessButton;
import com.lanriza.urlshortener.data.model.ShortUrl;
import com.lanriza.urlshortener.utils.PrefUtils;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ShortenerTest extends AppTest {

    /**
     * The click returns before the request finishes, so every caller waits for a result before
     * asserting.
     */
    private static ActionProcessButton shorten(Activity activity, String text) {
        ((EditText) activity.findViewById(R.id.urlEditText)).setText(text);
        ActionProcessButton button = activity.findViewById(R.id.shortenerButton);
        button.performClick();
        return button;
    }

    @Test
    public void typedUrlIsStoredAndItsShortUrlCopied() throws Exception {
        PrefUtils.setApiToken(app(), TOKEN);
        Activity activity = launch(null);
        shorten(activity, "example.com/typed");
        // Only the prefix is checked because the server makes the short code.
        await(() -> clipText() != null && clipText().startsWith("http://sh.st/"));

        List<ShortUrl> rows = stored();
        assertEquals(1, rows.size());
        assertEquals("example.com/typed", rows.get(0).orginalUrl);
        assertEquals(clipText(), rows.get(0).shortenedUrl);
        assertEquals(app().getString(R.string.urlReadyToPaste), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sameUrlShortenedTwiceKeepsOneRow() throws Exception {
        PrefUtils.setApiToken(app(), TOKEN);
        Activity activity = launch(null);
        // Comparing against a count read here keeps the checks valid whatever requests were made
        // before this point.
        int before = stub.requests();
        ActionProcessButton button = shorten(activity, "example.com/twice");
        // Progress 100 is taken as the sign that the first request has been handled, before the
        // same URL is sent again.
        await(() -> button.getProgress() == 100);
        shorten(activity, "example.com/twice");
        // Both requests must have arrived and the button must be finished again, so the second
        // response is handled before the rows are counted; one row means the repeated URL was not
        // stored twice.
        await(() -> stub.requests() == before + 2 && button.getProgress() == 100);
        assertEquals(1, stored().size());
    }

    @Test
    public void emptyFieldShowsToastAndSendsNothing() throws Exception {
        PrefUtils.setApiToken(app(), TOKEN);
        Activity activity = launch(null);
        int before = stub.requests();
        shorten(activity, "");
        await(() -> ShadowToast.getTextOfLatestToast() != null);

        // The expected text is a literal here, while the success toast is compared with a string
        // resource.
        assertEquals("Please provide correct URL!", ShadowToast.getTextOfLatestToast());
        // An unchanged count shows the empty field is rejected before any request is sent.
        assertEquals(before, stub.requests());
        assertTrue(stored().isEmpty());
    }

    @Test
    public void refusedTokenStoresNothing() throws Exception {
        // No token is set before launch, so the server refuses the request.
        Activity activity = launch(null);
        // A known clipboard value lets the last assertion show that nothing was copied over it.
        copy("before");
        int before = stub.requests();
        ActionProcessButton button = shorten(activity, "example.com/refused");
        // Nothing should change on the clipboard, so the test waits for the request to arrive and
        // the button to finish instead.
        await(() -> stub.requests() == before + 1 && button.getProgress() == 100);

        assertTrue(stored().isEmpty());
        assertEquals("before", clipText());
    }
}
