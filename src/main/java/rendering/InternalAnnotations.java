/*
 * Builds a static set once, when the class loads, from two annotation names, each wrapped in
 * lp.c_2 and passed as an array to kn.m_2.k1.
 */
package rendering;

import java.util.Set;

abstract public class InternalAnnotations {
    public static final Set annotations;

    static {
        lp.c_2[] elements = new lp.c_2[2];
        elements[0] = new lp.c_2("kotlin.internal.NoInfer");
        elements[1] = new lp.c_2("kotlin.internal.Exact");
        annotations = kn.m_2.k1(elements);
    }
}
