package ixvelio.app.remove.screen.selective;

import java.util.Map;
import java.util.UUID;

/**
 * Base type for mask data. The constructor map is stored in parameters, but getParameters is left
 * to subclasses.
 */
public abstract class SelectiveMaskData {
    public final Map parameters;

    public SelectiveMaskData(Map map) {
        parameters = map;
    }

    public abstract UUID getMaskId();

    public abstract Map getParameters();

    public abstract float getOpacity();

    public abstract float getRadius();

    public abstract AdjustType getShape();
}
