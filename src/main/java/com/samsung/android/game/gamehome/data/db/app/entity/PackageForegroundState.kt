/*
 * Tracks a package's active activities and session start, and adding or removing an activity
 * reports only changes between an empty and a non-empty set.
 */
package com.samsung.android.game.gamehome.data.db.app.entity

data class PackageForegroundState(
        val packageName: String,
        val activeActivities: MutableSet<String> = mutableSetOf(),
        var sessionStartTime: Long = 0,
) {
    /**
     * A zero start time means no session, which clearSession restores.
     */
    val isSessionStarted: Boolean get() = sessionStartTime > 0

    val hasActivities get() = activeActivities.isNotEmpty()

    fun clearSession() {
        activeActivities.clear()
        sessionStartTime = 0
    }

    fun removeActivity(activityName: String): Boolean {
        // True only if this removal empties the set: {A} minus A gives true, {A,B} minus A gives
        // false.
        var noMoreActivitiesLeft = hasActivities
        return activeActivities.remove(activityName) && noMoreActivitiesLeft && !hasActivities
    }

    fun addActivity(activityName: String): Boolean {
        // True only when the first activity enters an empty set; adding a duplicate gives false.
        var foreground = hasActivities
        return activeActivities.add(activityName) && !foreground && hasActivities
    }
}
