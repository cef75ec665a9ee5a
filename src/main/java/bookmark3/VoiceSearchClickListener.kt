/*
 * On click, hides the keyboard and launches a speech recognition intent through the fragment's
 * voiceResultLauncher.
 */
package bookmark3

import android.content.Context
import android.content.Intent
import android.speech.RecognizerIntent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentActivity
import com.samsung.android.game.gamehome.app.bookmark.selectApp.BookmarkSelectAppFragment

class VoiceSearchClickListener(val activity: FragmentActivity, val useHoneyVoice: Boolean, val view: View, val fragment: BookmarkSelectAppFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.currentFocus?.let { (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(it.windowToken, 0) }
        // With useHoneyVoice set, a custom action with no extras is sent; otherwise the standard
        // recognizer gets the calling package, the first configured locale as a language tag and a
        // cap of one result.
        val resultIntent = if (useHoneyVoice) Intent("samsung.honeyboard.honeyvoice.action.RECOGNIZE_SPEECH")
        else {
            val launchContext: Context = view.context; val currentLocale = launchContext.resources.configuration.locales.get(0)
            Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
                putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, launchContext.packageName); putExtra(RecognizerIntent.EXTRA_LANGUAGE, currentLocale.toLanguageTag()); putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1)
            }
        }
        fragment.voiceResultLauncher.launch(resultIntent)
    }
}
