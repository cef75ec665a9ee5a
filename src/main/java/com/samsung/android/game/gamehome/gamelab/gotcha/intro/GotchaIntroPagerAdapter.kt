/*
 * Supplies the intro pager with NUM_GAMES pages, each a new GotchaIntroItemFragment for its index;
 * only the current page is resumed, so only its animation runs.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.intro

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class GotchaIntroPagerAdapter(val context: Context, fm: FragmentManager) :
    FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment = GotchaIntroItemFragment.newInstance(position)

    override fun getCount(): Int = NUM_GAMES
}
