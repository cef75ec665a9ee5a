/*
 * Routes game-event intents to one handler per event type and runs that handler on the main
 * thread. The event type read from the intent picks one of eight injected handlers through
 * findHandler. That handler's onReceive is then posted to a main-looper Handler together with the
 * intent's package name. Both onCreate and onStartCommand call updateForegroundNotification before
 * the base class handles the start. Intents are dropped with a log line before P, when null, when
 * the type is missing or when no handler matches.
 */
package com.samsung.android.game.gamehome.service

import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.samsung.android.game.gamehome.gos.util.getGosEventType
import com.samsung.android.game.gamehome.gos.util.getGosPackageName
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.receiver.gos.handler.AddedGameHandler
import com.samsung.android.game.gamehome.receiver.gos.handler.CategoryChangedHandler
import com.samsung.android.game.gamehome.receiver.gos.handler.FamilyAppAddedGameHandler
import com.samsung.android.game.gamehome.receiver.gos.handler.GosIntentHandler
import com.samsung.android.game.gamehome.receiver.gos.handler.PauseHandler
import com.samsung.android.game.gamehome.receiver.gos.handler.ReplacedGameHandler
import com.samsung.android.game.gamehome.receiver.gos.handler.ResolutionChangedHandler
import com.samsung.android.game.gamehome.receiver.gos.handler.ResumeHandler
import com.samsung.android.game.gamehome.receiver.gos.handler.UninstalledGameHandler
import com.samsung.android.game.gamehome.service.creator.ForegroundServiceCreator
import com.samsung.android.game.gamehome.service.creator.ServiceNotiID
import com.samsung.android.game.gamehome.utility.DeviceVersion
import javax.inject.Inject

class GosIntentService : BaseIntentService("GosIntentService") {

    @Inject
    lateinit var addedGameHandler: AddedGameHandler

    @Inject
    lateinit var uninstalledGameHandler: UninstalledGameHandler

    @Inject
    lateinit var replacedGameHandler: ReplacedGameHandler

    @Inject
    lateinit var familyAppAddedGameHandler: FamilyAppAddedGameHandler

    @Inject
    lateinit var resolutionChangedHandler: ResolutionChangedHandler

    @Inject
    lateinit var categoryChangedHandler: CategoryChangedHandler

    @Inject
    lateinit var pauseHandler: PauseHandler

    @Inject
    lateinit var resumeHandler: ResumeHandler

    /**
     * Bound to the main looper, so every posted handler call runs on the main thread regardless of
     * the thread onHandleIntent runs on.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onCreate() {
        super.onCreate()
        updateForegroundNotification()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        updateForegroundNotification()
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onHandleIntent(intent: Intent?) {
        // Devices before P skip all handling; updateForegroundNotification applies the same check,
        // so the service never goes foreground there either.
        if (DeviceVersion.isBeforeP()) {
            Logger.i("Supported less than P OS")
            return
        }

        if (intent == null) {
            Logger.e("Intent is null")
            return
        }

        // -999 marks an intent without a valid type
        intent.getGosEventType(-999).also {
            Logger.d("type : $it")
            if (it == -999) {
                Logger.e("Intent type is invalid")
            } else {
                // A null lookup falls through the elvis to the error log; the intent is captured
                // by the posted lambda, so its package name is read later on the main thread.
                findHandler(it)?.let { handler ->
                    mainHandler.post {
                        handler.onReceive(this, intent.getGosPackageName(), intent)
                    }
                } ?: Logger.e("this type is not registered : $it")
            }
        }
    }

    /**
     * Maps a raw event type to its handler: 202 gives replacedGameHandler and 3 gives null; the
     * codes are not contiguous (0, 1, 2, 5 and 201 to 204).
     */
    private fun findHandler(type: Int): GosIntentHandler? {
        return when (type) {
            0 -> resumeHandler
            1 -> pauseHandler
            2 -> addedGameHandler
            203 -> familyAppAddedGameHandler
            201 -> uninstalledGameHandler
            202 -> replacedGameHandler
            204 -> categoryChangedHandler
            5 -> resolutionChangedHandler
            else -> null
        }
    }

    //  Supported over O version
    private fun updateForegroundNotification() {
        // Together the two checks pass only on P and later, the same range onHandleIntent accepts.
        if (DeviceVersion.isAtLeastO() && !DeviceVersion.isBeforeP()) {
            ForegroundServiceCreator.makesForeground(this, ServiceNotiID.GOS_INTENT)
        }
    }
}
