/*
 * Dagger binding for ApiManager, shaped like the one for ApiHeaders. attach looks up the
 * ShortestAPI binding by its key, getDependencies lists it, and get passes the resolved
 * ShortestAPI into ApiManager's constructor.
 */
package com.lanriza.urlshortener.data.rest;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding from the annotated @Inject constructor
 *
 * Generated from com.lanriza.urlshortener.data.rest.ApiManager.
 */
public final class ApiManager$$InjectAdapter extends Binding<ApiManager>
        implements Provider<ApiManager> {
    private Binding<ShortestAPI> restApi;

    public ApiManager$$InjectAdapter() {
        super("com.lanriza.urlshortener.data.rest.ApiManager", "members/com.lanriza.urlshortener.data.rest.ApiManager", true, ApiManager.class);
    }

    @Override
    public void attach(Linker linker) {
        // The key must equal ShortestAPI's fully qualified name, or the linker cannot find its
        // provider.
        restApi = (Binding<ShortestAPI>) linker.requestBinding("com.lanriza.urlshortener.data.rest.ShortestAPI", ApiManager.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(restApi);
    }

    @Override
    public ApiManager get() {
        ApiManager result = new ApiManager(restApi.get());
        return result;
    }

}
