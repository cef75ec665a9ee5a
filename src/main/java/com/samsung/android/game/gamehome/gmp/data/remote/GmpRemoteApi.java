/*
 * Declares three suspend network calls, each taking a map of String pairs. deleteRequest and
 * getRequest resume with a Retrofit Response, so callers can check the status code or isSuccessful
 * before reading the body. postRequest resumes with the parsed GmpDeleteCouponsResponse directly.
 */
package com.samsung.android.game.gamehome.gmp.data.remote;

import com.samsung.android.game.gamehome.gmp.network.GmpCouponsListResponse;
import com.samsung.android.game.gamehome.gmp.network.GmpDeleteCouponsResponse;
import com.samsung.android.game.gamehome.gmp.network.GmpPromotionListResponse;

import java.util.Map;

import kotlin.coroutines.Continuation;
import retrofit2.Response;

public interface GmpRemoteApi {
    Object deleteRequest(Map<String, String> map, Continuation<? super Response<GmpCouponsListResponse>> continuation);

    Object getRequest(Map<String, String> map, Continuation<? super Response<GmpPromotionListResponse>> continuation);

    Object postRequest(Map<String, String> map, Continuation<? super GmpDeleteCouponsResponse> continuation);
}
