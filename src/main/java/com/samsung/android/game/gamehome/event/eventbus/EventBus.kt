/*
 * Routes events by subject name to a per-subject EventLiveData, created on first post.
 */
package com.samsung.android.game.gamehome.event.eventbus

object EventBus {
    private val subjects = mutableMapOf<String, EventLiveData>()

    private fun getOrCreateSubject(subject: String): EventLiveData {
        return subjects.getOrPut(subject) {
            EventLiveData(subject)
        }
    }

    /**
     * Delivery goes through LiveData.postValue, so quick successive posts may collapse to the
     * latest.
     */
    fun post(subject: String, message: ConsumableEvent) {
        getOrCreateSubject(subject).postEvent(message)
    }

    fun remove(subject: String) {
        subjects.remove(subject)
    }
}
