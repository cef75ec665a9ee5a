/*
 * Data access contract for usage events. insert takes a Continuation for a batch write, and
 * getUsageEvents returns a Flow to observe.
 */
package com.samsung.android.game.gamehome.bigdata.db;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface UsageEventDao {
    Object insert(UsageEvent[] events, Continuation continuation);

    Flow getUsageEvents();
}
