/*
 * Hosts a horizontal ViewPager2 of game cards for one landscape home section, where each page
 * holds a chunk of cards rendered by CardPagerAdapter. bindSection fills the header and takes
 * cards either from a LiveData, observed again on each bind, or from a static list. showCards
 * splits the cards into pages, swaps in a fresh page-change callback and hands the pages to the
 * adapter. Cards are reported as shown through HomeActions when their page is selected and, for
 * banner cards, on each LiveData emission.
 */
package com.samsung.android.game.gamehome.app.home.landscape

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.extension.setupPager
import com.samsung.android.game.gamehome.app.home.HomeListViewHolder
import com.samsung.android.game.gamehome.app.home.action.HomeActions
import com.samsung.android.game.gamehome.app.home.model.GameCardItem
import com.samsung.android.game.gamehome.app.home.model.GameListInfo
import com.samsung.android.game.gamehome.app.home.model.HomeItem
import com.samsung.android.game.gamehome.databinding.HomeLandscapeBinding
import com.samsung.android.game.gamehome.util.AccessibilityUtil

class HomeLandscapeViewHolder(
    val binding: HomeLandscapeBinding,
    val actions: HomeActions
) : HomeListViewHolder(binding) {

    val adapter = CardPagerAdapter(actions)
    var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    init {
        binding.pager.apply {
            this.adapter = this@HomeLandscapeViewHolder.adapter
            // Keeps one page on each side of the current one laid out, so the neighbouring pages
            // already exist when the transformer moves them.
            offscreenPageLimit = 1
            // Shift each page by 1.5 times the card margin relative to its position
            setPageTransformer { page, position ->
                page.translationX = position * -(context.resources.getDimensionPixelSize(R.dimen.main_card_list_margin) * 1.5f)
            }
        }

        AccessibilityUtil.applyAccessibility(binding.root)
    }

    fun bindSection(info: HomeItem, lifecycleOwner: LifecycleOwner) {
        if (info !is GameListInfo) return

        binding.header.bindInfo(info, actions)
        info.liveCards?.apply {
            // Removing earlier observers first stops a rebound holder from stacking one observer
            // per bind.
            removeObservers(lifecycleOwner)
            observe(lifecycleOwner) {
                // Banner cards are reported as shown on every emission, before the pages are
                // rebuilt.
                it.filter { it.banner != null }.forEach { actions.onCardShown(it) }

                showCards(it)
            }
        } ?: showCards(info.cards)
    }

    fun showCards(cards: List<GameCardItem>) {
        val cardItemCount =
            binding.root.context.resources.getInteger(R.integer.home_landscape_card_item_count)
        val pageCount = if (cardItemCount == 2) 2 else 1
        // With a count of 2, each page holds 4 cards, so 10 cards become pages of 4, 4 and 2. Any
        // other count gives pages of exactly that size, and an empty list gives no pages.
        val pages = cards.chunked(cardItemCount * pageCount)

        // Removing the previous callback keeps one listener per holder, so a page selection
        // reports cards from the newest page list only.
        pageChangeCallback?.let { binding.pager.unregisterOnPageChangeCallback(it) }

        val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Returns without reporting when the position is beyond the page list.
                val changedPage = pages.getOrNull(position) ?: return
                changedPage.forEach { card ->
                    actions.onCardShown(card)
                }
            }
        }

        binding.pager.registerOnPageChangeCallback(pageChangeCallback)
        this.pageChangeCallback = pageChangeCallback

        binding.pager.setupPager()
        adapter.setCards(pages)
    }

    companion object Factory {
        fun create(parent: ViewGroup, actions: HomeActions): HomeLandscapeViewHolder {
            return HomeLandscapeViewHolder(
                HomeLandscapeBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                actions
            )
        }
    }
}
