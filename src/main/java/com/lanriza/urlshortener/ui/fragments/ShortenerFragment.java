/*
 * Takes a URL that the user types, or one passed in the activity's intent, shortens it through
 * ApiManager and puts the result on the clipboard. A button click checks the text, puts the button
 * in a progress state and calls shortenUrl. A successful response is stored in the database before
 * the subscriber shows a toast, copies the URL and resets the button. The request is cancelled
 * only in onDestroy, so it can finish after the view is gone, and the subscriber therefore checks
 * the button for null.
 */
package com.lanriza.urlshortener.ui.fragments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dd.processbutton.iml.ActionProcessButton;
import com.lanriza.urlshortener.R;
import com.lanriza.urlshortener.data.db.DatabaseHelper;
import com.lanriza.urlshortener.data.model.ApiResponse;
import com.lanriza.urlshortener.data.model.ShortUrl;
import com.lanriza.urlshortener.data.rest.ApiManager;
import com.lanriza.urlshortener.service.ClipboardService;
import com.lanriza.urlshortener.ui.fragments.base.BaseFragment;
import com.lanriza.urlshortener.ui.views.htmltextview.HtmlTextView;

import javax.inject.Inject;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;

import timber.log.Timber;

public class ShortenerFragment extends BaseFragment {

  @InjectView(R.id.urlEditText) EditText mUrlEditText;
  @InjectView(R.id.shortenerButton) ActionProcessButton mShortenerButton;
  @InjectView(R.id.instructionsContent) HtmlTextView mInstructionsContent;

  @Inject ClipboardManager mClipboardManager;
  @Inject DatabaseHelper mDatabaseHelper;
  @Inject ApiManager mApiManager;

  Subscription mSubscription;

  public static ShortenerFragment newInstance() {
    ShortenerFragment fragment = new ShortenerFragment();
    Bundle args = new Bundle();
    fragment.setArguments(args);
    return fragment;
  }

  @OnClick(R.id.shortenerButton)
  public void onShortenerButtonClicked() {
    if (mUrlEditText.getText() != null) {
      String text = mUrlEditText.getText().toString();
      if (text.length() <= 0 || !URLUtil.isValidUrl("http://" + text)) {
        Toast.makeText(getActivity(), "Please provide correct URL!", Toast.LENGTH_SHORT).show();
      } else {
        // 50 puts the button in its in-progress state, and disabling it stops a second click from
        // starting another request while this one runs.
        mShortenerButton.setProgress(50);
        mShortenerButton.setEnabled(false);
        shortenUrl(text);
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Retaining the instance keeps mSubscription and the pending request across configuration
    // changes while the views are rebuilt.
    setRetainInstance(true);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_shortener, container, false);
    ButterKnife.inject(this, view);
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    mInstructionsContent.setHtmlFromString(
        ("<ol>\n"
            + "<li>Go to <a href=\"https://shorte.st/ref/REFERRAL_ID\">Shorte.st webpage</a></li>\n"
            + "<li>Register/Log in</li>\n"
            + "<li>Go to <a href=\"https://shorte.st/tools/api\">Developers API</a></li>\n"
            + "<li>Copy API Token</li>\n"
            + "<li>Go to application Settings and paste it as API Token</li>\n" + "<li>Earn money!</li>\n"
            + "</ol>"), true);
    // LinkMovementMethod makes the anchors in the instruction list respond to taps.
    mInstructionsContent.setMovementMethod(LinkMovementMethod.getInstance());
    // The URL that the notification hands to the activity, if any.
    mUrlEditText.setText(getActivity().getIntent().getStringExtra(ClipboardService.REQUEST_URL_TO_SHORTEN));
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // ButterKnife.reset nulls the view fields, and the null checks in the response subscriber rely
    // on this.
    ButterKnife.reset(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The request is cancelled only when the fragment itself is destroyed, not with its view, so a
    // request that is still running survives a rotation.
    if (mSubscription != null) {
      mSubscription.unsubscribe();
    }
  }

  private void shortenUrl(final String url) {
    mSubscription = mApiManager.shortenUrl(url)
        .doOnNext(new Action1<ApiResponse>() {
          @Override
          public void call(ApiResponse apiResponse) {
            // Runs before the subscriber's onNext, so an ok response is saved with the original
            // URL before the user is told. A null status field throws here, and RxJava delivers
            // that to onError.
            if (apiResponse != null && apiResponse.status.equals("ok")) {
              mDatabaseHelper.putShortUrl(new ShortUrl(url, apiResponse.shortenedUrl));
            }
          }
        })
        .subscribe(new Subscriber<ApiResponse>() {
          @Override
          public void onCompleted() {
            Timber.d("Link shortened successfully.");
          }

          @Override
          public void onError(Throwable e) {
            Timber.d("Error: " + e.toString());
            // -1 switches the button to its error state; re-enabling allows another attempt. The
            // button is null once the view is gone, as the request outlives it.
            if (mShortenerButton != null) {
              mShortenerButton.setProgress(-1);
              mShortenerButton.setEnabled(true);
            }
          }

          @Override
          public void onNext(ApiResponse apiResponse) {
            // A response that is null or not ok still resets the button to 100 below, but shows no
            // toast and leaves the clipboard alone.
            if (apiResponse != null && apiResponse.status.equals("ok")) {
              Timber.d("Shortened URL: " + apiResponse.shortenedUrl);
              Toast.makeText(getActivity(), getString(R.string.urlReadyToPaste),
                  Toast.LENGTH_SHORT
              ).show();
              setAsClipData(apiResponse.shortenedUrl);
            }
            if (mShortenerButton != null) {
              mShortenerButton.setProgress(100);
              mShortenerButton.setEnabled(true);
            }
          }
        });
  }

  private void setAsClipData(String shortenedUrl) {
    ClipData clipData = ClipData.newPlainText("Shortened URL", shortenedUrl);
    // Replaces the current primary clip with a plain-text clip that holds only the short URL.
    mClipboardManager.setPrimaryClip(clipData);
  }
}
