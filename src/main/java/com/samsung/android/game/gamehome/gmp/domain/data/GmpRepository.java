/*
 * Repository contract built on GmpSettingsSource. It exposes three flows, for read ids, pending
 * notification data and settings strings. It also has suspending calls to fetch settings, refresh
 * a token, switch analytics and notifications, save, update and remove entries, build request
 * headers and check whether the feature is on. Apart from the flows, getBaseUrl is the only member
 * here that returns without a continuation.
 */
package com.samsung.android.game.gamehome.gmp.domain.data;

import java.util.List;

public interface GmpRepository extends GmpSettingsSource {
    // The read ids of the events and of the coupons (SetPromotionReadUseCase, SetCouponReadUseCase).
    kotlinx.coroutines.flow.Flow<List<String>> observeChanges();
    /**
     * Emits whole GmpNotificationData lists, not ids, so collectors get the full objects each
     * time.
     */
    kotlinx.coroutines.flow.Flow<List<com.samsung.android.game.gamehome.gmp.domain.model.GmpNotificationData>> observePending();
    Object fetchSettings(kotlin.coroutines.Continuation<? super Boolean> continuation);
    Object refreshToken(kotlin.coroutines.Continuation<? super Boolean> continuation);
    Object setAnalyticsEnabled(boolean enabled, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);
    Object setNotificationsEnabled(boolean enabled, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);
    /**
     * Stores full notification objects; updateEntries and removeEntries below take only string
     * lists.
     */
    Object saveEntries(List<com.samsung.android.game.gamehome.gmp.domain.model.GmpNotificationData> list, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);
    Object updateEntries(List<String> list, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);
    Object removeEntries(List<String> list, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);
    /**
     * Suspends and yields a String-to-String map, the same type that GmpValueStore's list and
     * delete calls take as their first argument.
     */
    Object getHeaders(kotlin.coroutines.Continuation<? super java.util.Map<String, String>> continuation);
    Object isGmpEnabled(kotlin.coroutines.Continuation<? super Boolean> continuation);
    kotlinx.coroutines.flow.Flow<List<String>> observeSettings();
    String getBaseUrl();
}
