/*
 * Lazily creates and caches one IntegrityComponent under the class lock. getInstance gives a new
 * builder the application context, or the caller's context when none comes back, then asks the
 * builder for its manager and stores it. Later calls find the stored object through
 * currentInstance. Each static helper casts its Object arguments and returns null when its guard
 * value is out of range.
 */
package ixvelio.app.remove.melvovan.fork.fork2;

import android.content.Context;

import ixvelio.app.remove.melvovan.fork.fork1.ActivityHelper;
import ixvelio.app.remove.melvovan.fork.fork2.fork1.ObfuscationUtil;

final class InstanceHolder {
    private static IntegrityComponent instance;

    public static IntegrityComponent getInstance(Context context) {
        synchronized (InstanceHolder.class) {
            if (currentInstance() == null) {
                IntegrityComponentBuilder builder = new IntegrityComponentBuilder(null);

                Context appCtx = ActivityHelper.getApplicationContext(context);
                if (appCtx == null) appCtx = context;
                attachContext(builder, appCtx);

                // buildManager casts the builder to ManagerSupplier, so the builder must implement
                // that interface for this step to succeed.
                instance = buildManager(builder);
            }

            return currentInstance();
        }
    }

    public static IntegrityComponent buildManager(Object b) {
        if (ActivityHelper.guardCheck() <= 0) return ((ManagerSupplier) b).getManager();
        return null;
    }

    public static IntegrityComponent currentInstance() {
        if (ObfuscationUtil.guardValue() >= 0) return instance;
        return null;
    }

    public static IntegrityComponentBuilder attachContext(Object b, Object ctx) {
        if (ActivityHelper.guardCheck() <= 0) return ((IntegrityComponentBuilder) b).setContext((Context) ctx);
        return null;
    }
}
