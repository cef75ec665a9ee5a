/*
 * Binds a For You card's game list into one of two layouts, chosen by a boolean resource: a
 * ViewPager2 of square grid pages with a dot indicator, or a plain RecyclerView list. In pager
 * mode each bind unregisters the pager's earlier page callback and registers a new one that keeps
 * the dots in step with the selected page. It also installs a fresh adapter with its page binder
 * and spacing decoration. Both modes collect the card's item flow in the view holder's scope and
 * submit every emission to the adapter. onViewRecycled removes the pager's callback, so a recycled
 * holder keeps none from a past bind.
 */
package com.samsung.android.game.gamehome.app.main.foryou.viewbinder

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import java.util.WeakHashMap
import evvevex.lib.util.AssertionHelper
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.databinding.MainContentsForYouCardBinding
import com.samsung.android.game.gamehome.app.main.foryou.ForYouListener
import com.samsung.android.game.gamehome.app.main.foryou.model.ForYouCard
import com.samsung.android.game.gamehome.app.main.foryou.model.ForYouItem
import app.foryou.SpacingItemDecoration
import app.foryou.SwitchableAccessibilityDelegate
import evvevex.lib.recyclerview.ViewHolderScope
import evvevex.lib.recyclerview.ViewHolderStateBinder
import evvevex.lib.recyclerview.ItemViewBinder2
import evvevex.lib.recyclerview.ViewBinderAdapter
import evvevex.lib.recyclerview.RecyclerViewBuilder
import evvevex.lib.recyclerview.ViewBinderEntry
import evvevex.lib.recyclerview.Bindable
import evvevex.lib.recyclerview.BindableViewHolder
import registry.ViewBinderRegistry

/**
 * One binder instance serves many view holders, so per-pager state is kept in a map keyed by the
 * pager rather than only in a single field.
 */
class ForYouCardViewBinder(
    private val eventHandler: ForYouListener
) : ViewHolderStateBinder<ForYouCard, MainContentsForYouCardBinding>() {

    /**
     * Holds the callback from the latest bind.
     */
    private var pageCallback: ViewPager2.OnPageChangeCallback? = null

    /**
     * Holds each pager's callback, so a rebind or recycle can unregister it instead of stacking
     * callbacks.
     */
    private val pageCallbacks = WeakHashMap<ViewPager2, ViewPager2.OnPageChangeCallback>()

    /**
     * Every call rebuilds the adapter and launches a new collecting coroutine, so a rebind
     * replaces rather than extends what an earlier bind set up.
     */
    override fun bindData(viewHolder: Bindable, item: ForYouCard) {
        val rcuId = item.rcuId

        val itemViewHolder = viewHolder as BindableViewHolder
        val context = itemViewHolder.itemView.context
        val lifecycleOwner = viewHolder.lifecycleOwner
        val binding = ItemViewBinder2.bindingOf(viewHolder) as MainContentsForYouCardBinding

        // Only one of the two containers is made visible, so the other layout's views stay hidden
        // for this configuration.
        val isPager = context.resources.getBoolean(R.bool.main_contents_for_you_is_pager)
        if (isPager) {
            binding.pagerContainer.isVisible = true
            binding.recyclerView.isVisible = false

            val viewPager = binding.viewPager

            val indicator = binding.indicator
            val colorSelected = context.getColor(R.color.main_contents_for_you_indicator_tint_selected)
            val colorUnselected = context.getColor(R.color.main_contents_for_you_indicator_tint_unselected)
            indicator.tintIndicator(colorSelected, colorUnselected)
            // The listener reads the pager adapter's item count with a non-null assertion, so it
            // relies on the adapter being assigned below before the collect block creates the
            // dots.
            indicator.setIndicatorCreatedListener { _, _ ->
                val pageCount = viewPager.adapter!!.itemCount
                indicator.updatePageDescriptions(viewPager.currentItem, pageCount)
            }

            // Without this removal, a rebound pager would keep firing callbacks from every earlier
            // bind alongside the new one.
            pageCallbacks.remove(viewPager)?.let { viewPager.unregisterOnPageChangeCallback(it) }

            pageCallback = object : ViewPager2.OnPageChangeCallback() {
                // Pages wrap around the dot count: page 7 with 3 dots selects dot 1.
                override fun onPageSelected(position: Int) {
                    val dotCount = indicator.childCount
                    // Returns early before any dots exist, which also keeps the modulo below from
                    // dividing by zero.
                    if (dotCount <= 0) return
                    indicator.animatePageSelected(position % dotCount)
                    indicator.updatePageDescriptions(position % dotCount, dotCount)
                }
            }.also {
                viewPager.registerOnPageChangeCallback(it)
                pageCallbacks[viewPager] = it
            }

            // The pager's first child gets the delegate only when it is a RecyclerView; otherwise
            // nothing is set.
            viewPager.getChildAt(0)
                ?.let { it as? RecyclerView }
                ?.let { it.accessibilityDelegate = SwitchableAccessibilityDelegate(0) }

            // Sets up the pager adapter with its page binder and item decoration
            val registry = ViewBinderRegistry()
            // The registry's map is cast so the page binder entry can be inserted directly, keyed
            // by its view binder class.
            @Suppress("UNCHECKED_CAST")
            val binders = registry.binders as HashMap<Class<*>, ViewBinderEntry>
            AssertionHelper.nonNull("viewPager2", viewPager)
            val itemDecorations = ArrayList<RecyclerView.ItemDecoration>()
            val pageBinder = ForYouPageBinder(
                eventHandler, item.position, rcuId
            )
            AssertionHelper.nonNull("viewBinder", pageBinder)
            val binderEntry = ViewBinderEntry(pageBinder, 0)
            val itemClass = binderEntry.viewBinderClass
            AssertionHelper.notExist(binderEntry.viewBinderClassName, binders.containsKey(itemClass))
            binders[itemClass] = binderEntry
            val decoration = SpacingItemDecoration(0)
            AssertionHelper.notExist(
                SpacingItemDecoration::class.java.name, itemDecorations.contains(decoration)
            )
            itemDecorations.add(decoration)
            AssertionHelper.nonNull("lifecycleOwner", lifecycleOwner)
            AssertionHelper.exist("ViewBinder", binders.isNotEmpty())
            // All existing decorations are removed first, so repeated binds do not stack spacing
            // on the same pager.
            while (viewPager.itemDecorationCount > 0) {
                viewPager.removeItemDecorationAt(0)
            }
            for (itemDecoration in itemDecorations) {
                viewPager.addItemDecoration(itemDecoration)
            }
            // Infinite scroll is turned off, so page positions run from zero to the page count
            // minus one.
            val pagerAdapter = ViewBinderAdapter(viewPager, registry, lifecycleOwner, 1)
            pagerAdapter.infiniteScroll = false
            pagerAdapter.attachListenerEnabled = true
            viewPager.adapter = pagerAdapter
            // The tree gives no page size: a page holds a square grid of span count x span count
            // cards (the page binder's grid has that many columns).
            val pageSize = context.resources.getInteger(R.integer.main_contents_for_you_page_span_count).let { it * it }
            // Each emission keeps only Game items and splits them into pages, then recreates the
            // dots at the current item. For example, a span count of 3 gives a page size of 9, so
            // 20 games become pages 0, 1 and 2 holding 9, 9 and 2 games, and 3 dots.
            viewHolder.scopeOf().launch {
                item.itemList.collect { games ->
                    val pages = games.filterIsInstance<ForYouItem.Game>().chunked(pageSize)
                        .mapIndexed { index, page -> ForYouPageBinder.Page(index, page) }
                    pagerAdapter.submitList(pages)
                    indicator.createIndicators(pages.size, viewPager.currentItem)
                }
            }
        } else {
            binding.pagerContainer.isVisible = false
            binding.recyclerView.isVisible = true

            // Unlike the pager branch, this list gets every emitted item unfiltered, each bound by
            // a single-span GameCardBinder with 8 spacing.
            val builder = RecyclerViewBuilder(binding.recyclerView)
            builder.registerViewBinder(
                GameCardBinder(
                    isViewPagerItem = false, spanCount = 1, eventHandler, item.position, rcuId
                )
            )
            builder.setHorizontalLinear(false)
            builder.addItemDecoration(SpacingItemDecoration(8))
            builder.bindLifecycle(lifecycleOwner)
            val recyclerAdapter = builder.buildViewBinderAdapter()
            viewHolder.scopeOf().launch {
                item.itemList.collect { recyclerAdapter.submitList(it) }
            }
        }
    }

    /**
     * In list mode the map holds no entry for this pager, so nothing is unregistered.
     */
    override fun onViewRecycled(viewHolder: Bindable) {
        val viewPager = (ItemViewBinder2.bindingOf(viewHolder) as MainContentsForYouCardBinding).viewPager
        pageCallbacks.remove(viewPager)?.let { viewPager.unregisterOnPageChangeCallback(it) }
        // The shared field is cleared even when the latest bind belonged to a different view
        // holder.
        pageCallback = null
    }

    /** Sets each indicator dot's content description to its page number, marking the current page. */
    fun View.updatePageDescriptions(currentIndex: Int, pageCount: Int) {
        val dotContainer = this as ViewGroup
        val context = dotContainer.context
        val dotCount = dotContainer.childCount

        // The range is empty when there are no dots. For 3 dots with current index 1, dot 2 gets
        // its page-number text followed by the current-page text.
        for (i in 0..dotCount - 1) {
            dotContainer.getChildAt(i).apply {
                val number = i + 1
                val pagePosition = context.getString(
                    R.string.main_contents_indicator_page_number_of_number, number, pageCount
                )
                // Only the dot at the current index gets the current-page string, appended after a
                // comma.
                contentDescription = if (i == currentIndex) {
                    val selectedString = context.getString(R.string.main_contents_indicator_current_page)
                    "$pagePosition, $selectedString"
                } else {
                    pagePosition
                }
            }
        }
    }
}
