/*
 * Connects ShortenerFragment's three view fields to the views found under source, and routes
 * clicks on the shortener button to onShortenerButtonClicked. reset nulls the fields but leaves
 * the click listener in place on the button view itself.
 */
package com.lanriza.urlshortener.ui.fragments;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.dd.processbutton.iml.ActionProcessButton;
import com.lanriza.urlshortener.R;
import com.lanriza.urlshortener.ui.views.htmltextview.HtmlTextView;

public class ShortenerFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ShortenerFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.urlEditText, "field 'mUrlEditText'");
    target.mUrlEditText = (EditText) view;
    view = finder.findRequiredView(source, R.id.shortenerButton, "field 'mShortenerButton' and method 'onShortenerButtonClicked'");
    target.mShortenerButton = (ActionProcessButton) view;
    // The anonymous listener captures the final target, so a click calls back into the fragment
    // that was bound to this button.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View clickedView) {
          target.onShortenerButtonClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.instructionsContent, "field 'mInstructionsContent'");
    target.mInstructionsContent = (HtmlTextView) view;
  }

  public static void reset(ShortenerFragment target) {
    target.mUrlEditText = null;
    target.mShortenerButton = null;
    target.mInstructionsContent = null;
  }
}
