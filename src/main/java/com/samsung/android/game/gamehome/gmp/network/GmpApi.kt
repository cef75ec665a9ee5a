/*
 * Retrofit declarations for the promotion service. The list and coupon calls return a Response
 * wrapper that the caller must check, and the download returns a raw stream.
 */
package com.samsung.android.game.gamehome.gmp.network

import kotlinx.coroutines.flow.Flow
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Streaming
import retrofit2.http.Url
import java.io.InputStream

interface GmpApi {

    @GET("api/promotion/list")
    suspend fun listPromotions(@HeaderMap headers: Map<String, String>): Response<GmpPromotionListResponse>

    @GET("api/promotion/getCoupons")
    suspend fun getCoupons(@HeaderMap headers: Map<String, String>): Response<GmpCouponsListResponse>

    /**
     * Without a Response wrapper, a non-2xx reply makes Retrofit throw HttpException rather than
     * return.
     */
    @POST("/api/promotion/deleteCoupons")
    suspend fun deleteCoupons(@HeaderMap headers: Map<String, String>): GmpDeleteCouponsResponse

    // 주어진 URL 의 파일을 stream 으로 다운로드한다.
    @Streaming
    @GET
    suspend fun downloadFile(@Url fileUrl: String): Response<InputStream>
}
