/*
 * Supplies the fragments and tab titles for a pager of one or two pages: played games, plus
 * recorded videos when showVideos is true. The constructor adds titles in the same order that
 * getItem maps positions, so the title and the page at each position match.
 */
package com.samsung.android.game.gamehome.mypage;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.sec.game.gamecast.common.utility.DeviceUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.mypage.games.MyGamesFragment;
import com.samsung.android.game.gamehome.mypage.videos.RecordedVideoFragment;

import java.util.ArrayList;
import java.util.List;

public class MyPagePagerAdapter extends FragmentPagerAdapter {
    private static boolean isChina = DeviceUtil.isChinaCountryIso();
    /**
     * Used only when videos are shown, where both pages exist.
     */
    private int pageCount = 2;
    private List<String> titles;
    private boolean showVideos = true;

    public MyPagePagerAdapter(FragmentManager fm, Context context, boolean showVideos) {
        super(fm);
        this.showVideos = showVideos;
        titles = new ArrayList<>();
        titles.add(context.getString(R.string.DREAM_GH_TAB_GAMES_PLAYED_ABB));
        if (showVideos) titles.add(context.getString(R.string.DREAM_GH_TAB_VIDEOS_RECORDED_ABB));
    }

    /**
     * @return total number of pages.
     */
    @Override
    public int getCount() {
        // Without videos only the games page exists, matching the single title the constructor
        // added.
        if (!showVideos) return 1;

        return pageCount;
    }

    /**
     * @param position page position [0, getCount() - 1].
     * @return page title.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        // With videos hidden, titles holds one entry, so position 1 would throw
        // IndexOutOfBoundsException. getCount keeps the pager from asking for it.
        return titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        // Every nonzero position yields a new recorded-video fragment, so 0 is games and 1 is
        // videos. FragmentPagerAdapter calls this only when it holds no fragment for the position
        // yet.
        if (position != 0) return RecordedVideoFragment.newInstance(false);

        return new MyGamesFragment();
    }
}
