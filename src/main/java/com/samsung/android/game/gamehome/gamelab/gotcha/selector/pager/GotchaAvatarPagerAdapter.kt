/*
 * Supplies avatar pages to a ViewPager as an effectively endless loop. When data exists, getCount
 * reports 10000 pages, and each page position is mapped back to a real avatar with modulo
 * getRealCount. Each page inflates a layout and pads default avatars. It then draws a colored
 * round background whose radius is half the background size, and loads the avatar image. The view
 * itself is returned as the page key, which isViewFromObject compares against.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.selector.pager

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.samsung.android.game.gamehome.gamelab.R
import com.samsung.android.game.gamehome.gamelab.gotcha.main.GotchaHelper

class GotchaAvatarPagerAdapter(private val dataList: List<AvatarModel>) : PagerAdapter() {
    /**
     * The number of distinct avatars, as opposed to the inflated page count reported by getCount.
     */
    fun getRealCount(): Int = dataList.size

    private fun innerInstantiateItem(container: ViewGroup, position: Int): View {
        val inflater =
            container.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val item = dataList[position]
        val layout =
            inflater.inflate(
                R.layout.gotcha_player_selector_add_dialog_pager_item_layout,
                container,
                false
            )

        val radius =
            GotchaHelper.resDim(container, R.dimen.gotcha_add_player_dialog_page_avatar_background_size) / 2
        layout.findViewById<ImageView>(R.id.add_player_pager_avatar_image).apply {
            // Default avatars get inner padding so they sit inside the colored circle, while other
            // images fill it with no padding.
            if (GotchaHelper.isDefaultAvatarPath(item.avatarIndex)) {
                GotchaHelper.setAllPadding(
                    this,
                    GotchaHelper.resDim(container, R.dimen.gotcha_add_player_dialog_page_avatar_padding).toInt()
                )
            } else {
                GotchaHelper.setAllPadding(this, 0)
            }
            GotchaHelper.setAvatarBackground(this, item.color, radius)
            GotchaHelper.loadAvatarImage(this, item.avatarIndex)
            // The tag holds the real data index, not the ViewPager position.
            layout.tag = "$position"
            container.addView(layout)
        }

        return layout
    }

    private fun innerDestroyItem(container: ViewGroup, obj: Any) {
        container.removeView(obj as View)
    }


    /**
     * With 3 avatars the pager sees 10000 pages, and page 7 shows dataList[1]. An empty list
     * reports 0 pages.
     */
    override fun getCount(): Int = if (getRealCount() == 0) 0 else 10000

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        return innerInstantiateItem(container, position % getRealCount())
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        innerDestroyItem(container, `object`)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    /**
     * Expects a real index from 0 to getRealCount() minus 1, such as the wrapped value from
     * GotchaAvatarViewPager.getCurrentItem.
     */
    fun getItemModel(position: Int) : AvatarModel = dataList[position]
}
