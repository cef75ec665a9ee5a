/*
 * An empty marker event that carries no fields and no state.
 */
package com.samsung.android.game.gamehome.eventbus;

public class FirstDataDrawDone {
    public FirstDataDrawDone() {}
}
