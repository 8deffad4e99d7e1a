/*
 * Builds a MessagingCore on each get(). The Application and ExecutorConfig come from two Lazy
 * holders, the registry and tracker from the first and third slots of the EditorHost, and the
 * Dependency is passed along without being resolved.
 */
package app.provider;

import app.events.AppRegistry;

import android.app.Application;

import app.modules.EditorHost;

import app.messaging.ExecutorConfig;
import app.messaging.MessagingCore;

import app.tracking.ImpressionTracker;

import app.inject.Dependency;

import app.deferred.Lazy;

import app.factory.Provider;

public final class ApplicationServiceFactory implements Provider {

    public final EditorHost module;
    public final Dependency sourceProvider;
    public final Lazy appProvider;
    public final Lazy settingsProvider;

    public ApplicationServiceFactory(EditorHost module, Dependency provider, Lazy provider2, Lazy provider3) {
        this.module = module;
        this.sourceProvider = provider;
        this.appProvider = provider2;
        this.settingsProvider = provider3;
    }

    @Override
    public final Object get() {
        Application application = (Application) this.appProvider.get();
        ExecutorConfig config = (ExecutorConfig) this.settingsProvider.get();
        EditorHost module = this.module;
        // Both casts are unchecked until run time; a slot holding another type fails here with
        // ClassCastException.
        AppRegistry registry = (AppRegistry) module.first;
        ImpressionTracker tracker = (ImpressionTracker) module.third;
        Dependency source = this.sourceProvider;
        // Nothing is cached, so every call yields a distinct instance.
        MessagingCore messagingCore = new MessagingCore(source, registry, application, tracker, config);
        return messagingCore;
    }
}
