package com.samsung.android.game.gamehome.glserver;

/**
 * The live video cache settings the server sends (GLServerAPICallback.onLiveVideoCacheInfoReceived); no caller reads a field of it.
 */
public class LiveVideoCacheInfo implements java.io.Serializable {
}
