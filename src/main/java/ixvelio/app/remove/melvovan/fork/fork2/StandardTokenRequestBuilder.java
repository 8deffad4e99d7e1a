/*
 * Accumulates an optional request hash and builds a StandardTokenRequest from it. build checks no
 * fields, so an unset hash yields a request with a null hash.
 */
package ixvelio.app.remove.melvovan.fork.fork2;

import ixvelio.app.remove.melvovan.fork.fork1.ActivityHelper;

final class StandardTokenRequestBuilder extends StandardIntegrityManager.StandardIntegrityTokenRequest.Builder {
    private String requestHash;

    public StandardTokenRequestBuilder() {
    }

    @Override
    public final StandardIntegrityManager.StandardIntegrityTokenRequest.Builder setRequestHash(String requestHash) {
        this.requestHash = requestHash;
        return this;
    }

    @Override
    public final StandardIntegrityManager.StandardIntegrityTokenRequest build() {
        return new StandardTokenRequest(getRequestHash(this), null);
    }

    public static String getRequestHash(Object builder) {
        // The field is returned only when probe() < 0; otherwise build receives null.
        if (ActivityHelper.probe() < 0) return ((StandardTokenRequestBuilder) builder).requestHash;
        else return null;
    }
}
