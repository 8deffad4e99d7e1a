/*
 * Declares an empty interface with no methods.
 */
package app.enhance.ui;

public interface EnhanceMarkerInterface {
}
