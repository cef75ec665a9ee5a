/*
 * An ApiResponse variant carrying no data; NetworkDirectResource reports it as
 * NETWORK_NO_DISPLAY_DATA.
 */
package com.samsung.android.game.gamehome.network

class ApiEmptyResponse<T> : ApiResponse<T>()
