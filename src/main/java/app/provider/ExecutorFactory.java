/*
 * Returns one of three Executors held by the EditorHost, picked by kind: 0 the first slot, 1 the
 * second, any other value the third. Each goes through ScaleFactors.checkNotNull, and the same
 * held instance is returned on every call.
 */
package app.provider;

import java.util.concurrent.Executor;

import app.checks.ScaleFactors;

import app.modules.EditorHost;

import app.factory.Provider;

public final class ExecutorFactory implements Provider {
    public final int kind;
    public final EditorHost module;

    public ExecutorFactory(EditorHost module, int i) {
        this.kind = i;
        this.module = module;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                // A slot holding a non-Executor fails here with ClassCastException.
                final Executor provided1 = (Executor) this.module.first;
                ScaleFactors.checkNotNull(provided1);
                return provided1;
            case 1:
                final Executor provided3 = (Executor) this.module.second;
                ScaleFactors.checkNotNull(provided3);
                return provided3;
            default:
                final Executor provided2 = (Executor) this.module.third;
                ScaleFactors.checkNotNull(provided2);
                return provided2;
        }
    }
}
