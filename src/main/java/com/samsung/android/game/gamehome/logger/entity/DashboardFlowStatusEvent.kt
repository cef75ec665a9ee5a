package com.samsung.android.game.gamehome.logger.entity

/**
 * Steps of the play-time dashboard flow (alarm, fetch, notification) that the flow logger
 * reports. [value] is the name the log carries, e.g. FETCH_STARTED gives "FetchStarted".
 */
enum class DashboardFlowStatusEvent {
    SCHEDULE_REGISTERED,
    RESCHEDULE_ATTEMPT,
    ALARM_FETCH_FIRED,
    ALARM_DISPLAY_FIRED,
    ALARM_NULL_FETCH,
    ALARM_NULL_DISPLAY,
    FETCH_STARTED,
    FETCH_SUCCESS,
    FETCH_FAILED,
    FETCH_FAILED_WITH_NOT_ENOUGH_PLAYTIME,
    CONDITION_NULL,
    DISPLAY_NOTIFICATION_OFF,
    NOTIFICATION_MANAGER_NULL,
    NOTIFICATION_SKIPPED_NO_DATA,
    NOTIFICATION_SHOWN,
    NOTIFICATION_FAILED,
    NOTIFICATION_CLICKED;

    val value: String
        get() = name.split('_').joinToString("") { part -> part.lowercase().replaceFirstChar { it.uppercase() } }
}
