/*
 * Turns each mute value into the library title's volume icon. A changed value plays an animation
 * chosen by theme and state, and a repeated value sets a static image. A real change after the
 * first value also notifies the binder.
 */
package com.samsung.android.game.gamehome.app.mygames

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.samsung.android.game.gamehome.R
import app.consent3.NavigationHelper
import kotlinx.coroutines.launch

internal class MyGamesMuteBinder(
    val viewModel: MyGamesViewModel,
    val binding: MyGamesViewBinder,
    val lifecycleOwner: LifecycleOwner,
) : (Boolean?) -> Unit {

    override fun invoke(muteEnabled: Boolean?) {
        val lastMute = viewModel.muteState

        val isFirstValue = lastMute == null
        val isSameValue = lastMute == muteEnabled
        // A null value throws here, so callers must pass true or false.
        val isMuted = muteEnabled!!
        val layout = binding.myGamesLayout

        if (!isSameValue) {
            // Animate the volume toggle when the mute state actually changes
            val ctx = binding.rootBinding.root.context
            val isDark = NavigationHelper.isDarkTheme(ctx)
            // For example, a dark theme with mute on picks the dark off animation, and a light
            // theme with mute off falls to the light on animation.
            val animRes = when {
                isDark && isMuted -> R.raw.sound_button_off_dark
                isDark                -> R.raw.sound_button_on_dark
                isMuted           -> R.raw.sound_button_off_light
                else                  -> R.raw.sound_button_on_light
            }
            layout.libraryTitleVolume.setAnimation(animRes)
            layout.libraryTitleVolume.playAnimation()
        } else {
            val icon = if (isMuted) R.drawable.mute else R.drawable.sound_on
            layout.libraryTitleVolume.setImageResource(icon)
        }

        // The first value only draws the icon. Going from null to true animates the off icon
        // without calling onGameMuteChanged, while a later change from true to false animates and
        // calls it.
        if (!isFirstValue && !isSameValue) {
            lifecycleOwner.lifecycleScope.launch {
                binding.onGameMuteChanged(isMuted)
            }
        }
        // Storing the value last makes the next call compare against it.
        binding.viewModel.muteState = muteEnabled
    }
}
