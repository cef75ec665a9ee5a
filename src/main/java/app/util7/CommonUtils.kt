/*
 * Gathers standalone helpers for Compose theming, device identifiers, Parcel field decoding,
 * argument checks, string formatting, logging and text views. ProvideCompositionLocal passes the
 * current text style through applyThemeDefaults, which keeps a one-entry font-family cache in
 * AppHelper.sharedHolder and sharedManager. getDeviceId, getHashedDeviceId and getHashedSerial
 * feed raw identifiers into sha256Hex. The Parcel readers all decode sizes with readSize, record
 * the position after the size, read the payload, then jump to start plus size. setHtmlText and
 * setHtmlLink both route their links through linkifyUrlSpans.
 */
package app.util7

import android.content.Context
import android.content.res.Configuration
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.telephony.TelephonyManager
import android.text.Html
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalResources
import app.compose.WeightedFont
import app.consent3.NavigationHelper
import app.gamehome.callbacks.CallbackAdapter
import app.handlers.DispatchFunction
import app.logging.Forest
import app.mapper.TextStyleSpec
import app.popup.getSideMargin
import app.span.LinkSpan
import app.theme3.SeslTypography
import app.theme3.TypographyLocals
import app.util5.AppHelper
import app.util8.DeviceFeatures
import base.ContinuationUtils
import collections.CollectionSizes
import collections.ComponentHolder
import collections.IterableUtil
import graphics.ColorMath
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException
import com.google.android.gms.common.internal.y_2
import com.samsung.android.game.gamehome.R
import com.samsung.android.mas.R as MasR
import com.samsung.sesl.compose.component.tokens.SeslAppBarDrawableSchemeKeyTokens
import com.samsung.sesl.compose.component.tokens.SeslCheckboxDrawableSchemeKeyTokens
import com.samsung.sesl.compose.component.tokens.SeslDialogDrawableSchemeKeyTokens
import com.samsung.sesl.compose.component.tokens.SeslPopupDrawableSchemeKeyTokens
import com.samsung.sesl.compose.component.tokens.SeslRadioButtonDrawableSchemeKeyTokens
import drawables.DrawableScheme
import drawables.DrawableSchemeLocals
import font.CollectionUtils
import font.FontSlant
import font.MainViewModel
import font.WeightSpec
import format.GameInfo
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.cert.X509Certificate
import java.util.UUID
import java.util.logging.Level
import java.util.logging.Logger
import navigation.NavigatorName
import navigation.NavigatorNames
import okio.ByteString
import savedstate.StateRegistryOwner
import text.AppDispatchers
import typeface.FontDefaults
import ui.theme.values.EmptyDrawableHolder
import ui.theme.values.TokenSource
import viewtree.ViewTreeParents

const val ZERO_A = 0
const val ZERO_B = 0
const val ZERO_C = 0
const val ZERO_D = 0
const val ZERO_E = 0
const val ZERO_F = 0
const val ZERO_G = 0

// Builds (and caches) a font family with all weights and both slants for the theme's font family
@Composable
fun applyThemeDefaults(style: TextStyleSpec): TextStyleSpec {
    val spanStyle = style.spanStyle
    val fontFamily = (TypographyLocals.localTypography.current as SeslTypography).baseStyle.spanStyle.fontFamily
    // The theme family is applied only when it is set and is not the FontDefaults default, and
    // when the style has no family of its own, has DEFAULT, or already has the theme family.
    if (fontFamily != null && fontFamily != (FontDefaults.defaultFamily.value as MainViewModel) && (spanStyle.fontFamily == null || spanStyle.fontFamily == MainViewModel.DEFAULT || spanStyle.fontFamily == fontFamily)) {
        // One-entry cache: the stored family is reused only while the holder still equals the
        // current theme family; a different theme family rebuilds it and overwrites both fields.
        val cached: CollectionUtils? = AppHelper.sharedManager?.takeIf {
            AppHelper.sharedHolder == fontFamily
        }
        return if (cached != null) {
            TextStyleSpec.copyWithDefaults(style, 0L, 0L, null, cached, 0L, 0, 0L, 16777183)
        } else {
            val list = listOf(FontSlant(0), FontSlant(1))
            val fonts: ArrayList<WeightedFont> = ArrayList()
            for (slant in list) {
                // One WeightedFont is made for every weight from NavigationHelper.step over
                // 100..900, once per slant, so the family covers both slants at each of those
                // weights.
                val weights = NavigationHelper.step(100, 100..900)
                val slantFonts: ArrayList<WeightedFont> = ArrayList(CollectionSizes.collectionSizeOrDefault(weights, 10))
                for (weight in weights) {
                    slantFonts.add(WeightedFont(WeightSpec(weight), slant.value, fontFamily))
                }
                IterableUtil.addAll(slantFonts, fonts)
            }
            val family = CollectionUtils(fonts)
            // The key and value are written together so that later calls with the same theme
            // family take the cached branch.
            AppHelper.sharedHolder = fontFamily
            AppHelper.sharedManager = family

            TextStyleSpec.copyWithDefaults(style, 0L, 0L, null, family, 0L, 0, 0L, 16777183)
        }
    } else {
        return style
    }
}

@Composable
fun ProvideCompositionLocal(content: @Composable () -> Unit) {
    // Nested content sees the adjusted style in place of the incoming one, so text inside picks up
    // the theme font family when applyThemeDefaults allows it.
    val value = applyThemeDefaults(AppDispatchers.localTextStyle.current as TextStyleSpec)
    CompositionLocalProvider(AppDispatchers.localTextStyle provides value, content = content)
}

fun checkRadix(radix: Int) {
  // Accepts 2 through 36 inclusive, so radix 1 or 37 throws IllegalArgumentException.
  if (2 > radix || radix >= 37) {
    throw IllegalArgumentException("radix $radix was not in valid range ${2..36}")
  }
}

fun checkPositionIndexes(startIndex: Int, endIndex: Int, size: Int) {
  // The bounds check runs before the order check, so start 3, end 2, size 5 throws
  // IllegalArgumentException, while end 6, size 5 throws IndexOutOfBoundsException.
  if (startIndex < 0 || endIndex > size) {
    throw IndexOutOfBoundsException("startIndex: $startIndex, endIndex: $endIndex, size: $size")
  }
  if (startIndex > endIndex) {
    throw IllegalArgumentException("startIndex: $startIndex > endIndex: $endIndex")
  }
}

@Composable
fun getSchemeDrawable(token: TokenSource): Drawable? {
    val scheme = DrawableSchemeLocals.localDrawableScheme.current as DrawableScheme
    // Token types not listed here return the empty drawable; a listed type with a constant the
    // inner when does not match throws NoWhenBranchMatchedException.
    return when (token) {
        is SeslAppBarDrawableSchemeKeyTokens -> {
            val appBar = scheme.appBar()
            when (token) {
                SeslAppBarDrawableSchemeKeyTokens.SeslOverflowMenuPopupBackgroundDrawable -> appBar.overflowMenuPopupBackground
                else -> throw NoWhenBranchMatchedException()
            }
        }
        is SeslDialogDrawableSchemeKeyTokens -> {
            val dialog = scheme.dialog()
            when (token) {
                SeslDialogDrawableSchemeKeyTokens.SeslAlertDialogBackgroundDrawable -> dialog.alertDialogBackground
                else -> throw NoWhenBranchMatchedException()
            }
        }
        is SeslPopupDrawableSchemeKeyTokens -> {
            val popup = scheme.popup()
            when (token) {
                SeslPopupDrawableSchemeKeyTokens.SeslMenuDropdownPopupBackgroundDrawable -> popup.menuDropdownPopupBackground
                else -> throw NoWhenBranchMatchedException()
            }
        }
        is SeslCheckboxDrawableSchemeKeyTokens -> {
            val checkbox = scheme.checkbox()
            when (token) {
                SeslCheckboxDrawableSchemeKeyTokens.SeslCheckboxControlOnDrawable -> checkbox.controlOn
                SeslCheckboxDrawableSchemeKeyTokens.SeslCheckboxMarkOnDrawable -> checkbox.markOn
                SeslCheckboxDrawableSchemeKeyTokens.SeslCheckboxControlOffDrawable -> checkbox.controlOff
                SeslCheckboxDrawableSchemeKeyTokens.SeslCheckboxMarkOffDrawable -> checkbox.markOff
                else -> throw NoWhenBranchMatchedException()
            }
        }
        is SeslRadioButtonDrawableSchemeKeyTokens -> {
            val radioButton = scheme.radioButton()
            when (token) {
                SeslRadioButtonDrawableSchemeKeyTokens.SeslRadioButtonControlOnDrawable -> radioButton.controlOn
                SeslRadioButtonDrawableSchemeKeyTokens.SeslRadioButtonMarkOnDrawable -> radioButton.markOn
                SeslRadioButtonDrawableSchemeKeyTokens.SeslRadioButtonControlOffDrawable -> radioButton.controlOff
                SeslRadioButtonDrawableSchemeKeyTokens.SeslRadioButtonMarkOffDrawable -> radioButton.markOff
                else -> throw NoWhenBranchMatchedException()
            }
        }
        else -> EmptyDrawableHolder.emptyDrawable
    }
}

fun getHashedDeviceId(context: Context): String {
  // getDeviceId never returns an empty string, so the hash is always the 64-character hex form,
  // never the empty result sha256Hex gives for empty input.
  return sha256Hex(getDeviceId(context))
}

// Falls back from the IMEI to the hardware serial and finally to a random UUID
fun getDeviceId(context: Context): String {
    // Any throwable from the telephony lookup, including a missing permission, is logged and
    // turned into an empty string, which sends control to the serial fallback.
    val str: String = runCatching {
        val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            ?: return@runCatching ""
        // API 34 and above read primaryImei; older levels read imei, with null mapped to an empty
        // string.
        if (Build.VERSION.SDK_INT >= 34) {
            manager.primaryImei
        } else {
            manager.imei ?: ""
        }
    }.onFailure {
        Forest.error("Failed to get imei: $it")
    }.getOrDefault("")
  if (!str.isBlank()) {
    return str
  }

  val hardwareSerial2 = getHardwareSerial2()
  // The "unknown" sentinel from getHardwareSerial2 is treated like a blank value.
  if (!hardwareSerial2.isBlank() && hardwareSerial2 != "unknown") {
    return hardwareSerial2
  }

  Forest.info("Generate random uuid")
  // A fresh UUID is generated on each call that reaches this path, so results from that path
  // differ from call to call.
  return UUID.randomUUID().toString()
}

fun getHardwareSerial2(): String {
    // Any throwable is logged and replaced by "unknown", which callers check for explicitly.
    return try {
        Build.getSerial()
    } catch (it: Throwable) {
        Forest.error("Failed to get hardware serial: $it")
        "unknown"
    }
}

@Composable
fun getStringResource(id: Int): String = LocalResources.current.getString(id)

@Composable
fun getQuantityString2(id: Int, quantity: Int, vararg formatArgs: Any?): String {
    return LocalResources.current.getQuantityString(id, quantity, *formatArgs)
}

@Composable
fun getFormattedString(id: Int, vararg formatArgs: Any?): String {
    return LocalResources.current.getString(id, *formatArgs)
}

inline fun roundToInt(value: Float): Int {
  // NaN throws IllegalArgumentException; Math.round sends ties upward, so 2.5f gives 3 and -2.5f
  // gives -2.
  require(!value.isNaN()) { "Cannot round NaN value." }
  return Math.round(value)
}

inline fun roundToLong(value: Double): Long {
  require(!value.isNaN()) { "Cannot round NaN value." }
  return Math.round(value)
}

fun isWhitespaceOrSpace(c: Char): Boolean {
    // Covers both sets of characters, so a no-break space, which is a space char but not Java
    // whitespace, counts as true.
    return Character.isWhitespace(c) || Character.isSpaceChar(c)
}

// The packed value holds the x radius in the high 32 bits and the y radius in the low 32 bits
fun cornerRadiusToString(packed: Long): String {
    // Example: when both 32-bit halves hold the bits of 4.0f, x equals y and the text is the
    // circular form with a single value.
    val x = Float.fromBits((packed shr 32).toInt())
    val y = Float.fromBits((packed and 0xffffffffL).toInt())
    return if (x == y) "CornerRadius.circular(${GameInfo.formatFloat(x)})" else "CornerRadius.elliptical(${GameInfo.formatFloat(x)}, ${GameInfo.formatFloat(y)})"
}

fun collectionToString(objArr: Array<Any?>, offset: Int, length: Int, owner: ComponentHolder): String {
  // The capacity is only a starting hint of about three characters per element plus the brackets;
  // the builder grows as needed.
  val sb = StringBuilder((length * 3) + 2)
  sb.append('[')
  for (i in 0 until length) {
    if (i > 0) {
      sb.append(", ")
    }
    // Reads elements offset through offset + length - 1, so the caller must keep that range inside
    // the array.
    val obj = objArr[offset + i]
    // Identity comparison with the owner prints a placeholder instead of calling toString on the
    // collection itself, which would otherwise recurse without end.
    if (obj === owner) {
      sb.append("(this Collection)")
    } else {
      sb.append(obj)
    }
  }
  sb.append(']')
  return sb.toString()
}

fun scaleSize(color: Long, fraction: Float): Long {
    // A NaN fraction or one of 1 or more returns the color unchanged; otherwise the alpha is
    // multiplied, for example alpha 0.8 with fraction 0.5 becomes 0.4.
    return if (fraction.isNaN() || fraction >= 1.0f) color else ColorMath.copyWithAlpha(color, ColorMath.alpha(color) * fraction)
}

fun lenientFormat(template: String, vararg args: Any?): String {
  // Works on a copy so that replacing each argument with its string form leaves the caller's array
  // untouched.
  val tempArgs: Array<Any?> = arrayOf(*args)
  for (i in tempArgs.indices) {
    val obj = tempArgs[i]
    tempArgs[i] = when {
        obj == null -> "null"
        else -> {
            // A toString that throws is logged and replaced by a class-name-and-identity-hash
            // description, so formatting itself never fails on a bad argument.
            try {
                obj.toString()
            } catch (e: Exception) {
                val description = obj.javaClass.name + '@' + Integer.toHexString(System.identityHashCode(obj))
                Logger.getLogger("com.google.common.base.Strings")
                    .log(
                        Level.WARNING,
                        "Exception during lenientFormat for $description",
                        e
                    )
               "<$description threw ${e.javaClass.name}>"
            }
        }
    }
  }
  val sb = StringBuilder(template.length + (16 * tempArgs.size))
  var argIndex = 0
  var templateStart = 0
  // Example: template "a %s b %s" with args 1, 2, 3 gives "a 1 b 2 [3]"; surplus arguments are
  // appended in brackets and unmatched placeholders stay as literal text.
  while (argIndex < tempArgs.size) {
    val placeholderStart = template.indexOf("%s", templateStart)
    if (placeholderStart == -1) {
      break
    }
    sb.append(template, templateStart, placeholderStart)
    sb.append(tempArgs[argIndex])
    templateStart = placeholderStart + 2
    argIndex++
  }
  sb.append(template, templateStart, template.length)
  if (argIndex < tempArgs.size) {
    sb.append(" [")
    for (i4 in argIndex until tempArgs.size) {
      if (i4 > argIndex) {
        sb.append(", ")
      }
      sb.append(tempArgs[i4])
    }
    sb.append(']')
  }
  return sb.toString()
}

fun bundlesEqual(bundle: Bundle?, bundle2: Bundle?): Boolean {
  // Two nulls are equal; exactly one null is unequal.
  if (bundle == null || bundle2 == null) {
    return bundle == null && bundle2 == null
  }
  // Equal sizes plus every key of the first present in the second means both bundles hold the same
  // key set.
  if (bundle.size() != bundle2.size()) {
    return false
  }
  val keySet = bundle.keySet()
  for (obj in keySet) {
    when {
      !bundle2.containsKey(obj) -> {
        return false
      }
      else -> {
        val obj2 = bundle[obj]
        val obj3 = bundle2[obj]
        when {
          // A key mapped to null matches only a null in the other bundle.
          obj2 == null || obj3 == null -> {
            if (obj2 != null || obj3 != null) return false
          }
          obj2 is Bundle -> {
            // Nested bundles are compared recursively with the same rules.
            if (!(obj3 is Bundle) || !bundlesEqual(obj2 as Bundle?, obj3 as Bundle?)) {
              return false
            }
          }
          // Arrays must both be arrays of the same length, then each element pair must satisfy
          // y_2.l.
          obj2.javaClass.isArray -> {
            val length = java.lang.reflect.Array.getLength(obj2)
            if (!obj3.javaClass.isArray || length != java.lang.reflect.Array.getLength(obj3)) {
              return false
            }
            for (i in 0 until length) {
              when {
                y_2.l(java.lang.reflect.Array.get(obj2, i), java.lang.reflect.Array.get(obj3, i)) -> {}
                else -> {
                  return false
                }
              }
            }
          }
          // Any other value falls back to equals.
          obj2 != obj3 -> {
            return false
          }
          else -> {}
        }
      }
    }
  }
  return true
}

fun sha256Hex(s: String): String = when {
    // Empty input short-circuits to an empty string without hashing.
    s.isEmpty() -> ""
    else -> {
        // Three fixed suffixes are appended before hashing, so the output differs from a plain
        // SHA-256 of the input.
        val firstSalted = s + "SALT_PART_1"
        val secondSalted = firstSalted + "SALT_PART_2"

        val data = secondSalted + "SALT_PART_3"

        try {
            // toByteArray encodes as UTF-8 by default in Kotlin, so the digest depends on that
            // encoding.
            MessageDigest.getInstance("SHA-256").apply {
                update(data.toByteArray())
            }.digest().asSequence().joinToString("") {
                (0x100 + (it.toInt() and 0xFF)).toString(16).substring(1)
            }
        } catch (e: NoSuchAlgorithmException) {
            // If SHA-256 is unavailable the exception is logged and an empty string returned.
            Forest.exception(e)
            ""
        }
    }
}

fun Parcel.skipField(header: Int) {
    // readSize may itself consume an extra int for large sizes, so the jump starts after any such
    // int.
    val size = readSize(header)
    setDataPosition(dataPosition() + size)
}

fun Parcel.readObjectHeader(): Int {
    // The size is read before the marker check so that the position after the header, including
    // any extended-size int, is known.
    val readInt = readInt()
    val readSize = readSize(readInt)
    val dataPosition = dataPosition()
    // Only the low 16 bits of the header are compared against the fixed marker; the upper bits
    // carry the size.
    if (readInt.toChar() != 20293.toChar()) {
        throw ParseException("Expected object header. Got ${"0x" + Integer.toHexString(readInt)}", this)
    }
    val end = dataPosition + readSize
    // end below start catches int overflow from a huge size, and end above dataSize rejects sizes
    // past the buffer; for example start 100 with size 40 gives end 140, valid only if dataSize is
    // at least 140.
    if (end < dataPosition || end > dataSize()) {
        throw ParseException("Size read is invalid start=$dataPosition end=$end", this)
    }
    return end
}

fun Parcel.enforceFullyRead(end: Int) {
    // Any position other than end throws, so reading too little fails as well as reading too much.
    if (dataPosition() != end) {
        throw ParseException("Overread allowed size end=$end", this)
    }
}

fun Parcel.validateSize(actualSize: Int, expectedSize: Int) {
    if (actualSize != expectedSize) {
        throw ParseException("Expected size $expectedSize got $actualSize (0x${Integer.toHexString(actualSize)})", this)
    }
}

fun Parcel.checkSize(header: Int, expectedSize: Int) {
    val readSize = readSize(header)
    if (readSize != expectedSize) {
        throw ParseException("Expected size $expectedSize got $readSize (0x${Integer.toHexString(readSize)})", this)
    }
}

// Sizes up to 0xfffe are packed into the header's upper 16 bits; 0xffff means the size follows as an int
fun Parcel.readSize(header: Int): Int {
    // Example: header 0x00080003 has upper bits 0x0008, giving size 8; header 0xFFFF0003 has all
    // upper bits set, so the next int in the parcel is read as the size.
    if ((header and -65536) != -65536) {
        return (header shr 16) and 65535
    }
    return readInt()
}

fun TextView.linkifyUrlSpans(callback: Function1<Any?, Any?>) {
    val valueOf = SpannableStringBuilder.valueOf(text)
    for (urlSpan in valueOf.getSpans(0, valueOf.length, URLSpan::class.java)) {
        // Each LinkSpan covers the same range as the URLSpan it replaces, and the original is
        // removed so only the new span reacts to the link.
        valueOf.setSpan(LinkSpan(callback, urlSpan, 1), valueOf.getSpanStart(urlSpan), valueOf.getSpanEnd(urlSpan), 17)
        valueOf.removeSpan(urlSpan)
    }
    setText(valueOf)
    // Without a LinkMovementMethod the view does not pass touches on to clickable spans.
    movementMethod = LinkMovementMethod.getInstance()
}

fun logError(message: String) {
    // Every logger in this group writes under the same tag and differs only in level and prefix.
    Log.e("SamsungAnalytics605087", message)
}

fun logWarning(callerClass: Class<*>, exception: Exception) {
    Log.w("SamsungAnalytics605087", "[${callerClass.simpleName}] ${exception::class.java.simpleName} ${exception.message}")
}

fun logDebug(message: String) {
    Log.d("SamsungAnalytics605087", message)
}

fun logDebugWithTag(className: String, message: String) {
    logDebug("[$className] $message")
}

inline fun logDebugOnly(message: String) {
    // Logs only while ContinuationUtils reports debug logging enabled, and marks such lines with a
    // prefix.
    if (ContinuationUtils.isDebugLoggingEnabled()) {
        logDebug("[DEBUG ONLY] $message")
    }
}

fun logInfo(message: String) {
    Log.i("SamsungAnalytics605087", message)
}

fun logWingError(message: String) {
    logError("[LOGWING]$message")
}

fun logWingWarning(message: String) {
    Log.w("SamsungAnalytics605087", "[LOGWING]$message")
}

fun readBoolean(parcel: Parcel, header: Int): Boolean {
    // The field must be exactly 4 bytes; any nonzero int reads as true.
    parcel.checkSize(header, 4)
    return parcel.readInt() != 0
}

fun readInt(parcel: Parcel, header: Int): Int {
    parcel.checkSize(header, 4)
    return parcel.readInt()
}

fun readLong(parcel: Parcel, header: Int): Long {
    // Longs must be exactly 8 bytes, otherwise checkSize throws before anything is read.
    parcel.checkSize(header, 8)
    return parcel.readLong()
}

fun readBundle(parcel: Parcel, header: Int): Bundle? {
    // A zero size means a null field and returns null without moving the position, since no
    // payload follows.
    val readSize = parcel.readSize(header)
    val dataPosition = parcel.dataPosition()
    if (readSize == 0) return null
    val readBundle = parcel.readBundle()
    // Jumping to start plus size lands on the next field whatever the payload reader consumed.
    parcel.setDataPosition(dataPosition + readSize)
    return readBundle
}

fun readTypedArray(parcel: Parcel, header: Int, creator: Parcelable.Creator<*>): Array<Any>? {
    val readSize = parcel.readSize(header)
    val dataPosition = parcel.dataPosition()
    if (readSize == 0) return null
    @Suppress("UNCHECKED_CAST")
    val createTypedArray = parcel.createTypedArray(creator as Parcelable.Creator<Any>)
    parcel.setDataPosition(dataPosition + readSize)
    return createTypedArray
}

fun readStringArrayList(parcel: Parcel, header: Int): ArrayList<String>? {
    val readSize = parcel.readSize(header)
    val dataPosition = parcel.dataPosition()
    if (readSize == 0) return null
    val createStringArrayList = parcel.createStringArrayList()
    parcel.setDataPosition(dataPosition + readSize)
    return createStringArrayList
}

fun readStringArray(parcel: Parcel, header: Int): Array<String>? {
    val readSize = parcel.readSize(header)
    val dataPosition = parcel.dataPosition()
    if (readSize == 0) return null
    val createStringArray = parcel.createStringArray()
    parcel.setDataPosition(dataPosition + readSize)
    return createStringArray
}

fun readByteArray(parcel: Parcel, header: Int): ByteArray? {
    val readSize = parcel.readSize(header)
    val dataPosition = parcel.dataPosition()
    if (readSize == 0) return null
    val createByteArray = parcel.createByteArray()
    parcel.setDataPosition(dataPosition + readSize)
    return createByteArray
}

fun readParcelable(parcel: Parcel, header: Int, creator: Parcelable.Creator<*>): Parcelable? {
    val readSize = parcel.readSize(header)
    val dataPosition = parcel.dataPosition()
    if (readSize == 0) return null
    // The creator reads directly from the parcel; the jump after it keeps the position aligned
    // even if the creator reads fewer bytes than the recorded size.
    val parcelable = creator.createFromParcel(parcel) as Parcelable?
    parcel.setDataPosition(dataPosition + readSize)
    return parcelable
}

fun readStrongBinder(parcel: Parcel, header: Int): IBinder? {
    val readSize = parcel.readSize(header)
    val dataPosition = parcel.dataPosition()
    if (readSize == 0) return null
    val readStrongBinder = parcel.readStrongBinder()
    parcel.setDataPosition(dataPosition + readSize)
    return readStrongBinder
}

fun readString(parcel: Parcel, header: Int): String? {
    val readSize = parcel.readSize(header)
    val dataPosition = parcel.dataPosition()
    if (readSize == 0) return null
    val readString = parcel.readString()
    parcel.setDataPosition(dataPosition + readSize)
    return readString
}

/**
 * The cache is checked first; an annotation value is stored only when non-empty, and a class with
 * no annotation or an empty name throws IllegalArgumentException.
 */
fun getNavigatorName(c: Class<*>) = NavigatorNames.annotationNames[c] ?: c.getAnnotation(NavigatorName::class.java)?.value?.takeIf { 
    it.isNotEmpty() 
}?.also { NavigatorNames.annotationNames[c] = it } 
?: throw IllegalArgumentException("No @Navigator.Name annotation found for ${c.simpleName}")

fun charsEqualIgnoreCase(c: Char, c2: Char, ignoreCase: Boolean): Boolean {
    // Compares upper-case forms, then the lower case of those upper-case forms, so 'a' and 'A'
    // match through the first test when ignoreCase is true.
    return c == c2 || (ignoreCase && (Character.toUpperCase(c) == Character.toUpperCase(c2) || Character.toLowerCase(Character.toUpperCase(c)) == Character.toLowerCase(Character.toUpperCase(c2))))
}

fun longsEqual(l: Long, l2: Long): Boolean {
    return l == l2
}

inline fun checkFromToIndex(fromIndex: Int, toIndex: Int, size: Int) {
    // Same ordering as checkPositionIndexes: an out-of-bounds range throws
    // IndexOutOfBoundsException before a reversed range throws IllegalArgumentException.
    if (fromIndex < 0 || toIndex > size) {
        throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
    }
    if (fromIndex > toIndex) {
        throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
    }
}

fun Array<Any?>.nullOutRange(fromIndex: Int, toIndex: Int) {
  // toIndex is exclusive, and a fromIndex at or past toIndex clears nothing.
  for (i in fromIndex until toIndex) {
    this[i] = null
  }
}

@Throws(
    ClassNotFoundException::class,
    IllegalAccessException::class,
    NoSuchMethodException::class,
    InvocationTargetException::class
)
fun createWebViewProviderFactory(): InvocationHandler {
    // The class is loaded through the WebView class loader without being initialized, and its
    // static no-argument method is invoked with a null receiver; a missing class or method
    // surfaces as the declared exceptions.
    return Class.forName(
        "org.chromium.support_lib_glue.SupportLibReflectionUtil",
        false,
        WebView.getWebViewClassLoader()
    ).getDeclaredMethod("createWebViewProviderFactory").invoke(null) as InvocationHandler
}

fun getHashedSerial(): String {
    // When the serial lookup fails, this hashes the sentinel "unknown", so every failing call
    // yields the same value.
    return sha256Hex(getHardwareSerial2())
}

fun setHtmlText(context: Context, view: TextView, str: String) {
    view.text = Html.fromHtml(str, 0)
    // The parsed HTML's links are rerouted through a DispatchFunction built from the context.
    view.linkifyUrlSpans(DispatchFunction(context, 27))
}

fun TextView.setHtmlLink(linkString: String, callback: Function1<Any?, Any?>) {
    text = Html.fromHtml(linkString, 0)
    // The caller's callback is wrapped in a CallbackAdapter before it becomes the link handler.
    linkifyUrlSpans(CallbackAdapter(5, callback))
}

@Throws(NoSuchAlgorithmException::class)
fun getPublicKeyPin(certificate: X509Certificate): String {
    // Hashes the certificate's encoded public key with SHA-256 and base64-encodes it, giving a pin
    // string in the sha256/<base64> form.
    val base64 = ByteString.of(*certificate.publicKey.encoded).sha256().base64()
    return "sha256/$base64"
}

inline fun View.setSavedStateRegistryOwner(owner: StateRegistryOwner) = setTag(MasR.id.view_tree_saved_state_registry_owner, owner)

fun View.findSavedStateOwner(): StateRegistryOwner? {
  // Walks from this view outward through parents or disjoint parents, stopping when the next
  // parent is not a View, and returns the first owner found in the tag, or null.
  return generateSequence(this) { (ViewTreeParents.getParentOrDisjointParent(it) as? View) }.firstNotNullOfOrNull {
      (it.getTag(MasR.id.view_tree_saved_state_registry_owner) as? StateRegistryOwner)
  }
}

// Horizontal offset needed to keep an ellipsized left-to-right line with a negative line left in view
fun getEllipsisLeftOffset(layout: Layout, line: Int, paint: Paint): Float {
  val lineLeft = layout.getLineLeft(line)
  if (layout.getEllipsisCount(line) > 0 &&
      layout.getParagraphDirection(line) == Layout.DIR_LEFT_TO_RIGHT && lineLeft < 0f) {
    // Example: width 100, lineLeft -20, ellipsis start at x 50 gives 70; with a 10-wide ellipsis
    // the text is 80 wide, so the result is (100 - 80) + 20 = 40, or 20 / 2 + 20 = 30 when
    // centered.
    val ellipsisStart = layout.getPrimaryHorizontal(layout.getLineStart(line) + layout.getEllipsisStart(line)) - lineLeft
    val textWidth = paint.measureText("\u2026") + ellipsisStart
    return if (layout.getParagraphAlignment(line) == Layout.Alignment.ALIGN_CENTER) {
      (layout.width - textWidth) / 2.0f + Math.abs(lineLeft)
    } else {
      (layout.width - textWidth) + Math.abs(lineLeft)
    }
  }
  return 0f
}

// Horizontal offset needed to keep an ellipsized right-to-left line that overflows the layout width in view
fun getEllipsisRightOffset(layout: Layout, line: Int, paint: Paint): Float {
  // Example: width 100, lineRight 120, ellipsis start at x 60 gives 60; with a 10-wide ellipsis
  // the text is 70 wide, so the result is -20 - 30 = -50, or -20 - 15 = -35 when centered.
  if (layout.getEllipsisCount(line) > 0) {
    val paragraphDirection = layout.getParagraphDirection(line)
    if (paragraphDirection == Layout.DIR_RIGHT_TO_LEFT && layout.width < layout.getLineRight(line)) {
      val primaryHorizontal = layout.getPrimaryHorizontal(layout.getLineStart(line) + layout.getEllipsisStart(line))
      val ellipsisWidth = layout.getLineRight(line) - primaryHorizontal
      val textWidth = paint.measureText("\u2026") + ellipsisWidth
      return if (layout.getParagraphAlignment(line) == Layout.Alignment.ALIGN_CENTER) {
        (layout.width - layout.getLineRight(line)) - (layout.width - textWidth) / 2.0f
      } else {
        (layout.width - layout.getLineRight(line)) - (layout.width - textWidth)
      }
    }
  }
  return 0f
}

inline fun View.setContentDescriptionWithTitle(id: Int) {
    // The description joins the given string and the welcome_detail string with a comma and space.
    val name = context.getString(id)
    val description = context.getString(R.string.welcome_detail)
    contentDescription = "$name, $description"
}
