package com.samsung.android.game.gamehome.gmp.domain.data.local;

import com.samsung.android.game.gamehome.gmp.domain.model.SmpNotificationData;

import java.util.List;

import kotlinx.coroutines.flow.d;

public interface GmpLocalCache {
    d observeEntries();
    String formatTimestamp(long time);
    Object deleteAll(kotlin.coroutines.d continuation);
    Object insertEntries(List list, kotlin.coroutines.d continuation);
    /**
     * Both arguments are plain List, so swapping them still compiles; keep first and second in
     * order.
     */
    Object replaceEntries(List first, List second, kotlin.coroutines.d continuation);
    Object insertRecord(SmpNotificationData smpNotificationData, kotlin.coroutines.d continuation);
}
