/*
 * Declares Retrofit endpoints for promotion lists, coupon lookup and coupon deletion, plus a
 * streamed download from a full URL. Three methods take a Continuation and return Object. The
 * download returns a Flow instead.
 */
package promotion;

import retrofit2.http.QueryMap;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import java.io.InputStream;
import java.util.Map;

/**
 * Interface for the Promotion API.
 */
public interface PromotionApi {
    /**
     * Each entry in params becomes one query parameter on the request.
     */
    @GET("api/promotion/list")
    Object getPromotionList(
        @QueryMap Map<String, String> params,
        Continuation<? super Response<PromotionListResponse>> continuation
    );

    @GET("api/promotion/getCoupons")
    Object getCoupons(
        @QueryMap Map<String, String> params,
        Continuation<? super Response<CouponsListResponse>> continuation
    );

    @Streaming
    @GET
    kotlinx.coroutines.flow.Flow<Response<InputStream>> downloadStream(
        @Url String url
    );

    /**
     * The leading slash resolves from the base URL's host root. The continuation receives
     * DeleteCouponsResponse directly rather than a Response wrapper.
     */
    @POST("/api/promotion/deleteCoupons")
    Object deleteCoupons(
        @QueryMap Map<String, String> params,
        Continuation<? super DeleteCouponsResponse> continuation
    );
}
