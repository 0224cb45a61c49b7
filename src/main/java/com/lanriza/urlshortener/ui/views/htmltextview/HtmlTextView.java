/*
 * Shows HTML markup as styled text by parsing it with Html.fromHtml before handing it to the
 * TextView.
 */
package com.lanriza.urlshortener.ui.views.htmltextview;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that shows HTML text, links included.
 */
public class HtmlTextView extends TextView {

    /**
     * The two-argument constructor is the one used when the view is inflated from a layout.
     */
    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param useLocalDrawables would take images from the app's drawables; the HTML shown here has
     *                          none, so no images are loaded either way
     */
    public void setHtmlFromString(String html, boolean useLocalDrawables) {
        setText(Html.fromHtml(html));
    }
}
