/*
 * Supplies the two pages of the events ViewPager2, a list page at position 0 and a banner page at
 * position 1. Each page is built fresh by its factory lambda whenever the adapter asks for it.
 */
package com.samsung.android.game.gamehome.gmp.ui.promotions

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder
import com.samsung.android.game.gamehome.gmp.R
import com.samsung.android.game.gamehome.gmp.ui.RecyclerViewHelper

class EventsViewPagerAdapter(fragment: Fragment) :
    FragmentStateAdapter(fragment) {

    private val fragmentCreators: List<() -> Fragment> = listOf(
        { EventsListFragment() },
        { EventsBannerFragment() }
    )

    /**
     * On a partial update (non-empty payloads), also refreshes the page's recycler view.
     */
    override fun onBindViewHolder(
        holder: FragmentViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        super.onBindViewHolder(holder, position, payloads)

        if (payloads.isNotEmpty()) {
            // If the page view has no gmp_recycler, the lookup yields null and nothing is
            // refreshed.
            holder.itemView.findViewById<RecyclerView>(R.id.gmp_recycler)
                ?.let { RecyclerViewHelper.refresh(it) }
        }
    }

    override fun getItemCount(): Int {
        return fragmentCreators.size
    }

    /**
     * The position must be 0 or 1; any other index throws IndexOutOfBoundsException from the list
     * lookup.
     */
    override fun createFragment(position: Int): Fragment {
        return fragmentCreators[position]()
    }
}
