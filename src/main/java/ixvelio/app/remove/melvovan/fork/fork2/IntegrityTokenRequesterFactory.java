/*
 * Builds a new IntegrityTokenRequester on each create call by resolving its dependencies from
 * value providers: a Context, an of.Logger taken from the provider stored as bundleProvider, and a
 * DialogLauncher obtained from the listener provider; a fresh StandardExceptionFactory is made per
 * call.
 */
package ixvelio.app.remove.melvovan.fork.fork2;

import android.content.Context;

import ixvelio.app.remove.melvovan.fork.fork1.ActivityHelper;
import ixvelio.app.remove.melvovan.fork.fork2.fork1.ObfuscationUtil;
import ixvelio.app.remove.melvovan.fork.fork3.AndroidHelper;

public final class IntegrityTokenRequesterFactory implements of.InstanceFactory {
    private final of.ValueProvider contextProvider;
    private final of.ValueProvider listenerProvider;
    private final of.ValueProvider executorProvider;
    private final of.ValueProvider bundleProvider;

    /**
     * Parameter order is context, bundle, listener, executor, which differs from the field
     * declaration order; callers must pass providers in this parameter order.
     */
    public IntegrityTokenRequesterFactory(of.ValueProvider contextProvider, of.ValueProvider bundleProvider, of.ValueProvider listenerProvider, of.ValueProvider executorProvider) {
        this.contextProvider = contextProvider;
        this.bundleProvider = bundleProvider;
        this.listenerProvider = listenerProvider;
        this.executorProvider = executorProvider;
    }

    public static of.ValueProvider getListenerProvider(Object obj) {
        return AndroidHelper.constantValue() >= 0 ? ((IntegrityTokenRequesterFactory) obj).listenerProvider : null;
    }

    public static Object resolve(Object obj) {
        return ObfuscationUtil.constantValue() > 0 ? ((of.ValueProvider) obj).get() : null;
    }

    public static of.ValueProvider getContextProvider(Object obj) {
        return ActivityHelper.constantValue() < 0 ? ((IntegrityTokenRequesterFactory) obj).contextProvider : null;
    }

    @Override // of.InstanceFactory
    public final Object create() {
        Object contextResolveResult = resolve(getContextProvider(this));
        of.Logger logger = (of.Logger) resolve(getBundleProvider(this));
        // The listener provider is cast to DialogLauncherHolder and asked for its launcher
        // directly rather than resolved through get, so a non-null provider of any other type
        // makes this cast throw ClassCastException.
        DialogLauncher dialogLauncher = resolveListener((DialogLauncherHolder) getListenerProvider(this));
        StandardExceptionFactory standardExceptionFactory = new StandardExceptionFactory();
        return new IntegrityTokenRequester((Context) contextResolveResult, logger, dialogLauncher, standardExceptionFactory);
    }

    public static of.ValueProvider getBundleProvider(Object obj) {
        return ObfuscationUtil.constantValue() > 0 ? ((IntegrityTokenRequesterFactory) obj).bundleProvider : null;
    }

    public static DialogLauncher resolveListener(Object obj) {
        return ActivityHelper.constantValue() < 0 ? ((DialogLauncherHolder) obj).getDialogLauncher() : null;
    }
}
