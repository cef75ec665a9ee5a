package com.samsung.android.game.gamehome.bigdata.util

import app.data.db2.DatabaseHolder
import app.analytics.events.EventItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class UsageEventLogger(
  private val eventStore: DatabaseHolder,
  private val coroutineScope: CoroutineScope,
) {
  /**
   * Returns before the event is stored. The conversion and the insert run later in coroutineScope.
   */
  fun logEvent(event: EventItem) {
    coroutineScope.launch {
      val storedEvent = event.toStoredEvent()
      eventStore.insert(storedEvent)
    }
  }
}
