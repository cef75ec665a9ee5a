/*
 * Store for coupon and promotion data. The two list calls suspend and then hand back a Flow of
 * LoadState values, so a caller awaits the call first and only then collects. deleteCoupons
 * returns its response directly.
 */
package com.samsung.android.game.gamehome.gmp.domain.data;

import com.samsung.android.game.gamehome.gmp.network.GmpCouponsCachedData;
import com.samsung.android.game.gamehome.gmp.network.GmpDeleteCouponsResponse;
import com.samsung.android.game.gamehome.gmp.network.GmpPromotionResponse;
import com.samsung.android.game.gamehome.utility.model.LoadState;

import java.util.List;
import java.util.Map;

import kotlinx.coroutines.flow.Flow;

public interface GmpValueStore {
    /**
     * Takes no input and completes with Unit.
     */
    Object setSkipCache(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);
    /**
     * Unlike deleteCoupons, getCouponsList and getPromotionList take an extra boolean alongside the map.
     */
    Object getCouponsList(Map<String, String> map, boolean enabled, kotlin.coroutines.Continuation<? super Flow<? extends LoadState<GmpCouponsCachedData>>> continuation);
    Object getPromotionList(Map<String, String> map, boolean enabled, kotlin.coroutines.Continuation<? super Flow<? extends LoadState<? extends List<GmpPromotionResponse>>>> continuation);
    /**
     * Completes with the delete response itself, with no Flow or LoadState around it.
     */
    Object deleteCoupons(Map<String, String> map, kotlin.coroutines.Continuation<? super GmpDeleteCouponsResponse> continuation);
}
