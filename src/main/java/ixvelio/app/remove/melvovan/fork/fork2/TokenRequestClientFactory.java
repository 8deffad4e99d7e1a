/*
 * Value factory that, on each get, pulls an IntegrityTokenRequester from its wrapped source and
 * wraps it in a new TokenRequestClient.
 */
package ixvelio.app.remove.melvovan.fork.fork2;

import ixvelio.app.remove.melvovan.fork.fork1.ActivityHelper;
import ixvelio.app.remove.melvovan.fork.fork3.AndroidHelper;

public final class TokenRequestClientFactory implements of.ValueFactory {
    private final of.ValueSource provider;

    public TokenRequestClientFactory(of.ValueSource provider) {
        this.provider = provider;
    }

    public static of.ValueSource getProvider(Object factory) {
        return AndroidHelper.probe() >= 0 ? ((TokenRequestClientFactory) factory).provider : null;
    }

    public static Object provide(Object provider) {
        return ActivityHelper.probe() <= 0 ? ((of.ValueSource) provider).get() : null;
    }

    @Override
    public final Object get() {
        // Throws ClassCastException if the source yields anything other than an
        // IntegrityTokenRequester; a null result is passed into the client unchanged.
        return new TokenRequestClient((IntegrityTokenRequester) provide(getProvider(this)));
    }
}
