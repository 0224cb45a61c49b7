/*
 * Lets Dagger's object graph build a HistoryFragment and fill its injected fields. attach asks the
 * Linker for the RxDatabaseHelper binding and for BaseFragment's members binding, and
 * getDependencies reports both as members-injection dependencies. get and injectMembers both read
 * the bindings that attach stores, so attach has to run first.
 */
package com.lanriza.urlshortener.ui.fragments;

import com.lanriza.urlshortener.data.db.RxDatabaseHelper;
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
public final class HistoryFragment$$InjectAdapter extends Binding<HistoryFragment> implements Provider<HistoryFragment>, MembersInjector<HistoryFragment> {
  private Binding<RxDatabaseHelper> mRxDatabaseHelper;
  private Binding<BaseFragment> supertype;

  public HistoryFragment$$InjectAdapter() {
    // The first key is the provide key and the second the members key; false makes the binding a
    // non-singleton, so each get call builds a new fragment.
    super("com.lanriza.urlshortener.ui.fragments.HistoryFragment", "members/com.lanriza.urlshortener.ui.fragments.HistoryFragment", false, HistoryFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    mRxDatabaseHelper = (Binding<RxDatabaseHelper>)linker.requestBinding("com.lanriza.urlshortener.data.db.RxDatabaseHelper", HistoryFragment.class, getClass().getClassLoader());
    // The two trailing flags let BaseFragment's members binding resolve even when that class has
    // no injectable fields of its own.
    supertype = (Binding<BaseFragment>)linker.requestBinding("members/com.lanriza.urlshortener.ui.fragments.base.BaseFragment", HistoryFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mRxDatabaseHelper);
    injectMembersBindings.add(supertype);
  }

  @Override
  public HistoryFragment get() {
    HistoryFragment result = new HistoryFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(HistoryFragment object) {
    object.mRxDatabaseHelper = mRxDatabaseHelper.get();
    // This class's own field is set first, then the superclass binding fills the inherited fields.
    supertype.injectMembers(object);
  }

}
