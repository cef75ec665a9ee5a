/*
 * Contract for objects that are released through a single destroy call.
 */
package com.samsung.android.game.gamehome.dex.ads;

public interface IDestroyable {
    void destroy();
}
