/*
 * Vibrates once for 100 ms at default amplitude when definePlayer is called, but only while the
 * vibration setting in the default shared preferences is on. The preference key and its fallback
 * come from resources and are read at construction. The setting itself is read again on each call,
 * so a toggle takes effect at once.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.games

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.preference.PreferenceManager
import com.samsung.android.game.gamehome.gamelab.R
import org.koin.core.component.KoinComponent

class VibroHelperImpl(private val context: Context) : VibroHelper, KoinComponent {

    private val vibroKey = context.getString(R.string.gotcha_vibration_preference_key)
    private val preferenceManager = PreferenceManager.getDefaultSharedPreferences(context)
    private val defaultValue = context.resources.getBoolean(R.bool.gotcha_settings_vibro_default_value)

    private val finishGameDuration = 100L

    override fun definePlayer() {
        if(isEnabled()){
            vibro(finishGameDuration)
        }
    }

    private fun vibro(duration: Long) {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate(
            VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE)
        )
    }

    private fun isEnabled(): Boolean {
        return preferenceManager.getBoolean(vibroKey, defaultValue)

    }
}
