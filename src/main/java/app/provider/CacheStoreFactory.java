/*
 * Creates a new PlanCatalog for the Application on each get(), with kind choosing the file name: 0
 * the eligible campaigns cache, 1 the impressions store, anything else the rate limit store.
 */
package app.provider;

import android.app.Application;

import app.messaging.PlanCatalog;

import app.inapp.InAppModule;

import app.inject.Dependency;

import app.factory.Provider;

public final class CacheStoreFactory implements Provider {

    public final int kind;
    public final InAppModule module;
    public final Dependency appProvider;

    public CacheStoreFactory(InAppModule module, Dependency provider, int i) {
        this.kind = i;
        this.module = module;
        this.appProvider = provider;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                Application application = (Application) appProvider.get();
                // Only dereferences module, so a null module fails with NullPointerException; the
                // module adds nothing to the result.
                module.getClass();
                return new PlanCatalog(application, "fiam_eligible_campaigns_cache_file");
            case 1:
                Application application2 = (Application) appProvider.get();
                module.getClass();
                return new PlanCatalog(application2, "fiam_impressions_store_file");
            // Reached for every kind except 0 and 1, negatives included.
            default:
                Application application3 = (Application) appProvider.get();
                module.getClass();
                return new PlanCatalog(application3, "rate_limit_store_file");
        }
    }
}
