/*
 * A single-method interface that returns a String from two arguments; instances are given to
 * RendererOptions.setTypeRenderer.
 */
package rendering;

public interface TypeNameRenderer {

    String render(no.g_2 fw, np.h_2 renderer);
}
