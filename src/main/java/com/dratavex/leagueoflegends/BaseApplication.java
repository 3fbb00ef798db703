/*
 * Keeps a static reference to the running Application, set in onCreate, so other code can reach
 * the subclass-supplied Catalog without a Context.
 */
package com.dratavex.leagueoflegends;

import android.app.Application;

import com.dratavex.leagueoflegends.models.Catalog;

public abstract class BaseApplication extends Application {
    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    public abstract Catalog getCatalog();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
