/*
 * Handles finger-up touches on a TextView by mapping the touch point to a character offset and
 * passing the first URL span there to the subclass. All other actions go to LinkMovementMethod.
 */
package com.samsung.android.game.gamehome.ui.oobe.welcome

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

abstract class WelcomeLinkMovementMethod : LinkMovementMethod() {
    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val action = event.action
        if (action == MotionEvent.ACTION_UP) {
            var x: Int = event.x.toInt()
            var y: Int = event.y.toInt()

            // Converts the touch point to layout coordinates: a tap at x 40 with 16 left padding
            // and no scroll lands at x 24.
            x -= widget.totalPaddingLeft
            y -= widget.totalPaddingTop

            x += widget.scrollX
            y += widget.scrollY

            val layout = widget.layout
            val line = layout.getLineForVertical(y)
            val off = layout.getOffsetForHorizontal(line, x.toFloat())

            val links = buffer.getSpans(
                off,
                off,
                URLSpan::class.java
            )

            if (links.isNotEmpty()) {
                onLinkClick(links[0].url)
            }

            // Every up event is consumed, even off a link, so the base class never handles it.
            return true
        } else {
            return super.onTouchEvent(widget, buffer, event)
        }
    }

    abstract fun onLinkClick(url: String?)
}
