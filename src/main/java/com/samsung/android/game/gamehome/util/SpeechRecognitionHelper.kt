package com.samsung.android.game.gamehome.util

import android.content.Context
import android.content.Intent
import android.speech.RecognizerIntent
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import com.samsung.android.game.gamehome.utility.PackageUtils

/**
 * Helper class for speech recognition operations.
 */
object SpeechRecognitionHelper {

    /**
     * Creates the intent for speech recognition.
     * 
     * @param context Context
     * @return Configured Intent for speech recognition
     */
    fun createSpeechRecognizerIntent(context: Context): Intent {
        // Uses the first, highest-priority configured locale.
        val locale = context.resources.configuration.locales[0]
        return Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
            putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, context.packageName)
            putExtra(RecognizerIntent.EXTRA_LANGUAGE, locale.toLanguageTag())
            // Only one result is requested, matching the single read in getSpeechResultText.
            putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1)
        }
    }

    /**
     * Extracts the speech recognition result text from the activity result data.
     * 
     * @param data Intent data from activity result
     * @return Recognized text, or null if no results
     */
    fun getSpeechResultText(data: Intent): String? {
        val results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
        // A missing result list yields null.
        val spokenText = results?.get(0)
        AppLogger2.log("Speech to text output = $spokenText")
        return spokenText
    }

    /**
     * Checks if a voice search service is available on the device.
     * 
     * @param context Context
     * @return true if Google Quick Search Box or TTS is available
     */
    fun hasVoiceSearchService(context: Context): Boolean {
        // The TTS package is checked only when Quick Search Box is absent; either one suffices.
        return PackageUtils.isInstalledAndEnabled(context, "com.google.android.googlequicksearchbox") ||
               PackageUtils.isInstalledAndEnabled(context, "com.google.android.tts")
    }
}
