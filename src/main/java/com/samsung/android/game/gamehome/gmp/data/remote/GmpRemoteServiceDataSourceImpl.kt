/*
 * Forwards each parameter map directly to one GmpApi call per method, with no mapping, retry or
 * error handling of its own.
 */
package com.samsung.android.game.gamehome.gmp.data.remote

import com.samsung.android.game.gamehome.gmp.network.GmpApi
import com.samsung.android.game.gamehome.gmp.network.GmpCouponsListResponse
import com.samsung.android.game.gamehome.gmp.network.GmpDeleteCouponsResponse
import com.samsung.android.game.gamehome.gmp.network.GmpPromotionListResponse
import retrofit2.Response

class GmpRemoteServiceDataSourceImpl(
    private val gmpApiService: GmpApi
) : GmpRemoteApi {

    /**
     * Calls deleteCoupons and returns the parsed body itself, unlike the other two methods, which
     * hand back the whole Response.
     */
    override suspend fun postRequest(postData: Map<String, String>): GmpDeleteCouponsResponse {
        return gmpApiService.deleteCoupons(postData)
    }

    override suspend fun getRequest(params: Map<String, String>): Response<GmpPromotionListResponse> {
        return gmpApiService.listPromotions(params)
    }

    /**
     * Issues getCoupons with the given params; GmpCouponsBoundResource uses this as its
     * fetchRemote, passing its headers with null values dropped.
     */
    override suspend fun deleteRequest(params: Map<String, String>): Response<GmpCouponsListResponse> {
        return gmpApiService.getCoupons(params)
    }
}
