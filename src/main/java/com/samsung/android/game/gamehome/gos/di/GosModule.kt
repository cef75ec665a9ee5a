/*
 * Registers a Koin module that builds gos clients on demand. Each GosService request goes through
 * provideGosManager, which picks an implementation by platform level. Each GosManager request gets
 * a GosManagerImpl. Both take the Context already bound in Koin, so that binding must exist before
 * either one is resolved.
 */
package com.samsung.android.game.gamehome.gos.di

import android.content.Context

import com.samsung.android.game.gamehome.gos.AidlGosLegacyManager
import com.samsung.android.game.gamehome.gos.AidlGosManager
import com.samsung.android.game.gamehome.gos.AidlGosManagerOverQ
import com.samsung.android.game.gamehome.gos.GosManager
import com.samsung.android.game.gamehome.gos.GosManagerImpl
import com.samsung.android.game.gamehome.gos.GosService
import com.samsung.android.game.gamehome.utility.PlatformUtil

import org.koin.core.module.Module
import org.koin.dsl.module

object GosModule {
    private val gosModule = module {
        // A factory binding builds a new instance for every injection instead of sharing one.
        factory<GosService> { provideGosManager(get<Context>()) }
        // The Observable client the Koin tasks inject.
        factory<GosManager> { GosManagerImpl(get<Context>()) }
    }

    val list: List<Module> = listOf(
        gosModule
    )

    fun provideGosManager(context: Context): GosService {
        // The checks run newest first. A device over Q also passes overPie, so swapping the order
        // would hand it AidlGosManager.
        return if (PlatformUtil.overQ()) {
            AidlGosManagerOverQ(context)
        } else if (PlatformUtil.overPie()) {
            AidlGosManager(context)
        } else {
            AidlGosLegacyManager(context)
        }
    }

}
