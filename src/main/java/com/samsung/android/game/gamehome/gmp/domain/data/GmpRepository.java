package com.samsung.android.game.gamehome.gmp.domain.data;

import java.util.List;

/**
 * Also exposes every GmpSettingsSource member. Apart from the two getters, each method takes a
 * continuation last and returns Object.
 */
public interface GmpRepository extends GmpSettingsSource {
    kotlinx.coroutines.flow.d observeChanges();
    kotlinx.coroutines.flow.d observePending();
    Object fetchSettings(kotlin.coroutines.d continuation);
    Object refreshToken(kotlin.coroutines.d continuation);
    Object setAnalyticsEnabled(boolean enabled, kotlin.coroutines.d continuation);
    Object setNotificationsEnabled(boolean enabled, kotlin.coroutines.d continuation);
    Object saveEntries(List list, kotlin.coroutines.d continuation);
    Object updateEntries(List list, kotlin.coroutines.d continuation);
    Object removeEntries(List list, kotlin.coroutines.d continuation);
    Object clearAll(kotlin.coroutines.d continuation);
    Object syncPending(kotlin.coroutines.d continuation);
    kotlinx.coroutines.flow.d observeSettings();
    String getUserId();
}
