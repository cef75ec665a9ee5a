/*
 * Qualifier annotation marking the header-adding client, its interceptors and the services built
 * on it.
 */
package com.samsung.android.game.gamehome.network.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class NetworkQualifier
