/*
 * Three constants naming override, open and combined open-override rendering.
 */
package rendering;

public enum OverrideRenderMode {
    RENDER_OVERRIDE,
    RENDER_OPEN,
    RENDER_OPEN_OVERRIDE
}
