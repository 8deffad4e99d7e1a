/*
 * Value factory that creates a new IntegrityExceptionFactory on each get call.
 */
package ixvelio.app.remove.melvovan.fork.fork2;

public final class IntegrityExceptionProvider implements of.ValueFactory {
    @Override
    public final Object get() {
        return new IntegrityExceptionFactory();
    }
}
