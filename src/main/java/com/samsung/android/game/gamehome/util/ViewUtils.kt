/*
 * Stateless view helpers: configuration checks, theme colours, keyboard, window insets, decor
 * flags, margins and WebView styling by injected JavaScript. The inset helpers share one pattern.
 * Each captures the view's padding at call time, installs an OnApplyWindowInsetsListener that adds
 * the current inset to it, then requests insets so the listener runs. A view holds one such
 * listener, so the last inset helper applied to it wins. The WebView helpers change the document
 * loaded when they run, so a page loaded later does not keep the change.
 */
package com.samsung.android.game.gamehome.util

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.provider.Settings
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.R

/**
 * View helpers of the screens: system bar insets, keyboard, theme colours and web page colours.
 */
object ViewUtils {

    /**
     * A smallestScreenWidthDp of 600 or more counts as a tablet. That width is the same in both
     * orientations.
     */
    private const val TABLET_MIN_WIDTH_DP = 600

    @JvmStatic
    fun isTablet(context: Context): Boolean =
        context.resources.configuration.smallestScreenWidthDp >= TABLET_MIN_WIDTH_DP

    @JvmStatic
    fun isLandscape(context: Context): Boolean =
        context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    @JvmStatic
    fun isRtl(context: Context): Boolean =
        context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

    /** The theme's window background colour (android:colorBackground). */
    @JvmStatic
    fun getBackgroundColor(context: Context): Int = resolveColor(context, android.R.attr.colorBackground)

    @JvmStatic
    fun getThemeBackgroundColor(context: Context): Int = getBackgroundColor(context)

    /**
     * resolveRefs is true, so a colour given as a resource comes back as a resourceId and is read
     * with getColor. An inline colour has resourceId 0 and its ARGB value in data.
     */
    private fun resolveColor(context: Context, attr: Int): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(attr, value, true)
        return if (value.resourceId != 0) context.getColor(value.resourceId) else value.data
    }

    @JvmStatic
    fun hideKeyboard(activity: Activity?) {
        // Uses the focused view's window token. With no focused view, nothing happens.
        activity?.currentFocus?.let { hideKeyboard(it) }
    }

    @JvmStatic
    fun hideKeyboard(view: View?) {
        view ?: return
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flags 0 hide the keyboard however it was opened.
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun setTooltip(view: View, stringRes: Int) {
        view.tooltipText = view.context.getString(stringRes)
    }

    @JvmStatic
    fun clearFocusOnStart(view: View) {
        view.clearFocus()
    }

    /**
     * Throws IllegalStateException with "view not found" on null. Otherwise it returns the view
     * typed as non-null.
     */
    @JvmStatic
    fun checkViewNotNull(view: View?): View = checkNotNull(view) { "view not found" }

    @JvmStatic
    fun checkAttached(view: View?): View = checkViewNotNull(view)

    /** Pads the view by the system bars' insets (top and bottom), as they come. */
    @JvmStatic
    fun applyInsets(view: View?) {
        view ?: return
        // The padding is captured once here, so each dispatch adds the inset to the original
        // padding instead of piling up. With 8 px top padding and a 24 px status bar, the top is
        // 32 px on every pass.
        val start = view.paddingTop
        val end = view.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(top = start + bars.top, bottom = end + bars.bottom)
            // The insets are returned unconsumed, so children still receive them.
            insets
        }
        ViewCompat.requestApplyInsets(view)
    }

    @JvmStatic
    fun applyWindowInsets(view: View?) = applyInsets(view)

    @JvmStatic
    fun applyFullscreenImmersive(view: View?) = applyInsets(view)

    @JvmStatic
    fun setupContainer(view: View?) = applyInsets(view)

    @JvmStatic
    fun applyContentStyle(view: View?) = applyInsets(view)

    /**
     * These two forward to navigation-bar padding, and applyTotalMargin to the navigation-bar
     * margin.
     */
    @JvmStatic
    fun applyDefaultStyle(view: View?) = applyNavigationBarPadding(view)

    @JvmStatic
    fun adjustLayout(view: View?) = applyNavigationBarPadding(view)

    @JvmStatic
    fun applyTotalMargin(view: View?) = applyNavigationBarMargin(view)

    /** Pads the bottom of the view by the navigation bar's inset. */
    @JvmStatic
    fun applyNavigationBarPadding(view: View?) {
        view ?: return
        // Only the bottom is padded, and only by the navigation bar, not the status bar.
        val bottom = view.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            v.updatePadding(bottom = bottom + insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom)
            insets
        }
        ViewCompat.requestApplyInsets(view)
    }

    /** Sets the bottom margin of the view to the navigation bar's inset. */
    @JvmStatic
    fun applyNavigationBarMargin(view: View?) {
        view ?: return
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            // A view whose params carry no margins keeps its layout, and the insets still pass on.
            if (v.layoutParams is ViewGroup.MarginLayoutParams) {
                // The margin is set to the inset, not added to it, so a bottom margin from the
                // layout is replaced.
                v.updateLayoutParams<ViewGroup.MarginLayoutParams> { bottomMargin = bottom }
            }
            insets
        }
        ViewCompat.requestApplyInsets(view)
    }

    /** Lets the content draw behind the system bars. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun setLayoutFullscreen(decorView: View) {
        // ORs the flags into those already set. The LAYOUT_ flags place content behind the bars
        // but hide neither bar.
        decorView.systemUiVisibility = decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
    }

    @JvmStatic
    fun applyEdgeToEdge(decorView: View) = setLayoutFullscreen(decorView)

    @JvmStatic
    fun setupDecorView(decorView: View) = setLayoutFullscreen(decorView)

    @JvmStatic
    fun setupWindow(decorView: View) = setLayoutFullscreen(decorView)

    /** Insets both sides of a list by 5% of the screen width on wide screens. */
    @JvmStatic
    fun setHorizontalMargin(view: View) {
        if (view.layoutParams !is ViewGroup.MarginLayoutParams) return
        val width = view.resources.displayMetrics.widthPixels
        // A 1600 px wide tablet gets 80 px on each side. A phone has both margins reset to 0.
        val margin = if (isTablet(view.context)) (width * 0.05f).toInt() else 0
        view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            marginStart = margin
            marginEnd = margin
        }
    }

    /** With the system's "show button shapes" setting on, an icon button gets a visible shape behind it. */
    @JvmStatic
    fun applyButtonShape(view: View) {
        // A missing setting counts as off, through the default 0.
        if (Settings.System.getInt(view.context.contentResolver, "show_button_background", 0) != 0) {
            view.setBackgroundResource(R.drawable.button_shape_background)
        }
    }

    @JvmStatic
    fun applyRoundedCorners(view: View) {
        // Drawing is clipped to the view's outline, which by default comes from its background.
        // Corners round only when that background has a rounded shape.
        view.clipToOutline = true
    }

    @JvmStatic
    fun disableEdgeEffect(recyclerView: RecyclerView) {
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
    }

    @JvmStatic
    fun setupRecyclerView(recyclerView: RecyclerView) {
        // Without clipping to padding, items scroll under the navigation-bar padding, and the last
        // item can still scroll above it.
        recyclerView.clipToPadding = false
        applyNavigationBarPadding(recyclerView)
    }

    @JvmStatic
    fun applyRecyclerStyle(recyclerView: RecyclerView) = setupRecyclerView(recyclerView)

    @JvmStatic
    fun applyTextAppearance(context: Context, textView: TextView) {
        // The theme's textColorSecondary, resolved the same way as in resolveColor.
        textView.setTextColor(resolveColor(context, android.R.attr.textColorSecondary))
    }

    /** Sets the text colour of the loaded page's body. */
    @JvmStatic
    fun applyTextColor(context: Context, webView: WebView?, colorRes: Int) {
        webView ?: return
        // The colour is sent as #RRGGBB, without alpha.
        runScript(webView, "document.body.style.setProperty('color', '${hex(context, colorRes)}');")
    }

    @JvmStatic
    fun setDescriptionColor(context: Context, webView: WebView?, colorRes: Int) =
        applyTextColor(context, webView, colorRes)

    /** Sets the colour of every link of the loaded page. */
    @JvmStatic
    fun setLinkTextColor(context: Context, webView: WebView?, colorRes: Int) {
        webView ?: return
        runScript(webView, "var a = document.getElementsByTagName('a');" +
            "for (var i = 0; i < a.length; i++) { a[i].style.color = '${hex(context, colorRes)}'; }")
    }

    /** Gives the loaded page a transparent background, so the screen's colour shows. */
    @JvmStatic
    fun applyWebStyle(webView: WebView?) {
        webView ?: return
        // Both the WebView's own background and the body's must be transparent for the screen's
        // colour to show through.
        webView.setBackgroundColor(0)
        runScript(webView, "document.body.style.setProperty('background-color', 'transparent');")
    }

    /**
     * Masks off the alpha byte and prints six upper-case hex digits: 0xFF1A2B3C becomes "#1A2B3C".
     */
    private fun hex(context: Context, colorRes: Int): String =
        String.format("#%06X", 0xFFFFFF and context.getColor(colorRes))

    private fun runScript(webView: WebView, script: String) {
        // The script runs asynchronously on the page, and with a null callback its result is
        // dropped.
        webView.evaluateJavascript(script, null)
    }
}
