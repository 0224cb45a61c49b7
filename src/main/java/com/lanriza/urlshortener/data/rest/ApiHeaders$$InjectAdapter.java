/*
 * Dagger binding that builds ApiHeaders. attach asks the linker for the Application binding, and
 * getDependencies reports it so the graph can check and link it. get constructs ApiHeaders from
 * the resolved Application. attach must run before get, since application is null until then.
 */
package com.lanriza.urlshortener.data.rest;

import android.app.Application;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding from the annotated @Inject constructor
 *
 * Generated from com.lanriza.urlshortener.data.rest.ApiHeaders.
 */
public final class ApiHeaders$$InjectAdapter extends Binding<ApiHeaders>
        implements Provider<ApiHeaders> {
    private Binding<Application> application;

    public ApiHeaders$$InjectAdapter() {
        // The true argument marks the binding as a singleton, which matches the @Singleton
        // annotation on ApiHeaders.
        super("com.lanriza.urlshortener.data.rest.ApiHeaders", "members/com.lanriza.urlshortener.data.rest.ApiHeaders", true, ApiHeaders.class);
    }

    @Override
    public void attach(Linker linker) {
        application = (Binding<Application>) linker.requestBinding("android.app.Application", ApiHeaders.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(application);
    }

    @Override
    public ApiHeaders get() {
        ApiHeaders result = new ApiHeaders(application.get());
        return result;
    }

}
