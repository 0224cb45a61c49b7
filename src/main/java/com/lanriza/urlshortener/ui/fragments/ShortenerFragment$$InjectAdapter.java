/*
 * Lets Dagger's object graph supply ShortenerFragment instances with their ClipboardManager,
 * DatabaseHelper and ApiManager fields set. attach resolves each key through the Linker, and
 * getDependencies lists those bindings plus BaseFragment's members binding. injectMembers copies
 * one instance from each binding into the fragment, then lets the superclass binding fill the
 * inherited fields. Calls to get or injectMembers depend on attach having run first.
 */
package com.lanriza.urlshortener.ui.fragments;

import android.content.ClipboardManager;

import com.lanriza.urlshortener.data.db.DatabaseHelper;
import com.lanriza.urlshortener.data.rest.ApiManager;
import com.lanriza.urlshortener.ui.fragments.base.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing an object's dependencies.
 */
@SuppressWarnings("ALL")
public final class ShortenerFragment$$InjectAdapter extends Binding<ShortenerFragment> implements Provider<ShortenerFragment>, MembersInjector<ShortenerFragment> {
  private Binding<ClipboardManager> mClipboardManager;
  private Binding<DatabaseHelper> mDatabaseHelper;
  private Binding<ApiManager> mApiManager;
  private Binding<BaseFragment> supertype;

  public ShortenerFragment$$InjectAdapter() {
    // This is not a singleton, so each get call constructs a new fragment through its no-argument
    // constructor.
    super("com.lanriza.urlshortener.ui.fragments.ShortenerFragment", "members/com.lanriza.urlshortener.ui.fragments.ShortenerFragment", false, ShortenerFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    mClipboardManager = (Binding<ClipboardManager>)linker.requestBinding("android.content.ClipboardManager", ShortenerFragment.class, getClass().getClassLoader());
    mDatabaseHelper = (Binding<DatabaseHelper>)linker.requestBinding("com.lanriza.urlshortener.data.db.DatabaseHelper", ShortenerFragment.class, getClass().getClassLoader());
    mApiManager = (Binding<ApiManager>)linker.requestBinding("com.lanriza.urlshortener.data.rest.ApiManager", ShortenerFragment.class, getClass().getClassLoader());
    // The two extra flags let BaseFragment's members binding resolve even when that class has no
    // injectable fields of its own.
    supertype = (Binding<BaseFragment>)linker.requestBinding("members/com.lanriza.urlshortener.ui.fragments.base.BaseFragment", ShortenerFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mClipboardManager);
    injectMembersBindings.add(mDatabaseHelper);
    injectMembersBindings.add(mApiManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ShortenerFragment get() {
    ShortenerFragment result = new ShortenerFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ShortenerFragment object) {
    object.mClipboardManager = mClipboardManager.get();
    object.mDatabaseHelper = mDatabaseHelper.get();
    object.mApiManager = mApiManager.get();
    // The superclass binding runs last, after this class's three fields have been set.
    supertype.injectMembers(object);
  }

}
