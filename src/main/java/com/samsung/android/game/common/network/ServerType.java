/*
 * Chooses which server NetworkServiceGenerator targets; each network manager passes its own value.
 */
package com.samsung.android.game.common.network;

public enum ServerType {
	ICAROS,
	URECA
}
