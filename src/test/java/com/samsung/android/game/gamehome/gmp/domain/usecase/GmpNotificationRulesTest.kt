package com.samsung.android.game.gamehome.gmp.domain.usecase

import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.DaggerAppComponent
import com.samsung.android.game.gamehome.GameLauncherApplication
import com.samsung.android.game.gamehome.feature.FeatureKey
import com.samsung.android.game.gamehome.feature.FeatureProviderImpl
import com.samsung.android.game.gamehome.gmp.domain.data.GmpAccountSource
import com.samsung.android.game.gamehome.gmp.domain.data.GmpRepository
import com.samsung.android.game.gamehome.gmp.domain.model.GmpNotificationData
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

/**
 * The stored GMP/SMAX notifications behind the promotions screen's notifications tab, through the
 * graph's GMP repository (the GMP DataStore): what the list shows and what a new push keeps.
 */
@RunWith(RobolectricTestRunner::class)
class GmpNotificationRulesTest {

    private val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
    private val component = app.generatedComponent() as DaggerAppComponent.ApplicationComponentImpl
    private val gmp = component.gmpRepositoryProvider.get() as GmpRepository

    private fun enable(gmpOn: Boolean, smaxOn: Boolean) = runBlocking {
        val features = component.featureManagerProvider.get() as FeatureProviderImpl
        features.setFeatureEnabled(FeatureKey.HOME_GMP_SUPPORT, gmpOn)
        features.setFeatureEnabled(FeatureKey.HOME_SMAX_SUPPORT, smaxOn)
    }

    /**
     * Notifications 30 days old or more leave the store; of the rest, the list shows the enabled
     * service's (GMP: type 0; SMAX off: its type-1 entries hidden), newest first.
     */
    @Test
    fun expiredLeaveTheStoreAndTheRestShowNewestFirst() = runBlocking {
        enable(gmpOn = true, smaxOn = false)
        val now = System.currentTimeMillis()
        gmp.saveEntries(listOf(
            GmpNotificationData("old", "Old", "", null, null, now - TimeUnit.DAYS.toMillis(31)),
            GmpNotificationData("earlier", "Earlier", "", null, null, now - TimeUnit.HOURS.toMillis(2)),
            GmpNotificationData("later", "Later", "", null, null, now - TimeUnit.HOURS.toMillis(1)),
            GmpNotificationData("smax", "Smax", "", null, null, now - TimeUnit.MINUTES.toMillis(30), type = 1),
        ))
        val useCase = GetGmpSmaxNotificationsUseCase(gmp, component.gmpEnvironmentProvider.get() as GmpAccountSource)

        val shown = withTimeout(10_000) { useCase().first() }

        assertEquals(listOf("later", "earlier"), shown.map { it.id })
        assertEquals(listOf("earlier", "later", "smax"), gmp.observePending().first().map { it.id })
    }

    /**
     * A new push merged into the store (AddGmpNotificationsUseCase) dates an undated stored entry,
     * and leaves that entry's service and read mark as they were.
     */
    @Test
    fun newPushKeepsAStoredEntrysServiceAndReadMark() = runBlocking {
        val read = GmpNotificationData("read", "Read", "", null, null, 0L, readStatus = 0, type = 1)
        gmp.saveEntries(listOf(read))

        AddGmpNotificationsUseCase(gmp).invoke(listOf(
            GmpNotificationData("new", "New", "", null, null, System.currentTimeMillis())
        ))

        val stored = gmp.observePending().first().associateBy { it.id }
        assertEquals(setOf("read", "new"), stored.keys)
        val kept = stored.getValue("read")
        // (dated, still SMAX's, still read)
        assertEquals(Triple(true, true, false), Triple(kept.startDate > 0, kept.isTypeOne, kept.isActive()))
    }
}
