package com.samsung.android.game.gamehome.util

import android.app.Activity
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.UserHandle
import android.provider.Settings
import android.service.notification.NotificationListenerService
import androidx.core.app.NotificationManagerCompat
import com.samsung.android.game.gamehome.app_domain.utility.AdsEligibilityPolicy
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import com.samsung.android.game.gamehome.receiver.NotificationListener
import com.samsung.android.game.gamehome.receiver.NotificationListenerOverR
import app.flow.switching.SettingsRepositoryOps
import com.samsung.android.game.libse.SemMembers
import com.samsung.android.game.gamehome.utility.SamsungPlatformUtils
import com.samsung.android.game.gamehome.utility.SettingsIntents

/**
 * Helper utility for managing notification listener service binding and permissions.
 *
 * This object provides utilities for:
 * - Managing listener service permissions and binding state
 * - Checking if listeners are enabled or can be bound
 * - Requesting rebinding to listener services
 * - Opening system settings for listener permission
 * - Platform-aware listener initialization
 *
 * Listeners:
 * - [NotificationListener]: enabled through the setting repository and rebind requests
 * - [NotificationListenerOverR]: bound directly through the NotificationManager
 */
object NotificationListenerHelper {

    /**
     * Component name for the standard notification listener service.
     *
     * Used to reference the [NotificationListener] class in
     * component enable/disable operations.
     */
    val notificationListenerComponent: ComponentName =
        ComponentName.createRelative(
            "com.samsung.android.game.gamehome",
            NotificationListener::class.java.canonicalName!!
        )

    /**
     * Component name for the [NotificationListenerOverR] listener.
     *
     * Used to reference the [NotificationListenerOverR] class in
     * bind/unbind and component enable/disable operations.
     */
    private val notificationListenerOverRComponent: ComponentName =
        ComponentName.createRelative(
            "com.samsung.android.game.gamehome",
            NotificationListenerOverR::class.java.canonicalName!!
        )

    /**
     * Timestamp of the last request (milliseconds since epoch).
     *
     * Used for deduplication: repeated requests for the same package
     * less than 1000ms apart count as duplicates.
     */
    var lastRebindTime = 0L

    /**
     * Package name from the last request.
     *
     * Used in deduplication logic to track which package made the last request.
     */
    var lastPackageName = ""

    /**
     * Get Android system notification manager service.
     *
     * @param context Context for accessing system services
     * @return NotificationManager instance, or null if not available
     */
    fun getNotificationManager(context: Context): NotificationManager? {
        // The safe cast returns null instead of throwing if the service is absent or of another
        // type.
        return context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
    }

    /**
     * Request the system to rebind the listener service.
     */
    fun requestListenerRebind() {
        // Only the standard listener component is rebound here, never the OverR one.
        AppLogger2.reset()
        // Request rebind from system for the selected notification listener service
        NotificationListenerService.requestRebind(this.notificationListenerComponent)
    }

    /**
     * Check if listener service binding is enabled for this app.
     *
     * @param context Application context
     * @param settingRepository Repository passed to the eligibility check
     * @return true if listener is enabled, false otherwise
     */
    fun isBindNotificationListenerEnabledForAppRuntime(context: Context, settingRepository: SettingsRepositoryOps): Boolean {
        // Inverted: binding is enabled exactly when personalized ads are not allowed.
        return !AdsEligibilityPolicy.isPersonalizedAdsAllowed(context, settingRepository)
    }

    /**
     * Check if the notification listener component is enabled.
     *
     * @param settingRepository Repository to read listener component setting
     * @return true if listener component is in enabled state, false if disabled
     *
     * Note:
     * Listener can be enabled but permission not granted; check separately
     * using [isNotificationAccessEnabled].
     */
    fun isBindNotificationListenerEnabled(settingRepository: SettingsRepositoryOps): Boolean {
        // Reads the repository's stored component state, not whether the system granted listener
        // access.
        return settingRepository.isComponentEnabled(notificationListenerComponent)
    }

    /**
     * Detect rapid duplicate requests for the same package.
     *
     * Deduplication logic:
     * - If package differs from last request, reset timestamp
     * - If requested within 1000ms of last call, it's a duplicate
     * - Always updates lastPackageName and lastRebindTime for next call
     *
     * @param packageName Package making the request
     * @return true if this is a duplicate (within 1 second window), false otherwise
     */
    fun isDuplicateRebindRequest(packageName: String): Boolean {
        // Reset deduplication state if package changes
        if (this.lastPackageName != packageName) {
            // Resetting the time to 0 makes the elapsed time huge. So the first request after a
            // package change is never a duplicate.
            lastPackageName = packageName
            lastRebindTime = 0L
        }

        val now = System.currentTimeMillis()
        val timeSinceLastRequest = now - lastRebindTime
        // Updated even for duplicates. Requests at 0, 800 and 1600 ms make the later two
        // duplicates, since each is under 1000 ms after the previous one.
        lastRebindTime = now

        // Consider duplicate if requested within 1000ms
        return timeSinceLastRequest < 1000L
    }

    /**
     * Check if notification listener access permission is granted.
     *
     * - Returns true right away when [SamsungPlatformUtils.isSupportedOnTablet] holds
     * - Otherwise asks NotificationManager when [SamsungPlatformUtils.isSupportedOnDevice] holds
     * - Otherwise checks NotificationManagerCompat's enabled listener packages
     *
     * @param context Context for accessing notification service
     * @return true if listener permission is granted, false otherwise
     */
    fun isNotificationAccessEnabled(context: Context): Boolean {
        val isEnabled: Boolean
        // On tablets access is reported as granted without asking the system.
        if (SamsungPlatformUtils.isSupportedOnTablet()) {
            isEnabled = true
        } else if (SamsungPlatformUtils.isSupportedOnDevice()) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE)
                    as NotificationManager
            // Checks the standard component specifically, not the OverR one.
            isEnabled =
                notificationManager.isNotificationListenerAccessGranted(notificationListenerComponent)
        } else {
            val enabledListenerPackages = NotificationManagerCompat.getEnabledListenerPackages(
                context
            )
            // Package-level check: any enabled listener from this package counts as granted.
            isEnabled = enabledListenerPackages.contains("com.samsung.android.game.gamehome")
        }
        return isEnabled
    }

    /**
     * Open the system settings screen for notification listener permission.
     *
     * Launches the system settings where user can grant/revoke listener access.
     * Only opens if the intent can be resolved by the system.
     *
     * @param activity Activity context for launching settings screen
     * @return true if settings intent was successfully opened, false if intent not supported
     */
    fun openNotificationAccessSettings(activity: Activity): Boolean {
        val intent = Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)
        // Checking resolution first avoids an ActivityNotFoundException where no such settings
        // screen exists.
        if (!SettingsIntents.canResolve(activity, intent)) {
            return false
        }
        activity.startActivity(intent)
        return true
    }

    /**
     * Update listener service binding state.
     *
     * Always marks the standard listener component as disabled first.
     *
     * When binding is enabled:
     * - Marks the [NotificationListenerOverR] component as enabled
     * - Calls semBindNotificationListener() for the current user
     *
     * Otherwise:
     * - Calls semUnBindNotificationListener() for the current user
     * - Marks the [NotificationListenerOverR] component as disabled
     *
     * Logs an error and stops if the manager is null.
     *
     * @param context Context for accessing notification manager and repositories
     * @param settingRepository Repository to update state
     */
    fun updateListenerBindingState(context: Context, settingRepository: SettingsRepositoryOps) {
        // The standard component is disabled in both branches, so only the OverR component can end
        // up bound.
        settingRepository.setComponentEnabled(notificationListenerComponent, false)

        val notificationManager = getNotificationManager(context)
        if (notificationManager == null) {
            AppLogger2.error("Can not update bind state")
            return
        }

        // Bind and unbind apply to the calling user's ID only.
        val currentUserId = SemMembers.call(RuntimeException::class.java, UserHandle::class.java, "semGetMyUserId") as Int
        if (isBindNotificationListenerEnabledForAppRuntime(context, settingRepository)) {
            AppLogger2.info("Bind NotificationListener to NotificationManager")
            // Enable comes before bind and unbind comes before disable. So the OverR component is
            // enabled for the whole time it is bound.
            settingRepository.setComponentEnabled(notificationListenerOverRComponent, true)
            SemMembers.call(RuntimeException::class.java, notificationManager, "semBindNotificationListener", notificationListenerOverRComponent, currentUserId)
        } else {
            AppLogger2.info("UnBind NotificationListener from NotificationManager")
            SemMembers.call(RuntimeException::class.java, notificationManager, "semUnBindNotificationListener", notificationListenerOverRComponent, currentUserId)
            settingRepository.setComponentEnabled(notificationListenerOverRComponent, false)
        }
    }

    /**
     * Safely refresh listener service binding, catching all exceptions.
     *
     * Wraps [updateListenerBindingState] and [syncListenerState] with error handling.
     * Errors are logged but not propagated.
     *
     * @param context Application context
     * @param settingRepository Repository to update state
     */
    fun refreshListenerBinding(context: Context, settingRepository: SettingsRepositoryOps) {
        // Any exception, including from system calls, is logged and not rethrown.
        runCatching {
            val bindNotificationListenerEnabled: Boolean
            if (SamsungPlatformUtils.isSupportedOnTablet()) {
                updateListenerBindingState(context, settingRepository)
                // runCatching is inline, so this return exits the whole method. Tablets therefore
                // never reach syncListenerState.
                return
            } else {
                bindNotificationListenerEnabled =
                    isBindNotificationListenerEnabledForAppRuntime(context, settingRepository)
            }

            // On other devices only the standard component is managed, through repository state.
            syncListenerState(bindNotificationListenerEnabled, settingRepository)
        }.exceptionOrNull()?.let { throwable ->
            AppLogger2.logException(throwable)
        }
    }

    /**
     * Synchronize listener component state with desired enabled state.
     *
     * State management:
     * - If desired == true and listener disabled → enable and rebind
     * - If desired == false and listener enabled → disable
     * - If already in desired state → no change
     *
     * @param isDesiredEnabled Whether listener should be enabled
     * @param settingRepository Repository to update state
     */
    fun syncListenerState(isDesiredEnabled: Boolean, settingRepository: SettingsRepositoryOps) {
        val currentlyEnabled = isBindNotificationListenerEnabled(settingRepository)
        AppLogger2.info("NotificationListener available? $isDesiredEnabled, enabled? $currentlyEnabled")

        // A rebind is requested only on the transition from disabled to enabled. Repeated calls
        // with an unchanged state do nothing.
        if (isDesiredEnabled && !currentlyEnabled) {
            AppLogger2.info("Enable NotificationListener and Request rebind")
            settingRepository.setComponentEnabled(notificationListenerComponent, true)
            requestListenerRebind()
        } else if (!isDesiredEnabled && currentlyEnabled) {
            AppLogger2.info("Disable NotificationListener")
            settingRepository.setComponentEnabled(notificationListenerComponent, false)
        }
    }
}
