/*
 * Keeps a single static StandardExceptionProvider. getInstance returns it through current, which
 * yields it only when probe() > 0 and returns null otherwise.
 */
package ixvelio.app.remove.melvovan.fork.fork2;

import ixvelio.app.remove.melvovan.fork.fork2.fork2.AndroidUtils;

final class StandardExceptionFactoryHolder {
    private final static StandardExceptionProvider instance = new StandardExceptionProvider();

    public static StandardExceptionProvider getInstance() {
        StandardExceptionProvider current = null;
        current = current();
        return current;
    }

    public static StandardExceptionProvider current() {
        if (!(AndroidUtils.probe() > 0 == false)) {
            return instance;
        } else {
            return null;
        }
    }
}
