/*
 * Gives Robolectric's StorageStatsManager shadow fixed StorageStats for the app's own package and
 * reads back the size that PackageUtils.queryStorageSize reports through its callback. Because the
 * callback may arrive later on the main looper, the test pumps the looper until a size appears or
 * ten seconds pass.
 */
package com.samsung.android.game.gamehome.utility

import android.app.usage.StorageStats
import android.app.usage.StorageStatsManager
import android.os.Looper
import android.os.Process
import android.os.storage.StorageManager
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.GameLauncherApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The storage size that a game's detail shows: its app bytes plus its data bytes, which already
 * hold its cache, so the cache is counted once.
 */
@RunWith(RobolectricTestRunner::class)
class PackageUtilsTest {

    @Test
    fun storageSizeCountsTheCacheOnce() {
        val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
        // With 100 code bytes, 40 data bytes and 5 cache bytes, code plus data gives the expected
        // 140; adding the cache on top would give 145.
        val stats = StorageStats().apply { codeBytes = 100; dataBytes = 40; cacheBytes = 5 }
        shadowOf(app.getSystemService(StorageStatsManager::class.java))
            .addStorageStats(StorageManager.UUID_DEFAULT, app.packageName, Process.myUserHandle(), stats)

        // 0 stands for "no callback yet", so a reported size of 0 would look the same and keep the
        // loop running until its deadline.
        var size = 0L
        PackageUtils.queryStorageSize(app, app.packageName) { size = it }
        val end = System.currentTimeMillis() + 10_000
        while (size == 0L && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertEquals(140L, size)
    }
}
