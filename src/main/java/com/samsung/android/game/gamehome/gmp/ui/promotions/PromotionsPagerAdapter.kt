/*
 * Pager adapter for the promotions screen. It builds one fragment per tab from a fixed list of
 * factories. On a bind that carries payloads, it resets the scroll of that page's recycler so a
 * refreshed tab is not left mid-list.
 */
package com.samsung.android.game.gamehome.gmp.ui.promotions

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder
import com.samsung.android.game.gamehome.gmp.GmpIdResources
import com.samsung.android.game.gamehome.gmp.ui.ViewUtils

class PromotionsPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
  /**
   * The list order sets the tab positions: 0 is the events tab and 1 is the empty-message events
   * tab. The item count is read from this list, so adding a factory adds a tab.
   */
  private val fragmentFactories: List<() -> Fragment> = listOf(
    { createEventsTab() },
    { createEmptyEventsTab() },
  )

  override fun getItemCount(): Int = fragmentFactories.size

  /**
   * A position outside the factory list throws IndexOutOfBoundsException.
   */
  override fun createFragment(position: Int): Fragment =
    fragmentFactories[position]()

  override fun onBindViewHolder(
    holder: FragmentViewHolder,
    position: Int,
    payloads: MutableList<Any>,
  ) {
    applyPayloadUpdate(holder, position, payloads)
  }

  companion object {
    private fun createEventsTab(): EventsTabFragmentBase {
      return EventsTabFragment()
    }

    private fun createEmptyEventsTab(): EventsTabFragmentBase {
      return EventsEmptyTabFragment()
    }
  }

  private fun applyPayloadUpdate(
    holder: FragmentViewHolder,
    position: Int,
    payloads: MutableList<Any>,
  ) {
    // The base bind still runs first, so the page's fragment is bound as usual.
    super.onBindViewHolder(holder, position, payloads)

    // An empty payload list means a full rebind, which keeps the scroll. The scroll reset only
    // happens when a payload arrives and the page holds a gmp_recycler view.
    if (payloads.isNotEmpty()) {
      holder.itemView.findViewById<RecyclerView>(GmpIdResources.gmp_recycler)?.let { recyclerView ->
        with(ViewUtils) { recyclerView.resetScrollPosition() }
      }
    }
  }
}
