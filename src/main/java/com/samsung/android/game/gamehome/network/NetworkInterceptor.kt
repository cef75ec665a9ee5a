package com.samsung.android.game.gamehome.network

import okhttp3.Interceptor

/**
 * Marker interface for network interceptors.
 */
interface NetworkInterceptor : Interceptor
