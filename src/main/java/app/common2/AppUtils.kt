/*
 * Gathers stateless helpers in a companion object: reflection lookups, calendar provider queries,
 * text span styling, unsigned number and duration conversion, packed size constraints, and color
 * extraction from bitmaps. The reflection helpers share one pattern. They look up a class, method
 * or field, make declared members accessible, and on failure log a warning under one tag and
 * return null, so callers must check for null before passing results to invokeMethod,
 * getFieldValue or setFieldInt. The calendar helpers query CalendarContract with a fixed account
 * name and type and close their cursor through use. extractDominantColor shrinks a bitmap, masks
 * its centre and clusters the remaining pixels against ten seed colors. It then writes into tables
 * held on GradientPalette and returns a start and end gradient color. The abstract class itself
 * only carries an integer type that switches toString and hashCode.
 */
package app.common2

import android.content.ContentResolver
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.media.MediaCodecInfo
import android.net.Uri
import android.os.LocaleList
import android.os.StrictMode
import android.provider.CalendarContract
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.format.DateFormat
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.LocaleSpan
import android.text.style.RelativeSizeSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.EdgeEffect
import android.widget.TextView

import androidx.compose.ui.unit.LayoutDirection
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil.DecoderQueryException

import com.google.android.gms.internal.ads.zzbzd
import com.google.common.collect.ImmutableList

import app.logging.Forest
import app.util4.AppHelper
import app.util6.GridResult
import app.support.SortComparator
import app.security.ContextUtils
import app.support2.FieldOwner
import app.stella.model.StellaLastActivityInfo
import app.bravefen.adapter.BannerViewHolder
import com.samsung.android.game.gamehome.databinding.InstantGamesSquareItemViewBinding
import stella.client.CharacterCalendarId
import app.ads.AdsLogger
import app.di.ComponentLookup
import app.helpers.ViewUtils
import app.ranges.RangeHelper
import app.color.ColorExtractionResult
import app.comparators.SelectorComparator
import com.samsung.android.game.gamehome.app.bravefen.InstantGamesClickHandler

import ui.palette.ColorStop
import ui.palette.GradientPalette

import j3.i
import p00.g_2
import r5.l_2
import r5.r_2

import java.io.EOFException
import java.lang.reflect.Field
import java.lang.reflect.GenericArrayType
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.Locale
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

import kotlin.math.roundToInt
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

import okhttp3.Protocol

/**
 * Subclasses supply negotiateProtocol, and type only changes toString and hashCode; every helper
 * sits in the companion object, so none of them needs an instance.
 */
abstract class AppUtils(val type: Int) {
    /**
     * Nothing in this class calls it; each subclass decides how the given list maps to a result
     * for the URL.
     */
    abstract fun negotiateProtocol(url: String, protocols: List<*>): List<*>

    /**
     * For type 23 the hash comes from toString, which is the simple class name, so all type-23
     * instances of one subclass hash alike; other types keep identity hashing.
     */
    override fun hashCode(): Int {
        return when (type) {
            23 -> toString().hashCode()
            else -> super.hashCode()
        }
    }

    /**
     * For type 23 a subclass named Foo prints just Foo; other types keep the default class name
     * plus hash text.
     */
    override fun toString(): String = when (type) {
        23 -> this::class.simpleName!!
        else -> super.toString()
    }

    /**
     * All helpers are reached as AppUtils.name and hold no state of their own, except
     * extractDominantColor, which writes into GradientPalette tables.
     */
    companion object {
        /**
         * getDeclaredMethod sees only methods declared on clazz itself, including private ones but
         * not inherited ones, and isAccessible is set so private methods can go straight to
         * invokeMethod; a missing method logs a warning and gives null.
         */
        fun findDeclaredMethod(
            clazz: Class<*>,
            methodName: String,
            vararg paramTypes: Class<*>
        ): Method? {
            return try {
                clazz.getDeclaredMethod(methodName, *paramTypes).apply { isAccessible = true }
            } catch (e: NoSuchMethodException) {
                Log.w("SeslBaseReflector", "Reflector did not find method = $methodName")
                null
            }
        }

        /**
         * If loadClass fails, the null passes through the safe calls without reaching the catch,
         * so a missing class and a missing method both give null but log different warnings.
         */
        fun findDeclaredMethodByClassName(
            className: String,
            methodName: String,
            vararg paramTypes: Class<*>
        ): Method? {
            val clazz = loadClass(className)
            return try {
                clazz?.getDeclaredMethod(methodName, *paramTypes)?.apply { isAccessible = true }
            } catch (e: NoSuchMethodException) {
                Log.w("SeslBaseReflector", "Reflector did not find method = $methodName")
                null
            }
        }

        /**
         * With stretch support the distance comes from androidx.core.widget.d_2.b; otherwise the
         * result is always 0.0f.
         */
        fun getEdgeEffectDistance(edgeEffect: EdgeEffect): Float {
            return if (AppHelper.isEdgeEffectStretchSupported()) {
                androidx.core.widget.d_2.b(edgeEffect)
            } else {
                0.0f
            }
        }

        /**
         * getMethod sees public methods including inherited ones but never private ones, so no
         * accessibility change is made here.
         */
        fun findPublicMethod(
            clazz: Class<*>,
            methodName: String,
            vararg paramTypes: Class<*>
        ): Method? {
            return try {
                clazz.getMethod(methodName, *paramTypes)
            } catch (e: NoSuchMethodException) {
                Log.w("SeslBaseReflector", "Reflector did not find method = $methodName")
                null
            }
        }

        fun findPublicMethodByClassName(
            className: String,
            methodName: String,
            vararg paramTypes: Class<*>
        ): Method? {
            // A failed class load gives null through the safe call, after loadClass has already
            // logged its own warning.
            val clazz = loadClass(className)
            return try {
                clazz?.getMethod(methodName, *paramTypes)
            } catch (e: NoSuchMethodException) {
                Log.w("SeslBaseReflector", "Reflector did not find method = $methodName")
                null
            }
        }

        /**
         * Lowercases the first char unless the first two are both uppercase, which keeps acronyms:
         * "Name" gives "name", "URL" stays "URL", and a lone "A" gives "a" because the length
         * check comes first; empty input is returned unchanged.
         */
        fun decapitalize(value: String): String {
            if (value.isEmpty()) return value
            val chars = value.toCharArray()
            return if (chars.size < 2 || !Character.isUpperCase(chars[0])
                || !Character.isUpperCase(chars[1])
            ) {
                chars[0] = Character.toLowerCase(chars[0])
                String(chars)
            } else {
                value
            }
        }

        /**
         * Matches a calendar whose sync id is the notice id with a notice_ prefix, e.g. id 42
         * matches notice_42, within one fixed local account; returns the first row's _id, or null
         * when the id is empty, the query gives no cursor or no row matches.
         */
        fun findNoticeCalendarId(contentResolver: ContentResolver, noticeId: String): Long? {
            if (noticeId.isEmpty()) return null
            val uri =
                CalendarContract.Calendars.CONTENT_URI.buildUpon()
                    .appendQueryParameter("useQueryAll", "1").build()
            val projection = arrayOf("_id")
            val selection = "account_name=? AND account_type=? AND _sync_id=?"
            // The three values fill the ? placeholders in order, so the notice id is bound as data
            // rather than spliced into the SQL text.
            val args = arrayOf(
                "local.samsungapps.stella", "LOCAL", "notice_$noticeId"
            )
            // use closes the cursor even on the early returns inside the block, and it accepts a
            // null cursor, in which case there is nothing to close.
            contentResolver.query(
                uri,
                projection,
                selection,
                args,
                null
            ).use { cursor ->
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getLong(cursor.getColumnIndexOrThrow("_id"))
                }
                return null
            }
        }

        /**
         * Looks for calendar instances from nowMillis to 365 days later across the given calendar
         * ids and returns the earliest visible one, or null when the query gives no cursor or no
         * rows.
         */
        fun findFirstEventInRange(
            contentResolver: ContentResolver,
            syncedCalendarIds: ArrayList<Long>,
            nowMillis: Long
        ): StellaLastActivityInfo? {
            // 31,536,000,000 ms is 365 × 86,400,000, a plain 365-day window with no leap-year
            // handling.
            val oneYearLaterMillis = nowMillis + 31536000000L
            val uri: Uri =
                CalendarContract.Instances.CONTENT_URI.buildUpon()
                    .appendEncodedPath(nowMillis.toString())
                    .appendEncodedPath(oneYearLaterMillis.toString())
                    .appendQueryParameter("useQueryAll", "1").build()
            val projection = arrayOf("event_id", "title", "begin", "end", "allDay")
            // The ids are joined into the SQL text with commas rather than bound, e.g. [3, 7]
            // gives calendar_id IN (3, 7); the begin bounds repeat the URI window as bound args.
            val selection =
                "visible=? AND calendar_id IN (" + syncedCalendarIds.joinToString() + ") AND begin>=? AND begin<=?"
            val selectionArgs = arrayOf("1", nowMillis.toString(), oneYearLaterMillis.toString())
            // Ascending order by begin makes the first row the earliest instance, and only that
            // row is read.
            val sortOrder = "begin"
            val query =
                contentResolver.query(uri, projection, selection, selectionArgs, sortOrder)
            if (query != null) {
                query.use {
                    if (it.moveToFirst()) {
                        val eventId = it.getLong(it.getColumnIndexOrThrow("event_id"))
                        // A null title becomes an empty string.
                        val title = it.getString(
                            it.getColumnIndexOrThrow("title")
                        ) ?: ""
                        val begin = it.getLong(it.getColumnIndexOrThrow("begin"))
                        val end = it.getLong(it.getColumnIndexOrThrow("end"))
                        // Any nonzero allDay value counts as all-day.
                        val allDay = it.getInt(it.getColumnIndexOrThrow("allDay")) != 0
                        // The arguments follow the constructor order: a fixed source string, the
                        // title, an empty string, begin, another empty string, event id, end and
                        // the all-day flag.
                        return StellaLastActivityInfo(
                            "com.samsung.android.calendar",
                            title,
                            "",
                            begin,
                            "",
                            eventId,
                            end,
                            allDay
                        )
                    }
                    return null
                }
            }
            return null
        }

        /**
         * Returns the call result, or null after logging the method name when access, argument
         * checks or the invoked method itself throw; null therefore also covers methods that
         * return null or nothing.
         */
        fun invokeMethod(target: Any?, method: Method, vararg args: Any?): Any? {
            return try {
                method.invoke(target, *args)
            } catch (e: IllegalAccessException) {
                Log.e("SeslBaseReflector", method.name + " IllegalAccessException", e)
                null
            } catch (e: IllegalArgumentException) {
                Log.e("SeslBaseReflector", method.name + " IllegalArgumentException", e)
                null
            } catch (e: InvocationTargetException) {
                Log.e("SeslBaseReflector", method.name + " InvocationTargetException", e)
                null
            }
        }

        /**
         * True only when the java.vm.name property equals Dalvik exactly; with the literal on the
         * left, a missing property gives false instead of throwing.
         */
        fun isDalvikVm(): Boolean {
            return "Dalvik" == System.getProperty("java.vm.name")
        }

        fun isRtl(layoutDirection: LayoutDirection): Boolean {
            return layoutDirection == LayoutDirection.Rtl
        }

        /**
         * Returns null, meaning no adjusted face, when the adjustment is undefined
         * (Int.MAX_VALUE), zero, or there is no typeface. Otherwise it adds the adjustment to the
         * base weight and clamps to 1..1000, e.g. weight 400 plus 300 gives 700, and 900 plus 300
         * gives 1000.
         */
        fun createAdjustedTypeface(configuration: Configuration, typeface: Typeface?): Typeface? {
            val adjustment = configuration.fontWeightAdjustment
            return if (adjustment == Int.MAX_VALUE || adjustment == 0 || typeface == null) {
                null
            } else {
                Typeface.create(
                    typeface,
                    ((typeface.weight + configuration.fontWeightAdjustment)).coerceIn(1, 1000),
                    typeface.isItalic
                )
            }
        }

        /**
         * Returns value1 when it compares less than or equal to value2, so ties keep value1; the
         * unchecked cast lets compareTo throw ClassCastException when value1 cannot compare with
         * value2's type.
         */
        @Suppress("UNCHECKED_CAST")
        fun coerceAtMostOf(value1: e3.f_2, value2: Comparable<*>): Comparable<*> {
            return if ((value1 as Comparable<Any>).compareTo(value2) <= 0) value1 else value2
        }

        /**
         * Returns at once without a connection or when the editor already has hint text; otherwise
         * it climbs parents while each one is a View.
         */
        fun walkToRootParent(inputConnection: InputConnection?, editorInfo: EditorInfo, textView: TextView) {
            if (inputConnection == null || editorInfo.hintText != null) {
                return
            }
            var viewToCheck: ViewParent? = textView.parent
            // The loop ends at the first parent that is not a View, or at null.
            while (viewToCheck is View) {
                viewToCheck = viewToCheck.parent
            }
        }

        /**
         * With stretch support the result comes from d_2.c; otherwise c_2.a is called and the
         * caller gets back exactly the deltaDistance it passed in.
         */
        fun onPullDistance(edgeEffect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
            return if (AppHelper.isEdgeEffectStretchSupported()) {
                androidx.core.widget.d_2.c(edgeEffect, deltaDistance, displacement)
            } else {
                androidx.core.widget.c_2.a(edgeEffect, deltaDistance, displacement)
                deltaDistance
            }
        }

        /**
         * Sets k to -Float.MAX_VALUE, the same value scaleForMode checks for and returns, and j to
         * Int.MIN_VALUE; then strips absolute and relative size spans from a.
         */
        fun resetTextSizeSpans(valueState: h5.a_2) {
            valueState.k = -Float.MAX_VALUE
            valueState.j = Int.MIN_VALUE
            if (valueState.a is Spanned) {
                if (valueState.a !is Spannable) {
                    // A read-only Spanned is replaced by a SpannableString copy so spans can be
                    // removed; text that is not Spanned is left as it is.
                    valueState.a = SpannableString.valueOf(valueState.a)
                }
                // Asking for Any spans over the full length returns every span, and the check
                // below removes only size spans while other styling stays.
                for (obj in (valueState.a as Spannable).getSpans(
                    0,
                    (valueState.a as Spannable).length,
                    Any::class.java
                )) {
                    if (obj is AbsoluteSizeSpan || obj is RelativeSizeSpan) {
                        (valueState.a as Spannable).removeSpan(obj)
                    }
                }
            }
        }

        /**
         * Branches on the tag that e3.m_2.b reads from sp; any tag other than the two listed gives
         * NaN.
         */
        fun convertToPx(textSize: Float, sp: Long, density: e3.c_2): Float {
            when (e3.m_2.b(sp)) {
                4294967296L -> {
                    // With density.R() at or below 1.05 the result is density.o0(sp); above that,
                    // sp is scaled against textSize converted by density.D, e.g. c values 24 and
                    // 16 with textSize 32 give 24 / 16 × 32 = 48.
                    if (!(density.R() > 1.05)) {
                        return density.o0(sp)
                    }
                    val textSizeSp = density.D(textSize)
                    return e3.m_2.c(sp) / e3.m_2.c(textSizeSp) * textSize
                }

                // The second tag multiplies, e.g. c value 1.5 with textSize 20 gives 30.
                8589934592L -> return e3.m_2.c(sp) * textSize
                else -> return Float.NaN
            }
        }

        /**
         * -Float.MAX_VALUE passes straight through. Mode 0 scales by maxZoom, 1 by zoom, and 2
         * returns the ratio unchanged; ratio 0.5 with zoom 3 in mode 1 gives 1.5. Any other mode
         * also gives -Float.MAX_VALUE.
         */
        fun scaleForMode(fontSizeMode: Int, fontSizeRatio: Float, zoom: Int, maxZoom: Int): Float {
            if (fontSizeRatio == -Float.MAX_VALUE) {
                return -Float.MAX_VALUE
            }
            return when (fontSizeMode) {
                0 -> fontSizeRatio * maxZoom.toFloat()
                1 -> fontSizeRatio * zoom.toFloat()
                2 -> fontSizeRatio
                else -> -Float.MAX_VALUE
            }
        }

        /**
         * Field.set boxes value. A null on a primitive int field raises IllegalArgumentException,
         * which is logged and swallowed like an access failure, leaving the field unchanged.
         */
        fun setFieldInt(target: FieldOwner, field: Field, value: Int?) {
            try {
                field.set(target, value)
            } catch (e2: IllegalAccessException) {
                Log.e("SeslBaseReflector", field.name + " IllegalAccessException", e2)
            } catch (e3: IllegalArgumentException) {
                Log.e("SeslBaseReflector", field.name + " IllegalArgumentException", e3)
            }
        }

        /**
         * A color equal to 16L adds no span; other values go through t1.l_2.v first. Flag 33 is
         * Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge of i..i2 stays outside
         * the span.
         */
        fun applyForegroundColor(spannable: Spannable, color: Long, i: Int, i2: Int) {
            if (color != 16L) {
                spannable.setSpan(ForegroundColorSpan(t1.l_2.v(color)), i, i2, 33)
            }
        }

        /**
         * Uses the same two tags as convertToPx. The first becomes an AbsoluteSizeSpan of
         * density.o0(fontSize) rounded to the nearest int, in pixels since dip is false; the
         * second becomes a RelativeSizeSpan; any other tag adds nothing.
         */
        fun applyFontSize(spannable: Spannable, fontSize: Long, density: e3.c_2, i: Int, i2: Int) {
            when (e3.m_2.b(fontSize)) {
                4294967296L -> spannable.setSpan(
                    AbsoluteSizeSpan(
                        density.o0(
                            fontSize
                        ).roundToInt(), false
                    ),
                    i,
                    i2,
                    33
                )

                8589934592L -> spannable.setSpan(
                    RelativeSizeSpan(e3.m_2.c(fontSize)),
                    i,
                    i2,
                    33
                )
            }
        }

        /**
         * A null list adds no span; otherwise the a of each element goes, in order, into one
         * LocaleList covering i..i2.
         */
        fun applyLocales(spannable: Spannable, localeList: z2.b_2?, i: Int, i2: Int) {
            if (localeList != null) {
                val locales = localeList.map { it.a }.toTypedArray()
                spannable.setSpan(
                    LocaleSpan(
                        LocaleList(*locales)
                    ),
                    i,
                    i2,
                    33
                )
            }
        }

        /**
         * Reads j as unsigned 64-bit: the top 53 bits (j ushr 11) scaled by 2048 plus the low 11
         * bits, so each part is exact in a double before one rounding in the sum; -1L gives about
         * 1.8446744073709552E19, which is 2^64.
         */
        fun unsignedLongToDouble(j: Long): Double {
            return (j ushr 11).toDouble() * 2048.0 + (j and 0x7ffL).toDouble()
        }

        /**
         * Non-negative j uses the signed conversion. For negative j (unsigned 2^63 and up) the
         * quotient is estimated by halving, dividing and doubling, and the remainder is corrected
         * once if it reaches radix. j = -1L in radix 10 gives quotient 1844674407370955161 and
         * remainder 5, printed as 18446744073709551615.
         */
        fun unsignedLongToString(radix: Int, j: Long): String {
            if (j >= 0L) {
                return j.toString(radix)
            }
            val j3 = radix.toLong()
            // Divide the unsigned value by the radix without overflowing
            var j5 = (j ushr 1) / j3 shl 1
            var j6 = j - j5 * j3
            if (j6 >= j3) {
                j6 -= j3
                j5 += 1L
            }
            return j5.toString(radix) + j6.toString(radix)
        }

        /**
         * Allows disk reads and writes on top of the current thread policy while callable runs;
         * the finally restores the saved policy even when call throws.
         */
        fun runWithLaxStrictMode(context: Context?, callable: Callable<*>): Any? {
            try {
                val threadPolicy = StrictMode.getThreadPolicy()
                try {
                    StrictMode.setThreadPolicy(
                        StrictMode.ThreadPolicy.Builder(threadPolicy)
                            .permitDiskReads()
                            .permitDiskWrites()
                            .build()
                    )
                    return callable.call()
                } finally {
                    StrictMode.setThreadPolicy(threadPolicy)
                }
            } catch (e2: Throwable) {
                AdsLogger.logException("Unexpected exception.", e2)
                zzbzd.zza(context)
                    .zzh(e2, "StrictModeUtil.runWithLaxStrictMode")
                return null
            }
        }

        /**
         * Drops HTTP_1_0, keeps the other entries and any duplicates in order, and maps each
         * through Protocol.toString, which in OkHttp is the protocol id such as http/1.1 or h2.
         */
        fun filterHttpProtocols(protocols: List<Protocol>): ArrayList<String> {
            val result = ArrayList<Protocol>()
            val iterator = protocols.iterator()
            while (iterator.hasNext()) {
                val p = iterator.next()
                if (p != Protocol.HTTP_1_0) {
                    result.add(p)
                }
            }
            return result.mapTo(ArrayList()) { it.toString() }
        }

        fun toCoroutineFlow(b0Var: gz.b0_2): i {
            return com.bumptech.glide.d_2.B(
                androidx.privacysandbox.ads.adservices.java.internal.a_2(b0Var)
            )
        }

        /**
         * Picks how many min-width items plus gaps fit, with at least two columns, then drops one
         * column if the leftover is under one gap and there are more than two. Width 1000, min
         * 200, gap 20: step 220, count 4, needed 860, leftover 140, item width (1000 - 60) / 4 =
         * 235.
         */
        fun computeGridLayout(totalWidth: Int, minItemWidth: Int, gap: Int): GridResult {
            val safeMinWidth = minItemWidth
            // maxOf keeps step at least 1, so the division never hits zero.
            val step = maxOf(1, safeMinWidth + gap)
            var count = totalWidth / step
            // The two-column floor can push items under minItemWidth: width 300, min 200, gap 20
            // stays at 2 columns of (300 - 20) / 2 = 140.
            if (count < 2) {
                count = 2
            }
            val widthNeeded = count * safeMinWidth + (count - 1) * gap
            if (totalWidth - widthNeeded < gap && count > 2) {
                count--
            }
            if (count < 1) {
                count = 1
            }
            val totalGap = (count - 1) * gap
            val itemWidth = (totalWidth - totalGap) / count
            return GridResult(count, itemWidth)
        }

        /**
         * Hue difference wraps at 360 and is scaled to 0..1, e.g. hues 350 and 10 differ by 20,
         * giving 20 / 180 ≈ 0.111. Saturation and value differences are used raw, each is weighted
         * and squared, and the sum is returned without a square root, which keeps the order for
         * nearest-match checks.
         */
        fun hsvDistance(hsv1: FloatArray, hsv2: FloatArray, weights: FloatArray): Float {
            val hueRaw = kotlin.math.abs(hsv2[0] - hsv1[0]).let { if (it >= 180f) 360f - it else it } / 180f
            val sat = hsv2[1] - hsv1[1]
            val value = hsv2[2] - hsv1[2]
            val hueW = hueRaw * weights[0]
            val satW = sat * weights[1]
            val valW = value * weights[2]
            return hueW * hueW + satW * satW + valW * valW
        }

        /**
         * require throws IllegalArgumentException for zero functions; the function array and 0 go
         * to SelectorComparator.
         */
        fun combineRequirements(vararg requirements: Function1<Any?, Any?>): SelectorComparator {
            require(requirements.size > 0)
            return SelectorComparator(requirements, 0)
        }

        /**
         * Identical references, including two nulls, compare equal without calling compareTo; a
         * null sorts before any non-null value.
         */
        @Suppress("UNCHECKED_CAST")
        fun compareNullable(value1: Comparable<*>?, value2: Comparable<*>?): Int {
            if (value1 === value2) {
                return 0
            }
            if (value1 == null) {
                return -1
            }
            if (value2 == null) {
                return 1
            }
            return (value1 as Comparable<Any>).compareTo(value2 as Any)
        }

        /**
         * For each id from filterHttpProtocols the code passes its length to u0 and the text to
         * A0, then returns Y(buffer.b). [HTTP_1_1, HTTP_2] gives ids http/1.1 and h2 with lengths
         * 8 and 2.
         */
        @Throws(EOFException::class)
        fun encodeProtocols(protocols: List<Protocol>): ByteArray {
            val buffer = g_2()
            val filteredProtocols = filterHttpProtocols(protocols)
            val iterator = filteredProtocols.iterator()
            while (iterator.hasNext()) {
                val protocol = iterator.next()
                buffer.u0(protocol.length)
                buffer.A0(protocol)
            }
            return buffer.Y(buffer.b)
        }

        /**
         * When the target unit is finer, converting one source unit gives a whole factor, e.g.
         * seconds to milliseconds gives 1000, so 1.5 becomes 1500.0. When it is coarser that
         * conversion truncates to 0, so the inverse factor divides instead: 1500.0 ms to seconds
         * divides by 1000 to give 1.5.
         */
        fun convertDoubleDuration(duration: Double, sourceUnit: DurationUnit, targetUnit: DurationUnit): Double {
            val commonUnit = targetUnit.toTimeUnit()
            val unit = sourceUnit.toTimeUnit()
            val factor = commonUnit.convert(1L, unit)
            return if (factor > 0L) {
                duration * factor
            } else {
                val inverseFactor = unit.convert(1L, commonUnit)
                duration / inverseFactor
            }
        }

        /**
         * TimeUnit.convert truncates toward zero and saturates at Long.MIN_VALUE or Long.MAX_VALUE
         * on overflow, e.g. 1999 ms to seconds gives 1.
         */
        fun convertLongDuration(j: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
            return targetUnit.toTimeUnit().convert(j, sourceUnit.toTimeUnit())
        }

        /**
         * Same conversion as convertLongDuration, with both units resolved into locals first.
         */
        fun convertLongDurationUnits(j: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
            val targetTimeUnit: TimeUnit = targetUnit.toTimeUnit()
            val sourceTimeUnit: TimeUnit = sourceUnit.toTimeUnit()
            return targetTimeUnit.convert(j, sourceTimeUnit)
        }

        /**
         * Builds a video/avc format through the f5 helpers. It passes its MIME type and the secure
         * flag to r_2.e, and does the same for r_2.b(mediaFormat) when that is non-null, using an
         * empty list otherwise. The first decoder that reports performance points decides the
         * result: 2 if any point covers 1280x720 at 60, else 1. A null MIME type, no such decoder
         * or a DecoderQueryException gives 0.
         */
        fun getVideoDecoderLevel(requiresSecureDecoder: Boolean): Int {
            try {
                val mediaFormat = f5.o_2(f5.n().apply { this.m = f5.d0_2.m("video/avc") })
                val mimeType = mediaFormat.n
                if (mimeType != null) {
                    val decoderInfoSecure = r_2.e(
                        mimeType, requiresSecureDecoder, false
                    )
                    val alternativeMimeType = r_2.b(mediaFormat)
                    val decoderInfoInsecure =
                        if (alternativeMimeType == null) ImmutableList.v() else r_2.e(
                            alternativeMimeType,
                            requiresSecureDecoder,
                            false
                        )
                    val orderedCodecInfos = ImmutableList.p()
                    orderedCodecInfos.c(decoderInfoSecure)
                    orderedCodecInfos.c(decoderInfoInsecure)
                    // The first query's results come first, and the loop returns at the first
                    // decoder with points, so a match there wins over the second query.
                    val orderedCodecInfosF = orderedCodecInfos.f()
                    var index = 0
                    while (index < orderedCodecInfosF.size) {
                        val mediaCodecInfo = (orderedCodecInfosF[index] as l_2).d
                        if (mediaCodecInfo != null && mediaCodecInfo.videoCapabilities != null) {
                            // Decoders with no capabilities or an empty point list are passed over
                            // rather than ending the search.
                            val performancePoints = mediaCodecInfo.videoCapabilities.supportedPerformancePoints
                            if (performancePoints != null && !performancePoints.isEmpty()) {
                                val videoLevel = MediaCodecInfo.VideoCapabilities.PerformancePoint(1280, 720, 60)
                                for (i in performancePoints.indices) {
                                    if (performancePoints[i].covers(videoLevel)) {
                                        return 2
                                    }
                                }
                                return 1
                            }
                        }
                        index++
                    }
                }
            } catch (unused2: DecoderQueryException) {
            }
            return 0
        }

        /**
         * Returns a start and end color from a row of GradientPalette.RGB_ARRAY picked by the
         * image's dominant color, or 0 and 0 for a bitmap with no width or height. It also
         * overwrites GradientPalette.lookupTable and dominantHsv, and the values from the last
         * call stay there.
         */
        fun extractDominantColor(bitmap: Bitmap): ColorExtractionResult {
            var width = bitmap.width
            var height = bitmap.height
            var startColor = 0
            var endColor = 0
            if (width > 0 && height > 0) {
                val originalWidth = width.toFloat()
                // Scale down so that the width is at most 200 px
                val scale = if (originalWidth > 200.0f) 200.0f / originalWidth else 1.0f
                // An 800x600 bitmap gives scale 0.25 and 200x150; a 100x50 one keeps scale 1.
                val scaledWidth = (originalWidth * scale).toInt()
                // A size that rounds to 0 keeps the original, e.g. 1000x2 becomes 200x2 rather
                // than 200x0, so the pixel array is never empty.
                if (scaledWidth > 0) {
                    width = scaledWidth
                }
                val scaledHeight = (height * scale).toInt()
                if (scaledHeight > 0) {
                    height = scaledHeight
                }
                val pixelCount = width * height
                val pixels = IntArray(pixelCount)
                // createScaledBitmap can hand back the same bitmap when the size is unchanged,
                // which is why the recycle below checks identity.
                val scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true)
                scaledBitmap.getPixels(pixels, 0, width, 0, 0, width, height)
                // Clear the central area so that only the surroundings are counted
                val maskW = (width * 0.45f).toInt()
                val maskH = (height * 0.45f).toInt()
                // For width 200: maskW 90, left 55, right 145, and the inclusive loops clear x
                // 55..145. Zero is fully transparent, so these pixels fail every later alpha
                // check.
                val maskLeft = (width - maskW) / 2
                val maskTop = (height - maskH) / 2
                val maskRight = maskW + maskLeft
                val maskBottom = maskH + maskTop
                for (y in maskTop..maskBottom) {
                    for (x in maskLeft..maskRight) {
                        pixels[y * width + x] = 0
                    }
                }
                // Only a separate scaled copy is recycled; the caller's bitmap is left intact.
                if (scaledBitmap != bitmap) {
                    scaledBitmap.recycle()
                }
                // Ten seeds: three given as packed ints and seven built at hues 0 to 299 with
                // saturation and value 0.5; they start the clusters and fix which seed index each
                // pixel can join.
                val referenceColors = intArrayOf(
                    -1,
                    -16777216,
                    -7829368,
                    Color.HSVToColor(floatArrayOf(0.0f, 0.5f, 0.5f)),
                    Color.HSVToColor(floatArrayOf(57.0f, 0.5f, 0.5f)),
                    Color.HSVToColor(floatArrayOf(60.0f, 0.5f, 0.5f)),
                    Color.HSVToColor(floatArrayOf(117.0f, 0.5f, 0.5f)),
                    Color.HSVToColor(floatArrayOf(182.0f, 0.5f, 0.5f)),
                    Color.HSVToColor(floatArrayOf(239.0f, 0.5f, 0.5f)),
                    Color.HSVToColor(floatArrayOf(299.0f, 0.5f, 0.5f))
                )
                val clusterColors = IntArray(10)
                val clusterHsv = Array(10) { FloatArray(3) }
                for (k in 0 until 10) {
                    clusterColors[k] = referenceColors[k]
                    Color.colorToHSV(clusterColors[k], clusterHsv[k])
                }
                // Every pixel gets an HSV triple, transparent ones too, but only pixels with alpha
                // above 0 are counted and later clustered.
                val pixelHsv = Array(pixelCount) { FloatArray(3) }
                var opaqueCount = 0
                for (p in 0 until pixelCount) {
                    if (Color.alpha(pixels[p]) > 0) {
                        opaqueCount++
                    }
                    Color.colorToHSV(pixels[p], pixelHsv[p])
                }
                val counts = IntArray(10)
                // Chromatic pairs are compared mostly by hue, with saturation and value at 0.1;
                // achromatic pairs ignore hue and weigh saturation and value fully.
                val chromaticWeights = floatArrayOf(1.0f, 0.1f, 0.1f)
                val achromaticWeights = floatArrayOf(0.0f, 1.0f, 1.0f)
                // The heap use taken here is only used for the memory log after clustering.
                val usedMemoryBefore = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()
                val sums = Array(10) { floatArrayOf(0.0f, 0.0f, 0.0f, 0.0f) }
                // Assign every visible pixel to the nearest reference color and keep a running RGB average
                for (p in 0 until pixelCount) {
                    if (Color.alpha(pixels[p]) > 0) {
                        val hsv = pixelHsv[p]
                        // A color counts as achromatic when saturation ≤ 0.12 or value ≤ 0.25.
                        // Pixels are compared only with seeds of the same kind, and bestIndex
                        // stays 0 if none matches.
                        val pixelIsAchromatic = hsv[1] <= 0.12f || hsv[2] <= 0.25f
                        var bestDistance = Float.MAX_VALUE
                        var bestIndex = 0
                        for (k in 0 until 10) {
                            val reference = clusterHsv[k]
                            val referenceIsAchromatic = reference[1] <= 0.12f || reference[2] <= 0.25f
                            val distance: Float
                            if (!referenceIsAchromatic && !pixelIsAchromatic) {
                                distance = hsvDistance(hsv, reference, chromaticWeights)
                            } else if (referenceIsAchromatic && pixelIsAchromatic) {
                                distance = hsvDistance(hsv, reference, achromaticWeights)
                            } else {
                                continue
                            }
                            if (distance < bestDistance) {
                                bestIndex = k
                                bestDistance = distance
                            }
                        }
                        // Incremental mean, new = (old × n + sample) / (n + 1): red mean 100 over
                        // 3 pixels plus a red of 200 gives (300 + 200) / 4 = 125, so sums holds
                        // averages, not totals.
                        val previousCount = counts[bestIndex]
                        counts[bestIndex] = previousCount + 1
                        val inverse = 1.0f / counts[bestIndex]
                        val sum = sums[bestIndex]
                        val previous = previousCount.toFloat()
                        sum[0] = (sum[0] * previous + Color.red(pixels[p])) * inverse
                        sum[1] = (sum[1] * previous + Color.green(pixels[p])) * inverse
                        sum[2] = (sum[2] * previous + Color.blue(pixels[p])) * inverse
                    }
                }
                // Each cluster takes its averaged RGB; a cluster with no pixels keeps sums of zero
                // and becomes opaque black.
                for (k in 0 until 10) {
                    val sum = sums[k]
                    clusterColors[k] = Color.rgb(sum[0].toInt(), sum[1].toInt(), sum[2].toInt())
                    Color.colorToHSV(clusterColors[k], clusterHsv[k])
                }
                // Fractions are shares of visible pixels, e.g. 300 of 1200 gives 0.25.
                val inverseOpaque = 1.0f / opaqueCount
                val stops = Array(10) { k ->
                    val stop = ColorStop()
                    stop.color = clusterColors[k]
                    stop.fraction = counts[k] * inverseOpaque
                    stop
                }
                Log.i(
                    "ColorExtractor",
                    "ColorExtractor Memory Usage " + (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory() - usedMemoryBefore)
                )
                // SortComparator(11) orders the stops; stops[0] is the default dominant color
                // below.
                Arrays.sort(stops, SortComparator(11))
                val table = GradientPalette.RGB_ARRAY
                val dominantHsv = GradientPalette.dominantHsv
                val lookup = GradientPalette.lookupTable
                // The first two columns of all ten rows of the shared table are cleared before
                // refilling.
                for (row in 0 until 10) {
                    for (column in 0 until 2) {
                        lookup[row][column] = 0
                    }
                }
                var dominantColor = stops[0].color
                val hsv = FloatArray(3)
                // Share of nearly grey or dark colors
                var darkFraction = 0.0f
                for (k in 0 until 10) {
                    com.bumptech.glide.c_2.m(stops[k].color, hsv)
                    // This darkness test, saturation under 0.05 or value under 0.12, is stricter
                    // than the clustering test above.
                    if (hsv[1] < 0.05f || hsv[2] < 0.12f) {
                        darkFraction += stops[k].fraction
                    }
                }
                // At most 70 % dark, stops with saturation ≥ 0.05 and fraction ≥ 0.05 fill rows in
                // sorted order as color and whole percent, e.g. fraction 0.34 is stored as 34.
                // Above 70 %, stops[0] stays dominant.
                if (darkFraction <= 0.7f) {
                    var row = 0
                    for (k in 0 until 10) {
                        com.bumptech.glide.c_2.m(stops[k].color, hsv)
                        if (hsv[1] >= 0.05f) {
                            val stop = stops[k]
                            val fraction = stop.fraction
                            if (fraction >= 0.05f) {
                                val entry = lookup[row]
                                entry[0] = stop.color
                                entry[1] = (fraction * 100.0f).toInt()
                                row++
                            }
                        }
                    }
                    val currentHsv = FloatArray(3)
                    val candidateHsv = FloatArray(3)
                    // Among colors covering at least 30 %, pick the most saturated one
                    dominantColor = 0
                    // Each row is compared with the saturation of the current pick, starting from
                    // color 0, and ties keep the earlier row; rows left cleared hold 0 and never
                    // reach 30.
                    for (k in 0 until 10) {
                        if (lookup[k][1] >= 30) {
                            com.bumptech.glide.c_2.m(dominantColor, currentHsv)
                            com.bumptech.glide.c_2.m(lookup[k][0], candidateHsv)
                            if (candidateHsv[1] > currentHsv[1]) {
                                dominantColor = lookup[k][0]
                            }
                        }
                    }
                    // If no row reached 30 %, the first filled row is used, which is itself 0 when
                    // no row was filled.
                    if (dominantColor == 0) {
                        dominantColor = lookup[0][0]
                    }
                }
                com.bumptech.glide.c_2.m(dominantColor, hsv)
                // The chosen HSV is copied into GradientPalette.dominantHsv through an unchecked
                // cast, so it is kept after this call returns.
                val target = dominantHsv.hsv as FloatArray
                target[0] = hsv[0]
                target[1] = hsv[1]
                target[2] = hsv[2]
                Log.i(
                    "-_-",
                    "DorminantColor: " + Integer.toHexString(dominantColor) + " HSV : " + hsv[0] + " , " + hsv[1] + " , " + hsv[2]
                )
                // Dark images use row 10 when value is under 0.5 and row 11 otherwise.
                if (darkFraction > 0.7f) {
                    val value = hsv[2]
                    if (value < 0.5f) {
                        val colors = table[10]
                        startColor = colors[0]
                        endColor = colors[1]
                    } else if (value >= 0.5f) {
                        val colors = table[11]
                        startColor = colors[0]
                        endColor = colors[1]
                    }
                } else if (hsv[1] >= 0.05f) {
                    // Hues map to rows 1 to 9 by range, and anything under 20 or at 351 and above
                    // goes to row 0, e.g. hue 200 picks row 5 and hue 355 row 0.
                    val hue = hsv[0]
                    val colors = table[
                        when {
                            hue >= 20.0f && hue < 31.0f -> 1
                            hue >= 31.0f && hue < 66.0f -> 2
                            hue >= 66.0f && hue < 151.0f -> 3
                            hue >= 151.0f && hue < 186.0f -> 4
                            hue >= 186.0f && hue < 221.0f -> 5
                            hue >= 221.0f && hue < 256.0f -> 6
                            hue >= 256.0f && hue < 291.0f -> 7
                            hue >= 291.0f && hue < 321.0f -> 8
                            hue >= 321.0f && hue < 351.0f -> 9
                            else -> 0
                        }
                    ]
                    startColor = colors[0]
                    endColor = colors[1]
                } else {
                    // With saturation under 0.05 and no dark majority, both colors stay 0 and only
                    // the HSV values are printed.
                    try {
                        throw Exception()
                    } catch (e: Exception) {
                        println("Check!!! HSV : " + hsv[0] + " / " + hsv[1] + " / " + hsv[2])
                    }
                }
            } else {
                Forest.error("Can not extract color from invalid bitmap")
            }
            return ColorExtractionResult(startColor, endColor)
        }

        fun resolveConstraintSize(
            constraints: Long,
            hasFillSize: Boolean,
            fillDirection: Int,
            target: Float
        ): Long {
            // maxWidth comes from e3.a_2.h(constraints) when hasFillSize is set or fillDirection
            // is 2, 4 or 5 and e3.a_2.d(constraints) holds; otherwise it is Int.MAX_VALUE.
            val maxWidth = if (hasFillSize || fillDirection == 2 || fillDirection == 4 || fillDirection == 5) {
                if (e3.a_2.d(constraints)) e3.a_2.h(constraints) else Int.MAX_VALUE
            } else {
                Int.MAX_VALUE
            }
            // When e3.a_2.j(constraints) already equals maxWidth that value is used; otherwise
            // ViewUtils.toIntPx(target) is clamped between it and maxWidth, and
            // e3.a_2.g(constraints) goes last.
            return packFixedSize(
                0,
                if (e3.a_2.j(constraints) == maxWidth) maxWidth else RangeHelper.coerceIn(
                    ViewUtils.toIntPx(target),
                    e3.a_2.j(constraints),
                    maxWidth
                ),
                0,
                e3.a_2.g(constraints)
            )
        }

        /**
         * maxHeight and a bounded maxLimit are capped at 262142. rawLimit is the capped maxLimit,
         * or the capped maxHeight when maxLimit is unbounded, and picks a tier cap that shrinks as
         * it grows: 1000 gives 262142, 40000 gives 32766. minWidth and a bounded maxWidth are
         * capped by it before e3.b_2.a takes all four.
         */
        fun packBoundedSize(minWidth: Int, maxWidth: Int, maxHeight: Int, maxLimit: Int): Long {
            val width = minOf(maxHeight, 262142)
            val constraint = if (maxLimit == Int.MAX_VALUE) Int.MAX_VALUE else minOf(
                maxLimit,
                262142
            )
            val rawLimit = if (constraint == Int.MAX_VALUE) width else constraint
            val prefMax = when {
                rawLimit < 8191 -> 262142
                rawLimit < 32767 -> 65534
                rawLimit < 65535 -> 32766
                rawLimit < 262143 -> 8190
                else -> e3.b_2.j(rawLimit)
            }
            return e3.b_2.a(
                minOf(prefMax, minWidth),
                if (maxWidth != Int.MAX_VALUE) minOf(prefMax, maxWidth) else Int.MAX_VALUE,
                width,
                constraint
            )
        }

        /**
         * width and a bounded minWidth are capped at 262142 and passed first and second. rawLimit
         * is the capped minWidth, or the capped width when minWidth is unbounded, and picks the
         * tier cap that bounds maxWidth and a bounded maxHeight. Width 100 with an unbounded
         * minWidth gives rawLimit 100 and cap 262142.
         */
        fun packFixedSize(width: Int, minWidth: Int, maxWidth: Int, maxHeight: Int): Long {
            val limit = minOf(width, 262142)
            val constraintMax = if (minWidth == Int.MAX_VALUE) Int.MAX_VALUE else minOf(
                minWidth,
                262142
            )
            val rawLimit = if (constraintMax == Int.MAX_VALUE) limit else constraintMax
            val prefMax = when {
                rawLimit < 8191 -> 262142
                rawLimit < 32767 -> 65534
                rawLimit < 65535 -> 32766
                rawLimit < 262143 -> 8190
                else -> e3.b_2.j(rawLimit)
            }
            return e3.b_2.a(
                limit,
                constraintMax,
                minOf(prefMax, maxWidth),
                if (maxHeight == Int.MAX_VALUE) Int.MAX_VALUE else minOf(maxHeight, prefMax)
            )
        }

        /**
         * Korean and English languages get fixed patterns, with every English region month first;
         * other languages get DateFormat.getBestDateTimePattern for the locale from a skeleton.
         * Both locales are the same default, and the default time zone applies.
         */
        fun formatDate(timestamp: Long, longDate: Boolean): String {
            val locale = Locale.getDefault()
            val patternLocale = Locale.getDefault()
            val pattern = when (patternLocale.language) {
                Locale.KOREAN.language -> if (longDate) "yyyy. MM. dd." else "yyyy. MM."
                Locale.ENGLISH.language -> if (longDate) "MM/dd/yyyy" else "MM/yyyy"
                else -> DateFormat.getBestDateTimePattern(
                    patternLocale,
                    if (longDate) "dd/MM/yyyy" else "MM/yyyy"
                )
            }
            return SimpleDateFormat(pattern, locale).format(Date(timestamp))
        }

        /**
         * The application is resolved from the application context and passed with clazz to
         * ComponentLookup.unwrapComponent.
         */
        fun getAppComponent(context: Context, clazz: Class<*>): Any? {
            return ComponentLookup.unwrapComponent(ViewUtils.applicationOf(context.applicationContext), clazz)
        }

        /**
         * Access or argument failures are logged and give null, the same as a field that holds
         * null.
         */
        fun getFieldValue(view: View, field: Field): Any? {
            return try {
                field.get(view)
            } catch (e: IllegalAccessException) {
                Log.e("SeslBaseReflector", field.name + " IllegalAccessException", e)
                null
            } catch (e2: IllegalArgumentException) {
                Log.e("SeslBaseReflector", field.name + " IllegalArgumentException", e2)
                null
            }
        }

        /**
         * The parent is passed for layout params, but with attachToParent false the inflated view
         * is not added to parent here.
         */
        fun createViewHolder(
            parent: ViewGroup,
            actions: InstantGamesClickHandler
        ): BannerViewHolder = BannerViewHolder(
            InstantGamesSquareItemViewBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ),
            actions
        )

        /**
         * Uses the same account filter as findNoticeCalendarId but matches id as given, with no
         * notice_ prefix, and also reads cal_sync8, where a null becomes an empty string.
         */
        fun findCalendarSyncInfo(contentResolver: ContentResolver, id: String): CharacterCalendarId? {
            val uri: Uri =
                CalendarContract.Calendars.CONTENT_URI.buildUpon()
                    .appendQueryParameter("useQueryAll", "1").build()
            val projection = arrayOf("_id", "cal_sync8")
            val selection = "account_name=? AND account_type=? AND _sync_id=?"
            val args = arrayOf("local.samsungapps.stella", "LOCAL", id)
            contentResolver.query(uri, projection, selection, args, null).use {
                if (it != null && it.moveToFirst()) {
                    val calendarId = it.getLong(it.getColumnIndexOrThrow("_id"))
                    val syncId = it.getString(
                        it.getColumnIndexOrThrow("cal_sync8")
                    ) ?: ""
                    return CharacterCalendarId(calendarId, syncId)
                }
                return null
            }
        }

        /**
         * On success Class.forName also initialises the class; ClassNotFoundException is logged
         * and gives null, which the ByClassName lookups pass on.
         */
        fun loadClass(className: String): Class<*>? {
            return try {
                Class.forName(className)
            } catch (e: ClassNotFoundException) {
                Log.w("SeslBaseReflector", "Fail to get class = $className")
                null
            }
        }

        /**
         * Only the first type argument is used, e.g. Map<String, Int> gives String; a type with no
         * arguments gives null.
         */
        fun getFirstTypeArgumentClass(parameterizedType: ParameterizedType): Class<*>? {
            val typeArgs = parameterizedType.actualTypeArguments
            return if (typeArgs.isNotEmpty()) getRawClass(typeArgs[0]) else null
        }

        /**
         * Classes come back as they are. A generic array resolves its component and builds a
         * zero-length array to get the array class, while parameterized types, type variables and
         * wildcards all become Object, so List<String>[] gives Object[].
         */
        fun getRawClass(type: Type): Class<*>? {
            return when (type) {
                is Class<*> -> type
                is GenericArrayType -> getRawClass(type.genericComponentType)?.let {
                    java.lang.reflect.Array.newInstance(
                        it,
                        0
                    ).javaClass
                }

                else -> Any::class.java
            }
        }

        /**
         * One entry per type argument, in order, e.g. Map<String, List<Int>> gives String and
         * Object.
         */
        fun getTypeArgumentClasses(parameterizedType: ParameterizedType): Array<Class<*>?> {
            val typeArgs = parameterizedType.actualTypeArguments
            return Array(typeArgs.size) { getRawClass(typeArgs[it]) }
        }

        /**
         * getDeclaredField sees only fields declared on clazz, not superclass fields, and makes
         * them accessible for getFieldValue and setFieldInt; a missing field logs a warning and
         * gives null.
         */
        fun findDeclaredField(clazz: Class<*>, fieldName: String): Field? {
            return try {
                clazz.getDeclaredField(fieldName).apply { isAccessible = true }
            } catch (e: NoSuchFieldException) {
                Log.w("SeslBaseReflector", "Reflector did not find field = $fieldName")
                null
            }
        }
    }
}
