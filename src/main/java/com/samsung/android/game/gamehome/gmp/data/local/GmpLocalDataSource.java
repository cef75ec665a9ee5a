/*
 * Declares the local store for the game-promotion feature as Kotlin coroutine code seen from Java.
 * Reads return kotlinx Flows that callers collect. Writes and deletes take a Continuation, which
 * marks them as suspend functions; their Object return is either the result or the suspension
 * marker. Each writer takes a model type that one of the streams emits: GmpNotificationData lists
 * go with getNotifications, GmpCouponsCachedData with getCoupons, and GmpPromotionResponse lists
 * with getPromotions. Read-state ID lists for coupons and promotions get their own String streams.
 */
package com.samsung.android.game.gamehome.gmp.data.local;

import com.samsung.android.game.gamehome.gmp.network.GmpCouponsCachedData;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface GmpLocalDataSource {
    public abstract Flow<List<com.samsung.android.game.gamehome.gmp.domain.model.GmpNotificationData>> getNotifications();

    public abstract Object insertCoupons(List<com.samsung.android.game.gamehome.gmp.domain.model.GmpNotificationData> list, Continuation<? super kotlin.Unit> continuation);

    public abstract Object setCouponsExpiredFlag(boolean expired, Continuation<? super kotlin.Unit> continuation);

    public abstract Object setCouponsLoaded(boolean loaded, Continuation<? super kotlin.Unit> continuation);

    /**
     * clearCoupons, clearPromotions and deleteExpiredCoupons resume with a Boolean, which gives
     * callers a result to branch on. Every other writer here resumes with Unit only.
     */
    public abstract Object clearCoupons(Continuation<? super Boolean> continuation);

    public abstract Object clearPromotions(Continuation<? super Boolean> continuation);

    public abstract Flow<List<String>> getReadPromotionIdsAsFlow();

    public abstract Object insertPromotions(List<String> list, Continuation<? super kotlin.Unit> continuation);

    public abstract Object replaceCoupons(List<com.samsung.android.game.gamehome.gmp.network.GmpPromotionResponse> list, Continuation<? super kotlin.Unit> continuation);

    public abstract Flow<GmpCouponsCachedData> getCoupons();

    public abstract Flow<List<String>> getReadCouponsIdsAsFlow();

    public abstract Object insertCouponsData(GmpCouponsCachedData gmpCouponsCachedData, Continuation<? super kotlin.Unit> continuation);

    public abstract Object setPromotionsLoaded(boolean loaded, Continuation<? super kotlin.Unit> continuation);

    public abstract Flow<List<com.samsung.android.game.gamehome.gmp.network.GmpPromotionResponse>> getPromotions();

    public abstract Object updatePromotions(List<String> list, Continuation<? super kotlin.Unit> continuation);

    public abstract Object deleteExpiredCoupons(Continuation<? super Boolean> continuation);
}
