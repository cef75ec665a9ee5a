/*
 * Shows a profile web link in a Compose screen built from the serializable "navArgs" intent extra,
 * or from empty args when that extra is absent. On create it applies the window layout and system
 * bar style, closes at once if the URL is blank, makes back press finish the activity, and then
 * hands the args to ProfileWebLinkViewerRoute.
 */
package com.samsung.android.game.gamehome.secret.weblink

import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import com.samsung.android.game.gamehome.secret.model.navigation.ProfileWebLinkNavArgs
import dagger.hilt.android.AndroidEntryPoint
import app.logging.Forest
import com.samsung.android.game.gamehome.utility.WindowUtils

/** Compose host for profile web links; the link comes from `navArgs.url`. */
@AndroidEntryPoint
class ProfileWebLinkViewerActivity : AppCompatActivity() {
    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * Read once, on first access; a missing extra yields two empty strings, whose blank url makes
     * onCreate finish.
     */
    private val navArgs by lazy {
        IntentCompat.getSerializableExtra(intent, "navArgs", ProfileWebLinkNavArgs::class.java)
            ?: ProfileWebLinkNavArgs("", "")
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // This callback runs only for changes the activity handles without being recreated, so the
        // window setup from onCreate is repeated here.
        WindowUtils.applyWindowLayout(window)
        WindowUtils.applySystemBarStyle(window)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowUtils.applyWindowLayout(window)
        WindowUtils.applySystemBarStyle(window)
        val args = navArgs
        // isBlank also rejects whitespace-only URLs; the early return keeps the back callback and
        // content off a finishing activity.
        if (args.url.isBlank()) {
            Forest.warn("[Stella] WebLink navArgs missing/blank url")
            finish()
            return
        }
        // The callback is enabled from the start and tied to this activity's lifecycle, so every
        // back press just finishes the activity.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    finish()
                }
            },
        )
        setContent {
            ProfileWebLinkViewerRoute(navArgs = args, activity = this)
        }
    }
}
