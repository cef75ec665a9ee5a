/*
 * Stores analytics events locally: each EventItem becomes a UsageEvent stamped with the current
 * time and is inserted through the DAO inside a coroutine on the supplied scope.
 */
package com.samsung.android.game.gamehome.bigdata.util

import com.samsung.android.game.gamehome.bigdata.db.UsageEvent
import com.samsung.android.game.gamehome.bigdata.db.UsageEventDao
import app.analytics.events.EventItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class UsageEventLogger(
  val usageEventDao: UsageEventDao,
  private val coroutineScope: CoroutineScope,
) {
  fun logEvent(event: EventItem) {
    // Returns at once; the insert runs later, on the scope's dispatcher.
    coroutineScope.launch {
      val storedEvent = event.toStoredEvent()
      usageEventDao.insertEvents(storedEvent)
    }
  }

  /** Stored under its category-qualified name, timed now. */
  private fun EventItem.toStoredEvent() = UsageEvent(System.currentTimeMillis(), eventName)
}
