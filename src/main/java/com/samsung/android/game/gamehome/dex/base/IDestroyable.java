/*
 * Declares a single destroy method for implementing classes to expose to callers.
 */
package com.samsung.android.game.gamehome.dex.base;

public interface IDestroyable {
    void destroy();
}
