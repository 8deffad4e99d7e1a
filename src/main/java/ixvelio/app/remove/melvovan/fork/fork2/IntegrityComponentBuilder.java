/*
 * Collects an Android Context and, through getManager, creates a new IntegrityComponent from it on
 * every call. setContext must be called before getManager, or getManager throws
 * IllegalStateException.
 */
package ixvelio.app.remove.melvovan.fork.fork2;

import android.content.Context;

import nplus.runtime.bridge.PlatformBridge;

import ixvelio.app.remove.melvovan.fork.fork1.ActivityHelper;
import ixvelio.app.remove.melvovan.fork.fork2.fork2.AndroidUtils;
import ixvelio.app.remove.melvovan.fork.fork3.AndroidHelper;

final class IntegrityComponentBuilder implements ManagerSupplier {

    private Context context;

    private IntegrityComponentBuilder() {

    }

    public IntegrityComponentBuilder(ExceptionMarker nullExceptionMarker) {
        this();
    }

    public static Context getContext(Object builder) {
        if (ActivityHelper.probe() <= 0) {
            return ((IntegrityComponentBuilder) builder).context;
        } else {
            return null;
        }
    }

    /**
     * Rejects null through AndroidUtils.checkNotNull before storing, and returns this so calls can
     * be chained.
     */
    public final IntegrityComponentBuilder setContext(Context context) {
        AndroidUtils.checkNotNull(context);
        this.context = context;
        return this;
    }

    @Override
    public final IntegrityComponent getManager() {
        Context context = getContext(this);
        // Reached when setContext was never called, or when getContext's probe branch returns
        // null.
        if (context == null) {
            throw new IllegalStateException(AndroidUtils.format(PlatformBridge.typeName(AndroidHelper.requireClass(Context.class)), AndroidUtils.decode(new byte[]{})));
        }
        return new IntegrityComponent(context, null);
    }
}
