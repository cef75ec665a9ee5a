package com.samsung.android.game.gamehome.provider

import android.content.AttributionSource
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.GameLauncherApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBinder

/**
 * The public provider (authority ...gamehome.public.data) answers only the store and the agent
 * packages: an outside app that is neither is refused before anything is read.
 */
@RunWith(RobolectricTestRunner::class)
class PublicContentProviderTest {

    @Test
    fun anotherAppIsRefusedTheAccountState() {
        val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
        val callerUid = 10_123
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.caller"
            applicationInfo = ApplicationInfo().apply { packageName = "com.example.caller"; uid = callerUid }
        })
        val uri = Uri.parse("content://com.samsung.android.game.gamehome.public.data/accountstate")
        val provider = app.contentResolver.acquireContentProviderClient(uri)!!.use { it.localContentProvider!! }

        // As the caller's binder call arrives: on a binder thread, with the caller's uid and package.
        var error: Throwable? = null
        Thread {
            ShadowBinder.setCallingUid(callerUid)
            val caller = AttributionSource.Builder(callerUid).setPackageName("com.example.caller").build()
            error = runCatching { provider.iContentProvider.query(caller, uri, null, Bundle(), null) }.exceptionOrNull()
        }.apply { start(); join() }

        assertEquals(SecurityException::class.java, error?.javaClass)
        assertEquals("Not allowed package: com.example.caller", error?.message)
    }
}
