package com.samsung.android.game.gamehome.data.repository.achievement

import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.GameLauncherApplication
import com.samsung.android.game.gamehome.data.db.entity.AchievementItem
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The Koin achievement repository keeps a user's badges with their missions in the app database, one row per badge. */
@RunWith(RobolectricTestRunner::class)
class AchievementItemRepositoryTest {

    @Test
    fun badgesOfAUserKeepTheirMissionsAndUpdates() {
        ApplicationProvider.getApplicationContext<GameLauncherApplication>()
        val repository = GlobalContext.get().get<AchievementItemRepository>()
        val missions = listOf(AchievementItem.MissionItem("m1"), AchievementItem.MissionItem("m2"))

        // The app database refuses the main thread, as on a device.
        val stored = Executors.newSingleThreadExecutor().submit<List<Triple<String, Int, List<Pair<String, Boolean>>>>> {
            repository.insert(listOf(AchievementItem("u1", missions, "b1"), AchievementItem("u2", missions, "b1")))
            val item = repository.getListByUserId("u1").single()
            item.setNewRead()
            item.missionItemList.first().setSuccess()
            repository.update(listOf(item))
            // A second insert of the same user and badge replaces the row instead of adding one.
            repository.insert(listOf(AchievementItem("u2", missions.take(1), "b1")))
            repository.getListByUserId("u1").plus(repository.getListByUserId("u2"))
                .map { Triple(it.userId, it.readStatus, it.missionItemList.map { m -> m.missionId to m.isSuccess() }) }
        }.get()

        assertEquals(
            listOf(
                Triple("u1", AchievementItem.READ_STATUS_NEW, listOf("m1" to true, "m2" to false)),
                Triple("u2", -1, listOf("m1" to false)),
            ),
            stored,
        )
    }
}
