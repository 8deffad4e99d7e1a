/*
 * Value factory that creates a new StandardExceptionFactory on each get call.
 */
package ixvelio.app.remove.melvovan.fork.fork2;

public final class StandardExceptionProvider implements of.ValueFactory {
    @Override
    public final Object get() {
        return new StandardExceptionFactory();
    }
}
