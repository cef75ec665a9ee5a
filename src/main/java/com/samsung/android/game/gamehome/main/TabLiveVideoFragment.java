/*
 * Hosts a two-page tab view, Videos at index 0 and Live at index 1, and ties the video sound
 * policy to whether the tab is visible. initViews finds the subtab, its TabLayout and the
 * ViewPager in the inflated layout, then calls setupTabs. setupTabs wires tab taps to the pager
 * and pager swipes back to the tabs. The static defaultPage, seeded by newInstance and updated on
 * each page selection, decides which page opens. Hiding, pausing, showing and resuming the
 * fragment mute or unmute video sound and drive the shared VideoFragment instance.
 */
package com.samsung.android.game.gamehome.main;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.samsung.android.game.gamehome.downloadable.DownloadGuard;

import com.google.android.material.tabs.TabLayout;
import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.common.CommonDataInterface;
import com.samsung.android.game.gamehome.main.video.VideoBaseFragment;
import com.samsung.android.game.gamehome.ui.tab.CommonSubtab;

public class TabLiveVideoFragment extends VideoBaseFragment {

    /**
     * Static cache of the game mute policy. unmuteVideoSound reads it just before switching the
     * policy off, so muteVideoSound turns muting back on only if it was on at that point.
     */
    private static boolean mutePolicyOn;
    private CommonSubtab subtab;
    protected Context appContext;
    /**
     * Static so the last selected page carries over to the next instance; newInstance overwrites
     * it.
     */
    public static int defaultPage = 0;
    /**
     * Index order matches titles and the pager positions checked in onPageSelected and
     * onHiddenChanged.
     */
    private Fragment[] pages = new Fragment[2];
    private String[] titles = new String[2];
    ViewPager viewPager;
    private View rootView2;
    TabLayout tabLayout;

    @Override
    protected void initData() {

    }

    private void setupTabs() {
        titles[0] = getResources().getString(R.string.IDS_ST_BODY_MEMORYSTATUS_VIDEO);
        titles[1] = getResources().getString(R.string.IDS_CALL_POP_LIVE);

        pages[0] = VideoFragment.newInstance();
        pages[1] = LiveFragment.newInstance();
        // Uses the child fragment manager because the pages live inside this fragment.
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());

        LogUtil.d("Video and Live defaultPage:"+defaultPage);
        // Tapping a tab moves the pager to the same position; the TabLayoutOnPageChangeListener
        // added below reflects swipes back onto the tabs.
        subtab.tabInit(titles, defaultPage, new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (null != viewPager) {
                    viewPager.setCurrentItem(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        if (viewPager != null) {
            viewPager.setAdapter(adapter);
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            // Opens on defaultPage; for example, newInstance(1) shows the Live page first.
            viewPager.setCurrentItem(defaultPage);
        }

        // The same color is passed for normal and selected text, so the selected tab is not marked
        // by text color.
        tabLayout.setTabTextColors(ContextCompat.getColor(getContext(), R.color.basic_text),
                ContextCompat.getColor(getContext(), R.color.basic_text));
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i2) {

                }

                @Override
                public void onPageSelected(int i) {
                    // Page 0 is the video list: it re-enables auto fullscreen on the shared
                    // VideoFragment and logs the Videos view, while page 1 logs only the Live
                    // view.
                    if (i == 0) {
                        VideoFragment.getInstance().enableAutoFullscreen();

                        BigData.sendFBLog(FirebaseKey.GameLiveStreamPage.Videos);
                    } else if (i == 1) {
                        BigData.sendFBLog(FirebaseKey.GameLiveStreamPage.Live);
                    }
                    // Stored so that a later instance reopens on this page.
                    defaultPage = i;
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        }
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    protected void initListeners() {
        LogUtil.d("GT-initListeners");
    }

    /**
     * Reads the current policy into mutePolicyOn first, then clears it so video plays with sound;
     * does nothing before onAttach has set appContext.
     */
    public void unmuteVideoSound() {
        if (appContext != null) {
            updateMuteState(appContext);
            LogUtil.d("GLC-isGameMutePolicyOn=" + mutePolicyOn);
            LogUtil.d("GLC-setGameMutePolicy = Video_Sound->ON");
            CommonDataInterface.setGameMutePolicy(appContext, false);
        }
    }

    public void muteVideoSound() {
        if (appContext != null) {
            LogUtil.d("GLC-isGameMutePolicyOn=" + mutePolicyOn);
            // Acts on the value cached by the last unmuteVideoSound call, which is false if none
            // has run yet in this process.
            if (mutePolicyOn) {
                LogUtil.d("GLC-setGameMutePolicy = Video_Sound->MUTE");
                CommonDataInterface.setGameMutePolicy(appContext, true);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        LogUtil.d("onAttach");
        appContext = context.getApplicationContext();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtil.d("onConfigurationChanged");
        subtab.onConfigurationChanged(newConfig);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.d("GLG--onHiddenChanged  " + hidden);

        // Hiding mutes and stops playback; showing unmutes and repeats onPageSelected's per-page
        // work for whichever page is current, and re-registers the download listener when
        // DownloadGuard allows it.
        if (hidden) {
            muteVideoSound();
            VideoFragment.getInstance().stopAndReleaseVideo(false);
        } else {
            unmuteVideoSound();
            if (viewPager.getCurrentItem() == 0) {
                VideoFragment.getInstance().enableAutoFullscreen();

                BigData.sendFBLog(FirebaseKey.GameLiveStreamPage.Videos);
            } else {
                BigData.sendFBLog(FirebaseKey.GameLiveStreamPage.Live);
            }
            if (DownloadGuard.isAllowed()) {
                VideoFragment.getInstance().setDownloadInstallListener();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.d("GLC--onPause");
        String tabId = MainActivity.getCurrentTabId();
        // Sound is changed only while the main activity's current tab id is "video", so pausing
        // with another tab shown leaves the policy alone.
        if ("video".equals(tabId)) {
            muteVideoSound();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d("onResume");
        String tabId = MainActivity.getCurrentTabId();
        if ("video".equals(tabId)) {
            unmuteVideoSound();
            if (DownloadGuard.isAllowed()) {
                VideoFragment.getInstance().setDownloadInstallListener();
            }
        }
    }

    public static TabLiveVideoFragment newInstance(int dftPage) {
        defaultPage = dftPage;
        return new TabLiveVideoFragment();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        rootView2 = inflater.inflate(R.layout.tab_live_video_layout, container, false);

        return rootView2;
    }

    private static void updateMuteState(Context context) {
        mutePolicyOn = CommonDataInterface.isGameMutePolicyOn(context);
    }

    /**
     * Returns the prebuilt fragments from pages instead of creating them per position, so the
     * count and positions follow that two-element array.
     */
    final class TabPagerAdapter extends FragmentPagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return pages.length;
        }

        @Override
        public Fragment getItem(int position) {
            return pages[position];
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    @Override
    protected void initViews(View view) {
        // Looks views up in rootView2, the view createView inflated, so createView must run first;
        // setupTabs needs all three fields set.
        subtab = rootView2.findViewById(R.id.live_video_tablayout);
        tabLayout = subtab.getTabLayout(false);
        viewPager = rootView2.findViewById(R.id.live_video_tab_viewpager);
        setupTabs();
    }
}
