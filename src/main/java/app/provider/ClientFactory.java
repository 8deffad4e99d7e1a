/*
 * Returns an object already held by the module, chosen by kind: 0 gives the Store in its first
 * slot, and any other value gives the Client in its second. Each is passed through
 * ScaleFactors.checkNotNull first.
 */
package app.provider;

import app.video.VideoEnhancerViewModel;

import app.checks.ScaleFactors;

import app.messaging.Store;

import app.client.Client;

import app.factory.Provider;

public final class ClientFactory implements Provider {
    public final VideoEnhancerViewModel module;
    public final int kind;

    public ClientFactory(VideoEnhancerViewModel module, int i) {
        this.kind = i;
        this.module = module;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0: {
                final Store provided = (Store) module.first;
                ScaleFactors.checkNotNull(provided);
                return provided;
            }
            default:
                // No new Client is built; repeated calls return the same held object.
                final Client provided = (Client) module.second;
                ScaleFactors.checkNotNull(provided);
                return provided;
        }
    }
}
