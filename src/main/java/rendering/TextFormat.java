/*
 * Three constants naming text formats: pretty, debug and none.
 */
package rendering;

public enum TextFormat {
    PRETTY,
    DEBUG,
    NONE
}
