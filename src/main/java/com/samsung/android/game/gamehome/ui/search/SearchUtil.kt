/*
 * Starts the platform speech recognizer and store deep links from search, and reads the
 * recognizer's reply. Each launch first goes through checkAndReturnAvailable, which shows a toast
 * and skips the launch when nothing resolves the intent. Voice search returns through the activity
 * result under REQUEST_GOOGLE_VOICE_INPUT, and the caller passes that data to
 * getVoiceSearchResult.
 */
package com.samsung.android.game.gamehome.ui.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.speech.RecognizerIntent
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.utility.IntentUtil
import com.samsung.android.game.gamehome.utility.PackageUtil
import com.samsung.android.game.gamehome.utility.ToastUtil
import java.util.Locale

object SearchUtil {

    private const val GOOGLE_VOICE_INPUT_PKG = "com.google.android.googlequicksearchbox"
    /**
     * Request code the result handler must match before reading voice results.
     */
    const val REQUEST_GOOGLE_VOICE_INPUT = 9898

    private const val DEEP_LINK_GALAXY_STORE_SEARCH = "samsungapps://SearchResult/"
    private const val KEY_GALAXY_STORE_SOURCE = "source"
    private const val VALUE_GAME_LAUNCHER = "Game Launcher"
    private const val KEY_GALAXY_STORE_FORM = "form"
    private const val VALUE_POPUP = "popup"
    private const val DEEP_LINK_GALAXY_STORE_DETAIL = "samsungapps://ProductDetail/"
    private const val KEY_GALAXY_STORE_SEARCH_KEYWORD = "sKeyword"


    /**
     * Checks only that the voice-input package is enabled; startVoiceSearch does its own resolve
     * check.
     */
    fun isEnableVoiceSearch(context: Context): Boolean {
        return PackageUtil.isApplicationEnabled(context, GOOGLE_VOICE_INPUT_PKG)
    }

    fun startVoiceSearch(activity: Activity) {
        // Takes the first configured locale, which is the user's top-priority one.
        fun getDefaultLocale(): Locale {
            val resources = activity.resources
            val configuration = resources.configuration
            val locale = configuration.locales[0]
            return locale
        }

        val locale = getDefaultLocale()

        // The recognizer reads the language as a BCP 47 tag string
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
            putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, activity.packageName)
            putExtra(RecognizerIntent.EXTRA_LANGUAGE, locale.toLanguageTag())
            // One transcription is requested, matching getVoiceSearchResult reading index 0.
            putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1)
        }

        if (checkAndReturnAvailable(activity, intent)) {
            activity.startActivityForResult(intent, SearchUtil.REQUEST_GOOGLE_VOICE_INPUT)
        }
    }

    /**
     * On false it also shows the app-not-available toast, so callers only need to skip the launch.
     */
    private fun checkAndReturnAvailable(context: Context, intent: Intent): Boolean {
        val availableCondition = IntentUtil.canResolve(context, intent)
        if (!availableCondition) {
            ToastUtil.showToast(context, R.string.app_not_available)
        }
        return availableCondition
    }


    fun getVoiceSearchResult(data: Intent): String? {
        val matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
        // Null when the results extra is absent; otherwise the first, and only requested, match.
        val text = matches?.get(0)
        GLog.d("Speech to text output = $text")
        return text
    }

    fun startGalaxyStoreSearch(context: Context, query: String) {
        // Empty or whitespace-only queries return with no toast and no launch.
        if (query.isBlank()) return

        val intent = Intent().apply {

            data = Uri.parse(DEEP_LINK_GALAXY_STORE_SEARCH)

            putExtra(KEY_GALAXY_STORE_SEARCH_KEYWORD, query)
            // NEW_TASK allows starting from a non-activity context; CLEAR_TOP brings back an
            // existing store screen in that task.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
        }
        if (checkAndReturnAvailable(context, intent)) {
            context.startActivity(intent)
        }
    }



    fun startGalaxyStoreDetail(context: Context, packageName: String) {
        val intent = Intent().apply {
            // The package name is appended to the prefix as is, with no encoding.
            data = Uri.parse(DEEP_LINK_GALAXY_STORE_DETAIL + packageName)
            // These extras tell the store which caller opened the page and ask for the popup form.
            putExtra(KEY_GALAXY_STORE_SOURCE, VALUE_GAME_LAUNCHER)
            putExtra(KEY_GALAXY_STORE_FORM, VALUE_POPUP)
            addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
        }
        if (checkAndReturnAvailable(context, intent)) {
            context.startActivity(intent)
        }
    }



}
