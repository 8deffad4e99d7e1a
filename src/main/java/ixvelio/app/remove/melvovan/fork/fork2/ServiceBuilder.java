/*
 * Stores an Android Context and, on build, returns a new StandardIntegrityComponent as the
 * ServiceComponent. setContext must be called before build, or build throws IllegalStateException.
 */
package ixvelio.app.remove.melvovan.fork.fork2;

import android.content.Context;

import nplus.runtime.bridge.PlatformBridge;

import ixvelio.app.remove.melvovan.fork.fork2.fork2.AndroidUtils;
import ixvelio.app.remove.melvovan.fork.fork3.AndroidHelper;

final class ServiceBuilder implements ServiceBuilderContract {

    private Context context;

    private ServiceBuilder() {

    }

    public ServiceBuilder(ComponentBuilderMarker compBuilderMarker) {
        this();
    }

    public static Context getContext(Object builder) {
        // The double negation reduces to probe() > 0; only in that case is the stored context
        // returned.
        if (!(AndroidUtils.probe() > 0 == false)) {
            return ((ServiceBuilder) builder).context;
        } else {
            return null;
        }
    }

    public final ServiceBuilder setContext(Context context) {
        // Null is rejected here, so build's null check trips only when setContext was never called
        // or getContext's probe branch returns null.
        AndroidUtils.checkNotNull(context);
        this.context = context;
        return this;
    }

    @Override
    public final ServiceComponent build() {
        Context context = getContext(this);
        if (context == null) {
            throw new IllegalStateException(AndroidUtils.format(PlatformBridge.typeName(AndroidHelper.requireClass(Context.class)), AndroidUtils.decode(new byte[]{})));
        }
        return new StandardIntegrityComponent(context, null);
    }
}
