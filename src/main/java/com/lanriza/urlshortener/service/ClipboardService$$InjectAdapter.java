package com.lanriza.urlshortener.service;

import android.content.ClipboardManager;

import com.lanriza.urlshortener.data.db.DatabaseHelper;
import com.lanriza.urlshortener.data.rest.ApiManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<ClipboardService>} implementation which satisfies Dagger's
 * validation requirements without actually performing reflection on {@code ClipboardService}.
 */
public final class ClipboardService$$InjectAdapter extends Binding<ClipboardService> implements Provider<ClipboardService>, MembersInjector<ClipboardService> {
    /**
     * Bindings are filled in attach and read in injectMembers, so attach must run first.
     */
    private Binding<ClipboardManager> mClipboardManager;
    private Binding<DatabaseHelper> mDatabaseHelper;
    private Binding<ApiManager> mApiManager;

    public ClipboardService$$InjectAdapter() {
        // The arguments are the provide key, the members-injection key and singleton = false, so
        // every get() builds a new service.
        super("com.lanriza.urlshortener.service.ClipboardService", "members/com.lanriza.urlshortener.service.ClipboardService", false, ClipboardService.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependencies. This method is only invoked by
     * the Dagger framework and it shouldn't be invoked by the users
     * of Dagger.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        // Keys are fully qualified type names and must match what the object graph provides.
        // ClipboardService is passed as the requester.
        mClipboardManager = (Binding<ClipboardManager>) linker.requestBinding("android.content.ClipboardManager", ClipboardService.class, getClass().getClassLoader());
        mDatabaseHelper = (Binding<DatabaseHelper>) linker.requestBinding("com.lanriza.urlshortener.data.db.DatabaseHelper", ClipboardService.class, getClass().getClassLoader());
        mApiManager = (Binding<ApiManager>) linker.requestBinding("com.lanriza.urlshortener.data.rest.ApiManager", ClipboardService.class, getClass().getClassLoader());
    }

    /**
     * Used internally to specify per-member dependencies for
     * injection purposes. This method is only invoked by the Dagger
     * framework or from its generated code and it shouldn't be invoked by the users
     * of Dagger.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All three go into the members-injection set, because the service receives them through
        // fields rather than its constructor.
        injectMembersBindings.add(mClipboardManager);
        injectMembersBindings.add(mDatabaseHelper);
        injectMembersBindings.add(mApiManager);
    }

    /**
     * Used internally to provide instances of @{link ClipboardService} to the Dagger framework.
     * This method is only invoked by the Dagger framework and it shouldn't be invoked by the users
     * of Dagger.
     */
    @Override
    public ClipboardService get() {
        // Builds with the no-argument constructor and then injects fields, so the constructor can
        // never use them.
        ClipboardService result = new ClipboardService();
        injectMembers(result);
        return result;
    }

    /**
     * Used internally by the Dagger framework to satisfy requests for injections
     * of @{link ClipboardService}. This method is only invoked by
     * the Dagger framework and it shouldn't be invoked by the users of Dagger.
     */
    @Override
    public void injectMembers(ClipboardService object) {
                                // Direct assignment needs the target fields to be non-private and
                                // in this package.
                                object.mClipboardManager = mClipboardManager.get();
                                    object.mDatabaseHelper = mDatabaseHelper.get();
                                    object.mApiManager = mApiManager.get();
                    }

}
