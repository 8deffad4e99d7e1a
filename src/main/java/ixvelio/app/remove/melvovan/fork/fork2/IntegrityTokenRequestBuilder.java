/*
 * Declares a fluent builder: setNonce and setProvider return a builder so calls can chain, and
 * build produces a DialogIntegrityToken.
 */
package ixvelio.app.remove.melvovan.fork.fork2;

abstract class IntegrityTokenRequestBuilder {
    public IntegrityTokenRequestBuilder() {
    }

    public abstract DialogIntegrityToken build();

    public abstract IntegrityTokenRequestBuilder setNonce(String str);

    public abstract IntegrityTokenRequestBuilder setProvider(PendingFlow providerFactoryIntegration);
}
