/*
 * Builds one Dagger object graph from ShortestModule when the app starts and fills injected fields
 * through it.
 */
package com.lanriza.urlshortener;

import android.app.Application;

import dagger.ObjectGraph;

/**
 * Holds the one object graph of the app. Activities, fragments and the service inject themselves
 * through it.
 */
public class ShortestApplication extends Application {
    private ObjectGraph mObjectGraph;

    @Override
    public void onCreate() {
        super.onCreate();
        mObjectGraph = ObjectGraph.create(new ShortestModule(this));
    }

    /**
     * Valid only after onCreate has built the graph, since the field is null before that.
     */
    public void inject(Object object) {
        mObjectGraph.inject(object);
    }
}
