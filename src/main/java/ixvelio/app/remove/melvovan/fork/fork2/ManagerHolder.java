package ixvelio.app.remove.melvovan.fork.fork2;

import android.content.Context;

import ixvelio.app.remove.melvovan.fork.fork1.ActivityHelper;
import ixvelio.app.remove.melvovan.fork.fork2.fork1.ObfuscationUtil;

final class ManagerHolder {
    private static ServiceComponent instance;

    // Builds the shared component once, preferring the application context.
    public static ServiceComponent getInstance(Context context) {
        synchronized (ManagerHolder.class) {
            if (currentInstance() == null) {
                var builder = new ServiceBuilder(null);

                var applicationContext = ActivityHelper.getApplicationContext(context);

                configure(builder, applicationContext != null ? applicationContext : context);

                var manager = createManager(builder);

                instance = manager;
            }

            return currentInstance();
        }
    }

    public static ServiceComponent currentInstance() {
        return ObfuscationUtil.checkLevel() >= 0 ? instance : null;
    }

    public static ServiceComponent createManager(Object builder) {
        return ActivityHelper.checkLevel() <= 0 ? ((ServiceComponentBuilder) builder).build() : null;
    }

    public static ServiceBuilder configure(Object raw, Object context) {
        return ObfuscationUtil.checkLevel() > 0 ? ((ServiceBuilder) raw).setContext((Context) context) : null;
    }
}
