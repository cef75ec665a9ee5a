/*
 * Manages a library colour palette whose layout holds one adaptive colour item, then fixed colour
 * items, then a close item as its last child. Palette indices run from -1 (the adaptive item)
 * upward and are shifted by one to get child positions. A colour click marks the item with a check
 * foreground, sets the root view's selected state (or hands it to an interceptor), saves the
 * colour and index in the settings provider and notifies the listener. show and hide toggle
 * visibility through an optional animation, guarded by isPaletteShown.
 */
package com.samsung.android.game.gamehome.ui.main.library

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.util.ViewUtil
import com.samsung.android.game.gamehome.utility.ResourceUtil

class LibraryPaletteController(private val settingProvider: GameLauncherSettingProvider, private val rootView: View) {
    companion object {
        private const val FIRST_COLOR_INDEX = 0
        private const val SECOND_COLOR_INDEX = 1
        private const val THIRD_COLOR_INDEX = 2
        private const val FOURTH_COLOR_INDEX = 3
        private const val FIFTH_COLOR_INDEX = 4

        // Adaptive color option has a color with smaller index
        private const val ADAPTIVE_COLOR_INDEX = -1
        private const val DEFAULT_RES_ID = -2
    }

    /**
     * Seeded from the saved background colour and returned for the adaptive item and for any
     * palette index without a colour resource.
     */
    private var adaptiveColor: Int = settingProvider.getLibraryBackgroundColor()

    private lateinit var arrowUpLayout: View
    private lateinit var palette: View
    private lateinit var paletteBackground: View
    private lateinit var closeView: View

    private val paletteColorItemList = ArrayList<View>()
    private var paletteColorItemCount = 0

    var onPaletteShown: ((isShown: Boolean) -> Unit)? = null
    var onPaletteItemClick: ((color: Int, paletteIdx: Int) -> Unit)? = null

    private var isPaletteShown = false

    init {
        initLibraryPalette()
        arrowUpLayout = rootView.findViewById(R.id.arrow_up_layout)
        palette = rootView.findViewById(R.id.palette)
        paletteBackground = rootView.findViewById(R.id.palette_background)
    }

    fun getCurrentPaletteIndex(): Int = settingProvider.getSelectedLibraryPaletteIndex()

    private fun initLibraryPalette() {
        val paletteLayout: ViewGroup = rootView.findViewById(R.id.palette_layout)
        // The last child is the close item, so it is left out of the colour count.
        paletteColorItemCount = paletteLayout.childCount - 1

        paletteLayout.findViewById<View>(R.id.adaptive_color)
            .backgroundTintList = ColorStateList.valueOf(adaptiveColor)
        //Initialize palette color item
        repeat(paletteColorItemCount) { idx ->
            val paletteIdx = getPaletteIdx(idx)
            paletteLayout.getChildAt(idx).run {
                setOnClickListener {
                    // The colour is read at click time, so the adaptive item reports whatever
                    // updateAdaptiveColor set most recently.
                    onPaletteItemClick(getLibraryPaletteItemColor(paletteIdx), paletteIdx)
                }

                removeSelectedElementOfNodeInfoIfNeeded(this, getPaletteIdx(idx))
                paletteColorItemList.add(this)
            }
        }

        //Initialize library close item
        paletteLayout.getChildAt(paletteColorItemCount).run {
            ViewUtil.applyMaterialTouchTargetSpecs(this)
            setOnClickListener {
                hide(true)
                BigData.logEvent(LogData.Library.ClosePalette)
            }

            // Called without an index, so the close item is never reported as selected.
            removeSelectedElementOfNodeInfoIfNeeded(this)
            closeView = this
        }

        onPaletteShown?.invoke(false)
    }

    private fun removeSelectedElementOfNodeInfoIfNeeded(view: View, paletteIdx: Int? = null) {
        ViewCompat.setAccessibilityDelegate(view, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // Selected only when an index was given and matches the saved palette index.
                info?.isSelected = paletteIdx?.let { it == getCurrentPaletteIndex() } == true
            }
        })
    }

    private fun selectPaletteColorItem(paletteIdx: Int) {
        // Converts back to a child position so it can be compared with the list order, e.g.
        // palette index 2 compares against position 3.
        getViewIdx(paletteIdx).let { viewIdx ->
            repeat(paletteColorItemCount) { idx ->
                paletteColorItemList[idx].run {
                    // Unselected items get a transparent drawable, which clears any check mark
                    // left from an earlier selection.
                    foreground = getCheckedForeground(this, viewIdx == idx)
                }
            }
        }
    }

    private fun getCheckedForeground(view: View, selected: Boolean): Drawable? =
            if (selected) ResourceUtil.getDrawable(view, R.drawable.library_palette_item_selected_icon)
            else ColorDrawable(Color.TRANSPARENT)

    fun show(needAnimation: Boolean = false) {
        if (isPaletteShown) {
            //Do nothing if palette already shown
            return
        }
        palette.visibility = View.VISIBLE
        // Refreshes the check mark from the saved index each time the palette opens.
        selectPaletteColorItem(getCurrentPaletteIndex())
        if (needAnimation) {
            PaletteAnimationHelper.triggerShowAnimation(
                    paletteBackground,
                    closeView,
                    paletteColorItemList) {
                showPalette()
            }
        } else {
            showPalette()
        }
        // Set straight away, even while an animation is still running, so a second show call
        // during the animation returns early.
        isPaletteShown = true
    }

    fun hide(needAnimation: Boolean = false) {
        if (!isPaletteShown) {
            //Do nothing if palette already hidden
            return
        }
        if (needAnimation) {
            PaletteAnimationHelper.triggerHideAnimation(
                    paletteBackground,
                    closeView,
                    paletteColorItemList) {
                hidePalette()
            }
        } else {
            hidePalette()
        }
        // Cleared before an animated hide finishes, so palette stays visible until the animation's
        // callback runs hidePalette.
        isPaletteShown = false
    }

    private fun showPalette() {
        // Makes every colour item fully opaque whichever path reached here.
        paletteColorItemList.forEach { it.alpha = 1f }
        arrowUpLayout.visibility = View.GONE
        onPaletteShown?.invoke(true)
    }

    private fun hidePalette() {
        palette.visibility = View.GONE
        arrowUpLayout.visibility = View.VISIBLE
        onPaletteShown?.invoke(false)
    }

    fun updateAdaptiveColor(color: Int) {
        adaptiveColor = color
        if (paletteColorItemList.isNotEmpty()) {
            // Palette index -1 maps to child 0, the adaptive item; the empty check skips this when
            // no colour items were collected.
            paletteColorItemList[getViewIdx(ADAPTIVE_COLOR_INDEX)]
                    .backgroundTintList = ColorStateList.valueOf(color)
        }
    }

    private fun getLibraryPaletteItemColor(paletteIdx: Int): Int {
        val resId = getPaletteItemColorRes(paletteIdx)
        // Indices outside 0 to 4, including -1, fall back to adaptiveColor.
        return if (resId == DEFAULT_RES_ID) adaptiveColor else ResourceUtil.getColor(
                rootView.context,
                resId
        )
    }

    private fun onPaletteItemClick(color: Int, paletteIdx: Int) {
        // The root state and check mark are updated before the settings write, so the UI changes
        // even if a later step throws.
        setRootViewSelected(paletteIdx)
        selectPaletteColorItem(paletteIdx)
        settingProvider.setLibraryBackgroundColor(color)
        settingProvider.setSelectedLibraryPaletteIndex(paletteIdx)
        onPaletteItemClick?.invoke(color, paletteIdx)
        BigData.with(LogData.Library.SelectColor)
                .put("LibColorPosition", getViewIdx(paletteIdx))
                .put("LibColor", Integer.toHexString(color))
                .logEvent()
    }

    fun setRootViewSelected(paletteIdx: Int) {
        isDarkPaletteColor(paletteIdx).let {
            // An interceptor that returns true has handled it, so rootView.isSelected keeps its
            // old value.
            if (rootSelectedInterceptor?.setSelect(it) == true) {
                return@let
            }
            rootView.isSelected = it
        }
    }

    fun isAdaptiveDefaultColorMode(): Boolean =
        settingProvider.getSelectedLibraryPaletteIndex() == ADAPTIVE_COLOR_INDEX

    private var rootSelectedInterceptor: RootSelectedInterceptor? = null
    fun setRootSelectedInterceptor(interceptor: RootSelectedInterceptor) {
        this.rootSelectedInterceptor = interceptor
    }

    /**
     * Inverse of getViewIdx.
     */
    private fun getPaletteIdx(viewIdx: Int) = viewIdx - 1

    private fun getPaletteItemColorRes(paletteIdx: Int): Int = when (paletteIdx) {
        FIRST_COLOR_INDEX -> R.color.library_first_background_color
        SECOND_COLOR_INDEX -> R.color.library_second_background_color
        THIRD_COLOR_INDEX -> R.color.library_third_background_color
        FOURTH_COLOR_INDEX -> R.color.library_fourth_background_color
        FIFTH_COLOR_INDEX -> R.color.library_fifth_background_color
        else -> DEFAULT_RES_ID
    }

    private fun getViewIdx(paletteIdx: Int) = paletteIdx + 1

    /**
     * True for indices 2, 3 and 4 and for the adaptive item, e.g. 1 gives false and -1 gives true.
     */
    fun isDarkPaletteColor(paletteIdx: Int = getCurrentPaletteIndex()) =
            paletteIdx >= THIRD_COLOR_INDEX || paletteIdx == ADAPTIVE_COLOR_INDEX

    interface RootSelectedInterceptor {
        // Returns true if it handled the selection, so the root view is left unchanged
        fun setSelect(selected: Boolean): Boolean
    }
}
