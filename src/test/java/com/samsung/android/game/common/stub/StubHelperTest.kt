/*
 * Checks that StubHelper, asked for a download URL without the phone-state permission, reports
 * only that permission as missing to its listener.
 */
package com.samsung.android.game.common.stub

import android.Manifest
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StubHelperTest {

    /** The helper keeps the application context; asking for the download URL reaches the permission check. */
    @Test
    fun downloadUrlWithoutPhoneStateTellsTheMissingPermission() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val told = mutableListOf<Any?>()
        // A dynamic proxy stands for StubListener and records each call as a pair of the method
        // name and its first argument, or null when there are none.
        val listener = Proxy.newProxyInstance(StubListener::class.java.classLoader, arrayOf(StubListener::class.java)) { _, method, args ->
            told += method.name to args?.firstOrNull()
            null
        } as StubListener

        // Robolectric grants no runtime permission unless a test grants it, so READ_PHONE_STATE is
        // missing here.
        StubHelper(context, "a.game").getDownloadUrl(listener)

        // Comparing the whole list means any other listener call, or a second one, fails the test.
        assertEquals(listOf("onPermissionNotGranted" to Manifest.permission.READ_PHONE_STATE), told)
    }
}
