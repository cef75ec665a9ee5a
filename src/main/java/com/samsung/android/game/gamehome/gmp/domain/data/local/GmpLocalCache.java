package com.samsung.android.game.gamehome.gmp.domain.data.local;

import com.samsung.android.game.gamehome.gmp.domain.model.SmpNotificationData;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public interface GmpLocalCache {
    Flow observeEntries();
    String formatTimestamp(long time);
    Object deleteAll(kotlin.coroutines.Continuation continuation);
    Object insertEntries(List list, kotlin.coroutines.Continuation continuation);
    /**
     * Both arguments are plain List, so swapping them still compiles; keep first and second in
     * order.
     */
    Object replaceEntries(List first, List second, kotlin.coroutines.Continuation continuation);
    Object insertRecord(SmpNotificationData smpNotificationData, kotlin.coroutines.Continuation continuation);
}
