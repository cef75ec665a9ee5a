/*
 * Holds one shared LayoutState, created once when the class loads.
 */
package app.compose.tooltip;

import text.LayoutState;

public abstract class ModifierHolder {

    public static final LayoutState layoutHolder = new LayoutState();
}
