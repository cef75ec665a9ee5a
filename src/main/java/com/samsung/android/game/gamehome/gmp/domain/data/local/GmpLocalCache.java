/*
 * Local store of SmpNotificationData: a Flow of the current list, suspending insert, replace and
 * single add, an id counter, and a timestamp formatter that returns at once.
 */
package com.samsung.android.game.gamehome.gmp.domain.data.local;

import com.samsung.android.game.gamehome.gmp.domain.model.SmpNotificationData;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public interface GmpLocalCache {
    Flow<List<SmpNotificationData>> getNotifications();
    /**
     * Turns a long time into a String without suspending.
     */
    String formatTimestamp(long time);
    /** The next notification id (the stored latest id plus one, stored back). */
    Object getIdAfterIncrease(kotlin.coroutines.Continuation<? super Long> continuation);
    Object insertEntries(List<SmpNotificationData> list, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);
    /**
     * Takes two lists of the same type in one suspending call.
     */
    Object replaceEntries(List<SmpNotificationData> first, List<SmpNotificationData> second, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);
    Object addNotification(SmpNotificationData smpNotificationData, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);
}
