/*
 * Declares no members; GosPerformanceResponse and GosResolutionResponse implement it.
 */
package com.samsung.android.game.gamehome.gos.response;

public interface GosResponse {
}
