/*
 * Callbacks a drop target gets from DragController; at release, canBeDrop decides between
 * onDragFinished and onDragCancel.
 */
package com.samsung.android.game.animation.navigation.continuous.drag;

public interface IDragContainer {
    boolean canBeDrop(DragInfo dragInfo);

    void onDragStarted(DragInfo dragInfo);

    void onDragEnter(DragInfo dragInfo);

    void onDragEvent(DragInfo dragInfo);

    void onDragExit(DragInfo dragInfo);

    void onDragFinished(DragInfo dragInfo);

    void onDragCancel(DragInfo dragInfo);

}
