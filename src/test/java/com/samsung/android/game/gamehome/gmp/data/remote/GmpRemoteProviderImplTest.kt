package com.samsung.android.game.gamehome.gmp.data.remote

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.gmp.di.GmpModule
import com.samsung.android.game.gamehome.gmp.network.GmpCouponsListResponse
import com.samsung.android.game.gamehome.gmp.network.GmpDeleteCouponsResponse
import com.samsung.android.game.gamehome.gmp.network.GmpPromotionListResponse
import com.samsung.android.game.gamehome.gmp.network.GmpPromotionResponse
import com.samsung.android.game.gamehome.utility.model.LoadState
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Response

/**
 * The GMP promotions as GmpModule builds their store (GMP DataStore + GmpLocalDataSource) under
 * GmpRemoteProviderImpl: the server's list is fetched once and then served from the cache while
 * fresh, setSkipCache (the GMP reset) forces the next fetch, and a server error code is an Error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GmpRemoteProviderImplTest {

    private class FakeGmpServer : GmpRemoteApi {
        var promotionCalls = 0
        var resultCode = "0"

        override suspend fun getRequest(map: Map<String, String>): Response<GmpPromotionListResponse> {
            promotionCalls++
            val promotion = GmpPromotionResponse(
                "p1", "Title", "https://example.test/p1", "desc", "img", "Y", 1L, 2L, "ON", null, null, 0
            )
            return Response.success(GmpPromotionListResponse(resultCode, "", listOf(promotion)))
        }

        override suspend fun deleteRequest(map: Map<String, String>): Response<GmpCouponsListResponse> =
            Response.success(GmpCouponsListResponse("0", "", 0, emptyList()))

        override suspend fun postRequest(map: Map<String, String>): GmpDeleteCouponsResponse =
            GmpDeleteCouponsResponse("0", "", 0)
    }

    @Test
    fun promotionsAreCachedUntilSkippedAndErrorsReported() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val module = GmpModule()
        val server = FakeGmpServer()
        val provider = GmpRemoteProviderImpl(server, module.provideGmpLocalDataSource(module.createPreferenceDataStore(context)))
        val headers = mapOf("x-gmp-cc2" to "SE")

        val first = provider.getPromotionList(headers, true).last()
        assertEquals(listOf("p1"), (first as LoadState.Success).data.map { it.id })
        assertEquals(1, server.promotionCalls)

        // Fresh cache: no second request.
        val cached = provider.getPromotionList(headers, true).last()
        assertEquals(listOf("p1"), (cached as LoadState.Success).data.map { it.id })
        assertEquals(1, server.promotionCalls)

        // The reset's skip flag forces a fetch.
        provider.setSkipCache()
        provider.getPromotionList(headers, true).last()
        assertEquals(2, server.promotionCalls)

        // A refused request (result code other than "0") is an error, not a list.
        server.resultCode = "9000"
        assertTrue(provider.getPromotionList(headers, false).last() is LoadState.Error)
    }
}
