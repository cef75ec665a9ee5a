/*
 * Runs the inline cue task against a settings repository built on a Preferences DataStore in a
 * cache file, the secure and system setting sources, and a system service provider. task() builds
 * a new task for every call. The second read therefore sees only what the settings store kept
 * after actionTryInlineCue, not state held inside one task object. Acting on GAME_CURATION moves
 * the offered cue on to MY_GAMES.
 */
package com.samsung.android.game.gamehome.app_domain.usecase.main

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.data.provider.service.SystemServiceProvider2
import com.samsung.android.game.gamehome.settings.entity.TutorialInlineCueType
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import com.samsung.android.game.gamehome.settings.source.PreferenceSettingDataSource
import com.samsung.android.game.gamehome.settings.source.SecureSettingStore
import com.samsung.android.game.gamehome.settings.source.SystemSettingReader
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The main screen's tutorial cue: the next card offered is the first one the user has not acted on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GetInlineCueTypeTaskTest {

    @Test
    fun actedCueIsNotOfferedAgain() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // The file is deleted before the store is created, so the test never starts from cue
        // choices left by an earlier run.
        val file = File(context.cacheDir, "inline_cue_test.preferences_pb").apply { delete() }
        val settings = GameLauncherSettingRepositoryImpl(
            context,
            PreferenceSettingDataSource(PreferenceDataStoreFactory.create(produceFile = { file })),
            SecureSettingStore(context),
            SystemSettingReader(context),
        )
        fun task() = GetInlineCueTypeTask(context, SystemServiceProvider2(context), settings)

        // first() takes the flow's first emission, which is the cue offered right now.
        assertEquals(TutorialInlineCueType.GAME_CURATION, task()(Unit).first())
        task().actionTryInlineCue(TutorialInlineCueType.GAME_CURATION)
        // A fresh task reading MY_GAMES shows that the action on GAME_CURATION was written to the
        // settings store.
        assertEquals(TutorialInlineCueType.MY_GAMES, task()(Unit).first())
    }
}
