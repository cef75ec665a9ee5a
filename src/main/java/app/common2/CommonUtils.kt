/*
 * Gathers the app's static helpers in one companion object. They cover window and theme checks,
 * text and colour formatting, string-coded drawing attributes, an ISO-style duration parser,
 * reflection lookups, factories for channels and serial descriptors, and JSON builders that
 * describe a view's position, visibility, scrolling and clicks. Several helpers read settings
 * through appConfigService.zzd with zzbhv keys, so their output changes with that configuration.
 * The duration helpers share one packed Long format, which parseIsoDuration builds and sums
 * component by component. The JSON builders use buildRectSignals and defaultRectSignal to fill
 * their frame and visible_bounds entries.
 */
package app.common2

import android.app.KeyguardManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.AssetManager
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Point
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.InputFilter
import android.text.TextUtils
import android.text.format.DateFormat
import android.text.format.DateUtils
import android.text.method.TransformationMethod
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.oneui.common.internal.util.MaxFontScaleRatio
import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.gms.ads.internal.client.p_2
import com.google.android.gms.ads.internal.client.q_2
import com.google.android.gms.ads.internal.util.l0_2
import com.google.android.gms.ads.internal.util.t0_2
import com.google.android.gms.internal.ads.zzbhv
import com.google.android.gms.internal.ads.zzfjk
import com.google.android.gms.internal.ads.zzgrx
import com.google.android.gms.internal.ads.zzgsy
import com.samsung.android.game.gamehome.app.bravefen.CardTypes
import com.samsung.android.sdk.gmp.R
import com.samsung.android.stella.sdk.model.server.StellaAccountSessionStatus
import com.samsung.android.stella.sdk.provider.StellaProviderClient

import adslog.AdsLogger

import builtins.NullableSerializer

import channelsupport.ChannelDefaults
import channelsupport.ConflatedChannel

import colors.ColorResolver

import descriptors.DescriptorBuilder
import app.descriptor.KindGroup
import app.descriptor.SpanFormatter
import app.descriptor.TypeDescriptor

import dimens.getDimensionPixelSize3

import durations.DurationMath


import graphics.ColorMath

import app.logging.Forest

import platform.SdkVersionHolder

import reflection.ThrowableReflection

import serialization.ListSerializer

import ui.unit.DensityWithConverter
import androidx.compose.ui.unit.LinearFontScaleConverter
import androidx.compose.ui.unit.fontscaling.FontScaleConverterFactory

import java.io.Serializable
import java.lang.ref.WeakReference
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlin.math.roundToLong
import kotlin.time.DurationUnit

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.a_2

import okhttp3.TlsVersion

import org.json.JSONException
import org.json.JSONObject

/**
 * Subclasses must supply all seven abstract members, which cover enabled state, text style,
 * typeface, all-caps, and how a transformation method and an input-filter array are replaced.
 * Everything else is static and lives in the companion object.
 */
abstract class CommonUtils {

    abstract fun isEnabled(): Boolean

    abstract fun applyTextStyle(style: Int)

    abstract fun applyTypeface(typeface: Typeface, value: Boolean)

    abstract fun setEnabled(enabled: Boolean)

    abstract fun setAllCaps(allCaps: Boolean)

    /**
     * Receives the transformation method currently in use and returns the one to install in its
     * place.
     */
    abstract fun wrapTransformationMethod(transformationMethod: TransformationMethod): TransformationMethod

    /**
     * Receives the current filter array and returns the array to use; whether it is the same array
     * or a new one is left to the subclass.
     */
    abstract fun getFilters(filters: Array<InputFilter>): Array<InputFilter>

    companion object {

        const val FLAG_NONE = 0

        const val LEVEL_NONE = 0

        const val MODE_NONE = 0

        const val STATE_NONE = 0

        // The getter reads q_2.e.c again on every access. Callers cast each zzd(key) result to
        // Boolean, Int or String, so a key that holds another type throws ClassCastException at
        // the cast.
        private val appConfigService
            get() = q_2.e.c

        // On API 35 and up only the Window call runs. Below that, the legacy
        // SYSTEM_UI_FLAG_LAYOUT_STABLE bit is cleared when fitsWindows is true and set when it is
        // false, and then the same Window call follows.
        @JvmStatic
        fun setDecorFitsWindows(window: Window, fitsWindows: Boolean) {
            if (Build.VERSION.SDK_INT >= 35) {
                window.setDecorFitsSystemWindows(fitsWindows)
            } else {
                @Suppress("DEPRECATION")
                val decorView = window.decorView
                @Suppress("DEPRECATION")
                decorView.systemUiVisibility = if (fitsWindows) {
                    decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LAYOUT_STABLE.inv()
                } else {
                    decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                }
                window.setDecorFitsSystemWindows(fitsWindows)
            }
        }

        // Picks the tint by position from the my_play_log_category_chart integer array. Any index
        // outside the array falls back to the last colour, so position 9 on a six-entry array uses
        // entry 5. An empty array makes last() throw NoSuchElementException.
        @JvmStatic
        fun applyCategoryColor(imageView: ImageView, position: Int) {
            val colors = imageView.context.resources
                .getIntArray(com.samsung.android.game.gamehome.R.array.my_play_log_category_chart).toList()
            val color = if (position in colors.indices) colors[position] else colors.last()
            imageView.setColorFilter(color)
        }

        // Alpha is scaled from 0–255 down to 0–1 and printed with three decimals, so 0x80FF0000
        // becomes rgba(255,0,0,0.502). Locale.US keeps the decimal separator a dot in every
        // locale.
        @JvmStatic
        fun getColorRgba(color: Int): String {
            val redValue = Color.red(color)
            val greenValue = Color.green(color)
            val blueValue = Color.blue(color)
            val alphaValue = Color.alpha(color) / 255.0
            return String.format(Locale.US, "rgba(%d,%d,%d,%.3f)", redValue, greenValue, blueValue, alphaValue)
        }

        // When the zzeq setting is false the answer is true for any version. When it is true, the
        // answer is true if the zzer setting is true or featureVersion is at most 15299999. For
        // example, 15300000 with zzer false gives false.
        @JvmStatic
        fun isFeatureEnabled(featureVersion: Int): Boolean {
            val isFeatureEnabled = if (appConfigService.zzd(zzbhv.zzeq) as Boolean) {
                val isReVersion = appConfigService.zzd(zzbhv.zzer) as Boolean
                isReVersion || featureVersion <= 15299999
            } else {
                true
            }

            return isFeatureEnabled
        }

        // Each height is scaled by the ratio of the max-bar dimension to the container dimension,
        // raised to at least 0.14, and written into the S field of the view's ConstraintLayout
        // params. With a 100px container and an 80px max, 0.5 becomes 0.4, and 0.1 becomes 0.08,
        // which is then raised to 0.14.
        @JvmStatic
        fun updateBarHeights(
            leftView: View,
            rightView: View,
            leftHeight: Float,
            rightHeight: Float,
        ) {
            val containerHeight = leftView.context.getDimensionPixelSize3(com.samsung.android.game.gamehome.R.dimen.my_play_log_detail_play_time_bar_container_height)
            // The division is done in Float so that a maximum smaller than the container yields a
            // fraction instead of 0.
            val maxHeightRatio = leftView.context.getDimensionPixelSize3(com.samsung.android.game.gamehome.R.dimen.my_play_log_detail_play_time_bar_max_height) / containerHeight.toFloat()

            val adjustedLeftHeight = (leftHeight * maxHeightRatio).coerceAtLeast(0.14f)
            val adjustedRightHeight = (rightHeight * maxHeightRatio).coerceAtLeast(0.14f)

            // Both views must sit in a ConstraintLayout; any other params type throws
            // ClassCastException here.
            val leftParams = leftView.layoutParams as ConstraintLayout.LayoutParams
            leftParams.S = adjustedLeftHeight
            // Assigning the params back through setLayoutParams makes the view request a new
            // layout; changing the field alone would not.
            leftView.layoutParams = leftParams

            val rightParams = rightView.layoutParams as ConstraintLayout.LayoutParams
            rightParams.S = adjustedRightHeight
            rightView.layoutParams = rightParams
        }

        // Presence is tested by asking PackageManager for the package's info.
        // NameNotFoundException means absent and is logged at info level; any other exception is
        // logged as an error and is also reported as absent.
        @JvmStatic
        fun isStellaAgentInstalled(context: Context): Boolean {
            return try {
                context.packageManager.getPackageInfo("com.samsung.android.stella.agent", 0)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                Forest.i("[Stella] Stella Agent not installed (com.samsung.android.stella.agent)")
                false
            } catch (e: Exception) {
                Forest.e("[Stella] Failed to check agent installation", e)
                false
            }
        }

        // Resolves the isLightTheme attribute against the context's theme, following references. A
        // non-zero data value means true, and an attribute that does not resolve leaves data at 0,
        // which reads as false.
        @JvmStatic
        fun isLightTheme(context: Context): Boolean {
            val typedValue = TypedValue()
            context.theme.resolveAttribute(R.attr.isLightTheme, typedValue, true)
            return typedValue.data != 0
        }

        // Looks up the overlay-list method on AssetManager by name, first as a public method and
        // then as a declared one, and keeps only the String entries of the result. The answer is
        // true only when the active theme-package setting is non-empty and the list is either
        // non-empty or null. The list is null when no method was found or the call did not return
        // an ArrayList. An empty list gives false whatever the setting holds.
        @JvmStatic
        fun hasThemeOverlay(context: Context): Boolean {
            val assetManager = context.resources.assets
            val overlays = (
                AppUtils.getMethodOrNull(AssetManager::class.java, "getSamsungThemeOverlays")
                    ?: AppUtils.getDeclaredMethodOrNull(AssetManager::class.java, "getSamsungThemeOverlays")
                )?.let { method ->
                (AppUtils.invokeOrNull(assetManager, method) as? ArrayList<*>)?.mapNotNull { it as? String }?.let { ArrayList(it) }
            }

            return (overlays == null || overlays.isNotEmpty()) &&
                !Settings.System.getString(context.contentResolver, "current_sec_active_themepackage").isNullOrEmpty()
        }

        @JvmStatic
        fun isThemeActive(context: Context): Boolean {
            // A non-empty active theme package or a wallpapertheme_state of 1 counts as active. A
            // missing wallpaper setting reads as 0.
            return !Settings.System.getString(context.contentResolver, "current_sec_active_themepackage").isNullOrEmpty() ||
                Settings.System.getInt(context.contentResolver, "wallpapertheme_state", 0) == 1
        }

        // Returns null in three cases: the agent package is absent, the provider returns null, or
        // the query throws. Each case is logged at a different level, and callers must handle null
        // for all of them. The installation check comes first so the provider is never queried
        // without the agent.
        @JvmStatic
        fun fetchAccountSession(context: Context): StellaAccountSessionStatus? {
            if (!isStellaAgentInstalled(context)) {
                Forest.i("[Stella] skip session query - agent not installed")
                return null
            }
            return try {
                val session = StellaProviderClient.queryAccountSessionStatus(context)
                if (session != null) {
                    Forest.i("[Stella] Account session ${if (session.isServiceConnected) "connected" else "not connected"}")
                    session
                } else {
                    Forest.w("[Stella] queryAccountSessionStatus returned null (permission denied or transient)")
                    null
                }
            } catch (e: Exception) {
                Forest.e("[Stella] Failed to check account status", e)
                null
            }
        }

        // The result depends only on isServiceConnected and isOnboardingCompleted both being true.
        // The profile summary and the linked-character flag are built for the log line alone. The
        // flag is true when any profile has a non-blank characterKey, and an empty profile list
        // gives an empty summary with the flag false.
        @JvmStatic
        fun logPlayOnLink(session: StellaAccountSessionStatus): Boolean {
            val profileSummary = session.basicProfiles.joinToString { "appId=${it.appId},appOrigin=${it.appOrigin},packageName=${it.packageName},containerType=${it.containerType},characterKey=${it.characterKey}" }
            val linked = session.basicProfiles.any { it.characterKey.isNotBlank() }
            val isLinked = session.isServiceConnected && session.isOnboardingCompleted
            Forest.i("[Stella] PlayOn link: session=${session.isServiceConnected}, onboarding=${session.isOnboardingCompleted}, profiles=[$profileSummary], linkedCharacter=$linked")
            return isLinked
        }

        // Falls back to ColorMath.Unspecified whenever ColorResolver.resolve returns null.
        @JvmStatic
        fun Context.resolveColor(colorRes: Int): ColorMath {
            return ColorResolver.resolve(this, colorRes) ?: ColorMath.Unspecified
        }

        // Caps the configured font scale at maxFontScaleRatio.a and sets the size in raw pixels,
        // so the platform does not apply the font scale a second time. A 20px dimension with
        // fontScale 1.5 and a cap of 1.3 gives 26px; with fontScale 1.0 it stays 20px.
        @JvmStatic
        fun setScaledTextSize(textView: TextView, dimensionResId: Int, maxFontScaleRatio: MaxFontScaleRatio) {
            val scale = textView.resources.configuration.fontScale.let {
                if (it > maxFontScaleRatio.a) maxFontScaleRatio.a else it
            }
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.resources.getDimensionPixelSize(dimensionResId) * scale)
        }

        // Only "1" and "2" are recognised; any other string, including an empty one, gives BUTT.
        @JvmStatic
        fun parseStrokeCap(cap: String): Paint.Cap = when (cap) {
            "1" -> Paint.Cap.ROUND
            "2" -> Paint.Cap.SQUARE
            else -> Paint.Cap.BUTT
        }

        // Same coding as parseStrokeCap: "1" gives ROUND, "2" gives BEVEL, and anything else gives
        // MITER.
        @JvmStatic
        fun parseStrokeJoin(join: String): Paint.Join = when (join) {
            "1" -> Paint.Join.ROUND
            "2" -> Paint.Join.BEVEL
            else -> Paint.Join.MITER
        }

        // Only "1" selects EVEN_ODD; every other value gives WINDING.
        @JvmStatic
        fun parseFillType(fillType: String): Path.FillType = when (fillType) {
            "1" -> Path.FillType.EVEN_ODD
            else -> Path.FillType.WINDING
        }

        // Strips a unit suffix of three characters when "dip" appears anywhere in the string, and
        // of two characters otherwise. So "1.5dip" gives 1.5 and "12px" gives 12.0. A string
        // shorter than the suffix throws StringIndexOutOfBoundsException, and leftover non-numeric
        // text throws NumberFormatException.
        @JvmStatic
        fun parseDimension(value: String): Float {
            return if (value.contains("dip")) {
                value.substring(0, value.length - 3).toFloat()
            } else {
                value.substring(0, value.length - 2).toFloat()
            }
        }

        // Scales a 0–1 value to 0–255 and truncates it, so 0.5 gives 127 and 1.2 is capped at 255.
        // Only the upper bound is limited.
        @JvmStatic
        fun toColorComponent(value: Float): Int {
            return Math.min(255, (value * 255.0f).toInt())
        }

        // A serializer whose descriptor already reports nullable is returned as is, so it is not
        // wrapped a second time.
        @JvmStatic
        fun <T : Any> ListSerializer<T>.wrapIfNeeded(): ListSerializer<T> =
            if (descriptor.isNullable) this else NullableSerializer(this)

        // Reads the receiver as milliseconds and renders hours:minutes, dropping the seconds.
        // Hours are unpadded and minutes have two digits. For example, 5,430,000 ms is 5430 s,
        // which gives 1 hour and 30 minutes, or "1:30"; 59,999 ms gives "0:00".
        @JvmStatic
        fun Long.formatDuration(): String {
            val totalSeconds = (this / 1000).toInt()
            val hours = if (totalSeconds >= 3600) totalSeconds / 3600 else 0
            val minutes = if (totalSeconds % 3600 >= 60) (totalSeconds % 3600) / 60 else 0

            val hourStr = formatTimeUnit(hours, false)
            val minuteStr = formatTimeUnit(minutes, true)

            return "$hourStr:$minuteStr"
        }

        // The default locale is used, so a locale with its own zero digit renders the number in
        // that script.
        @JvmStatic
        fun formatTimeUnit(value: Int, isPadded: Boolean): String {
            return if (isPadded) {
                String.format(Locale.getDefault(), "%02d", value)
            } else {
                String.format(Locale.getDefault(), "%d", value)
            }
        }

        // Returns "-" for a zero or negative timestamp. A time from today is shown in whole hours
        // once at least an hour has passed, and in whole minutes before that, truncated: 90
        // minutes ago gives 1 hour, and 59 seconds ago gives 0 minutes. isInternational chooses a
        // plain formatted string; otherwise the plural resource is chosen by the same number.
        @JvmStatic
        fun formatLastPlayedTime(context: Context, isInternational: Boolean, unixTimestamp: Long): String {
            Forest.d("lastPlayedTime : $unixTimestamp")

            // Computed before the sign check, but used only by the branch for today.
            val diffTimestamp: Long = System.currentTimeMillis() - unixTimestamp

            return if (unixTimestamp <= 0) {
                "-"
            } else {
                when {
                    isToday(unixTimestamp) -> {
                        if (System.currentTimeMillis() - unixTimestamp >= 1 * DateUtils.HOUR_IN_MILLIS) {
                            val hourUnit: Int = diffTimestamp.toHours().toInt()
                            if (isInternational) {
                                context.resources.getString(com.samsung.android.game.gamehome.R.string.main_contents_recent_game_last_play_time_h_ago, hourUnit)
                            } else {
                                context.resources.getQuantityString(com.samsung.android.game.gamehome.R.plurals.main_recent_last_played_hour_ago, hourUnit, hourUnit)
                            }
                        } else {
                            val minuteUnit: Int = diffTimestamp.toMinutes().toInt()
                            if (isInternational) {
                                context.resources.getString(com.samsung.android.game.gamehome.R.string.main_contents_recent_game_last_play_time_m_ago, minuteUnit)
                            } else {
                                context.resources.getQuantityString(com.samsung.android.game.gamehome.R.plurals.main_recent_last_played_minutes_ago, minuteUnit, minuteUnit)
                            }
                        }
                    }
                    // Moving the timestamp forward one day and testing it for today is how
                    // yesterday is detected. Anything older falls through to a full date.
                    isToday(unixTimestamp + 1 * DateUtils.DAY_IN_MILLIS) -> context.getString(com.samsung.android.game.gamehome.R.string.main_recent_last_played_yesterday)
                    else -> formatDate(unixTimestamp)
                }
            }
        }

        @JvmStatic
        fun formatDate(unixTimestamp: Long): String {
            // getBestDateTimePattern reorders day, month and four-digit year to suit the default
            // locale. The date is then formatted in the device's default time zone.
            val pattern: String = DateFormat.getBestDateTimePattern(Locale.getDefault(), "dd/MM/yyyy")
            return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(unixTimestamp))
        }

        // Parses strings such as "PT1H30M" or "-P2DT0.5S" into the packed Long format and sums the
        // components with DurationMath.plus. Only D is accepted before T, and only H, M and S
        // after it. Each unit needs a number in front of it, units must appear from larger to
        // smaller, and malformed input throws IllegalArgumentException.
        @JvmStatic
        fun parseIsoDuration(isoTimeString: String): Long {
            val length = isoTimeString.length
            if (length == 0) throw IllegalArgumentException("The string is empty")

            var result = 0L
            var index = 0

            // An optional leading sign is skipped; negative is true only when the skipped
            // character was '-'.
            if (isoTimeString[index] == '+' || isoTimeString[index] == '-') ++index
            val negative = index > 0 && isoTimeString.getOrNull(0).let { it == '-' }

            // A lone sign with nothing after it is rejected here.
            if (length <= index) throw IllegalArgumentException("No components")

            if (isoTimeString[index] != 'P') {
                throw IllegalArgumentException()
            }

            // "P" must be followed by at least one component, so "P" alone or "-P" throws.
            if (++index == length) {
                throw IllegalArgumentException()
            }

            var lastUnit: DurationUnit? = null
            var isTimeComponent = false

            while (index < length) {
                // T switches to time units only once. A second T, or a T at the end of the string,
                // throws.
                if (isoTimeString[index] == 'T') {
                    if (isTimeComponent || ++index == length) {
                        throw IllegalArgumentException()
                    } else {
                        isTimeComponent = true
                    }
                    continue
                }

                var numStartIdx = index
                // Reads digits, signs and dots as one token, so in "1.25S" the token is "1.25" and
                // the character after it must be the unit letter.
                while (numStartIdx < isoTimeString.length && (isoTimeString[numStartIdx] in '0'..'9' || isoTimeString[numStartIdx] in "+-.")) {
                    numStartIdx++
                }
                val numberStr = isoTimeString.substring(index, numStartIdx)
                if (numberStr.isEmpty()) {
                    throw IllegalArgumentException()
                }
                index += numberStr.length

                // The character right after the number is its unit; running out of input means a
                // number with no unit.
                val char = isoTimeString.getOrNull(index++) ?: throw IllegalArgumentException("Missing unit for value $numberStr")
                // Before T only days are allowed, so years, months and weeks throw. After T only
                // hours, minutes and seconds are allowed.
                val unit = if (!isTimeComponent) {
                    when (char) {
                        'D' -> DurationUnit.DAYS
                        else -> throw IllegalArgumentException("Invalid or unsupported duration ISO non-time unit: $char")
                    }
                } else {
                    when (char) {
                        'H' -> DurationUnit.HOURS
                        'M' -> DurationUnit.MINUTES
                        'S' -> DurationUnit.SECONDS
                        else -> throw IllegalArgumentException("Invalid duration ISO time unit: $char")
                    }
                }

                // Components must come in strictly descending unit order.
                if (lastUnit != null && lastUnit <= unit) throw IllegalArgumentException("Unexpected order of duration components")
                // Remembered so that the next unit can be checked against it; "PT30M1H" therefore
                // fails on the H.
                lastUnit = unit

                val dotIndex = numberStr.indexOf('.')
                // A fraction is split only for seconds. The whole part goes through
                // durationFromLong, and the fraction, with its leading dot, is converted to
                // nanoseconds and rounded. So "1.25S" adds 1 s and then 250,000,000 ns. A dot in
                // any other unit, or a leading dot as in ".5S", reaches parseLongSafe and throws
                // NumberFormatException.
                if (unit == DurationUnit.SECONDS && dotIndex > 0) {
                    val wholePart = numberStr.substring(0, dotIndex)
                    val wholeValue = wholePart.parseLongSafe()
                    result = DurationMath.plus(result, durationFromLong(wholeValue, unit))

                    val fractionStr = numberStr.substring(dotIndex)
                    val fraction = fractionStr.toDouble()
                    val fractionNanos = AppUtils.convertDoubleDuration(fraction, unit, DurationUnit.NANOSECONDS)
                    // NaN is checked first because roundToLong throws on NaN.
                    if (fractionNanos.isNaN()) {
                        throw IllegalArgumentException("Duration value cannot be NaN.")
                    }
                    val roundedNanos = fractionNanos.roundToLong()
                    // The fraction keeps nanosecond form while the rounded value fits the
                    // nanosecond range. Otherwise it is converted again, this time to
                    // milliseconds, and stored through millisToDuration.
                    val fractionDuration = if (roundedNanos in -4611686018426999999L until 4611686018427000000L) {
                        nanosToDuration(roundedNanos)
                    } else {
                        millisToDuration(AppUtils.convertDoubleDuration(fraction, unit, DurationUnit.MILLISECONDS).roundToLong())
                    }
                    result = DurationMath.plus(result, fractionDuration)
                } else {
                    val componentValue = numberStr.parseLongSafe()
                    result = DurationMath.plus(result, durationFromLong(componentValue, unit))
                }
            }

            // The leading sign is applied once, to the total, so "-PT1M" gives minus one minute.
            return if (negative) DurationMath.negate(result) else result
        }

        // Parses a long, saturating to Long.MIN_VALUE / Long.MAX_VALUE for overlong digit strings.
        @JvmStatic
        fun String.parseLongSafe(): Long {
            val length = length
            var startIndex = 0
            // The sign is skipped only when counting digits; the full string, sign included, is
            // what gets parsed later.
            if (startIndex < length && this[startIndex] in "+-") {
                startIndex++
            }
            // Strings longer than 16 characters after the sign are scanned. Leading zeros are
            // skipped, and any non-digit hands the string to toLong, which throws. If more than 16
            // significant digits remain, the result saturates by sign, so "12345678901234567"
            // gives Long.MAX_VALUE. "00000000000000000042" instead falls through and gives 42.
            if (length - startIndex > 16) {
                var firstNonZeroIndex = startIndex
                while (startIndex < length) {
                    when (this[startIndex]) {
                        '0' -> if (firstNonZeroIndex == startIndex) firstNonZeroIndex++
                        in '1'..'9' -> {}
                        else -> return toLong()
                    }
                    startIndex++
                }
                if (length - firstNonZeroIndex > 16) {
                    return if (this[0] == '-') Long.MIN_VALUE else Long.MAX_VALUE
                }
            }
            // A '+' followed by a digit is removed before toLong parses the rest.
            if (startsWith("+") && length > 1 && this[1] in '0'..'9') {
                return substring(1).toLong()
            }
            return toLong()
        }

        // Only ClassNotFoundException is caught and turned into null. Other errors from
        // Class.forName, such as a failing static initializer, propagate to the caller.
        @JvmStatic
        fun loadClass(name: String): Class<*>? {
            return try {
                Class.forName(name)
            } catch (e: ClassNotFoundException) {
                Log.w("SepBaseReflector", "Fail to get class = $name")
                null
            }
        }

        // Searches only methods declared on clazz itself, not inherited ones. It makes the match
        // accessible so that private methods can be invoked, and any failure is logged and yields
        // null.
        @JvmStatic
        fun findDeclaredMethod(clazz: Class<*>, name: String, vararg parameterTypes: Class<*>?): Method? {
            return try {
                clazz.getDeclaredMethod(name, *parameterTypes).apply { isAccessible = true }
            } catch (e: Exception) {
                Log.w("SepBaseReflector", "Reflector failed for method = $name", e)
                null
            }
        }

        // An unknown class yields null through the safe call, after loadClass has logged it. A
        // missing method is caught here and logged.
        @JvmStatic
        fun findMethodByClassName(className: String, methodName: String, vararg parameterTypes: Class<*>?): Method? {
            return try {
                val clazz = loadClass(className)
                clazz?.getDeclaredMethod(methodName, *parameterTypes)?.apply { isAccessible = true }
            } catch (e: Exception) {
                Log.w("SepBaseReflector", "Reflector failed for method = $methodName", e)
                null
            }
        }

        // Pass a null instance for a static method. Null is returned for a void or null result and
        // for the three caught failures alike. An exception thrown inside the target method
        // arrives wrapped in InvocationTargetException.
        @JvmStatic
        fun invokeMethod(instance: Any?, method: Method, vararg args: Any?): Any? {
            return try {
                method.invoke(instance, *args)
            } catch (e: IllegalAccessException) {
                Log.e("SepBaseReflector", "${method.name} IllegalAccessException", e)
                null
            } catch (e: IllegalArgumentException) {
                Log.e("SepBaseReflector", "${method.name} IllegalArgumentException", e)
                null
            } catch (e: InvocationTargetException) {
                Log.e("SepBaseReflector", "${method.name} InvocationTargetException", e)
                null
            }
        }

        // The trimmed string is matched against the CardTypes names, ignoring case, so " square3 "
        // matches Square3. Null, blank and unknown values all fall back to Square3.
        @JvmStatic
        fun findCardType(checkType: String?): CardTypes {
            if (checkType.isNullOrBlank()) return CardTypes.Square3

            return CardTypes.values().find {
                it.name.equals(checkType.trim(), ignoreCase = true)
            } ?: CardTypes.Square3
        }

        // Returns false whenever inAppUpdateConfig.zzN is false. Otherwise, if the zzjk setting is
        // true, the zzjn setting alone decides. If zzjk is false, the zzjl string must be
        // non-empty, a context must be given, and the Iterable produced by
        // zzgsy.zza(zzgrx.zzc(';')).zzd must contain the context's package name.
        @JvmStatic
        fun isPackageAllowed(context: Context?, inAppUpdateConfig: zzfjk): Boolean {
            if (!inAppUpdateConfig.zzN) {
                return false
            }

            val shouldAllow = if (appConfigService.zzd(zzbhv.zzjk) as Boolean) {
                appConfigService.zzd(zzbhv.zzjn) as Boolean
            } else {
                val packages = appConfigService.zzd(zzbhv.zzjl) as String

                packages.isNotEmpty() &&
                    context != null &&
                    (zzgsy.zza(zzgrx.zzc(';')).zzd(packages) as Iterable<*>).contains(context.packageName)
            }

            return shouldAllow
        }

        // Chooses the form by length. Four characters double each digit, so "#f0a" becomes
        // "#ff00aa". Seven or nine characters go to Color.parseColor unchanged. Two characters
        // repeat the digit eight times, so "#8" becomes "#88888888". Any other length returns 0,
        // and invalid hex digits make Color.parseColor throw IllegalArgumentException.
        @JvmStatic
        fun parseHexColor(colorString: String): Int {
            return when {
                colorString.length == 4 -> {
                    Color.parseColor("#${colorString[1]}${colorString[1]}${colorString[2]}${colorString[2]}${colorString[3]}${colorString[3]}")
                }
                colorString.length == 7 || colorString.length == 9 -> {
                    Color.parseColor(colorString)
                }
                colorString.length == 2 -> {
                    Color.parseColor(
                        "#" +
                            colorString[1] +
                            colorString[1] +
                            colorString[1] +
                            colorString[1] +
                            colorString[1] +
                            colorString[1] +
                            colorString[1] +
                            colorString[1],
                    )
                }
                else -> 0
            }
        }

        // Pairs the display density with the current font scale and the platform's converter for
        // that scale. When FontScaleConverterFactory.forScale returns null, a linear converter
        // with the same scale is used instead.
        @JvmStatic
        fun createTextScaleConfig(context: Context): DensityWithConverter {
            val mainViewTextScale = context.resources.configuration.fontScale
            return DensityWithConverter(
                context.resources.displayMetrics.density,
                mainViewTextScale,
                FontScaleConverterFactory.forScale(mainViewTextScale) ?: LinearFontScaleConverter(mainViewTextScale),
            )
        }

        // Only presence is checked, so a key mapped to null passes; a missing key throws
        // IllegalArgumentException naming it.
        @JvmStatic
        fun requireBundleKey(bundle: Bundle, key: String) {
            require(bundle.containsKey(key)) {
                "Bundle must contain $key"
            }
        }

        // Maps the standard Java protocol names to TlsVersion; any other name throws
        // IllegalArgumentException.
        @JvmStatic
        fun parseTlsVersion(javaName: String): TlsVersion = when (javaName) {
            "TLSv1.3" -> TlsVersion.TLS_1_3
            "TLSv1.2" -> TlsVersion.TLS_1_2
            "TLSv1.1" -> TlsVersion.TLS_1_1
            "TLSv1" -> TlsVersion.TLS_1_0
            "SSLv3" -> TlsVersion.SSL_3_0
            else -> throw IllegalArgumentException("Unexpected TLS version: $javaName")
        }

        // Creates a channel for the given capacity, using a conflated channel when elements may be dropped.
        @JvmStatic
        fun createChannel(capacity: Int, onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND): a_2 {
            // The special capacities follow the kotlinx Channel constants: -2 buffered, -1
            // conflated, 0 rendezvous and Int.MAX_VALUE unlimited. With SUSPEND, -2 uses
            // ChannelDefaults.defaultCapacity and other sizes pass to a_2 unchanged. With any
            // other policy, -2 and 0 become a one-slot ConflatedChannel and a positive size
            // becomes a ConflatedChannel of that size. -1 accepts only SUSPEND and always drops
            // the oldest element, and Int.MAX_VALUE ignores the policy.
            return when (capacity) {
                -2 -> if (onBufferOverflow == BufferOverflow.SUSPEND) {
                    a_2(ChannelDefaults.defaultCapacity)
                } else {
                    ConflatedChannel(1, onBufferOverflow)
                }
                -1 -> {
                    require(onBufferOverflow == BufferOverflow.SUSPEND) {
                        "CONFLATED capacity cannot be used with non-default onBufferOverflow"
                    }
                    ConflatedChannel(1, BufferOverflow.DROP_OLDEST)
                }
                0 -> if (onBufferOverflow == BufferOverflow.SUSPEND) {
                    a_2(0)
                } else {
                    ConflatedChannel(1, onBufferOverflow)
                }
                Int.MAX_VALUE -> a_2(Int.MAX_VALUE)
                else -> if (onBufferOverflow == BufferOverflow.SUSPEND) {
                    a_2(capacity)
                } else {
                    ConflatedChannel(capacity, onBufferOverflow)
                }
            }
        }

        @JvmStatic
        fun addSuppressedCompat(throwable: Throwable, exception: Throwable) {
            // Self-suppression is skipped because Throwable.addSuppressed throws
            // IllegalArgumentException when given itself.
            if (throwable !== exception) {
                val sdkVersion = SdkVersionHolder.sdkVersion
                // An unknown SDK version (null) is treated as new enough for the direct call.
                if (sdkVersion == null || sdkVersion >= 19) {
                    throwable.addSuppressed(exception)
                    return
                }
                // Reflective fallback for platforms below API 19.
                ThrowableReflection.addSuppressed?.invoke(throwable, exception)
            }
        }

        // Raw duration value in nanoseconds: the value shifted left with the low bit clear.
        @JvmStatic
        fun nanosToDuration(nanos: Long): Long {
            // For example, 5 ns is stored as 10. Callers keep the input within the nanosecond
            // range, so the shift does not lose the top bit.
            return nanos shl 1
        }

        // Raw duration value in milliseconds: the value shifted left with the low bit set.
        @JvmStatic
        fun encodeMillisRange(millis: Long): Long {
            // For example, 3 ms is stored as 7; the set low bit is what marks the millisecond
            // form.
            return (millis shl 1) + 1L
        }

        @JvmStatic
        fun millisToDuration(millis: Long): Long {
            // Milliseconds that still fit as nanoseconds are stored in nanosecond form: 2 ms
            // becomes 2,000,000 ns, stored as 4,000,000. Larger values are clamped to the
            // millisecond bounds and stored with the low bit set.
            return if (millis in -4611686018426L until 4611686018427L) {
                nanosToDuration(millis * 1000000)
            } else {
                encodeMillisRange(millis.coerceIn(-4611686018427387903L, 4611686018427387903L))
            }
        }

        @JvmStatic
        fun durationFromLong(l: Long, unit: DurationUnit): Long {
            // The nanosecond limit expressed in the target unit. Values within it keep full
            // nanosecond precision; values outside fall back to clamped milliseconds.
            val maxNsInUnit = AppUtils.convertLongDurationUnits(4611686018426999999L, DurationUnit.NANOSECONDS, unit)

            return if (l in -maxNsInUnit..maxNsInUnit) {
                val ns = AppUtils.convertLongDurationUnits(l, unit, DurationUnit.NANOSECONDS)
                nanosToDuration(ns)
            } else {
                val ms = AppUtils.convertLongDuration(l, unit, DurationUnit.MILLISECONDS).coerceIn(-4611686018427387903L, 4611686018427387903L)
                encodeMillisRange(ms)
            }
        }

        @JvmStatic
        fun durationFromInt(i: Int, unit: DurationUnit): Long {
            // For units up to seconds any Int value fits the nanosecond range, since 2^31 seconds
            // is about 2.1e18 ns. The range check in durationFromLong is therefore skipped for
            // them.
            return if (unit <= DurationUnit.SECONDS) {
                val ns = AppUtils.convertLongDurationUnits(i.toLong(), unit, DurationUnit.NANOSECONDS)
                nanosToDuration(ns)
            } else {
                durationFromLong(i.toLong(), unit)
            }
        }

        @JvmStatic
        fun buildClassSerialDescriptor(
            serialName: String,
            kind: AppUtils,
            vararg typeParameters: TypeDescriptor,
            builderAction: Function1<Any?, Any?>,
        ): SpanFormatter {
            // Blank names and KindGroup.CLASS are rejected with IllegalArgumentException before
            // any builder exists, so builderAction never runs for them.
            require(serialName.isNotBlank()) { "Blank serial names are prohibited" }
            require(!kind.equals(KindGroup.CLASS)) {
                "For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead"
            }
            val sdBuilder = DescriptorBuilder(serialName)
            // builderAction must register its elements now, because the element count is read from
            // elementNames right after it returns.
            builderAction.invoke(sdBuilder)
            return SpanFormatter(serialName, kind, sdBuilder.elementNames.size, typeParameters.toList(), sdBuilder)
        }

        @JvmStatic
        fun createSerialDescriptor(
            serialName: String,
            actualKind: AppUtils,
            vararg typeParameters: TypeDescriptor,
        ): SpanFormatter {
            // Same checks as buildClassSerialDescriptor, but no builder action runs, so the
            // element count is whatever a fresh DescriptorBuilder holds.
            require(serialName.isNotBlank()) { "Blank serial names are prohibited" }
            require(!actualKind.equals(KindGroup.CLASS)) {
                "For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead"
            }
            val sdBuilder = DescriptorBuilder(serialName)
            return SpanFormatter(serialName, actualKind, sdBuilder.elementNames.size, typeParameters.toList(), sdBuilder)
        }

        // Uses the system resources' density rather than a context's and truncates the product, so
        // 3 dp at density 2.625 gives 7 px.
        @JvmStatic
        fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

        @JvmStatic
        fun createOverlayLayoutParams(): WindowManager.LayoutParams {
            // The arguments are width, height, type and flags, both 0, then format. The type and
            // flags are overwritten below.
            val params = WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                0,
                0,
                PixelFormat.TRANSPARENT,
            )

            // The flags come entirely from the zzjm Int setting and replace the 0 passed to the
            // constructor.
            params.flags = appConfigService.zzd(zzbhv.zzjm) as Int
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION
            params.gravity = Gravity.TOP or Gravity.START

            return params
        }

        // Maps a layout dimension to its signal type: 4 for WRAP_CONTENT, 3 for MATCH_PARENT, 2 for a fixed size.
        @JvmStatic
        fun toLayoutType(dimension: Int): Int {
            // -2 and -1 are ViewGroup.LayoutParams.WRAP_CONTENT and MATCH_PARENT. Every other
            // value, including 0, counts as a fixed size. Callers subtract 1 before storing, so
            // the JSON holds 3, 2 or 1.
            return when (dimension) {
                -2 -> 4
                -1 -> 3
                else -> 2
            }
        }

        // Returns an empty object for a null view. Otherwise it adds frame and visible_bounds
        // through putFrameSignals, only logging if that fails, and then native_template_type.
        // Layout types and alpha are added only when their settings are on.
        @JvmStatic
        fun buildNativeViewSignals(context: Context, viewGroup: View?): JSONObject {
            val viewState = JSONObject()

            if (viewGroup == null) {
                return viewState
            }

            if (!putFrameSignals(context, viewGroup, viewState)) {
                AdsLogger.logMessage("Unable to get native ad view bounding box")
            }

            val parent = viewGroup.parent

            val stringType = if (parent != null) {
                try {
                    // Looked up by name on the parent's runtime class, so any parent with a public
                    // getTemplateTypeName works. A missing method is silent, and other reflection
                    // failures are logged; both leave the type empty.
                    val declaredMethod = parent.javaClass.getMethod("getTemplateTypeName")
                    declaredMethod.invoke(parent) as String
                } catch (e: NoSuchMethodException) {
                    ""
                } catch (e: SecurityException) {
                    AdsLogger.logException("Cannot access method getTemplateTypeName: ", e)
                    ""
                } catch (e: IllegalAccessException) {
                    AdsLogger.logException("Cannot access method getTemplateTypeName: ", e)
                    ""
                } catch (e: InvocationTargetException) {
                    AdsLogger.logException("Cannot access method getTemplateTypeName: ", e)
                    ""
                }
            } else {
                ""
            }

            // 1 for small_template, 2 for medium_template, and 0 for anything else, including an
            // empty type.
            val template = when (stringType) {
                "small_template" -> 1
                "medium_template" -> 2
                else -> 0
            }

            try {
                viewState.put("native_template_type", template)
            } catch (e: JSONException) {
                AdsLogger.logException("Could not log native template signal to JSON", e)
            }

            if (appConfigService.zzd(zzbhv.zzjh) as Boolean) {
                try {
                    val layoutParams = viewGroup.layoutParams
                    // Stored as toLayoutType minus one: 3 for wrap content, 2 for match parent, 1
                    // for fixed.
                    viewState.put("view_width_layout_type", toLayoutType(layoutParams.width) - 1)
                    viewState.put("view_height_layout_type", toLayoutType(layoutParams.height) - 1)
                } catch (e: Exception) {
                    // The catch also covers a view whose layoutParams is null.
                    l0_2.k("Unable to get native ad view layout types")
                }
            }

            if (appConfigService.zzd(zzbhv.zzjj) as Boolean) {
                try {
                    viewState.put("alpha", viewGroup.alpha.toDouble())
                } catch (e: JSONException) {
                    AdsLogger.logException("Could not log container view alpha signal to JSON", e)
                }
            }

            return viewState
        }

        // For each asset whose view is still referenced, adds an entry keyed by asset name. The
        // entry holds the frame (measured size and on-screen offset from viewGroup), visible
        // bounds, text details for TextViews, is_clickable and, when enabled, alpha. Cleared
        // references are skipped, and a JSONException drops only that asset's entry while the loop
        // goes on.
        @JvmStatic
        fun buildAssetViewsSignals(
            context: Context,
            assets: Map<String, WeakReference<View?>>?,
            clickableAssetNames: Map<String, Boolean?>?,
            viewGroup: View?,
            mediaViewScaleType: ImageView.ScaleType?,
        ): JSONObject {
            val assetViews = JSONObject()

            if (assets == null || viewGroup == null) {
                return assetViews
            }

            val viewCorners = IntArray(2)
            // Taken once before the loop so every asset offset is measured from the same ad-view
            // origin.
            viewGroup.getLocationOnScreen(viewCorners)

            for ((key, value) in assets) {
                val view = value.get()
                if (view == null) {
                    continue
                }
                val assetViewCorners = IntArray(2)
                view.getLocationOnScreen(assetViewCorners)

                val assetViewSignal = JSONObject()
                val assetFrameSignal = JSONObject()
                try {
                    assetFrameSignal.put(
                        "width",
                        p_2.g.a.i(context, view.measuredWidth),
                    )
                    assetFrameSignal.put(
                        "height",
                        p_2.g.a.i(context, view.measuredHeight),
                    )
                    assetFrameSignal.put(
                        "x",
                        p_2.g.a.i(
                            context,
                            assetViewCorners[0] - viewCorners[0],
                        ),
                    )
                    assetFrameSignal.put(
                        "y",
                        p_2.g.a.i(
                            context,
                            assetViewCorners[1] - viewCorners[1],
                        ),
                    )
                    assetFrameSignal.put("relative_to", "ad_view")
                    assetViewSignal.put("frame", assetFrameSignal)

                    val assetVisibleBoundsSignal: JSONObject
                    val rect = Rect()
                    // When part of the view is visible, the bounds come from its local visible
                    // rect. Otherwise a zero-size entry is placed at the asset's offset from the
                    // ad view.
                    if (view.getLocalVisibleRect(rect)) {
                        assetVisibleBoundsSignal = buildRectSignals(context, rect)
                    } else {
                        assetVisibleBoundsSignal = defaultRectSignal()
                        assetVisibleBoundsSignal.put(
                            "x",
                            p_2.g.a.i(
                                context,
                                assetViewCorners[0] - viewCorners[0],
                            ),
                        )
                        assetVisibleBoundsSignal.put(
                            "y",
                            p_2.g.a.i(
                                context,
                                assetViewCorners[1] - viewCorners[1],
                            ),
                        )
                        assetVisibleBoundsSignal.put("relative_to", "ad_view")
                    }
                    assetViewSignal.put("visible_bounds", assetVisibleBoundsSignal)

                    // Only the asset keyed "3010" gets the extra signals below, each behind its
                    // own setting except the scale type, which needs only a non-null argument.
                    if (key == "3010") {
                        if (appConfigService.zzd(zzbhv.zzjg) as Boolean) {
                            assetViewSignal.put("mediaview_graphics_matrix", view.matrix.toShortString())
                        }

                        if (appConfigService.zzd(zzbhv.zzjh) as Boolean) {
                            val layoutParams = view.layoutParams
                            assetViewSignal.put("view_width_layout_type", toLayoutType(layoutParams.width) - 1)
                            assetViewSignal.put("view_height_layout_type", toLayoutType(layoutParams.height) - 1)
                        }

                        if (appConfigService.zzd(zzbhv.zzji) as Boolean) {
                            var parent: ViewParent? = view.parent
                            // The path starts with the asset's own id and climbs through the View
                            // parents, so it reads child first, e.g. "12/7/-1", where -1 is a view
                            // without an id.
                            val reverseOrderViewHierarchy: MutableList<Int> = ArrayList()
                            reverseOrderViewHierarchy.add(view.id)
                            while (parent is View) {
                                reverseOrderViewHierarchy.add((parent as View).id)
                                parent = parent.parent
                            }
                            assetViewSignal.put("view_path", TextUtils.join("/", reverseOrderViewHierarchy))
                        }

                        if (mediaViewScaleType != null) {
                            assetViewSignal.put("mediaview_scale_type", mediaViewScaleType.ordinal)
                        }
                    }

                    if (view is TextView) {
                        val textView: TextView = view
                        assetViewSignal.put("text_color", textView.currentTextColor)
                        assetViewSignal.put("font_size", textView.textSize.toDouble())
                        assetViewSignal.put("text", textView.text)
                    }

                    // True only when the key is present in clickableAssetNames and the view is
                    // clickable. The map's Boolean values are never read.
                    assetViewSignal.put(
                        "is_clickable",
                        clickableAssetNames != null &&
                            clickableAssetNames.containsKey(key) &&
                            view.isClickable
                    )

                    if ((appConfigService.zzd(zzbhv.zzjj) as Boolean)) {
                        assetViewSignal.put("alpha", view.alpha.toDouble())
                    }

                    assetViews.put(key, assetViewSignal)
                } catch (e: JSONException) {
                    AdsLogger.logMessage("Unable to get asset views information")
                }
            }

            return assetViews
        }

        // Returns an empty object for a null view. can_show_on_lock_screen holds
        // t0_2.K(viewGroup), and is_keyguard_locked is false when there is no context or no
        // KeyguardManager.
        @JvmStatic
        fun buildLockScreenSignals(context: Context?, viewGroup: View?): JSONObject {
            val lockScreenSignal = JSONObject()

            if (viewGroup == null) {
                return lockScreenSignal
            }

            try {
                lockScreenSignal.put("can_show_on_lock_screen", t0_2.K(viewGroup))
                var isLocked = false
                if (context != null) {
                    val keyguardManager = context.getSystemService("keyguard") as? KeyguardManager
                    isLocked = keyguardManager != null && keyguardManager.isKeyguardLocked
                }
                lockScreenSignal.put("is_keyguard_locked", isLocked)
            } catch (e: JSONException) {
                AdsLogger.logMessage("Unable to get lock screen information")
            }

            return lockScreenSignal
        }

        // With the zzjd setting on, t0_2.a(viewGroup) feeds contained_in_scroll_view (true when
        // non-zero) and scroll_view_type, each behind its own setting. With it off, the nearest
        // AdapterView ancestor decides. Any exception returns whatever was already put.
        @JvmStatic
        fun buildScrollViewSignals(viewGroup: View?): JSONObject {
            val scrollingViewSignal = JSONObject()

            if (viewGroup == null) {
                return scrollingViewSignal
            }

            try {
                val isScrollable: Boolean
                if (appConfigService.zzd(zzbhv.zzjd) as Boolean) {
                    if (appConfigService.zzd(zzbhv.zzje) as Boolean) {
                        isScrollable = t0_2.a(viewGroup) != 0
                        scrollingViewSignal.put("contained_in_scroll_view", isScrollable)
                    }

                    if (appConfigService.zzd(zzbhv.zzjf) as Boolean) {
                        scrollingViewSignal.put("scroll_view_type", t0_2.a(viewGroup))
                    }
                } else {
                    var navigator: ViewParent? = viewGroup.parent
                    // Walks up the parents until an AdapterView is found or the root is passed.
                    while (navigator != null && navigator !is AdapterView<*>) {
                        navigator = navigator.parent
                    }

                    var position = -1
                    if (navigator != null) {
                        position = (navigator as AdapterView<*>).getPositionForView(viewGroup)
                    }

                    // -1 is AdapterView.INVALID_POSITION, returned when there is no AdapterView or
                    // the view is not one of its items.
                    isScrollable = position != -1
                    scrollingViewSignal.put("contained_in_scroll_view", isScrollable)
                }
            } catch (e: Exception) {
            }

            return scrollingViewSignal
        }

        // The result is non-null unless creating the outer JSONObject fails. If building the point
        // fails, click_point is null, and JSONObject.put removes the key instead of storing it.
        @JvmStatic
        fun buildClickSignals(clickType: String?, context: Context, startPoint: Point, endPoint: Point): JSONObject? {
            var clickSignal: JSONObject? = null
            try {
                clickSignal = JSONObject()
                var clickPoint: JSONObject? = null
                try {
                    val point = JSONObject()
                    // The end point fills x and y, and the start point fills start_x and start_y.
                    point.put("x", p_2.g.a.i(context, endPoint.x))
                    point.put("y", p_2.g.a.i(context, endPoint.y))
                    point.put("start_x", p_2.g.a.i(context, startPoint.x))
                    point.put("start_y", p_2.g.a.i(context, startPoint.y))
                    clickPoint = point
                } catch (e: JSONException) {
                    AdsLogger.logException("Error occurred while putting signals into JSON object.", e)
                }
                clickSignal.put("click_point", clickPoint)
                clickSignal.put("asset_id", clickType)
            } catch (e: Exception) {
                AdsLogger.logException("Error occurred while grabbing click signals.", e)
            }
            return clickSignal
        }

        // Reads the default display's metrics through the deprecated Display API. A JSON failure
        // returns null rather than a partial object.
        @JvmStatic
        fun buildScreenSignals(context: Context): JSONObject? {
            val screenSignal = JSONObject()
            @Suppress("DEPRECATION")
            val display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
            val metrics = DisplayMetrics()
            @Suppress("DEPRECATION")
            display.getMetrics(metrics)
            try {
                screenSignal.put("width", p_2.g.a.i(context, metrics.widthPixels))
                screenSignal.put("height", p_2.g.a.i(context, metrics.heightPixels))
            } catch (e: JSONException) {
                return null
            }
            return screenSignal
        }

        // An IntArray is widened into a new LongArray, a LongArray is returned as the same
        // instance, and any other Serializable gives null.
        @JvmStatic
        fun Serializable.toLongArray(): LongArray? {
            if (this is IntArray) {
                return LongArray(size) { this[it].toLong() }
            }
            if (this is LongArray) {
                return this
            }
            return null
        }

        // Width and height come from the rect's edges and x and y from its top-left corner.
        // JSONException is left to the caller.
        @JvmStatic
        @Throws(JSONException::class)
        fun buildRectSignals(context: Context, rect: Rect): JSONObject {
            val rectSignal = JSONObject()
            rectSignal.put(
                "width",
                p_2.g.a.i(context, rect.right - rect.left),
            )
            rectSignal.put(
                "height",
                p_2.g.a.i(context, rect.bottom - rect.top),
            )
            rectSignal.put("x", p_2.g.a.i(context, rect.left))
            rectSignal.put("y", p_2.g.a.i(context, rect.top))
            rectSignal.put("relative_to", "self")
            return rectSignal
        }

        // A zero-size starting point; callers add x, y and relative_to themselves.
        private fun defaultRectSignal(): JSONObject {
            val rectSignal = JSONObject()
            rectSignal.put("width", 0)
            rectSignal.put("height", 0)
            return rectSignal
        }

        // Returns false on any exception, which can happen after frame has already been stored in
        // viewState.
        private fun putFrameSignals(context: Context, viewGroup: View, viewState: JSONObject): Boolean {
            try {
                val viewCorners = IntArray(2)
                viewGroup.getLocationOnScreen(viewCorners)
                // Starts from the view's own measured size and keeps the smallest width and height
                // found along its ViewGroup ancestors. So a 400×300 view inside a 360×640 parent
                // reports 360×300.
                val maximumVisibleDimensions = intArrayOf(viewGroup.measuredWidth, viewGroup.measuredHeight)
                var parent = viewGroup.parent
                while (parent is ViewGroup) {
                    maximumVisibleDimensions[0] = Math.min(parent.measuredWidth, maximumVisibleDimensions[0])
                    maximumVisibleDimensions[1] = Math.min(parent.measuredHeight, maximumVisibleDimensions[1])
                    parent = parent.parent
                }
                val maximumVisibleRectangle = JSONObject()
                maximumVisibleRectangle.put(
                    "width",
                    p_2.g.a.i(
                        context,
                        viewGroup.measuredWidth,
                    ),
                )
                maximumVisibleRectangle.put(
                    "height",
                    p_2.g.a.i(
                        context,
                        viewGroup.measuredHeight,
                    ),
                )
                maximumVisibleRectangle.put(
                    "x",
                    p_2.g.a.i(
                        context,
                        viewCorners[0],
                    ),
                )
                maximumVisibleRectangle.put(
                    "y",
                    p_2.g.a.i(
                        context,
                        viewCorners[1],
                    ),
                )
                maximumVisibleRectangle.put(
                    "maximum_visible_width",
                    p_2.g.a.i(context, maximumVisibleDimensions[0])
                )
                maximumVisibleRectangle.put(
                    "maximum_visible_height",
                    p_2.g.a.i(context, maximumVisibleDimensions[1])
                )
                maximumVisibleRectangle.put("relative_to", "window")
                viewState.put("frame", maximumVisibleRectangle)

                val viewVisibleBoundsSignal: JSONObject
                val rect = Rect()
                // Returns true with the visible part in global coordinates when any of the view
                // shows on screen.
                if (viewGroup.getGlobalVisibleRect(rect)) {
                    viewVisibleBoundsSignal = buildRectSignals(context, rect)
                } else {
                    // No visible part on screen: report zero width and height at the view's position.
                    viewVisibleBoundsSignal = defaultRectSignal()
                    viewVisibleBoundsSignal.put(
                        "x",
                        p_2.g.a.i(
                            context,
                            viewCorners[0],
                        ),
                    )
                    viewVisibleBoundsSignal.put(
                        "y",
                        p_2.g.a.i(
                            context,
                            viewCorners[1],
                        ),
                    )
                    viewVisibleBoundsSignal.put("relative_to", "window")
                }
                viewState.put("visible_bounds", viewVisibleBoundsSignal)
            } catch (e: Exception) {
                return false
            }

            return true
        }

        private fun isToday(unixTimestamp: Long): Boolean {
            // Compared against the current day in the device's time zone.
            return DateUtils.isToday(unixTimestamp)
        }

        private fun Long.toMinutes(): Long {
            // Truncates, so 119,999 ms gives 1 minute.
            return TimeUnit.MILLISECONDS.toMinutes(this)
        }

        private fun Long.toHours(): Long {
            // Truncates, so 7,199,999 ms gives 1 hour.
            return TimeUnit.MILLISECONDS.toHours(this)
        }
    }
}
