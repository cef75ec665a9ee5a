/*
 * Qualifier annotation that keeps the consent client and service bindings apart from the others.
 */
package com.samsung.android.game.gamehome.network.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class ConsentQualifier
