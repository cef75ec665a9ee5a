/*
 * Wires GameLauncherServiceRepository through AppModule's providers, using an in-memory
 * CacheDatabase and the app's GameLauncherApi. The API's OkHttp client answers /basic/notice with
 * two notices. The test waits for the first non-loading notice state and marks n1 read through
 * UpdateNoticeStatusUseCase. It then calls refreshNotices, which fetches and stores the same reply
 * again, waits for a success state and compares each notice's read flag. The cache time manager
 * and the legacy local and remote sources are each built once and shared by the new and legacy
 * repositories.
 */
package com.samsung.android.game.gamehome.app_domain.usecase

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.data.db.cache.CacheDatabase
import com.samsung.android.game.gamehome.data.di.AppModule
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.legacy.LegacyServiceRepositoryImpl
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.legacy.local.LegacyServiceCacheDataSourceImpl
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.legacy.remote.LegacyServiceNetworkDataSourceImpl
import com.samsung.android.game.gamehome.network.CommonParams
import com.samsung.android.game.gamehome.network.di.NetworkModule
import com.samsung.android.game.gamehome.utility.model.LoadState
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The notice list's read marks over the repository AppModule builds, an in-memory cache database and
 * a notice server whose reply this test gives: a notice read here stays read when the list is fetched again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UpdateNoticeStatusUseCaseTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val db = Room.inMemoryDatabaseBuilder(context, CacheDatabase::class.java).build()

    @After
    fun close() = db.close()

    @Test
    fun aReadNoticeStaysReadWhenTheNoticesAreFetchedAgain() = runBlocking {
        // Neither notice in the reply carries a read field, and both have version_date 1.
        val reply = """{"result_code":"000","notices":[""" +
            """{"id":"n1","version_date":"1","type":"txt","title":"One","description":"d","post_start_date":"20261201"},""" +
            """{"id":"n2","version_date":"1","type":"txt","title":"Two","description":"d","post_start_date":"20261202"}]}"""
        val client = OkHttpClient.Builder().addInterceptor(Interceptor { chain ->
            val found = chain.request().url.encodedPath == "/basic/notice"
            // Any other path gets 404 with an empty JSON object, so the repository's other calls
            // get no notice data.
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(if (found) 200 else 404).message("")
                .body((if (found) reply else "{}").toResponseBody("application/json".toMediaType())).build()
        }).build()
        val network = NetworkModule()
        val api = network.provideGameLauncherApi(context, client)
        val module = AppModule()
        val cacheTimeManager = module.provideCacheTimeManager(context)
        // A dynamic proxy implements CommonParams and returns an empty string from every method,
        // so each header value it supplies is blank.
        val header = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CommonParams::class.java)) { _, _, _ -> "" } as CommonParams
        // This one instance goes to both the new local data source and
        // LegacyServiceRepositoryImpl, so both share the same cache source.
        val legacyLocal = LegacyServiceCacheDataSourceImpl(db, cacheTimeManager)
        val legacyRemote = LegacyServiceNetworkDataSourceImpl(api)
        val repository: GameLauncherServiceRepository = module.provideGameLauncherServiceRepository(
            cacheTimeManager,
            module.provideGameLauncherServiceLocalDataSource(db, cacheTimeManager, legacyLocal),
            module.provideGameLauncherServiceRemoteDataSource(
                api, network.provideConsentApi(client), network.provideUrecaApi(client, HttpLoggingInterceptor()), legacyRemote
            ),
            header,
            LegacyServiceRepositoryImpl(cacheTimeManager, legacyLocal, legacyRemote, header),
        )

        // first with this predicate skips Loading and stops at the first other state. The cast
        // below fails the test if that state is not Success.
        val fetched = repository.observeNotices().first { it !is LoadState.Loading }
        // Compared as a set, so the order in which the repository lists the notices does not
        // matter.
        assertEquals(setOf("n1", "n2"), ((fetched as LoadState.Success).data).map { it.id }.toSet())

        // Only n1 is marked, leaving n2 to show the unread case.
        UpdateNoticeStatusUseCase(repository)(listOf("n1"))
        // The server still sends both as new; the stored read mark wins.
        repository.refreshNotices()

        // This time the predicate waits for Success itself, so an error state is skipped instead
        // of failing the cast.
        val notices = (repository.observeNotices().first { it is LoadState.Success } as LoadState.Success).data
        // n1 reads true after the refresh, and n2, never marked, reads false.
        assertEquals(mapOf("n1" to true, "n2" to false), notices.associate { it.id to it.isReadState() })
    }
}
