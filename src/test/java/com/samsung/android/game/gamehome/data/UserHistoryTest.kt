/*
 * Clears the UserHistory singleton and records a stub jump for a.game three hours ago, together
 * with its clicked stub info. It then runs refreshTimeStamps and checks that the timestamp reads
 * back as NONE and the stub info as null.
 */
package com.samsung.android.game.gamehome.data

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A stub jump-to-store entry older than two hours is dropped on refresh, with its clicked stub info. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserHistoryTest {

    @Test
    fun refreshDropsExpiredStubJumpAndItsClickedStubInfo() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // Resetting the singleton keeps state set by other tests in the same process out of this
        // one.
        UserHistory.instance = null
        // 3 × 3,600,000 ms is three hours, one hour past the two-hour limit.
        val threeHoursAgo = System.currentTimeMillis() - 3 * 3600_000L
        UserHistory.setTimeStamp(context, UserHistory.KEY_JUMP_TO_STORE_VIA_STUB, "a.game", threeHoursAgo)
        UserHistory.setClickedStubInfo("a.game", "recom", "stub")

        UserHistory.refreshTimeStamps(context)

        assertEquals(UserHistory.NONE, UserHistory.getTimeStamp(context, UserHistory.KEY_JUMP_TO_STORE_VIA_STUB, "a.game"))
        assertNull(UserHistory.getClickedStubInfo("a.game"))
    }
}
