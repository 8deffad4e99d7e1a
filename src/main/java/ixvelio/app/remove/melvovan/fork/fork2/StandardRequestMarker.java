/*
 * Empty type filling StandardTokenRequest's constructor parameter; the builder passes null.
 */
package ixvelio.app.remove.melvovan.fork.fork2;

public final class StandardRequestMarker {
}
