/*
 * Gives minimal default behaviour for many callback, store, loader and factory interfaces at once,
 * so one instance can be passed wherever any of them is expected. Most instance members do nothing
 * or return null or a fresh default. The rest compare MyGamesItemInfo entries by package name,
 * fill a PagingConfig from an InfoSource's sizes, wrap a registry loader and build preference
 * summaries. The companion adds static helpers for a rule-list search, table interpolation, hex
 * and UTF-8 conversion, and mapping ids and hours to enums.
 */
package app.helper

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import api.RetrofitResponse
import app.logging.Forest
import app.util5.InfoBuilder
import app.util5.InfoSource
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.main.tutorial.TutorialFeatureDelegate.Cycle
import com.samsung.android.game.gamehome.app_domain.model.profile.MostPlayedTimeType
import coroutine.CoroutineKey
import factory.ItemFactory
import handler.ResultHandler
import hex.HexDigits
import image.ImageTarget
import java.io.InputStream
import java.net.HttpURLConnection
import java.nio.charset.StandardCharsets
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sign
import evvevex.lib.recyclerview.DiffCallback
import lifecycle.extras.ImageLoadCallback
import loader.Decoder
import loader.DefaultDecoder
import loader.LoaderCallbacks
import loader.MainThreadAction
import androidx.paging.PagingConfig
import marker.Sentinel
import modelloader.ModelLoader
import modelloader.ModelLoaderAdapter
import modelloader.ModelLoaderFactory
import modelloader.Registry
import modelloader.UriModel
import app.mygames.MyGamesItemInfo
import network.result.Empty
import network.result.ErrorResult
import network.result.ResultBase
import network.result.SuccessResult
import okio.ByteString
import progress.ProgressListener
import store.EntryStore
import store.StoreEntry
import summary.SummaryProvider

open class AppHelper :
        LoaderCallbacks, EntryStore, CoroutineKey,
        DiffCallback, ProgressListener, ItemFactory, SummaryProvider,
        InfoBuilder, ModelLoaderFactory, ImageLoadCallback, ResultHandler {

    override fun areItemsTheSame(
        oldData: Any,
        newData: Any
    ): Boolean = oldData == newData

    override fun areContentsTheSame(
        oldData: Any,
        newData: Any
    ): Boolean {
        // Two MyGamesItemInfo values count as having equal contents when their package names
        // match, even if other fields differ; any other pair, including one where only one side is
        // a MyGamesItemInfo, falls back to equals.
        val oldInfo = oldData as? MyGamesItemInfo
        val newInfo = newData as? MyGamesItemInfo
        return if (oldInfo != null && newInfo != null) {
            oldInfo.gamePackageName == newInfo.gamePackageName
        } else {
            oldData == newData
        }
    }

    override fun onClear() = Unit

    override fun onReset() = Unit

    override fun onAttach(action: MainThreadAction) = Unit

    override fun onKeyChanged(key: String?) = Unit

    override fun getKey(): String? = null

    override fun putEntry(
        key: String?,
        entry: StoreEntry?
    ) {
    }

    override fun createEmpty(): Any = Sentinel()

    override fun get(key: String?): StoreEntry? = null

    /**
     * The requested width and height are ignored, and each call returns a new DefaultDecoder.
     */
    override fun createDecoder(
        targetWidth: Int,
        targetHeight: Int
    ): Decoder = DefaultDecoder()

    override fun onBitmapLoaded(
        bitmap: Bitmap?,
        target: ImageTarget
    ) = Unit

    override fun onCancel() = Unit

    override fun onFinish() = Unit

    override fun onProgress(
        progress: Long,
        package_name: String?
    ) = Unit

    override fun buildInfo(
        context: Context,
        packageName: String,
        source: InfoSource
    ): PagingConfig = PagingConfig().also { info ->
        val deltaSize = source.deltaSize(context, packageName)
        val totalSize = source.totalSize(context, packageName, true)
        info.first = deltaSize
        info.second = totalSize
        // Example: delta 20 and total 100 give 1; delta 100 and total 100, or delta 120 and total
        // 100, give -1; both zero give 0.
        info.order =
            if (deltaSize == 0 && totalSize == 0) 0 else if (deltaSize < totalSize) 1 else -1
    }

    override fun createLoader(
        factories: Registry
    ): ModelLoader = ModelLoaderAdapter(
        factories.getLoader(
            UriModel::class.java,
            InputStream::class.java
        ),
        1
    )

    /**
     * Any preference that is not an EditTextPreference fails the cast; a null or empty z0 is
     * replaced by the not_set string obtained through preference.a, otherwise z0 itself is the
     * summary.
     */
    override fun getSummary(preference: Preference): CharSequence? =
        (preference as EditTextPreference).z0.let { text ->
            if (TextUtils.isEmpty(text)) preference.a.getString(R.string.not_set) else text
        }

    companion object {
        @JvmField
        var primary: AppHelper? = null

        @JvmField
        var secondary: AppHelper? = null

        /**
         * Binary-searches the sorted, newline-separated rule [list] for the domain labels in
         * [stack], starting at label index [subList].
         *
         * @return the matching rule, or null if none matches.
         */
        @JvmStatic
        fun findSuffixRule(
            list: ByteArray,
            stack: Array<ByteArray>,
            subList: Int
        ): String? {
            // list must hold sorted lines, each ended by a newline including the last, or the
            // line-end scan runs past the array; low and high are byte offsets, not line numbers.
            var low = 0
            var high = list.size
            while (low < high) {
                // Step back from the midpoint to the start of its line.
                var midpoint = (low + high) / 2
                // Walking back to -1 means the midpoint sits on the first line, which then starts
                // at offset 0.
                while (midpoint > -1 && list[midpoint] != '\n'.code.toByte()) {
                    midpoint--
                }
                val lineStart = midpoint + 1

                // Find the ending position of the current line.
                var end = 1
                while (list[lineStart + end] != '\n'.code.toByte()) end++
                val lineEnd = lineStart + end
                val lineLength = lineEnd - lineStart

                var labelIndex = subList
                var byteIndex = 0
                var ruleIndex = 0
                var expectDot = false
                var comparison: Int
                // Compares the labels from stack[subList] onward, joined with dots, byte by byte
                // and as unsigned values against the line; it stops at the first differing byte,
                // when the line is used up, or when the last label ends.
                while (true) {
                    val labelByte: Int
                    if (expectDot) {
                        labelByte = '.'.code
                        expectDot = false
                    } else {
                        labelByte = stack[labelIndex][byteIndex].toInt() and 0xff
                    }
                    comparison = labelByte - (list[lineStart + ruleIndex].toInt() and 0xff)
                    if (comparison != 0) break

                    ruleIndex++
                    byteIndex++
                    if (ruleIndex == lineLength) break

                    // At the end of a label, continue with the next one, separated by a dot.
                    if (stack[labelIndex].size == byteIndex) {
                        if (labelIndex == stack.size - 1) break
                        // byteIndex is set to -1 so that the increment after the dot's comparison
                        // leaves it at 0, the next label's first byte.
                        labelIndex++
                        byteIndex = -1
                        expectDot = true
                    }
                }

                // A negative result means the labels sort before this line, so the search keeps
                // the bytes before it; a positive one keeps those after it.
                if (comparison < 0) {
                    high = lineStart - 1
                } else if (comparison > 0) {
                    low = lineEnd + 1
                } else {
                    // The common prefix matches; compare the remaining lengths.
                    val ruleBytesLeft = lineLength - ruleIndex
                    // Remaining label bytes are summed without dots, and fewer remaining sorts the
                    // labels earlier. Example: labels "foo","com" use up line "foo.com" with
                    // nothing left on either side, so that line is returned, while label "com"
                    // against "com.br" stops with three rule bytes left and moves the search to
                    // earlier lines.
                    var labelBytesLeft = stack[labelIndex].size - byteIndex
                    for (i in labelIndex + 1 until stack.size) {
                        labelBytesLeft += stack[i].size
                    }
                    if (labelBytesLeft < ruleBytesLeft) {
                        high = lineStart - 1
                    } else if (labelBytesLeft > ruleBytesLeft) {
                        low = lineEnd + 1
                    } else {
                        return String(list, lineStart, lineLength, StandardCharsets.UTF_8)
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun interpolate(f: Float, x: FloatArray, y: FloatArray): Float {
            // The table is treated as symmetric: the lookup uses the absolute value of f and the
            // result takes f's sign, so x must be sorted ascending for binarySearch.
            val absX = abs(f)
            val signum = sign(f)
            val index = x.binarySearch(absX)
            if (index >= 0) return signum * y[index]
            val insertionPoint = index.inv()
            val start = insertionPoint - 1
            // Example with x = [1, 2] and y = [10, 40]: f = -1.5 interpolates between (1, 10) and
            // (2, 40) to -25; f = 3 lies past the last entry and gives 40 / 2 * 3 = 60; f = 0.5
            // lies before x[0] and interpolates from the origin to 5.
            if (start >= x.size - 1) {
                // Beyond the table: scale linearly by the last entry.
                val xLast = x[x.size - 1]
                val yLast = y[x.size - 1]
                if (xLast == 0f) return 0f
                return yLast / xLast * f
            }
            val xStart: Float
            val xEnd: Float
            val yStart: Float
            val yEnd: Float
            if (start == -1) {
                xStart = 0f
                xEnd = x[0]
                yStart = 0f
                yEnd = y[0]
            } else {
                xStart = x[start]
                xEnd = x[insertionPoint]
                yStart = y[start]
                yEnd = y[insertionPoint]
            }
            // Equal neighbouring x values give t = 0 instead of dividing by zero.
            val t =
                if (xStart == xEnd) 0f else (absX - xStart) / (xEnd - xStart)
            return ((yEnd - yStart) * max(0f, min(1f, t)) + yStart) * signum
        }

        @JvmStatic
        fun decodeHex(hex: String): ByteString {
            if (hex.length % 2 != 0) {
                throw IllegalArgumentException("Unexpected hex string: $hex")
            }

            val result = ByteArray(hex.length / 2)
            for (i in result.indices) {
                // The first character of each pair gives the upper four bits and the second the
                // lower four, so an empty string yields an empty ByteString.
                val d1 = HexDigits.decode(hex[i * 2]) shl 4
                val d2 = HexDigits.decode(hex[i * 2 + 1])
                result[i] = (d2 + d1).toByte()
            }
            return ByteString(result)
        }

        @JvmStatic
        fun String.encodeUtf8(): ByteString {
            val byteString = toByteArray(Charsets.UTF_8).let(::ByteString)
            byteString.c = this
            return byteString
        }

        /**
         * An id that no Cycle entry has maps to Cycle.Invalid; with duplicate ids the first entry
         * in declaration order wins.
         */
        @JvmStatic
        fun findCycleById(id: Int): Cycle =
            Cycle.entries.firstOrNull { it.id == id } ?: Cycle.Invalid

        /**
         * Hours fall into three-hour buckets, so 14 gives PM_ZERO_TO_THREE; values outside 0 to
         * 23, such as 24 or -1, give NONE.
         */
        @JvmStatic
        fun toMostPlayedTimeType(hourOfDay: Int): MostPlayedTimeType =
            when (hourOfDay) {
                in 0..2 -> MostPlayedTimeType.AM_ZERO_TO_THREE
                in 3..5 -> MostPlayedTimeType.AM_THREE_TO_SIX
                in 6..8 -> MostPlayedTimeType.AM_SIX_TO_NINE
                in 9..11 -> MostPlayedTimeType.AM_NINE_TO_TWELVE
                in 12..14 -> MostPlayedTimeType.PM_ZERO_TO_THREE
                in 15..17 -> MostPlayedTimeType.PM_THREE_TO_SIX
                in 18..20 -> MostPlayedTimeType.PM_SIX_TO_NINE
                in 21..23 -> MostPlayedTimeType.PM_NINE_TO_TWELVE
                else -> MostPlayedTimeType.NONE
            }
    }
}
