/*
 * Shows recent BigData analytics events in a floating panel over whichever activity is currently
 * resumed. init registers the activity lifecycle callbacks once and starts two collectors on
 * LogBuffer. enabledState attaches or detaches the panel, and pendingState replaces logs and
 * redraws the text. Resume makes an activity the host and attaches the panel if enabled, while
 * pausing that same host clears it and detaches. The fields activity, overlayLayout and logView
 * are shared state, and a non-null overlayLayout means the panel is attached somewhere.
 */
package com.samsung.android.game.gamehome.app.test.debug

import android.app.Activity
import android.app.Application
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.analytics.events.BigDataDebugLog
import app.analytics.events.LogBuffer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import com.samsung.android.game.gamehome.utility.sesl.MarginHelper.dpToPx

object BigDataDebugOverlay : Application.ActivityLifecycleCallbacks {
    /**
     * SupervisorJob keeps one failing collector from cancelling the other. Main.immediate runs
     * both collectors on the main thread, which the view work in attachOverlay and refreshLogText
     * needs.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Set by init (when given a non-null activity) or by a resume, and cleared only when that same
     * activity pauses.
     */
    var activity: Activity? = null
    var overlayLayout: FrameLayout? = null
    var logView: TextView? = null

    /**
     * Holds the last value from enabledState so a later resume or init call can tell whether to
     * attach.
     */
    var enabled = false
    /**
     * Applied to the scroll view each time the panel is built.
     */
    var translationY = 0f
    var visible = false
    var scrollX = 0f
    var scrollY = 0f
    var logs: List<BigDataDebugLog> = emptyList()
    var maxLogCount = 5
    var refreshTask: Runnable? = null

    /**
     * Ensures the callbacks are registered and the collectors started only on the first init call.
     */
    var attached = false

    fun init(application: Application, activity: FragmentActivity?) {
        if (activity != null) {
            this.activity = activity
        }
        // On later calls this only re-attaches, and attachOverlay does nothing if a panel already
        // exists.
        if (attached) {
            if (enabled) attachOverlay(this.activity)
            return
        }
        attached = true
        application.registerActivityLifecycleCallbacks(this)

        scope.launch {
            LogBuffer.enabledState.collect { isEnabled ->
                enabled = isEnabled
                // Uses the current host activity, which may be null. In that case
                // attachOverlay returns early and attaching waits for the next resume.
                if (isEnabled) attachOverlay(this@BigDataDebugOverlay.activity) else detachOverlay()
            }
        }
        scope.launch {
            LogBuffer.pendingState.collect { pending ->
                logs = pending
                refreshLogText()
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
    /**
     * The resumed activity becomes the host, so the panel follows the screen in front.
     */
    override fun onActivityResumed(activity: Activity) {
        this.activity = activity
        if (enabled) {
            attachOverlay(activity)
        }
    }
    override fun onActivityPaused(activity: Activity) {
        // A pause from an activity that is no longer the host is ignored, so the current panel
        // stays.
        if (this.activity == activity) {
            this.activity = null
            detachOverlay()
        }
    }
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit

    fun attachOverlay(host: Activity?) {
        if (host == null || host.isFinishing || host.isDestroyed) return
        // Already attached, so detachOverlay must run before the panel can move to another host.
        if (overlayLayout != null) return

        // The panel is added to the activity's content container, on top of the app's own views.
        val root = host.findViewById<ViewGroup>(android.R.id.content) ?: return

        val logView = TextView(host).apply {
            setTextColor(Color.WHITE)
            textSize = 11f
            typeface = Typeface.MONOSPACE
            // Long entries stay on one line and scroll sideways inside the HorizontalScrollView
            // instead of wrapping.
            setHorizontallyScrolling(true)
            setSingleLine(false)
            setLineSpacing(0f, 1.05f)
            val padH = dpToPx(12f, host)
            val padV = dpToPx(10f, host)
            setPadding(padH, padV, padH, padV)

            background = GradientDrawable().apply {
                setColor(0xDD202124.toInt())
                cornerRadius = dpToPx(10f, host).toFloat()
            }
        }
        // Kept so refreshLogText can write into it. detachOverlay clears it.
        this.logView = logView

        val horizontalScrollView = HorizontalScrollView(host).apply {
            isHorizontalScrollBarEnabled = true
            overScrollMode = View.OVER_SCROLL_IF_CONTENT_SCROLLS
            setTranslationY(this@BigDataDebugOverlay.translationY)
            addView(logView, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ))
        }

        val dimOverlay = FrameLayout(host).apply {
            // Left non-clickable so the full-screen layer does not consume taps outside the panel.
            isClickable = false
            // A large elevation draws the layer above the other children of the content container.
            elevation = dpToPx(32f, host).toFloat()
            addView(horizontalScrollView, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            ).apply {
                val sideMargin = dpToPx(20f, host)
                leftMargin = sideMargin
                rightMargin = sideMargin
            })
        }

        overlayLayout = dimOverlay

        root.addView(
            dimOverlay,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
        )
        // Fills the new view at once, since logs may already hold entries from before the attach.
        refreshLogText()
    }

    fun detachOverlay() {
        // Cancels any queued refresh before tearing down, and does so even when no panel is
        // attached.
        refreshTask?.let { mainHandler.removeCallbacks(it) }
        refreshTask = null
        val overlay = overlayLayout ?: return
        (overlay.parent as? ViewGroup)?.removeView(overlay)
        overlayLayout = null
        logView = null
    }

    fun refreshLogText() {
        // While detached, logs still updates, and the text is drawn on the next attach.
        val target = logView ?: return
        // With seven entries a..g, reversed gives g..a and takeLast(5) keeps e,d,c,b,a.
        val recent = logs.reversed().takeLast(maxLogCount)
        val spanned: CharSequence = if (recent.isEmpty()) {
            "No BigData logs yet"
        } else {
            SpannableStringBuilder().apply {
                recent.forEachIndexed { index, log ->
                    if (index > 0) appendLine()

                    // Each entry starts with its own index, coloured red.
                    val rank = "${log.index}. "
                    val start = length
                    append(rank)
                    setSpan(
                        ForegroundColorSpan(Color.RED),
                        start,
                        start + rank.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    // A null eventId is shown as "-".
                    var text: CharSequence = "${log.eventName} (id=${log.eventId ?: "-"}, name=${log.name}, " +
                            "screen=${log.screen}(${log.screenId})), detail=${log.detail}"

                    // Checked in order, so an entry named "PageOpen" whose eventName starts with
                    // "Show" gets the PageOpen colour. Entries matching neither rule stay white.
                    val highlightColor = when {
                        log.name == "PageOpen" || log.eventName.endsWith("_PageOpen") -> 0xFF64B5F6.toInt()
                        log.name.startsWith("Show", ignoreCase = true) ||
                                log.eventName.startsWith("Show", ignoreCase = true) -> 0xFFFFB74D.toInt()
                        else -> null
                    }

                    // Colours only the event name at the start of this entry
                    if (highlightColor != null) {
                        // The span from 0 to eventName.length is in range because the text begins
                        // with eventName.
                        text = SpannableStringBuilder(text).apply {
                            setSpan(
                                ForegroundColorSpan(highlightColor),
                                0,
                                log.eventName.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }

                    append(text)
                }
            }
        }
        target.text = spanned
    }
}
