/*
 * Declares a single release hook for giving up held resources.
 */
package com.samsung.android.game.animation.navigation;

public interface IReleasable {
    void release();
}
