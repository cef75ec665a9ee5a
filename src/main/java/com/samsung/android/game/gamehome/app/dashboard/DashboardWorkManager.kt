/*
 * Plans the dashboard notification as a pair of alarms delivered to DashboardWorkAlarmReceiver: a
 * wake-up alarm that starts a server data fetch, then a later alarm that shows the notification.
 * rescheduleIfNeeded decides from settings and the persisted schedule whether new alarms are
 * needed. scheduleNextNotification either reuses the stored times or derives fresh ones from the
 * random per-instance offsets. registerSchedules sets both alarms and saves the schedule as JSON
 * only when both succeed. makeScheduleWithMinutesOffset skips the decision and reuse steps and
 * overwrites pending alarms, and every decision is appended to the stored notification history
 * through logHistory.
 */
package com.samsung.android.game.gamehome.app.dashboard

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.bigdata.logger.DashboardFlowLogger
import com.samsung.android.game.gamehome.logger.entity.DashboardFlowStatusEvent
import com.samsung.android.game.gamehome.receiver.DashboardWorkAlarmReceiver
import app.logging.Forest
import com.samsung.android.game.gamehome.settings.entity.DashboardScheduleData
import app.flow.switching.SettingsRepositoryOps
import app.dashboard.value.ExistingSchedule
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlin.random.Random
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes
import kotlin.time.ExperimentalTime
import kotlinx.coroutines.flow.first

/**
 * The random group and offsets are lazy per instance, so one instance keeps the same values across
 * calls, while another instance may draw different ones.
 */
class DashboardWorkManager @Inject constructor(
    private val context: Context,
    private val settingRepository: SettingsRepositoryOps,
    private val dashboardLogger: DashboardFlowLogger
) {
    /**
     * Yields 1 to 4: nextDouble() is in [0, 1), times 4 truncates to 0..3, and one is added.
     */
    private val group by lazy { ((Random.nextDouble() * 4).toInt()) + 1 }
    /**
     * Maps group 1, 2, 3, 4 to 8, 9, 10, 7 days; used here only in the log message, while
     * scheduleNextNotification evaluates the same expression itself.
     */
    private val cycleDays by lazy { group % 4 + 7 }
    /**
     * This is 0 to 599 minutes, added to 07:00, so the server call lands between 07:00 and 16:59
     * on the target date.
     */
    private val serverCallOffset by lazy { (Random.nextDouble() * 10 * 60).toInt() }
    /**
     * Gives 0 to 59 minutes added to 17:00, so the notification lands between 17:00 and 17:59 on
     * the target date, after the latest possible server call at 16:59.
     */
    private val notificationOffset by lazy { (Random.nextDouble() * 60).toInt() }

    /**
     * Schedules a near-term run with today as target date, e.g. minutes = 2 at 10:00 gives a
     * server call at 10:02 and the notification at 10:07; replaceSchedule = true skips the
     * pending-alarm probe, so both alarms are overwritten.
     */
    suspend fun makeScheduleWithMinutesOffset(minutes: Int) {
        val targetCal = Calendar.getInstance()
        val serverCallCal = Calendar.getInstance().apply {
            add(Calendar.MINUTE, minutes)
        }
        val notificationCal = Calendar.getInstance().apply {
            add(Calendar.MINUTE, minutes + 5)
        }

        // Read so that lastNotificationDate carries over into the saved schedule.
        val existingSchedule = settingRepository.observeNextDashboardNotiSchedule().first()
        registerSchedules(
            targetDate = targetCal,
            serverCallTime = serverCallCal,
            notificationTime = notificationCal,
            replaceSchedule = true,
            existingSchedule = existingSchedule,
        )
    }

    @OptIn(ExperimentalTime::class)
    suspend fun rescheduleIfNeeded(forceReschedule: Boolean) {
        // Returns early when isPolicyAgreementRequired() is false; nothing is scheduled or
        // cancelled in that case.
        if (settingRepository.isPolicyAgreementRequired().not()) {
            logHistory("Minimum acceptance version not agreed, no rescheduling needed")
            return
        }

        val isPlayLogNotificationSwitchOn = settingRepository.isPlayLogNotificationSwitchOn()

        if (isPlayLogNotificationSwitchOn.not()) {
            logHistory("Notification is disabled, no rescheduling needed")
            return
        }

        val existingSchedule = settingRepository.observeNextDashboardNotiSchedule().first()

        // Without forcing, a missing or zero time means there is no usable schedule; otherwise the
        // stored one stays valid until two hours past its notification time, e.g. a 17:30
        // notification triggers rescheduling only after 19:30.
        val needsReschedule = if (forceReschedule) {
            logHistory("Force reschedule requested (e.g. after boot)")
            true
        } else {
            val serverCallTime = existingSchedule?.nextServerCallTime ?: 0L
            val notificationTime = existingSchedule?.nextNotificationTime ?: 0L

            if (serverCallTime == 0L || notificationTime == 0L) {
                logHistory("Reschedule: server call or notification time not set")
                true
            } else {
                val graceMs = 2.hours.inWholeMilliseconds
                val isPastGrace = notificationTime + graceMs < System.currentTimeMillis()
                if (isPastGrace) {
                    logHistory("Reschedule: notification window elapsed (nextNotificationTime in the past)")
                }
                isPastGrace
            }
        }

        if (!needsReschedule) {
            Forest.info("Existing schedule is valid, no rescheduling needed")
            return
        }

        if (forceReschedule.not()) {
            logHistory("Applying dashboard notification schedule update")
        }
        dashboardLogger.logDashboardFlowStatus(DashboardFlowStatusEvent.RESCHEDULE_ATTEMPT)

        // The existing schedule is passed on so that its times can be reused if they are still
        // ahead.
        scheduleNextNotification(existingSchedule)
    }

    @OptIn(ExperimentalTime::class)
    private suspend fun scheduleNextNotification(existingSchedule: DashboardScheduleData?) {
        dashboardLogger.logDashboardFlowStatus(DashboardFlowStatusEvent.SCHEDULE_REGISTERED)
        val now = System.currentTimeMillis()
        // Reusable only when all three stored fields are present and both times are more than one
        // minute ahead; a forced reschedule after boot therefore keeps a future schedule instead
        // of drawing new times.
        val reusableSchedule = existingSchedule.takeIf {
            val serverCallTime = it?.nextServerCallTime
            val notificationTime = it?.nextNotificationTime
            val targetDate = it?.nextTargetDate
            serverCallTime != null &&
                    notificationTime != null &&
                    targetDate != null &&
                    serverCallTime > now + 1.minutes.inWholeMilliseconds &&
                    notificationTime > now + 1.minutes.inWholeMilliseconds
        }?.let {
            // The !! operators rely on takeIf having already checked these fields for null.
            val targetCal = Calendar.getInstance().apply { time = it.nextTargetDate!! }
            val serverCal = Calendar.getInstance().apply { timeInMillis = it.nextServerCallTime!! }
            val displayCal = Calendar.getInstance().apply { timeInMillis = it.nextNotificationTime!! }
            ExistingSchedule(
                targetDate = targetCal,
                serverCallTime = serverCal,
                notificationTime = displayCal
            )
        }

        if (reusableSchedule == null) {
            val today = Calendar.getInstance()
            // Target date is today plus the cycle, keeping the current time of day, e.g. group 2
            // gives nine days ahead; only the date part matters, because both times below reset
            // the clock fields.
            val targetDate = Calendar.getInstance().apply {
                time = today.time
                add(Calendar.DAY_OF_MONTH, group % 4 + 7)
            }

            val serverCallTime = Calendar.getInstance().apply {
                time = targetDate.time
                set(Calendar.HOUR_OF_DAY, 7)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
                // Adding minutes after setting 07:00 lets Calendar carry into hours, e.g. offset
                // 125 yields 09:05.
                add(Calendar.MINUTE, serverCallOffset)
            }

            val notificationTime = Calendar.getInstance().apply {
                time = targetDate.time
                set(Calendar.HOUR_OF_DAY, 17)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
                add(Calendar.MINUTE, notificationOffset)
            }

            // Passing false keeps any alarm still pending for either action instead of moving it
            // to the new times.
            registerSchedules(targetDate, serverCallTime, notificationTime, false, existingSchedule)
        } else {
            logHistory("Reusing existing schedule (date not yet passed)")
            registerSchedules(reusableSchedule.targetDate, reusableSchedule.serverCallTime, reusableSchedule.notificationTime, false, existingSchedule)
        }
    }

    @OptIn(ExperimentalTime::class)
    private suspend fun registerSchedules(
        targetDate: Calendar,
        serverCallTime: Calendar,
        notificationTime: Calendar,
        replaceSchedule: Boolean,
        existingSchedule: DashboardScheduleData?,
    ) {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

        val targetDateStr = dateFormat.format(targetDate.time)
        val serverCallTimeStr = formatCalendar(serverCallTime)
        val notificationTimeStr = formatCalendar(notificationTime)

        val scheduleMessage = """
            |Group: $group
            |Cycle: $cycleDays days
            |Target date: $targetDateStr
            |Server call time: $serverCallTimeStr
            |Notification time: $notificationTimeStr
        """.trimMargin()
        // Each non-blank line is stored as its own history entry.
        for (line in scheduleMessage.split("\n")) {
            if (line.isNotBlank()) {
                logHistory(line)
            }
        }

        // The fetch alarm is set before the display alarm, and both results are checked together
        // below.
        val fetchScheduled = scheduleFetchServerData(serverCallTime, replaceSchedule)
        val displayScheduled = scheduleNotificationDisplay(notificationTime, replaceSchedule)

        // The schedule is persisted only when both alarms report success, so a missing
        // AlarmManager leaves the stored schedule unchanged for the next rescheduleIfNeeded call.
        if (fetchScheduled.not() || displayScheduled.not()) {
            logHistory("Schedule not saved: fetchScheduled=$fetchScheduled, displayScheduled=$displayScheduled")
            return
        }

        // The stored notification condition is cleared each time a new schedule is saved.
        settingRepository.setDashboardNotificationCondition(null)

        // lastNotificationDate is copied from the previous schedule, since this method only plans
        // the next run.
        val schedule = DashboardScheduleData(
            nextTargetDate = targetDate.time,
            nextServerCallTime = serverCallTime.time.time,
            nextNotificationTime = notificationTime.time.time,
            lastNotificationDate = existingSchedule?.lastNotificationDate
        )

        val scheduleJson = settingRepository.toJson(schedule)
        settingRepository.putDashboardNotiSchedule(scheduleJson)

        Forest.info("Scheduled next notification")
    }

    private suspend fun scheduleFetchServerData(
        targetCal: Calendar,
        replaceSchedule: Boolean
    ): Boolean {
        // The action, component and FETCH_REQUEST_CODE identify this PendingIntent; the
        // replace_schedule extra takes no part in matching, so the probe below finds an existing
        // one whatever its extra holds.
        val intent = Intent(context, DashboardWorkAlarmReceiver::class.java).apply {
            action = "com.samsung.android.game.gamehome.DASHBOARD_FETCH_SERVER_DATA"
            putExtra("replace_schedule", replaceSchedule)
        }

        // FLAG_NO_CREATE returns null instead of creating one, so a non-null result means a
        // matching PendingIntent is still live; the method then returns without applying
        // targetCal, leaving the earlier alarm time in place.
        if (replaceSchedule.not()) {
            val existingIntent = PendingIntent.getBroadcast(
                context,
                FETCH_REQUEST_CODE,
                intent,
                PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
            )

            if (existingIntent != null) {
                logHistory("fetch pendingIntent remained, keep")
                return true
            }
        }

        // FLAG_UPDATE_CURRENT reuses the matching PendingIntent and replaces its extras, so
        // setting the alarm again replaces the previous one rather than adding a second.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            FETCH_REQUEST_CODE,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
        if (alarmManager == null) {
            logHistory("scheduleFetchServerData - AlarmManager is null")
            dashboardLogger.logDashboardFlowStatus(DashboardFlowStatusEvent.ALARM_NULL_FETCH)
            return false
        }

        // RTC_WAKEUP uses wall-clock time and wakes the device; setAndAllowWhileIdle may fire
        // during Doze, but the system can deliver it later than targetCal.
        alarmManager.setAndAllowWhileIdle(
            AlarmManager.RTC_WAKEUP,
            targetCal.timeInMillis,
            pendingIntent
        )

        logHistory("Fetch server data alarm scheduled for: ${formatCalendar(targetCal)}")

        return true
    }

    private suspend fun scheduleNotificationDisplay(
        targetCal: Calendar,
        replaceSchedule: Boolean
    ): Boolean {
        // Follows the same pattern as scheduleFetchServerData, but the different action and
        // NOTIFICATION_REQUEST_CODE keep the two alarms from replacing each other.
        val intent = Intent(context, DashboardWorkAlarmReceiver::class.java).apply {
            action = "com.samsung.android.game.gamehome.DASHBOARD_SHOW_NOTIFICATION"
            putExtra("replace_schedule", replaceSchedule)
        }

        if (replaceSchedule.not()) {
            val existingIntent = PendingIntent.getBroadcast(
                context,
                NOTIFICATION_REQUEST_CODE,
                intent,
                PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
            )

            if (existingIntent != null) {
                logHistory("notification pendingIntent remained, keep")
                return true
            }
        }

        val pendingIntent = PendingIntent.getBroadcast(
            context,
            NOTIFICATION_REQUEST_CODE,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
        if (alarmManager == null) {
            logHistory("scheduleNotificationDisplay - AlarmManager is null")
            dashboardLogger.logDashboardFlowStatus(DashboardFlowStatusEvent.ALARM_NULL_DISPLAY)
            return false
        }

        alarmManager.setAndAllowWhileIdle(
            AlarmManager.RTC_WAKEUP,
            targetCal.timeInMillis,
            pendingIntent
        )

        logHistory("Notification alarm scheduled for: ${formatCalendar(targetCal)}")

        return true
    }

    /**
     * Cancels only the display alarm; the fetch alarm and the persisted schedule are left
     * untouched, and the extra's value does not affect matching.
     */
    suspend fun cancelNotificationDisplay() {
        val intent = Intent(context, DashboardWorkAlarmReceiver::class.java).apply {
            action = "com.samsung.android.game.gamehome.DASHBOARD_SHOW_NOTIFICATION"
            putExtra("replace_schedule", false)
        }

        val pendingIntent = PendingIntent.getBroadcast(
            context,
            NOTIFICATION_REQUEST_CODE,
            intent,
            PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
        )

        logHistory("Try Notification alarm cancel")

        // When no matching PendingIntent exists, only the history line is written; cancelling both
        // the alarm and the PendingIntent makes later FLAG_NO_CREATE probes return null, so the
        // next non-replacing schedule sets a fresh alarm.
        pendingIntent?.let {
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
            alarmManager?.cancel(it)
            it.cancel()
            logHistory("Notification alarm cancel done")
        }
    }

    /**
     * Writes to the debug log and appends to the persisted history, so each call performs a
     * repository write.
     */
    private suspend fun logHistory(message: String) {
        Forest.debug(message)
        settingRepository.appendDashboardNotificationHistory(message)
    }

    companion object {
        /**
         * Distinct request codes keep the fetch and display PendingIntents apart.
         */
        private const val NOTIFICATION_REQUEST_CODE = 4285288
        private const val FETCH_REQUEST_CODE = 4285289

        /**
         * Creates a new formatter in the default locale on each call.
         */
        private fun formatCalendar(calendar: Calendar): String {
            val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            return formatter.format(calendar.time)
        }
    }

}
