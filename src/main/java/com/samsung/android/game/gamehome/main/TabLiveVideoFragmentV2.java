/*
 * Builds a two-tab Live/Video switcher in which each tab swaps a child fragment inside
 * fragment_container_v2 using hide and show transactions. initViews inflates the custom tab views,
 * selects the tab for the tag named "tab_live" and shows its fragment. Only then does it attach
 * the selection listener that drives later switches. switchTab creates a tab's fragment through
 * TabLiveVideoFragmentWrapper.factory the first time and finds it by tag name afterwards, tracking
 * the visible one in currentFragment.
 */
package com.samsung.android.game.gamehome.main;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.main.video.VideoBaseFragment;

public class TabLiveVideoFragmentV2 extends VideoBaseFragment {

    private TabLayout tabLayout;
    private View rootView3;
    private FragmentActivity activity2;
    private FragmentTransaction transaction;
    private Context appContext;
    private FragmentManager fragmentManager;
    private Fragment currentFragment;
    TabLiveVideoFragmentWrapper.FragmentTag currentTab;
    /**
     * Parallel to tabTypes: index i gives both the title and the tag of tab i, so the two arrays
     * must keep the same length and order.
     */
    private static int[] tabTitleIds = new int[] {
            R.string.IDS_CALL_POP_LIVE,
            R.string.IDS_ST_BODY_MEMORYSTATUS_VIDEO

    };

    private static TabLiveVideoFragmentWrapper.FragmentTag[] tabTypes = new TabLiveVideoFragmentWrapper.FragmentTag[] {
            TabLiveVideoFragmentWrapper.FragmentTag.TAB_LIVE,
            TabLiveVideoFragmentWrapper.FragmentTag.TAB_VIDEO
    };

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
    }

    private void addTabs() {
        for (int i = 0; i < tabTitleIds.length; i++) {
            // Inflated without a parent; the tab takes the view through setCustomView.
            View rootView = LayoutInflater.from(appContext).inflate(R.layout.tab_live_video_layout_item, null);
            TextView textView = rootView.findViewById(R.id.tab_item_name);
            textView.setText(tabTitleIds[i]);
            TabLayout layout = tabLayout;
            TabLayout.Tab tab = layout.newTab();
            tab.setCustomView(rootView);
            // The tag is how findTab and the selection listener map a tab back to its fragment
            // type.
            tab.setTag(tabTypes[i]);
            layout.addTab(tab);
        }
    }

    private void selectDefaultTab() {
        LogUtil.i(" " + currentTab.getTagName());
        TabLayout.Tab tab = findTab(currentTab);
        if (null != tab) {
            tab.select();
            // Called directly because the selection listener is added only after this runs, so
            // select() alone would not show a fragment.
            switchTab(currentTab);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Stops the shared video both when hidden and when shown again.
        VideoFragment.getInstance().stopAndReleaseVideo(false);

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    // Falls back to the last tab when none carries the given type
    private TabLayout.Tab findTab(TabLiveVideoFragmentWrapper.FragmentTag type) {
        if (tabLayout == null) {
            return null;
        }
        TabLayout.Tab tab = null;
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tab = tabLayout.getTabAt(i);
            if (null != tab && null != tab.getTag() && tab.getTag().equals(type)) {
                break;
            }
        }
        return tab;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        rootView3 = inflater.inflate(R.layout.tab_live_video_layout_v2, container, false);
        return rootView3;
    }

    @Override
    protected void initViews(View view) {
        tabLayout = rootView3.findViewById(R.id.live_video_tablayout_v2);
        activity2 = (FragmentActivity) this.activity;
        appContext = activity2.getApplicationContext();


        currentTab = TabLiveVideoFragmentWrapper.FragmentTag.findTagByName("tab_live");
        // The activity's fragment manager is used, so tab fragments are looked up by tag across
        // the whole activity, not only under this fragment.
        fragmentManager = activity2.getSupportFragmentManager();
        addTabs();
        selectDefaultTab();

        // Added after selectDefaultTab so the initial selection does not trigger a second
        // switchTab.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switchTab((TabLiveVideoFragmentWrapper.FragmentTag) tab.getTag());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void switchTab(TabLiveVideoFragmentWrapper.FragmentTag type) {
        // Fragments are keyed by tag name; an existing one is shown again instead of being
        // recreated, which keeps its state.
        Fragment fragment = fragmentManager.findFragmentByTag(type.getTagName());
        if (fragment == null) {
            transaction = fragmentManager.beginTransaction();
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            fragment = TabLiveVideoFragmentWrapper.factory(type);
            transaction.add(R.id.fragment_container_v2, fragment, type.getTagName());
            // commitAllowingStateLoss lets the switch proceed even after the activity has saved
            // its state, though such a transaction can be lost on restore.
            transaction.commitAllowingStateLoss();

        } else {
            transaction = fragmentManager.beginTransaction();
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.show(fragment);
            transaction.commitAllowingStateLoss();
        }
        // Recorded so the next switch can hide it.
        currentFragment = fragment;
    }
}
