/*
 * Fills the injected bus before the fragment does anything else and ties bus registration to the
 * resumed state.
 */
package com.lanriza.urlshortener.ui.fragments.base;

import android.app.Fragment;
import android.os.Bundle;

import com.lanriza.urlshortener.ShortestApplication;
import com.squareup.otto.Bus;

import javax.inject.Inject;

/**
 * Injects the fragment through ShortestApplication and keeps it registered with the bus while it
 * is resumed, so subclasses' @Subscribe methods get events.
 */
public class BaseFragment extends Fragment {

  @Inject protected Bus bus;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ((ShortestApplication) getActivity().getApplication()).inject(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    bus.register(this);
  }

  @Override
  public void onPause() {
    // Unregistering here keeps register and unregister calls balanced; Otto rejects unregistering
    // an object that is not registered.
    bus.unregister(this);
    super.onPause();
  }
}
