/*
 * Stand-in for the network-accelerator SDK's callback for the result of accelerating a game
 * (com.dalvolin.common.intf.AccelerateGameCallback); the SDK's core is not in the tree.
 */
package com.dalvolin.common.intf;

public interface AccelerateGameCallback {
    void onAccelerateGameResult(GameInformation gameInformation, int result);
}
