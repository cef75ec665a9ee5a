package com.samsung.android.game.gamehome.gmp.data.local;

import com.samsung.android.game.gamehome.gmp.network.GmpCouponsCachedData;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Local store for coupons and promotions. Every method that returns Object is a suspending call:
 * the caller passes a Continuation. The Object it gets back is either the result or the coroutine
 * suspension marker.
 */
public interface GmpLocalDataSource {
    public abstract Flow observeCoupons();

    public abstract Object insertCoupons(List list, Continuation continuation);

    public abstract Object setCouponsExpiredFlag(boolean expired, Continuation continuation);

    public abstract Object setCouponsLoaded(boolean loaded, Continuation continuation);

    public abstract Object clearCoupons(Continuation continuation);

    public abstract Object clearPromotions(Continuation continuation);

    public abstract Flow observeCouponsState();

    public abstract Object insertPromotions(List list, Continuation continuation);

    public abstract Object replaceCoupons(List list, Continuation continuation);

    public abstract Flow observeExpiredCoupons();

    public abstract Flow observePromotions();

    public abstract Object insertCouponsData(GmpCouponsCachedData gmpCouponsCachedData, Continuation continuation);

    public abstract Object setPromotionsLoaded(boolean loaded, Continuation continuation);

    public abstract Flow observePromotionsState();

    public abstract Object updatePromotions(List list, Continuation continuation);

    public abstract Object deleteExpiredCoupons(Continuation continuation);
}
