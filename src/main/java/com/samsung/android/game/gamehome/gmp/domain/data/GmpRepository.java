package com.samsung.android.game.gamehome.gmp.domain.data;

import java.util.List;

/**
 * Also exposes every GmpSettingsSource member. Apart from the two getters, each method takes a
 * continuation last and returns Object.
 */
public interface GmpRepository extends GmpSettingsSource {
    // The read ids of the events and of the coupons (SetPromotionReadUseCase, SetCouponReadUseCase).
    kotlinx.coroutines.flow.Flow<java.util.Set<String>> observeChanges();
    kotlinx.coroutines.flow.Flow observePending();
    Object fetchSettings(kotlin.coroutines.Continuation continuation);
    Object refreshToken(kotlin.coroutines.Continuation continuation);
    Object setAnalyticsEnabled(boolean enabled, kotlin.coroutines.Continuation continuation);
    Object setNotificationsEnabled(boolean enabled, kotlin.coroutines.Continuation continuation);
    Object saveEntries(List list, kotlin.coroutines.Continuation continuation);
    Object updateEntries(List list, kotlin.coroutines.Continuation continuation);
    Object removeEntries(List list, kotlin.coroutines.Continuation continuation);
    Object clearAll(kotlin.coroutines.Continuation continuation);
    Object syncPending(kotlin.coroutines.Continuation<? super Boolean> continuation);
    kotlinx.coroutines.flow.Flow<java.util.Set<String>> observeSettings();
    String getUserId();
}
