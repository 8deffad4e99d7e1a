/*
 * Declares renderer settings as paired calls (enter and exit a definition, start and finish
 * rendering, enable and disable debug info, lock and unlock the options) plus setters for the type
 * renderer, the synthesized filter and the annotation sets.
 */
package rendering;

import java.util.LinkedHashSet;
import java.util.Set;

public interface RendererOptions {

    void enterDefinition();

    void exitDefinition();

    void setTypeRenderer(TypeNameRenderer value);

    void startRendering();

    void finishRendering();

    void setSynthesizedFilter(SynthesizedFilter value);

    Set getExcludedAnnotations();

    void enableDebugInfo();

    void disableDebugInfo();

    void setExcludedAnnotations(Set value);

    void setOrderedAnnotations(LinkedHashSet value);

    void lockOptions();

    void unlockOptions();
}
