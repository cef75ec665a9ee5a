/*
 * Builds the game launcher service repository from the same AppModule and NetworkModule providers
 * the app uses, but over an in-memory CacheDatabase and an OkHttp client whose interceptor answers
 * every call from the replies map. Each test first puts a path's HTTP code and JSON body into
 * replies. It then drives one repository call to its first non-Loading LoadState and checks the
 * data or the mapped exception. The interceptor records every requested path and request body, so
 * tests can also check what was sent and whether the cache spared a request. JUnit makes a new
 * instance for each test, so setUp rebuilds everything and the maps start empty.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.data.db.cache.CacheDatabase
import com.samsung.android.game.gamehome.data.di.AppModule
import com.samsung.android.game.gamehome.data.model.log.UrecaLifecycleLogData
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.legacy.LegacyServiceRepositoryImpl
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.legacy.local.LegacyServiceCacheDataSourceImpl
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.legacy.remote.LegacyServiceNetworkDataSourceImpl
import com.samsung.android.game.gamehome.network.CommonParams
import com.samsung.android.game.gamehome.network.di.NetworkModule
import com.samsung.android.game.gamehome.utility.model.LoadState
import com.samsung.android.game.gamehome.utility.resource.AccountNoUserInformationException
import com.samsung.android.game.gamehome.utility.resource.NetworkUnknownException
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
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/**
 * The game launcher service repository as AppModule builds it, over an in-memory cache database and
 * the game launcher service whose replies this test gives (path -> HTTP code and body).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GameLauncherServiceRepositoryImplTest {
    /**
     * Recreated in setUp and closed in tearDown, so no cached answer carries over from one test
     * into the next.
     */
    private lateinit var db: CacheDatabase
    private lateinit var repository: GameLauncherServiceRepository
    /**
     * Maps a path to its HTTP code and body. A path with no entry gets 404 with an empty JSON
     * object, and a negative code makes the call fail with an IOException.
     */
    private val replies = mutableMapOf<String, Pair<Int, String>>()
    /**
     * Encoded paths in request order, used to show that a cached answer made no call.
     */
    private val requested = mutableListOf<String>()
    private val sentBodies = mutableListOf<String>()

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        db = Room.inMemoryDatabaseBuilder(context, CacheDatabase::class.java).build()
        // The interceptor never calls chain.proceed, so no request leaves the process: it builds
        // the whole response itself.
        val client = OkHttpClient.Builder().addInterceptor(Interceptor { chain ->
            val path = chain.request().url.encodedPath
            requested += path
            // Writing the body into an okio Buffer copies it as text for sentBodies; requests
            // without a body, such as GETs, add nothing.
            chain.request().body?.let { body -> sentBodies += okio.Buffer().also { body.writeTo(it) }.readUtf8() }
            val (code, body) = replies[path] ?: (404 to "{}")
            // Lets a test make the transport itself fail, as -1 does for the lifecycle log,
            // instead of getting an HTTP error reply.
            if (code < 0) throw java.io.IOException("offline")
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("")
                .body(body.toResponseBody("application/json".toMediaType())).build()
        }).build()
        val network = NetworkModule()
        val api = network.provideGameLauncherApi(context, client)
        val module = AppModule()
        val cacheTimeManager = module.provideCacheTimeManager(context)
        // A dynamic proxy implements CommonParams with one handler for all of its methods, so the
        // repository gets its header values without any account or device setup.
        val header = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CommonParams::class.java)) { _, _, _ -> "" } as CommonParams
        // The same legacy local and remote instances go both to the new data sources and to
        // LegacyServiceRepositoryImpl.
        val legacyLocal = LegacyServiceCacheDataSourceImpl(db, cacheTimeManager)
        val legacyRemote = LegacyServiceNetworkDataSourceImpl(api)
        repository = module.provideGameLauncherServiceRepository(
            cacheTimeManager,
            module.provideGameLauncherServiceLocalDataSource(db, cacheTimeManager, legacyLocal),
            module.provideGameLauncherServiceRemoteDataSource(
                api,
                network.provideConsentApi(client),
                network.provideUrecaApi(client, HttpLoggingInterceptor()),
                legacyRemote
            ),
            header,
            LegacyServiceRepositoryImpl(cacheTimeManager, legacyLocal, legacyRemote, header)
        )
    }

    @After
    fun tearDown() = db.close()

    @Test
    fun releasedPpsAreFetchedOnceStoredAndThenServedFromTheCache() = runBlocking {
        replies["/basic/acceptances/pp"] = 200 to """{"result_code":"000","pp":[{"version":"3","country_type":"KR","url":"https://pp"}]}"""

        // Loading emissions are skipped until a Success arrives.
        val fetched = repository.observeGameRanking().first { it is LoadState.Success }
        assertEquals("3", (fetched as LoadState.Success).data.ppList.single().version)

        // The server fails from now on: the stored, fresh answer is served without asking it.
        replies["/basic/acceptances/pp"] = 500 to "{}"
        // Here any non-Loading state ends the wait, so an Error caused by the 500 reply would fail
        // the cast below.
        val cached = repository.observeGameRanking().first { it !is LoadState.Loading }
        assertEquals("KR", (cached as LoadState.Success).data.ppList.single().countryType)
        // Only one request covers both calls: had the second call reached the server, its 500
        // reply would have added a second entry.
        assertEquals(listOf("/basic/acceptances/pp"), requested)
    }

    @Test
    fun failedRepliesAndErrorResultCodesEndAsTheirErrors() = runBlocking {
        replies["/gotcha/v1/users/playtime/games/g1"] = 500 to "{}"
        replies["/gotcha/v1/users/playtime/games/g2"] = 200 to """{"result_code":"600"}"""

        // An HTTP failure keeps its status: 500 arrives as httpStatusCode on
        // NetworkUnknownException.
        val httpError = repository.observeTagGames("g1").first { it !is LoadState.Loading } as LoadState.Error
        assertEquals(500, (httpError.exception as NetworkUnknownException).httpStatusCode)
        // A 200 reply can still fail through its result_code: "600" becomes
        // AccountNoUserInformationException.
        val resultError = repository.observeTagGames("g2").first { it !is LoadState.Loading } as LoadState.Error
        assertTrue(resultError.exception is AccountNoUserInformationException)
    }

    @Test
    fun signInSendsTheTokenAndServerUrlAndGivesTheAccountGuid() = runBlocking {
        replies["/v1/user/signin"] = 200 to """{"result_code":"000","guid":"g-7","expires_in":"3600"}"""

        // Sign-in sends a request body, which the interceptor stores; single() below also checks
        // that it was the only request with a body.
        val reply = repository.observeUserSignIn("tok", "https://api.example").first { it !is LoadState.Loading } as LoadState.Success
        assertEquals("g-7", reply.data.guid)
        val sent = sentBodies.single()
        // The body is the assertion's message, so a failure shows what was sent.
        assertTrue(sent, sent.contains("\"access_token\":\"tok\"") && sent.contains("\"api_server_url\":\"https://api.example\""))
    }

    @Test
    fun legacyGameDetailsEndAsTheirGamesOrAsTheResultCodeError() = runBlocking {
        replies["/game/simple/detail"] = 200 to """{"result_code":"000","game_details":[{"pkg_name":"com.a","is_free":"Y"}]}"""
        val games = repository.observeGamesByIds(listOf("com.a")).first { it !is LoadState.Loading } as LoadState.Success
        // The string flag "Y" reaches the model as isFree true.
        assertTrue(games.data.single().isFree)

        replies["/game/simple/detail"] = 200 to """{"result_code":"100"}"""
        val error = repository.observeGamesByIds(listOf("com.a")).first { it !is LoadState.Loading } as LoadState.Error
        // On this legacy path the result_code "100" becomes a NetworkUnknownException that carries
        // that code.
        assertEquals("100", (error.exception as NetworkUnknownException).resultCode)
    }

    @Test
    fun aSearchPageLoadedAgainReplacesItselfInsteadOfRepeatingItsResults() = runBlocking {
        // Pages of ten: the first comes with the search of all types, the second is the companies' next page.
        val first = (0..9).map { "first$it" }
        val second = (0..9).map { "second$it" }
        // joinToString wraps each id in quotes, e.g. ["first0","first1",…,"first9"], which becomes
        // the game group's companies.
        fun page(companies: List<String>) =
            200 to """{"result_code":"000","game":{"companies":${companies.joinToString("\",\"", "[\"", "\"]")}}}"""
        replies["/v2/search"] = page(first)
        // Page 0 of the ALL search stores the first ten companies.
        repository.getSearchResult("q", "ALL", 0).first { it !is LoadState.Loading }
        replies["/v2/search"] = page(second)
        // Page 1 of COMPANY adds the next ten, for twenty in all.
        repository.getSearchResult("q", "COMPANY", 1).first { it !is LoadState.Loading }

        // Loading page 1 again with the same reply must still give 20 companies, first0 to first9
        // and then second0 to second9, not 30 with the second page repeated.
        val again = repository.getSearchResult("q", "COMPANY", 1).first { it !is LoadState.Loading } as LoadState.Success
        assertEquals(first + second, again.data.gameGroup.companyList)
    }

    @Test
    fun aLifecycleLogThatCannotBeSentEndsAsFalse() = runBlocking {
        replies["/collect/instant_plays_20_game_lifecycle"] = -1 to ""

        // The interceptor throws an IOException for this path, and sendLog reports that as false
        // instead of throwing.
        assertEquals(false, repository.sendLog(UrecaLifecycleLogData("20260101000000", "start", "com.a")))
    }

    @Test
    fun legacyCategoriesFallBackToTheStoredOnesWhenTheServerFails() = runBlocking {
        // This legacy reply uses camelCase keys, unlike the snake_case replies above.
        replies["/hub/v1/category_list"] = 200 to
            """{"resultCode":"000","description":"","totalCount":1,"categoryList":[{"categoryType":"genre","categoryItemID":"7","categoryTitle":"Puzzle","contentCount":3}]}"""
        // A successful fetch stores the category list as well as returning it.
        assertEquals("Puzzle", repository.fetchTncAndPp().categoryList.single().categoryTitle)

        replies["/hub/v1/category_list"] = 500 to "{}"
        // After the 500, the result is the list stored by the first call, checked by its id "7".
        assertEquals("7", repository.fetchTncAndPp().categoryList.single().categoryItemId)
    }
}
