/*
 * Wires the chain of value sources that produces an IntegrityManager from an Android Context. The
 * constructor builds the links in a fixed order: the context source, a cached settings source, a
 * client factory, a cached manager provider fed by those three, and a cached request provider fed
 * by the manager. Each later link reads fields assigned just before it, so the order cannot be
 * shuffled. getIntegrityManager pulls from the last link. Each static helper checks a probe value
 * and returns null when that check fails.
 */
package ixvelio.app.remove.melvovan.fork.fork2;

import android.content.Context;

import ixvelio.app.remove.melvovan.fork.fork1.ActivityHelper;
import ixvelio.app.remove.melvovan.fork.fork2.fork1.ObfuscationUtil;
import ixvelio.app.remove.melvovan.fork.fork2.fork2.AndroidUtils;
import ixvelio.app.remove.melvovan.fork.fork3.AndroidHelper;

final class IntegrityComponent {

    private final IntegrityComponent self = this;

    private final of.ValueSource contextSupplier;
    private final of.ValueSource settingsSupplier;
    private final of.ValueSource clientSupplier;
    private final of.ValueSource managerSupplier;
    private final of.ValueSource integrityManagerSupplier;

    public IntegrityComponent(Context context, ComponentMarker nullCompMarker) {
        // A null context fails here at construction, not later when some supplier first reads it.
        if (context == null) {
            throw new NullPointerException(AndroidUtils.decode(new byte[]{}));
        }
        contextSupplier = new of.InstanceSource(context);
        settingsSupplier = wrapProvider(settingsProvider());
        clientSupplier = new ClientFactory(contextSupplier, integrityExceptionProvider());
        // ManagerProvider and ClientFactory each get their own integrityExceptionProvider() call,
        // but both receive the holder's single static instance when the probe passes.
        managerSupplier = wrapProvider(new ManagerProvider(contextSupplier, settingsSupplier, clientSupplier, integrityExceptionProvider()));
        integrityManagerSupplier = wrapProvider(new RequestProvider(managerSupplier));
    }

    public static SettingsProvider settingsProvider() {
        if (AndroidHelper.probe() > 0) return SettingsHolder.get();
        else return null;
    }

    public static of.ValueSource integrityManagerSupplierOf(Object component) {
        if (ObfuscationUtil.probe() > 0) return ((IntegrityComponent) component).integrityManagerSupplier;
        else return null;
    }

    public static Object provide(Object provider) {
        if (ObfuscationUtil.probe() > 0) return ((of.ValueSource) provider).get();
        else return null;
    }

    /**
     * The argument must be an of.ValueFactory, otherwise the cast throws ClassCastException.
     */
    public static of.CachedSource wrapProvider(Object obj) {
        if (ActivityHelper.probe() < 0) return of.CachedSource.wrap((of.ValueFactory) obj);
        else return null;
    }

    public static IntegrityExceptionProvider integrityExceptionProvider() {
        if (AndroidHelper.probe() > 0) return IntegrityExceptionFactoryHolder.getInstance();
        else return null;
    }

    public final IntegrityManager getIntegrityManager() {
        return (IntegrityManager) provide(integrityManagerSupplierOf(self));
    }
}
