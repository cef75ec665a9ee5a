package com.samsung.android.game.animation.navigation.continuous.drag;

/**
 * Interface which must be implemented for dispatch drag event
 */
public interface IDragDispatcher {
    /**
     * Returns the container under x, y, or null for none. It is called on start, on each move and
     * at release.
     */
    IDragContainer getDragTarget(float x, float y, DragInfo dragInfo);
}
