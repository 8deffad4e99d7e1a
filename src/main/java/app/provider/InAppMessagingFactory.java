/*
 * Assembles a MessageManager on each get() from parts gathered across its providers: the registry
 * in the service factory's module, a Clock from clientProvider, an EventSink from eventFactory, an
 * AdjustItem from clockProvider and an Executor from executorProvider. A transport is requested
 * from the registry's transports and wrapped in a RetryPolicy before being handed over with the
 * rest.
 */
package app.provider;

import app.events.AppRegistry;

import app.tasks.RetryPolicy;

import app.transportimpl.TransportFactory;

import java.util.concurrent.Executor;

import app.sync.PaywallSyncer;

import app.messaging.AdjustItem;
import app.messaging.MessageManager;

import app.clock.Clock;

import app.sink.EventSink;

import app.tracking.ImpressionTracker;

import app.transport.TransportRegistry;
import app.transport.Encoding;

import app.transportclient.Transport;

import app.factory.Provider;
import app.factory.Registry;

import app.holder.Holder;

import app.deferred.Lazy;

public final class InAppMessagingFactory implements Provider {

    public final ServiceFactory serviceFactory;
    public final Registry registry;

    public final Lazy clientProvider;
    public final ServiceFactory eventFactory;
    public final Lazy clockProvider;
    public final Lazy executorProvider;

    public InAppMessagingFactory(ServiceFactory serviceFactory, Registry registry, Lazy appProvider, ServiceFactory serviceFactory2, Holder holder, Lazy provider3, Lazy provider2) {
        super();
        this.serviceFactory = serviceFactory;
        this.registry = registry;

        this.clientProvider = appProvider;
        this.eventFactory = serviceFactory2;
        this.clockProvider = provider3;
        this.executorProvider = provider2;
    }

    @Override
    public final Object get() {
        ServiceFactory r1 = (ServiceFactory) this.serviceFactory;
        // Reads module.first directly rather than calling get(), so the service factory's kind is
        // not consulted.
        AppRegistry appRegistry = (AppRegistry) r1.module.first;
        TransportRegistry transports = (TransportRegistry) this.registry.transports;

        Clock context = (Clock) this.clientProvider.get();
        EventSink sources = (EventSink) this.eventFactory.get();
        // A new ImpressionTracker is made per call, so the managers built here share no impression
        // state through it.
        ImpressionTracker impressionStore = new ImpressionTracker();
        AdjustItem dataCollectionHelper = (AdjustItem) this.clockProvider.get();

        Executor executor = (Executor) this.executorProvider.get();
        final PaywallSyncer syncer = new PaywallSyncer(28);
        final Transport transport = ((TransportFactory) transports).getTransport("FIREBASE_INAPPMESSAGING", new Encoding("proto"), syncer);
        // The constructor takes its arguments by position; reordering them would pass one part
        // where another type is expected.
        return new MessageManager(new RetryPolicy(transport, 20), context, appRegistry, sources, impressionStore, dataCollectionHelper, executor);
    }
}
