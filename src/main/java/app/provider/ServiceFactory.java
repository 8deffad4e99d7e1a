/*
 * Serves parts of the EditorHost by kind: 0 gives the registry in the first slot, 1 gives the
 * EventSink in the second after ScaleFactors.checkNotNull, and any other value gives a new
 * EventRouter over the registry on each call.
 */
package app.provider;

import app.events.AppRegistry;

import app.checks.ScaleFactors;

import app.modules.EditorHost;

import app.sink.EventSink;

import app.messaging.EventRouter;

import app.factory.Provider;

public final class ServiceFactory implements Provider {

    public final int kind;

    public final EditorHost module;

    public ServiceFactory(EditorHost module, int i) {
        this.kind = i;
        this.module = module;
    }

    @Override
    public final Object get() {
        Object die;
        switch (kind) {
            case 0:
                // Unlike kind 1, this is returned without checkNotNull, so a null slot comes back
                // as null.
                die = (AppRegistry) module.first;
                return die;
            case 1:
                die  = (EventSink) module.second;
                ScaleFactors.checkNotNull(die);
                return die;
            default:
                die = new EventRouter((AppRegistry) module.first);
                return die;
        }
    }
}
