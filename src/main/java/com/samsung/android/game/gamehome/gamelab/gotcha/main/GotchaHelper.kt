/*
 * Resolves player avatars into bitmaps and provides the shared helpers for the gotcha games. An
 * avatar can come from a content URI, from a numeric index into avatarIds, or from a blank string,
 * which picks a random avatar. Each GAME value maps to its localized title and option pair and to
 * a new fragment. It picks distinct random indices, splits elements randomly into groups, and
 * converts those groups to and from a SparseArray keyed by element position. State lives in this
 * object and is shared by every caller: hsvArray and tempArray are overwritten on each call, and
 * colors is filled once and then reused.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.main

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Typeface
import android.graphics.drawable.PaintDrawable
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.util.DisplayMetrics
import android.util.SparseArray
import android.view.View
import android.widget.ImageView

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.IntRange
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment

import com.samsung.android.game.gamehome.gamelab.R
import com.samsung.android.game.gamehome.gamelab.gotcha.data.GAME
import com.samsung.android.game.gamehome.gamelab.gotcha.games.chooser.ChooserFragment
import com.samsung.android.game.gamehome.gamelab.gotcha.games.group.GroupFragment
import com.samsung.android.game.gamehome.gamelab.gotcha.games.ladder.LadderFragment
import com.samsung.android.game.gamehome.gamelab.utility.LabFileUtil
import com.samsung.android.game.gamehome.log.logger.GLog

import java.util.Locale

import kotlin.math.roundToInt
import kotlin.random.Random

object GotchaHelper {

    const val MINIMUM_PLAYER = 2
    const val MAXIMUM_PLAYER = 10
    const val MINIMUM_SYMBOLS_NAME = 2
    const val MAXIMUM_SYMBOLS_NAME = 40

    fun loadAvatarImage(imageView: ImageView, uri: String) {
        imageView.context.let {
            imageView.setImageBitmap(getAvatarBitmap(it, uri))
        }
    }

    /**
     * The way the avatar is found depends on the string. A content URI is loaded through
     * LabFileUtil and falls back to gotcha_animal_1 if that returns null. A blank string picks a
     * random bundled avatar. Any other string must parse as an index in 0 until avatarIds.size, so
     * "3" decodes gotcha_animal_4. A string that is not a number becomes IllegalArgumentException.
     */
    fun getAvatarBitmap(context: Context, uri: String): Bitmap {
        return when {
            uri.startsWith("content://") -> {
                LabFileUtil.loadBitmap(context, Uri.parse(uri))
                    ?: BitmapFactory.decodeResource(context.resources, R.drawable.gotcha_animal_1)
            }
            uri.isBlank() -> {
                BitmapFactory.decodeResource(
                    context.resources,
                    avatarIds[Random.nextInt(avatarIds.size)]
                )
            }
            else -> {
                try {
                    val defaultAvatarId = Integer.parseInt(uri)
                    BitmapFactory.decodeResource(
                        context.resources,
                        avatarIds[defaultAvatarId]
                    )
                } catch (e: NumberFormatException) {
                    throw IllegalArgumentException("can't load by $uri")
                }
            }
        }
    }

    /**
     * Returns true for any string Integer.parseInt accepts, including negative or out-of-range
     * numbers. Content URIs and blank strings return false.
     */
    fun isDefaultAvatarPath(uri: String): Boolean {
        try {
            Integer.parseInt(uri)
            return true
        } catch (e: NumberFormatException) {
            return false
        }
    }

    /**
     * The rounded PaintDrawable becomes the background. clipToOutline then clips the image to that
     * rounded outline, and clearing the tint lets the bitmap show its own colors.
     */
    fun setAvatarBackground(imageView: ImageView, @ColorInt color: Int, radius: Float) {
        val bg = PaintDrawable(color).apply {
            setCornerRadius(radius)
        }
        imageView.imageTintList = null
        imageView.clipToOutline = true
        imageView.background = bg
    }

    fun getAvatarIds(): List<Int> {
        return avatarIds
    }

    /**
     * Pairs are (game title, option label) in the order chooser, group, ladder. Each pair matches
     * what getGameOptionPair returns for that game.
     */
    fun getGamePairList(context: Context): List<Pair<String, String>> {
        return mutableListOf<Pair<String, String>>().apply {
            add(
                Pair(
                    context.getString(R.string.game_chooser),
                    context.getString(R.string.game_chooser_option)
                )
            )
            add(
                Pair(
                    context.getString(R.string.game_group),
                    context.getString(R.string.game_group_option)
                )
            )
            add(
                Pair(
                    context.getString(R.string.game_ladder),
                    context.getString(R.string.game_ladder_option)
                )
            )
        }

    }

    fun getGameOptionPair(game: GAME, context: Context): Pair<String, String> {
        return when (game) {
            GAME.CHOOSER -> {
                Pair(
                    context.getString(R.string.game_chooser),
                    context.getString(R.string.game_chooser_option)
                )
            }
            GAME.GROUP -> {
                Pair(
                    context.getString(R.string.game_group),
                    context.getString(R.string.game_group_option)
                )
            }
            GAME.LADDER -> {
                Pair(
                    context.getString(R.string.game_ladder),
                    context.getString(R.string.game_ladder_option)
                )
            }
        }
    }

    /**
     * A game titled "Ladder" with optionValue 4 gives "Ladder (4)".
     */
    fun getToolBarTitle(game: GAME, optionValue: Int, context: Context): String {
        return getGameOptionPair(game, context).first + " ($optionValue)"
    }

    /**
     * Each call builds a new fragment instance, so callers own the result.
     */
    fun createGameFragment(game: GAME): Fragment {
        return when (game) {
            GAME.CHOOSER -> ChooserFragment()
            GAME.GROUP -> GroupFragment()
            GAME.LADDER -> LadderFragment()
        }
    }

    /**
     * [count]개의 서로 다른 값 선정, [until] 범위 내에서
     * 예 ) count = 3, until = 5 이면 0..4 중에 3개의 값 선정
     * Example) Select 3 values out of 0..4
     * If [count] is greater than [until], 0 until [count] is returned.
     */
    fun getRandomValues(count: Int, until: Int): Array<Int> {
        // When more distinct values are requested than the range holds, the result falls back to 0
        // until count. For example, count 4 and until 2 give [0, 1, 2, 3], and these values exceed
        // until.
        if (count > until) {
            GLog.e("count should be less or equal to until")
            return Array(count) { index -> index }
        }
        // The -1 fill can never equal a value from Random.nextInt(until), so contains only matches
        // values already chosen. Selection is rejection sampling: count 3 and until 5 might draw
        // 2, then 2 again (redrawn), then 0, then 4.
        return Array(count) { -1 }.apply {
            var index = 0
            while (index < count) {
                var value = Random.nextInt(until)
                while (contains(value)) {
                    value = Random.nextInt(until)
                }
                this[index++] = value
            }
        }
    }

    /**
     * These indices follow the order of sizeAttrs, and getDimension reads each attribute by that
     * position.
     */
    private val layoutWidthIndex = 0
    private var layoutHeightIndex = 1
    private val sizeAttrs = intArrayOf(
        android.R.attr.layout_width,
        android.R.attr.layout_height)

    /**
     * Reads layout_width and layout_height from the style as pixel dimensions, using -1f for an
     * attribute the style lacks. The typed array is recycled only after both values are copied
     * into the PointF.
     */
    fun readSize(context: Context, styleId: Int): PointF {
        context.obtainStyledAttributes(styleId, sizeAttrs).run {
            return PointF(
                getDimension(layoutWidthIndex,-1f),
                getDimension(layoutHeightIndex,-1f)
            ).also {
                recycle()
            }
        }
    }

    /**
     * Saturation and value stay at 1, so generated colors differ only in hue and are always fully
     * saturated and bright.
     */
    private val hsvArray = floatArrayOf(1f, 1f, 1f)
    /**
     * HSVToColor yields an opaque color. The default alpha of -1 keeps it that way, while alpha
     * 0x80 makes it half transparent.
     */
    fun generateColor(@IntRange(from = 0, to = 0xFF) alpha: Int = -1): Int {
        hsvArray[0] = Random.nextInt(360).toFloat()
        val color = Color.HSVToColor(hsvArray)

        return if (alpha != -1) {
            ColorUtils.setAlphaComponent(color, alpha)
        } else {
            color
        }
    }

    private val colors = mutableListOf<Int>()
    /**
     * The palette is read from resources only while the cache is empty, so later calls ignore
     * context and return the same list instance.
     */
    fun getColors(context: Context): List<Int> {
        if (colors.isEmpty()) {
            context.resources.obtainTypedArray(R.array.gotcha_gamers_color).let { colorArray ->
                for(i in 0 until colorArray.length()) {
                    colors.add(colorArray.getColor(i, Color.TRANSPARENT))
                }
                colorArray.recycle()
            }
        }

        return colors
    }

    private val tempArray = IntArray(2)
    /**
     * The shared buffer is reset to -1 before getLocationOnScreen fills it, and the coordinates
     * are copied into a new Point before returning.
     */
    internal fun getRelativeScreenPosition(view: View): Point {
        tempArray[0] = -1
        tempArray[1] = -1
        view.getLocationOnScreen(tempArray)
        return Point(tempArray[0], tempArray[1])
    }

    /**
     * Returns the index of the first empty group, or requiredIndex when no group is empty.
     */
    private fun <T>emptyBucketFirst(groups: List<List<T>>, requiredIndex: Int): Int {
        var index = requiredIndex
        for (i in 0 until groups.size) {
            if (groups[i].isEmpty()) {
                index = i
                break
            }
        }

        return index
    }

    /**
     * 입력받은 리스트에 있는 요소들을 [count] 개수만큼 그룹으로 무작위로 분배한다.
     * 각 그룹에는 최대 (리스트 크기 / [count], 올림) 개의 요소가 들어간다.
     *
     * Randomly distributes the elements of the list into [count] groups,
     * each holding at most ceil(list size / [count]) elements.
     */
    fun <T> getRandomGroup(count: Int, list: List<T>): List<List<T>> {
        val groups = mutableListOf <MutableList<T>>().apply {
            for (i in 0 until count) {
                add(mutableListOf())
            }
        }

        // groups 안에 들어가는 elements 의 최대 갯수
        val elementCountLimit = if (list.size % count == 0) {
            list.size / count
        } else {
            list.size / count + 1
        }

        if (elementCountLimit < 1) {
            throw IllegalArgumentException ("count $count, size ${list.size}")
        }

        var itemIndex = 0
        // Iterates a copy, so removing items never changes the caller's list.
        var iterator = list.toMutableList().listIterator()
        while (iterator.hasNext()){
            val item = iterator.next()

            // The limit times count is at least the list size, so some group always has room and
            // this redraw loop ends.
            var groupIndex = Random.nextInt(count)
            while (groups[groupIndex].size >= elementCountLimit) {
                groupIndex = Random.nextInt(count)
            }

            // From the fifth item onward with a limit of 3, an item goes to the first empty group
            // if one exists, which reduces the chance of a group being left empty.
            if (itemIndex > elementCountLimit) {
                groupIndex = emptyBucketFirst(groups, groupIndex)
            }

            groups[groupIndex].add(item)
            iterator.remove()
            itemIndex++
        }

        return groups
    }

    fun dpToPixel(resources: Resources, dp: Float): Int {
        // Scales by densityDpi / 160, so 10dp at 480 dpi gives 30 px.
        return (dp * (resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)).roundToInt()
    }

    fun View.resDim(@DimenRes id: Int): Float {
        // getDimensionPixelSize rounds to whole pixels before the conversion to Float.
        return resources.getDimensionPixelSize(id).toFloat()
    }

    fun View.resColor(@ColorRes id: Int): Int {
        return resources.getColor(id, null)
    }

    /**
     * The JvmName is needed because the extension View.resDim compiles to the same JVM signature
     * as this plain form.
     */
    @JvmName("resDimOf") fun resDim(view: View, @DimenRes id: Int): Float = view.resDim(id)

    @JvmName("resColorOf") fun resColor(view: View, @ColorRes id: Int): Int = view.resColor(id)

    /**
     * Keys are positions in elements, and each value is the index of the first group containing
     * that element, or -1 when no group has it. For example, elements [a, b, c] in groups [[c],
     * [a, b]] give {0:1, 1:1, 2:0}. Equal elements map to the same group.
     */
    internal fun <E>groupsToSparseArray(groups: List<List<E>>, elements: List<E>): SparseArray<Int> {
        return SparseArray<Int>(elements.size).apply {
            for (i in elements.indices) {

                var target: List<E>? = null
                for (group in groups) {
                    if (group.contains(elements[i])) {
                        target = group
                        break
                    }
                }

                put(i, groups.indexOf(target))
            }
        }
    }

    /**
     * This reverses groupsToSparseArray. It creates max+1 groups and then walks entries in key
     * order, using the entry position as the element index. That only lines up when keys run 0
     * until n, and every value must be 0 or more. An empty array gives an empty list.
     */
    internal fun <E>groupsFromSparseArray(groupsSparseArray: SparseArray<Int>, elements: List<E>): List<List<E>> {
        val groups = mutableListOf<MutableList<E>>()
        groupsSparseArray.maxValueOrNull()?.let { max ->
            if (max >= 0) {
                for (i in 0..max) {
                    groups.add(mutableListOf())
                }
            }

            for (i in 0 until groupsSparseArray.size()) {
                val groupIndex = groupsSparseArray.valueAt(i)
                groups[groupIndex].add(elements[i])
            }
        }

        return groups
    }

    /**
     * Applies the same padding to all four sides.
     */
    fun ImageView.setAllPadding(padding : Int) {
        setPadding(padding, padding, padding, padding)
    }

    @JvmName("setAllPaddingOf") fun setAllPadding(view: ImageView, padding: Int) = view.setAllPadding(padding)

    /**
     * The search ignores case using the default locale and highlights only the first match, in
     * bold with highlightColor. If lowercasing changes the string length, positions found in the
     * lowered text would not line up with the original, so no span is set. An empty query matches
     * at 0 and yields a zero-length span.
     */
    fun highlightedSpannableText(allString: String, queryString: String, @ColorInt highlightColor: Int): SpannableString {
        val lowerQueryString = queryString.lowercase(Locale.getDefault())
        val lowerAllString = allString.lowercase(Locale.getDefault())
        val startPos: Int = lowerAllString.indexOf(lowerQueryString)

        return SpannableString(allString).apply {
            if (lowerAllString.length == allString.length && startPos > -1) {
                val span = TextAppearanceSpan(null, Typeface.BOLD, -1, ColorStateList.valueOf(highlightColor), null)
                setSpan(span, startPos, startPos + lowerQueryString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    /**
     * A default avatar path is an index into this list stored as a string, valid from 0 to 11.
     */
    internal val avatarIds = listOf<Int>(
        R.drawable.gotcha_animal_1,
        R.drawable.gotcha_animal_2,
        R.drawable.gotcha_animal_3,
        R.drawable.gotcha_animal_4,
        R.drawable.gotcha_animal_5,
        R.drawable.gotcha_animal_6,
        R.drawable.gotcha_animal_7,
        R.drawable.gotcha_animal_8,
        R.drawable.gotcha_animal_9,
        R.drawable.gotcha_animal_10,
        R.drawable.gotcha_animal_11,
        R.drawable.gotcha_animal_12
    )

    fun getRandomAvatarIndex(): Int {
        return Random.nextInt(avatarIds.size)
    }
}

/**
 * Collects the values in ascending key order and drops the keys.
 */
fun <E>SparseArray<E>.toList(): List<E> {
    return mutableListOf<E>().apply {
        for (i in 0 until this@toList.size()) {
            add(this@toList.valueAt(i))
        }
    }
}

/**
 * Returns null when the array is empty.
 */
fun <E:Comparable<E>>SparseArray<E>.maxValueOrNull(): E? {
    return toList().maxOrNull()
}

/**
 * SparseArray.get returns null for a key that is absent.
 */
fun <E>SparseArray<E>.getOrNull(key: Int): E? {
    return get(key)
}
