/*
 * Wraps composable content in the theme's CompositionLocals: the token scheme, a dark-theme flag,
 * a configuration whose night-mode bits follow isDarkTheme, and the haptic feedback and view. When
 * hapticConfig is set, the provided feedback is what b_2 returns for the current feedback, view
 * and config. Otherwise the current feedback passes through unchanged.
 */
package app.theme2

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalView
import com.samsung.sesl.compose.ui.hapticfeedback.b_2
import haptic.HapticConfig

object ThemeHost {
    /**
     * Reads false outside any ThemeHost; being static, a change in the provided value recomposes
     * the whole provided subtree.
     */
    val TOKEN_LOCAL: ProvidableCompositionLocal<Boolean> = staticCompositionLocalOf { false }

    @Composable
    fun ThemeHost(
        tokenScheme: TokenScheme,
        hapticConfig: HapticConfig?,
        isDarkTheme: Boolean,
        content: @Composable () -> Unit
    ) {
        val view = LocalView.current
        val hapticFeedback = hapticConfig?.let {
            b_2(
                LocalHapticFeedback.current,
                view,
                it
            )
        } ?: LocalHapticFeedback.current
        // The night mode of the provided configuration follows isDarkTheme.
        val configuration = Configuration(LocalConfiguration.current)
        // Clears only the night bits, then sets them, so the other uiMode bits are kept; for
        // example, NIGHT_YES with isDarkTheme false becomes NIGHT_NO.
        configuration.uiMode = (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()) or
            (if(isDarkTheme) Configuration.UI_MODE_NIGHT_YES else Configuration.UI_MODE_NIGHT_NO)
        CompositionLocalProvider(
            TokenSchemeLocals.TOKEN provides tokenScheme,
            TOKEN_LOCAL provides isDarkTheme,
            LocalConfiguration provides configuration
        ) {
            // LocalView is provided again with the same view read from the enclosing composition.
            CompositionLocalProvider(
                LocalHapticFeedback provides hapticFeedback,
                LocalView provides view,
                content = content
            )
        }
    }
}
