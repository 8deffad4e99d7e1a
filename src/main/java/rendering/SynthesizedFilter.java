/*
 * Three constants, ALL, ONLY_NON_SYNTHESIZED and NONE, passed to
 * RendererOptions.setSynthesizedFilter.
 */
package rendering;

public enum SynthesizedFilter {
    ALL,
    ONLY_NON_SYNTHESIZED,
    NONE
}
