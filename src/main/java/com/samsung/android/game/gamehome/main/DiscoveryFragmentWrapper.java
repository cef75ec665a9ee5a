/*
 * Hosts the discovery screen: a search bar plus three tabs (featured, hot, categories) shown in a
 * ViewPager of child fragments. It also switches the game mute policy while the screen is visible.
 * onAttach keeps the context and activity, and onCreateView inflates the layout and finds the
 * toolbar, tabs and pager. onActivityCreated then posts a UiRefreshRunnable to the UI thread.
 * setUp needs both the root view and the activity, so it can only run after those two callbacks.
 * muteGameSound records the current mute policy and turns it off, and restoreGameSound turns it
 * back on only if it was on before.
 */
package com.samsung.android.game.gamehome.main;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.common.CommonDataInterface;
import com.samsung.android.game.gamehome.base.GameLauncherBaseFragment;
import com.samsung.android.game.gamehome.glserver.GLServerAPI;
import com.samsung.android.game.gamehome.glserver.GLServerAPICallback;
import com.samsung.android.game.gamehome.main.discovery.DiscoveryTabLayout;
import com.samsung.android.game.gamehome.search.slide.SearchSlideView;
import com.samsung.android.game.gamehome.search.slide.SearchSlideController;

import java.util.ArrayList;

public class DiscoveryFragmentWrapper extends GameLauncherBaseFragment {
    private Context context;
    protected Activity activity;
    private GLServerAPI glServerApi;
    private View rootView;
    private Toolbar toolbar;
    private DiscoveryTabLayout discoveryTabLayout;
    private TabLayout tabLayout;
    ViewPager viewPager;

    private ImageView searchIconView;
    SearchSlideView searchSlideView;
    SearchSlideController searchSlideHelper;

    private DiscoveryPagerAdapter pagerAdapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Static, so it is shared by every instance. populateTabs clears it before refilling it, and
     * the pager's page count comes from its size.
     */
    private static ArrayList<String> tabTitles = new ArrayList<>();

    public static DiscoveryFragmentWrapper newInstance() {
        // Keeps the most recently created fragment in the static field below.
        instance = new DiscoveryFragmentWrapper();
        return instance;
    }

    private static DiscoveryFragmentWrapper instance;

    /**
     * Wires the search views and requests data, then fills the tab titles and fragments. The pager
     * adapter is built only when the fragment is added, because getChildFragmentManager throws if
     * the fragment is not attached. If it is not added, pagerAdapter stays null and setupViewPager
     * sets up the tabs but skips the pager.
     */
    final void setUp() {
        bindViews();
        populateTabs();

        if (isAdded()) {
            pagerAdapter = new DiscoveryPagerAdapter(getChildFragmentManager());
        }
        setupViewPager();
    }

    /**
     * Uses rootView, so it must run after onCreateView. It also starts the search-recommendation
     * request, which GLServerAPI delivers to glCallback.
     */
    private void bindViews() {
        searchIconView = rootView.findViewById(R.id.discovery_wrapper_image_search_view_icon_discovery);
        searchSlideView = rootView.findViewById(R.id.discovery_wrapper_text_search_view_main);

        searchSlideView.setOnClickListener(new SearchViewClickListener(this));
        searchIconView.setOnClickListener(new SearchIconClickListener(this));
        requestData();
    }

    private void setupViewPager() {
        // Both tab text colors are the same color, so the selected tab is not marked by text
        // color.
        discoveryTabLayout.setTabs(tabTitles.toArray(new String[0]), 0, tabSelectedListener);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabTextColors(ContextCompat.getColor(activity, R.color.basic_text),
                ContextCompat.getColor(activity, R.color.basic_text));

        if (viewPager != null && pagerAdapter != null) {
            viewPager.setAdapter(pagerAdapter);
            // A limit equal to the page count, which is three, keeps every tab's fragment alive
            // while swiping.
            viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
            // Moves the tab indicator to follow swipes. Taps on tabs go to tabSelectedListener
            // instead.
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            viewPager.setCurrentItem(0);
        }
    }

    private void populateTabs() {
        tabTitles.clear();
        tabTitles.add(activity.getResources().getString(R.string.DISCOVERY_TAB_FEATURED));
        tabTitles.add(activity.getResources().getString(R.string.DISCOVERY_TAB_HOT));
        tabTitles.add(activity.getResources().getString(R.string.DISCOVERY_TAB_CATEGORIES));

        // These are appended in the same order as the titles above, so getItem(i) matches
        // getPageTitle(i).
        fragments.add(DiscoveryFragment.createInstance());
        fragments.add(GameHotFragment.newInstance());
        fragments.add(GameCategoryFragment.newInstance());
    }

    private void requestData() {
        LogUtil.i(" requestData");
        glServerApi = GLServerAPI.getInstance();

        glServerApi.getSearchRecommend(glCallback);
    }

    /**
     * data callback function
     */
    private GLServerAPICallback glCallback = new SearchRecommendCallback(this);

    private TabLayout.OnTabSelectedListener tabSelectedListener = new TabSelectedListener(this);

    private void updateUi() {
        // getActivity is null once the fragment is detached, and then no refresh is posted.
        if (this.getActivity() != null) {
            this.getActivity().runOnUiThread(new UiRefreshRunnable(this));
        }
    }

    class DiscoveryPagerAdapter extends FragmentPagerAdapter {
        private FragmentManager fragmentManager;
        private ArrayList<String> fragmentNames = new ArrayList<>();

        public DiscoveryPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            this.fragmentManager = fragmentManager;
        }

        /**
         * Builds a tag string from the pager container id and the item id.
         */
        private String makeFragmentName(int viewId, long id) {
            return "android:switcher:" + viewId + ":" + id;
        }

        @Override
        public int getCount() {
            return tabTitles.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass either reuses the fragment already registered with the manager or
            // adds the one from getItem.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // An entry is appended on every instantiation, so the same name can appear more than
            // once.
            fragmentNames.add(makeFragmentName(container.getId(), getItemId(position)));
            // Commits with state loss allowed so that showing the fragment does not throw when the
            // host's state is already saved.
            fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
            return fragment;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Reports every page as changed, so notifyDataSetChanged makes the pager re-create all
            // pages instead of keeping the current ones.
            return POSITION_NONE;
        }
    }


    /**
     * Holds the mute policy as it was before the last muteGameSound, so restoreGameSound can put
     * it back.
     */
    private boolean mutePolicyWasOn = false;

    /**
     * Saves the current policy, then sets it off. Nothing happens until onAttach has set context.
     */
    public void muteGameSound() {
        if (context != null) {
            mutePolicyWasOn = CommonDataInterface.isGameMutePolicyOn(context);
            LogUtil.d( "GLC-isGameMutePolicyOn=" + mutePolicyWasOn);
            LogUtil.d( "GLC-setGameMutePolicy = Discovery_Sound->ON");
            CommonDataInterface.setGameMutePolicy(context, false);
        }
    }

    public void restoreGameSound() {
        if (context != null) {
            LogUtil.d( "GLC-isGameMutePolicyOn=" + mutePolicyWasOn);
            // Turns the policy back on only if muteGameSound found it on. If it was already off,
            // it is left alone.
            if (mutePolicyWasOn) {
                LogUtil.d( "GLC-setGameMutePolicy = Discovery_Sound->Recovery");
                CommonDataInterface.setGameMutePolicy(context, true);
            }
        }
    }

    /*****************************************************************************
     *
     * LIFE CYCLE
     *
     *****************************************************************************/

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        LogUtil.d( "GLE-onAttach");
        this.context = context;
        // Assumes the host context is an Activity; any other context throws ClassCastException
        // here.
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.i( "GLE-onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle saveInstanceState) {
        LogUtil.d( "GLE-onCreateView");
        rootView = inflater.inflate(R.layout.fragment_discovery_wrapper, container, false);
        toolbar = rootView.findViewById(R.id.discovery_wrapper_tool_bar);
        discoveryTabLayout = rootView.findViewById(R.id.discovery_wrapper_tab);
        tabLayout = discoveryTabLayout.getTabLayout(false);
        viewPager = rootView.findViewById(R.id.discovery_wrapper_content);

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        updateUi();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d( "GLE-onResume");
        // searchSlideView is assigned in bindViews, so setUp must have run before the fragment
        // resumes.
        searchSlideView.startSliding();
        // Sound is changed only while the main screen's current tab is the discovery tab. onPause
        // checks the same condition before restoring.
        if ("discovery".equals(MainActivity.currentTabName())) {
            muteGameSound();
        }
    }

    @Override
    public void onPause() {
        LogUtil.d( "GLE-onPause");
        super.onPause();
        searchSlideView.stopSliding();
        if ("discovery".equals(MainActivity.currentTabName())) {
            restoreGameSound();
        }
    }

    @Override
    public void onDestroy() {
        LogUtil.d( "GLE-onDestroy");
        super.onDestroy();
        // Runs regardless of the current tab. restoreGameSound acts only when a saved "on" policy
        // exists.
        restoreGameSound();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.d( "onHiddenChanged hidden " + hidden);
        // Hiding restores the saved policy and showing mutes again, with no check of the current
        // tab.
        if (hidden) {
            restoreGameSound();
        } else {
            muteGameSound();
        }
    }
    /*****************************************************************************
     *
     * END LIFE CYCLE
     *
     *****************************************************************************/
}
