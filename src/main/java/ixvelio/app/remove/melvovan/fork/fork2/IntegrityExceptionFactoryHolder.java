/*
 * Holds one static IntegrityExceptionProvider shared by every caller. getInstance delegates to
 * current, which returns that instance or null depending on a probe check.
 */
package ixvelio.app.remove.melvovan.fork.fork2;

import ixvelio.app.remove.melvovan.fork.fork2.fork1.ObfuscationUtil;

final class IntegrityExceptionFactoryHolder {
    private final static IntegrityExceptionProvider instance = new IntegrityExceptionProvider();

    public static IntegrityExceptionProvider getInstance() {
        IntegrityExceptionProvider current = current();
        return current;
    }

    public static IntegrityExceptionProvider current() {
        if (ObfuscationUtil.probe() > 0) {
            return instance;
        } else {
            return null;
        }
    }
}
