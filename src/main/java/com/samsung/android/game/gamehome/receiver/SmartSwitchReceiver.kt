/*
 * Turns a received broadcast's extras into an EventParam and passes it to SmartSwitchDataUseCase
 * on an IO coroutine. Saved-item URIs come from the SAVE_PATH_URIS list extra. When that list is
 * missing or empty, they are read instead from a JSON file named by SAVE_URIS_FILE. Any string,
 * int or boolean extra that is absent reaches EventParam as null, 0 or false.
 */
package com.samsung.android.game.gamehome.receiver

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.core.net.toUri
import com.samsung.android.game.gamehome.app_domain.usecase.SmartSwitchDataUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.logging.Forest
import org.json.JSONObject
import app.games.list.EventParam

class SmartSwitchReceiver : SmartSwitchReceiverBase() {

    // Set by SmartSwitchReceiverInjector (the base injects it once, on the first broadcast).
    lateinit var smartSwitchDataUseCase: SmartSwitchDataUseCase

    // No injector sets an application scope: the work runs on an IO scope of the receiver's own.
    private val applicationScope = CoroutineScope(Dispatchers.IO)

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)

        Forest.info("GameLauncher", "SmartSwitchReceiver : onReceive")

        val action = intent.action
        // A broadcast with no action is logged and dropped, after the base onReceive has run.
        if (action == null) {
            Forest.debug("action is null")
            return
        }

        val path = intent.getStringExtra("SAVE_PATH")
        var uriStrings: List<String>? = intent.getStringArrayListExtra("SAVE_PATH_URIS")
        if (uriStrings.isNullOrEmpty()) {
            val uriFilePath = intent.getStringExtra("SAVE_URIS_FILE")
            if (uriFilePath != null) {
                // The file holds a JSON object whose "dataList" entries carry a "docUri".
                val fileUris = ArrayList<String>()
                try {
                    // A null stream makes the !! throw, and the catch below turns that into an
                    // empty list.
                    val fileText = context.contentResolver.openInputStream(Uri.parse(uriFilePath))!!
                        .bufferedReader().use { it.readText() }
                    val jsonArray = JSONObject(fileText)
                        .getJSONArray("dataList")
                    for (i in 0 until jsonArray.length()) {
                        // Each entry has its own try, so one bad entry is only logged. For three
                        // entries where the second lacks docUri, two URIs are kept.
                        try {
                            fileUris.add(jsonArray.getJSONObject(i).getString("docUri"))
                        } catch (e: Exception) {
                            Log.e(TAG, "getPathUris", e)
                        }
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "getPathUris", e)
                }
                // If SAVE_URIS_FILE is absent too, uriStrings stays null or empty, and pathUris
                // ends up empty.
                uriStrings = fileUris
            }
        }

        val pathUris = arrayListOf<Uri>().apply {
            uriStrings?.let { uris ->
                uris.forEach {
                    // toUri parses the string as it is, so a malformed entry still becomes a Uri.
                    add(it.toUri())

                    Log.v(TAG, "getPathUris [$it]")
                }
            }
        }

        Log.i(TAG, String.format("getPathUris [%d]", pathUris.size))

        val source = intent.getStringExtra("SOURCE")
        val saveKey = intent.getStringExtra("SESSION_KEY")
        val exportSessionTime = intent.getStringExtra("EXPORT_SESSION_TIME")
        val eventType = intent.getIntExtra("ACTION", 0)
        val securityLevel = intent.getIntExtra("SECURITY_LEVEL", 0)
        val showAppInstalledDowloaded = intent.getBooleanExtra("GAMEAPP_COMPLETE", false)

        val eventParam = EventParam(action, eventType, path, source, saveKey, exportSessionTime, securityLevel, pathUris, showAppInstalledDowloaded)
        // onReceive returns before the use case finishes, because the launch is not awaited.
        applicationScope.launch {
            smartSwitchDataUseCase(eventParam)
        }
    }

    private companion object {
        const val TAG = "GameLauncher"
    }
}
