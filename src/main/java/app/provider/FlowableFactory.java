/*
 * For kind 0, builds a PaywallSyncer over the host, wraps it in a Publisher, publishes it and
 * connects the result before returning it. Any other kind returns the host's existing scopes
 * object.
 */
package app.provider;

import app.core4.ComponentHost;

import app.validation.ArgumentChecks;

import app.buffer.BufferSize;

import app.sync.PaywallSyncer;

import app.streams.Connectable;
import app.streams.Publisher;

import app.messaging.CoroutineScopes;

import app.factory.Provider;

public final class FlowableFactory implements Provider {
    public final int kind;
    public final ComponentHost host;

    public FlowableFactory(ComponentHost host, int i) {
        this.kind = i;
        this.host = host;
    }

    @Override
    public final Object get() {
        ComponentHost host = this.host;
        switch (this.kind) {
            case 0: {
                final PaywallSyncer syncer = new PaywallSyncer(host);
                final int default_BUFFER_SIZE = BufferSize.bufferSize;
                ArgumentChecks.checkPositive(3, "mode is null");
                final Publisher delegate = new Publisher(syncer, 0);

                final Connectable connectable = delegate.publish();
                // Connecting before returning hands the caller an already connected instance; each
                // get() builds and connects a fresh one.
                connectable.connect();
                return connectable;
            }
            default:
                return (CoroutineScopes) host.scopes;
        }
    }
}
