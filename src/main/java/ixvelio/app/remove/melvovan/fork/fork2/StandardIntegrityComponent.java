/*
 * Builds a chain of providers around one context when constructed. The context provider feeds a
 * client factory. The context, a memoized default settings provider and that client factory feed a
 * memoized token requester factory. Its output feeds both a memoized request client factory and a
 * memoized manager factory. The fields must be assigned in this order because each factory takes
 * earlier providers as arguments. getIntegrityManager resolves the last provider and casts the
 * result to StandardIntegrityManager.
 */
package ixvelio.app.remove.melvovan.fork.fork2;

import android.content.Context;

import ixvelio.app.remove.melvovan.fork.fork2.fork1.ObfuscationUtil;
import ixvelio.app.remove.melvovan.fork.fork2.fork2.AndroidUtils;
import ixvelio.app.remove.melvovan.fork.fork3.AndroidHelper;

final class StandardIntegrityComponent implements IntegrityManagerProvider {
    private final StandardIntegrityComponent self = this;
    private final of.Provider appContext;
    private final of.Provider settingsProvider;
    private final of.Provider clientFactory;
    private final of.Provider managerProvider;
    private final of.Provider requestProvider;
    private final of.Provider integrityProvider;

    public StandardIntegrityComponent(Context context, ServiceMarker marker) {
        // A null context is rejected before any provider is built, so no half-wired component
        // exists.
        if (context == null) {
            throw new NullPointerException(AndroidUtils.decode(new byte[]{}));
        }
        this.appContext = new of.ContextProvider(context);
        this.settingsProvider = memoize(defaultManagerFactory());
        // Unlike its neighbours, this factory is not wrapped by memoize.
        this.clientFactory = new IntegrityClientFactory(appContext, exceptionProvider());
        this.managerProvider = memoize(new IntegrityTokenRequesterFactory(appContext, settingsProvider, clientFactory, exceptionProvider()));
        this.requestProvider = memoize(new TokenRequestClientFactory(managerProvider));
        this.integrityProvider = memoize(new IntegrityManagerFactory2(managerProvider, requestProvider));
    }

    /**
     * The argument is cast to RawProvider, so every factory passed here must implement it.
     */
    public static of.Memoizer memoize(Object p) {
        if (ObfuscationUtil.guardValue() < 0) return null;
        return of.Memoizer.memoize((of.RawProvider) p);
    }

    public static StandardExceptionProvider exceptionProvider() {
        if (ObfuscationUtil.guardValue() < 0) return null;
        return StandardExceptionFactoryHolder.getInstance();
    }

    public static DefaultManagerFactory defaultManagerFactory() {
        if (AndroidUtils.guard() < 0) return null;
        return ManagerFactoryHolder.get();
    }

    public static of.Provider getIntegrityProvider(Object c) {
        if (AndroidUtils.guard() > 0) return ((StandardIntegrityComponent) c).integrityProvider;
        return null;
    }

    /**
     * When guardLevel is zero or less, get is never called and the caller receives null, which
     * getIntegrityManager passes on as its result.
     */
    public static Object resolve(Object p) {
        if (AndroidHelper.guardLevel() <= 0) return null;
        return ((of.Provider) p).get();
    }

    @Override
    public final StandardIntegrityManager getIntegrityManager() {
        return (StandardIntegrityManager) resolve(getIntegrityProvider(this));
    }
}
