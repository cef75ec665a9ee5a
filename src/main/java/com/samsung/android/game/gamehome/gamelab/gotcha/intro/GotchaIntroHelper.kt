/*
 * Adds the intro fragment as an overlay on the back stack, either on request or once on first run,
 * tracked by a stored preference flag. It also tints the navigation bar while the intro is
 * showing, but only for GotchaMainActivity in portrait; in any other case the calls do nothing.
 * GotchaIntroFragment calls applyNavigationBarDim from onResume and onConfigurationChanged, and
 * calls removeNavigationBarDim from onStop.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.intro

import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.FragmentActivity
import com.samsung.android.game.gamehome.gamelab.R
import com.samsung.android.game.gamehome.gamelab.gotcha.main.GotchaMainActivity
import com.samsung.android.game.gamehome.gamelab.utility.ViewUtils
import com.samsung.android.game.gamehome.settings.PreferenceProvider

object GotchaIntroHelper {
    /**
     * Uses add rather than replace, so the content under intro_placeholder stays in place. The
     * entry is named GotchaIntroFragment.TAG, so Back or popBackStack removes it with the same
     * slide pair. setCustomAnimations must come before add to affect that operation, as it does
     * here.
     */
    fun startIntro(activity: FragmentActivity) {
        activity.supportFragmentManager
                .beginTransaction()
                .setReorderingAllowed(true)
                .addToBackStack(GotchaIntroFragment.TAG)
                .setCustomAnimations(
                        R.anim.gotcha_intro_slide_in,
                        R.anim.gotcha_intro_slide_out,
                        R.anim.gotcha_intro_slide_in,
                        R.anim.gotcha_intro_slide_out
                )
                .add(R.id.intro_placeholder, GotchaIntroFragment())
                .commit()
    }

    fun startIntroOnFirstRun(activity: FragmentActivity, savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // Initializing the activity upon a configuration change
            return
        }

        // The flag defaults to true when it was never stored, so the intro starts on the first
        // launch, and writing false stops it on later launches.
        with(PreferenceProvider(activity)) {
            if (getBoolean(IS_FIRST_RUN, true)) {
                startIntro(activity)
                putBoolean(IS_FIRST_RUN, false)
            }
        }
    }

    /**
     * The tint is an opaque blend: bg_02 with the alpha from gotcha_intro_dim_alpha (0–255),
     * composited over bg_01 forced fully opaque. With alpha 0 the bar is bg_01; with 255 it is
     * bg_02; values between mix the two in proportion.
     */
    fun applyNavigationBarDim(activity: FragmentActivity) {
        if (activity is GotchaMainActivity) {
            activity.resources.apply {
                if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    activity.getColor(R.color.gotcha_main_bg_02).let { color1 ->
                        ColorUtils.setAlphaComponent(
                                color1,
                                activity.resources.getInteger(R.integer.gotcha_intro_dim_alpha)
                        )
                    }.let { color1 ->
                        activity.getColor(R.color.gotcha_main_bg_01).let { color2 ->
                            ColorUtils.setAlphaComponent(color2, 255)
                        }.let { color2 ->
                            ColorUtils.compositeColors(color1, color2)
                        }
                    }.also {
                        activity.window.navigationBarColor = it
                    }.also {
                        // The icon colour choice follows the system night mode flag computed by
                        // isDarkMode.
                        ViewUtils.updateNavigationBarIconsColor(activity, isDarkMode(activity))
                    }
                }
            }
        }
    }

    /**
     * Puts back the undimmed bg_02 colour and calls the icon update with false rather than the
     * night mode flag.
     */
    fun removeNavigationBarDim(activity: FragmentActivity) {
        if (activity is GotchaMainActivity) {
            activity.resources.apply {
                if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    activity.getColor(R.color.gotcha_main_bg_02).also {
                        activity.window.navigationBarColor = it
                    }.also {
                        ViewUtils.updateNavigationBarIconsColor(activity, false)
                    }
                }
            }
        }
    }

    private fun isDarkMode(activity: Activity): Boolean {
        // Masks uiMode down to its night bits, so other uiMode flags do not affect the result.
        return (activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }
}
