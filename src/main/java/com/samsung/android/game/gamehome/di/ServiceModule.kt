/*
 * Supplies a coroutine scope and platform services built from a given Context; this class caches
 * nothing, so repeated calls construct again.
 */
package com.samsung.android.game.gamehome.di

import android.content.Context
import android.content.pm.PackageManager
import com.samsung.android.game.gamehome.data.provider.service.SystemServiceProvider
import com.samsung.android.game.gamehome.data.provider.service.SystemServiceProvider2
import com.samsung.android.media.SemSoundAssistantManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class ServiceModule {

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling its siblings, and work runs
     * on the IO dispatcher.
     */
    fun provideScope(): CoroutineScope = 
        CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun providePackageManager(context: Context): PackageManager =
        context.packageManager

    fun provideSoundAssistantManager(context: Context): SemSoundAssistantManager =
        SemSoundAssistantManager(context)

    fun provideDataProviderService(context: Context): SystemServiceProvider =
        SystemServiceProvider2(context)
        
}
