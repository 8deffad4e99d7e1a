/*
 * Declares a listener type with no methods; BlurBgActivityHolder implements it.
 */
package ixvelio.app.remove.screen.blurbg;

public interface BlurBgListener {
}
