/*
 * Starts a voice search for the add-apps fragment: it tells the fragment, builds a recognition
 * intent, launches it through voiceResultLauncher and logs AddGameEvents.voiceSearch.
 */
package app.library.addapps

import android.content.Intent
import android.view.View
import com.samsung.android.game.gamehome.app.mygames.addapps.LibraryAddAppFragment
import app.analytics.events.AddGameEvents

class VoiceSearchClickListener(
    val fragment: LibraryAddAppFragment,
    val useVoiceService: Boolean,
    val anchorView: View
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.onVoiceSearchStart()
        // useVoiceService sends the custom action with no extras.
        val intent = if (useVoiceService) {
            Intent("samsung.honeyboard.honeyvoice.action.RECOGNIZE_SPEECH")
        } else {
            val context = anchorView.context
            val locale = context.resources.configuration.locales.get(0)
            // The standard recognizer intent names the calling package, asks for one result and
            // uses the first configured locale, for example en-US.
            Intent("android.speech.action.RECOGNIZE_SPEECH").apply {
                putExtra("calling_package", context.packageName)
                putExtra("android.speech.extra.LANGUAGE", locale.toLanguageTag())
                putExtra("android.speech.extra.MAX_RESULTS", 1)
            }
        }
        val launcher = fragment.voiceResultLauncher
        launcher.a(intent)
        val logger = fragment.bigDataLogger
        val voiceLog = AddGameEvents.voiceSearch
        logger.logEventWithoutDetail(voiceLog)
    }
}
