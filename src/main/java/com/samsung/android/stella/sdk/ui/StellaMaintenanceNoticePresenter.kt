/*
 * Launches the maintenance notice activity at most once per DEBOUNCE_MS across all presenter
 * instances, because the timestamp and the auto-show switch live in the companion. onAidlError
 * acts only on code 14 and only while autoShowEnabled is set, then hands off to show. show checks
 * the debounce window, then foreground visibility. Under LOCK it reserves the time slot and then
 * starts the activity with a normalized message. If the launch throws, the reservation is rolled
 * back so the next attempt is not debounced. The clock and the foreground check can be injected.
 */
package com.samsung.android.stella.sdk.ui

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import com.samsung.android.stella.sdk.SdkLog
import com.samsung.android.stella.sdk.findActivity

internal class StellaMaintenanceNoticePresenter(
    private val context: Context,
    private val clock: () -> Long = { SystemClock.elapsedRealtime() },
    private val isForeground: () -> Boolean = { isCallerProcessVisible() },
) {
    fun onAidlError(code: Int, errorMessage: String?) {
        if (code != 14) return
        if (!autoShowEnabled) {
            SdkLog.i(TAG, "Maintenance notice suppressed: autoShowMaintenanceNotice=false")
            return
        }
        show(errorMessage)
    }

    // Returns true only when startActivity returned without throwing.
    fun show(errorMessage: String?): Boolean {
        val now = clock()
        // This first check takes no lock; the second one inside LOCK catches another thread that
        // claimed the slot in between.
        if (isDebounced(now)) {
            SdkLog.i(TAG, "Maintenance notice debounced")
            return false
        }
        if (!isForeground()) {
            SdkLog.i(TAG, "Maintenance notice suppressed: caller process not in foreground")
            return false
        }
        // Example: lastShownAt = 10000 and now = 12000 gives 2000 < 3000, so it is debounced; at
        // now = 13000 it passes.
        val previousShownAt = synchronized(LOCK) {
            if (isDebounced(now)) {
                SdkLog.i(TAG, "Maintenance notice debounced")
                return false
            }
            // Yields the old timestamp for the rollback and records now in one step under the
            // lock.
            lastShownAt.also { lastShownAt = now }
        }
        val intent = Intent(context, StellaMaintenanceNoticeActivity::class.java)
            .putExtra(StellaMaintenanceNoticeActivity.EXTRA_MESSAGE, normalizeNotice(errorMessage))
        val activity = context.findActivity()
        // Without an activity, starting from a plain Context needs a new task.
        if (activity == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return try {
            (activity ?: context).startActivity(intent)
            SdkLog.i(TAG, "Maintenance notice launched")
            true
        } catch (exception: Exception) {
            synchronized(LOCK) {
                // Restores only if no other thread has recorded a newer show since then.
                if (lastShownAt == now) {
                    lastShownAt = previousShownAt
                }
            }
            SdkLog.e(TAG, "Failed to launch maintenance notice", exception)
            false
        }
    }

    internal companion object {
        private const val TAG = "StellaMaintenanceNotice"
        const val MAX_MESSAGE_CHARS = 300
        const val DEBOUNCE_MS = 3_000L
        private val AGENT_CODE_SUFFIX = Regex("""\s*\(code=\d+\)\s*$""")
        private val AGENT_DESC_PREFIX = Regex("""^서비스 점검\s*/\s*""")
        private val AGENT_STUBS = setOf("서비스 점검")
        private val GATEWAY_ERROR_STUB = Regex("""^Gateway error \d+$""")
        private val LINE_BREAKS = Regex("""[\r\n\t]+""")
        private val MULTI_SPACE = Regex(" {2,}")
        private val LOCK = Any()

        @Volatile
        private var lastShownAt = -DEBOUNCE_MS

        @Volatile
        var autoShowEnabled = true

        private fun isCallerProcessVisible(): Boolean {
            val info = ActivityManager.RunningAppProcessInfo()
            // Fills info with this process's own importance, which decides whether the notice may
            // appear.
            ActivityManager.getMyMemoryState(info)
            return isImportanceVisible(info.importance)
        }

        internal fun isImportanceVisible(importance: Int): Boolean =
            importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ||
                importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE

        private fun isDebounced(now: Long): Boolean = now - lastShownAt < DEBOUNCE_MS

        /**
         * Example: "Down\r\nfor  update (code=14)" loses the code suffix, and its line breaks
         * become a space. The double space then collapses, giving "Down for update". The suffix is
         * stripped first, while it still ends the string.
         */
        internal fun normalizeNotice(raw: String?): String {
            val cleaned = (raw ?: "")
                .replace(AGENT_CODE_SUFFIX, "")
                .replace(LINE_BREAKS, " ")
                .replace(MULTI_SPACE, " ")
                .trim()
                .replace(AGENT_DESC_PREFIX, "")
                .trim()
            // Empty results, the bare stub text and "Gateway error 502"-style strings give "", so
            // the activity uses its default message.
            return if (cleaned.isEmpty() || cleaned in AGENT_STUBS || GATEWAY_ERROR_STUB.matches(cleaned)) {
                ""
            } else {
                cleaned.take(MAX_MESSAGE_CHARS)
            }
        }

        /**
         * Resets both shared fields together under the lock.
         */
        internal fun resetForTest() {
            synchronized(LOCK) {
                lastShownAt = -DEBOUNCE_MS
                autoShowEnabled = true
            }
        }
    }
}
