/*
 * Binds HistoryFragment's three view fields to the views with matching ids under source, and
 * inject fails through findRequiredView when one is absent. reset nulls the same fields so the
 * fragment stops holding the old views.
 */
package com.lanriza.urlshortener.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.lanriza.urlshortener.R;

public class HistoryFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HistoryFragment target, Object source) {
    View view;
    // The third argument names the field in the error raised when no view with this id exists.
    view = finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.emptyView, "field 'mEmptyView'");
    target.mEmptyView = view;
    view = finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'");
    target.mProgressBar = (ProgressBar) view;
  }

  public static void reset(HistoryFragment target) {
    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mProgressBar = null;
  }
}
