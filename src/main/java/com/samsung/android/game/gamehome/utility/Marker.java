/*
 * An empty interface with no methods, so implementing it adds only a type.
 */
package com.samsung.android.game.gamehome.utility;

public interface Marker {
}
