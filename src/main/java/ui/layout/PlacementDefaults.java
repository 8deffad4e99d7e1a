/*
 * Shared placement constants; DefaultOffset serves as the starting constraints value of every
 * Placeable.
 */
package ui.layout;

import ui.constraints.ConstraintsFactory;

public abstract class PlacementDefaults {
    public static final int DefaultZIndex = 0;
    public static final long DefaultOffset = ConstraintsFactory.create(0, 0, 15);
}
