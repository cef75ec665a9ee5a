/*
 * Makes a LifeCycleViewHolder around a fresh FrameLayout, attaches its item view to a live
 * activity's content, removes it again and counts the onDetached calls. The count must stay 0
 * before attachment and be exactly 1 after the real removal.
 */
package com.samsung.android.game.gamehome.app.recyclerview.viewholder

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A holder made before its view is attached hears of the detach when the view really leaves the window. */
@RunWith(RobolectricTestRunner::class)
class LifeCycleViewHolderTest {

    /**
     * The binding's root is the given view; bind does nothing, since only the detach count
     * matters.
     */
    private class Holder(root: View) : LifeCycleViewHolder<ViewBinding>(ViewBinding { root }) {
        // Counts onDetached calls; a duplicate report would make it 2.
        var detached = 0
        override fun bind(item: Any?) {}
        override fun onDetached() { detached++ }
    }

    @Test
    fun detachIsReportedAtTheRealDetach() {
        // setup gives a resumed activity whose content view is in a window, so adding a child
        // attaches that child as well.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val content = activity.findViewById<FrameLayout>(android.R.id.content)
        val holder = Holder(FrameLayout(activity))
        assertEquals(0, holder.detached)

        content.addView(holder.itemView)
        content.removeView(holder.itemView)

        assertEquals(1, holder.detached)
    }
}
