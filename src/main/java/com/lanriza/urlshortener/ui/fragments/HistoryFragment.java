/*
 * Shows the saved short URLs as a grid, newest first, and opens a tapped entry in a browser.
 * onCreateView binds the views and calls setupData, which builds the adapter and subscribes to the
 * database stream. Each emitted list is sorted and then handed to the adapter, or the empty view
 * is shown instead. Delete events from the bus remove the URL from the database and then from the
 * adapter. mSubscription holds whichever subscription was made last, and that one is cancelled
 * when the view is destroyed.
 */
package com.lanriza.urlshortener.ui.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanriza.urlshortener.R;
import com.lanriza.urlshortener.data.db.RxDatabaseHelper;
import com.lanriza.urlshortener.data.model.ShortUrl;
import com.lanriza.urlshortener.events.ElementDeletedEvent;
import com.lanriza.urlshortener.ui.adapters.GridAdapter;
import com.lanriza.urlshortener.ui.adapters.OnRecyclerViewItemClickListener;
import com.lanriza.urlshortener.ui.fragments.base.BaseFragment;
import com.squareup.otto.Subscribe;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;

import timber.log.Timber;

public class HistoryFragment extends BaseFragment {

  @InjectView(R.id.list) RecyclerView mRecyclerView;
  @InjectView(R.id.emptyView) View mEmptyView;
  @InjectView(R.id.progressBar) ProgressBar mProgressBar;

  @Inject RxDatabaseHelper mRxDatabaseHelper;

  GridAdapter mAdapter;
  Subscription mSubscription;

  public static HistoryFragment newInstance() {
    HistoryFragment fragment = new HistoryFragment();
    Bundle args = new Bundle();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Retaining the instance keeps the injected helper across configuration changes, but
    // onCreateView still runs again and setupData rebuilds the adapter each time.
    setRetainInstance(true);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_shorturl_grid, container, false);
    ButterKnife.inject(this, view);
    // setupData needs the views bound on the previous line, because it configures mRecyclerView
    // and its callbacks touch the progress bar and the empty view.
    setupData();
    return view;
  }

  @Override
  public void onDestroyView() {
    // Cancels the most recent subscription so that its callbacks no longer reach views that are
    // being torn down.
    if (mSubscription != null) {
      mSubscription.unsubscribe();
    }
    super.onDestroyView();
  }

  /**
   * Otto calls this for each posted ElementDeletedEvent while the fragment is registered on the
   * bus.
   */
  @Subscribe
  public void onElementDeletedEvent(final ElementDeletedEvent elementDeletedEvent) {
    mSubscription = mRxDatabaseHelper.deleteUrl(elementDeletedEvent.getShortUrl())
        .subscribe(new Observer<Boolean>() {

          @Override
          public void onCompleted() {
          }

          @Override
          public void onError(Throwable e) {
          }

          @Override
          public void onNext(Boolean aBoolean) {
            // The adapter changes only after the database reports the delete through onNext, and
            // an error leaves the grid as it was.
            mAdapter.removeElement(elementDeletedEvent.getShortUrl());
          }
        });
  }

  private void setupData() {
    mAdapter = new GridAdapter(getActivity(),
        bus
    );
    mRecyclerView.setLayoutManager(
        new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.columns)));
    mRecyclerView.setHasFixedSize(true);
    mRecyclerView.setLongClickable(true);
    mAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener<ShortUrl>() {
      @Override
      public void onItemClick(View view, ShortUrl shortUrl, int position) {
        // The ACTION_VIEW intent carries the entry's shortenedUrl as its data, so the system opens
        // it with an app that handles that URL.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW,
            Uri.parse(mAdapter.getItem(position).shortenedUrl)
        );
        startActivity(browserIntent);
      }
    });
    mRecyclerView.setAdapter(mAdapter);

    mSubscription = mRxDatabaseHelper.getAllShortUrl()
        .doOnNext(new Action1<List<ShortUrl>>() {
          @Override
          public void call(List<ShortUrl> shortUrls) {
            // Sorts the emitted list in place before onNext sees it. Comparing the second item's
            // dateAdded to the first's gives descending order, so an entry added today comes
            // before one added yesterday.
            Collections.sort(shortUrls, new Comparator<ShortUrl>() {
              @Override
              public int compare(ShortUrl shortUrl, ShortUrl shortUrl2) {
                return shortUrl2.dateAdded.compareTo(shortUrl.dateAdded);
              }
            });
          }
        })
        .subscribe(new Subscriber<List<ShortUrl>>() {
          @Override
          public void onCompleted() {

          }

          @Override
          public void onError(Throwable e) {
            Timber.d("Error retreiving data from database: " + e.toString());
            // On error the spinner is hidden and the empty view is shown, the same as when no rows
            // come back.
            mProgressBar.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
          }

          @Override
          public void onNext(List<ShortUrl> shortUrls) {
            mProgressBar.setVisibility(View.GONE);
            // A null or empty list leaves the adapter unchanged and shows the empty view instead.
            if (shortUrls != null && shortUrls.size() > 0) {
              mAdapter.setShortUrls(shortUrls);
            } else {
              mEmptyView.setVisibility(View.VISIBLE);
            }
          }
        });
  }
}
