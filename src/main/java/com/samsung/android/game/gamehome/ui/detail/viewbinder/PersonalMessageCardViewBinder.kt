/*
 * Binds a card that pages through a LiveData list of personal messages in a ViewPager2. Each bind
 * first runs the cleanup left by the previous bind of the same pager, then builds the pager's
 * adapter around the shared PersonalMessageViewBinder. It then resizes the pager to its tallest
 * page and attaches a CircleIndicator3. The LiveData observer feeds new lists to the adapter and
 * returns to the message given by readSelectedPageAction. Page changes are reported through
 * writeSelectedPageAction, and the remove and scroll callbacks are handed straight to the inner
 * binder.
 */
package com.samsung.android.game.gamehome.ui.detail.viewbinder

import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import java.util.WeakHashMap
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.ui.detail.model.PersonalMessage
import com.samsung.android.game.gamehome.ui.detail.model.PersonalMessageCard
import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewAdapter
import evvevex.lib.recyclerview.ViewHolder
import evvevex.lib.recyclerview.ViewPagerBuilder
import me.relex.circleindicator.CircleIndicator3

class PersonalMessageCardViewBinder :
    ItemViewBinder<PersonalMessageCard>(R.layout.view_detail_personal_message_card) {

    /**
     * One inner binder serves every card this object binds, so the forwarded action properties
     * below apply to all of them at once.
     */
    private val personalMessageViewBinder = PersonalMessageViewBinder()

    /**
     * The pager is held as a weak key so a discarded view is not kept alive. Each value removes
     * the LiveData observer and page callback that the last bind added to that pager.
     */
    private val unbindActions = WeakHashMap<ViewPager2, () -> Unit>()

    var removeItemAction: ((PersonalMessage) -> Unit)?
        get() = personalMessageViewBinder.removeItemAction
        set(value) {
            personalMessageViewBinder.removeItemAction = value
        }

    var scrollToGalaxyGamerAction: ((Int) -> Unit)?
        get() = personalMessageViewBinder.scrollToGalaxyGamerAction
        set(value) {
            personalMessageViewBinder.scrollToGalaxyGamerAction = value
        }

    /**
     * Supplies the message to show again after the list changes. If it returns null, or the
     * message is no longer in the new list, the pager keeps its current position.
     */
    var readSelectedPageAction: (() -> PersonalMessage?)? = null
    var writeSelectedPageAction: ((PersonalMessage) -> Unit)? = null

    override fun bind(viewHolder: ViewHolder, data: PersonalMessageCard) {
        val liveData = data.listLiveData
        // This runs before the early return below, so a reused view holder always stops following
        // the previous card's LiveData, even when the new card has no value.
        unbindActions.remove(viewHolder.get<ViewPager2>(R.id.view_pager))?.invoke()

        // With no value yet, nothing is built or observed, so later emissions are missed until the
        // card is bound again.
        val dataList = liveData.value ?: return

        val viewPager = viewHolder.get<ViewPager2>(R.id.view_pager).also {
            // Keeps every page attached so matchHighestChildView can measure them all; for
            // example, 3 messages give a limit of 3. An empty list leaves the limit unchanged,
            // since 0 is not a valid limit.
            if (dataList.isNotEmpty()) it.offscreenPageLimit = dataList.size
        }

        val viewAdapter = ViewPagerBuilder(viewPager)
            .addViewBinder(personalMessageViewBinder)
            .setViewAppearingEventEnabled(true)
            .build(dataList)

        // The cast relies on ViewPager2 holding its pages in a RecyclerView as its first child.
        val recyclerView = viewPager.getChildAt(0) as RecyclerView
        matchHighestChildView(viewPager, recyclerView, viewAdapter)

        val indicator = viewHolder.get<CircleIndicator3>(R.id.indicator).also {
            it.setViewPager(viewPager)
            // Lets the dots update whenever the adapter reports a data change.
            recyclerView.adapter?.registerAdapterDataObserver(it.adapterDataObserver)
        }

        val observer = object : Observer<List<PersonalMessage>> {
            override fun onChanged(t: List<PersonalMessage>) {
                viewAdapter.setDataList(t)
                recyclerView.adapter?.notifyDataSetChanged()
                val selectedItem = readSelectedPageAction?.invoke()
                // notifyDataSetChanged can leave the pager on a position that now holds a
                // different message. This looks the kept message up in the new list and jumps to
                // it without animation.
                if (selectedItem != null && t.contains(selectedItem)) {
                    viewPager.setCurrentItem(viewAdapter.getDataIndex(selectedItem), false)
                }
                // With one page or none, the dots are hidden.
                indicator.visibility = if (t.size <= 1) View.GONE else View.VISIBLE
            }
        }
        // The view holder's context must be a LifecycleOwner, or this cast throws.
        liveData.observe(viewHolder.context as LifecycleOwner, observer)

        val pageCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val message: PersonalMessage = viewAdapter.getData(position)
                writeSelectedPageAction?.invoke(message)
            }
        }
        viewPager.registerOnPageChangeCallback(pageCallback)

        // The next bind of this pager runs this cleanup.
        unbindActions[viewPager] = {
            liveData.removeObserver(observer)
            viewPager.unregisterOnPageChangeCallback(pageCallback)
        }
    }

    /**
     * Sets the pager's height to that of its tallest attached page once the next layout pass
     * completes.
     */
    private fun matchHighestChildView(
        view: View,
        recyclerView: RecyclerView,
        viewAdapter: ViewAdapter
    ) {
        val listener: ViewTreeObserver.OnGlobalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val maxHeight = getMaxHeight()
                if (view.layoutParams.height != maxHeight) {
                    view.layoutParams = view.layoutParams.apply {
                        height = maxHeight
                    }
                }
                // The listener removes itself after the first pass, so the height is set once per
                // bind and does not follow later content changes.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }

            private fun getMaxHeight(): Int {
                var maxHeight = 0
                for (i in 0 until viewAdapter.dataCount) {
                    // Positions with no attached holder are skipped and do not count. If none are
                    // found, the result is 0 and the pager's height is set to 0.
                    val viewHolder = recyclerView.findViewHolderForAdapterPosition(i) ?: continue
                    val itemView = viewHolder.itemView ?: continue
                    // Each page is measured at its current width with unbounded height to get its
                    // natural height; pages of 120 px and 180 px give 180.
                    itemView.measure(
                        View.MeasureSpec.makeMeasureSpec(itemView.width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                    val newHeight = itemView.measuredHeight
                    if (maxHeight < newHeight) {
                        maxHeight = newHeight
                    }
                }
                return maxHeight
            }
        }
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }
}
