/*
 * Provides the Sesl theme to composable content. It picks a typography for the platform's flip
 * font style, fills the requested scheme's unspecified colors from the current default palette,
 * and flags whether a system theme package is active. The typography is cached both by remember
 * and in SeslTypography.instance, so a typography built for one style is reused until the style
 * changes. All three values reach the content through composition locals.
 */
package app.theme3

import android.provider.Settings
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.DeviceFontFamilyName
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import debug.LocalDebugLogging
import fonts.baseFontFamily
import themecolor.LocalDarkTheme
import themecolor.ThemeColors
import themelocals.LocalDarkColors
import themelocals.LocalFlipFontStyle
import themelocals.LocalLightColors

/**
 * Whether a system theme package is currently active.
 */
val LocalDemo = staticCompositionLocalOf { false }

/**
 * Themes [content] with the Sesl color scheme for the given [dark] mode and with a typography
 * that follows the platform's flip font style. Unspecified colors of [color] are taken from the
 * current default colors.
 */
@Composable
fun ThemeContent(
    dark: Boolean = LocalDarkTheme.current,
    color: SeslColorScheme = if (dark) DarkColorScheme else LightColorScheme,
    content: @Composable () -> Unit,
) {
    val context = LocalContext.current
    val defaultColor: ThemeColors = if (dark) LocalDarkColors.current else LocalLightColors.current

    val flipFont = LocalFlipFontStyle.current
    // Recomputed only when the flip font style changes; style 0 always maps to the shared default
    // typography and clears the cache.
    val pickTypography = remember(flipFont) {
        if (flipFont == 0) {
            SeslTypography.instance = null
            SeslTypography.defaultInstance.value
        } else {
            val cached = SeslTypography.instance
            // A new typography is built when nothing is cached or the cache was built for another
            // style, for example cached style 1 with a new style 2.
            if (cached == null || cached.flipFontStyle != flipFont) {
                val previousFontFamily = cached?.default?.fontFamily
                var fontFamily: FontFamily = baseFontFamily
                if (flipFont != 0) {
                    fontFamily = FontFamily.Default
                    // If the cached typography already used FontFamily.Default, a device font
                    // family named after the new style replaces it, so the new family differs from
                    // the cached one; for style 2 the name is unknown2.
                    if (previousFontFamily != null && previousFontFamily == fontFamily) {
                        val familyName = "unknown$flipFont"
                        fontFamily = FontFamily(Font(DeviceFontFamilyName(familyName)))
                    }
                }
                val localTypographyInstance =
                    SeslTypography(DefaultTextStyle.copy(fontFamily = fontFamily), flipFont)
                SeslTypography.instance = localTypographyInstance
                localTypographyInstance
            } else {
                cached
            }
        }
    }

    if (LocalDebugLogging.current) {
        Log.d("SeslTheme", "typography = $pickTypography")
    }

    // Each unspecified color falls back to its palette entry, with pointText taking
    // descriptionText; controlNormal is passed through as given.
    val pickColor =
        remember(color, defaultColor) {
            SeslColorScheme(
                primary = color.primary.takeOrElse { defaultColor.palette.primary60 },
                mainText = color.mainText.takeOrElse { defaultColor.palette.mainText },
                subText = color.subText.takeOrElse { defaultColor.palette.subText },
                pointText = color.pointText.takeOrElse { defaultColor.palette.descriptionText },
                background = color.background.takeOrElse { defaultColor.palette.background },
                roundedCorner = color.roundedCorner.takeOrElse { defaultColor.palette.roundedCorner },
                ripple = color.ripple.takeOrElse { defaultColor.palette.ripple },
                controlNormal = color.controlNormal,
            )
        }

    // Read on every composition rather than remembered; a missing setting becomes empty, and any
    // non-blank value marks a system theme as active.
    val systemActiveTheme =
        Settings.System.getString(
            context.contentResolver,
            "current_sec_active_themepackage",
        ).orEmpty()
    val isDemo = !systemActiveTheme.isBlank()

    CompositionLocalProvider(
        LocalDemo provides isDemo,
        LocalColorScheme provides pickColor,
        LocalTypography provides pickTypography,
    ) {
        content()
    }
}
