/*
 * Builds and drives the bottom tab bar of the main screen. Each tab carries a FragmentTag, and
 * selecting a tab shows the matching fragment in R.id.fragment_container: the fragment is created
 * through FragmentWrapper.factory the first time, and the previously shown one is hidden.
 * Construction reads the LiveSCPMUtils flags, builds the tabs, removes the tabs the flags disallow
 * and then selects the starting tab; update() repeats that sequence in place while keeping the
 * current tab. Fragments are found again by tag name in the FragmentManager, and every add or show
 * also sends a Firebase log.
 */
package com.samsung.android.game.gamehome.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.event.badge.BadgeController;
import com.samsung.android.game.gamehome.live.LiveSCPMUtils;
import com.samsung.android.game.gamehome.main.FragmentWrapper.FragmentTag;

public class TopBottomBar {
    private TabLayout mTabLayout;
    private FragmentManager mManager;
    /**
     * Reassigned by each method that changes fragments and committed in that same method, so it
     * carries no pending state between calls.
     */
    private FragmentTransaction mTransaction;
    /**
     * Holds the fragment currently shown, which is hidden on the next switch. It is cleared when
     * its tab is removed, so a removed fragment is not hidden again.
     */
    private Fragment mCurrentFragment;

    private FragmentActivity mActivity;
    private View mRootView;
    private Context mContext;
    private FragmentTag mCurrentTag;

    private boolean isHuyaValid;
    private boolean isDouyuValid;
    private boolean isVideoVisible;
    private boolean isLiveVisible;
    /**
     * Passed unchanged to FragmentWrapper.factory whenever a new fragment is created.
     */
    private int videoPageFlag = 0;

    /**
     * titleIds, titleIcons and fragmentTags are parallel arrays read with the same index in
     * initTabLayout, so they must keep the same length and order. Their order is the order of the
     * tabs in the bar.
     */
    private static int[] titleIds = {
            R.string.IDS_COM_BODY_GAME,
            R.string.DREAM_MUSIC_TAB_DISCOVER_ABB2,
            R.string.IDS_ST_BODY_MEMORYSTATUS_VIDEO,
            R.string.IDS_COM_BODY_BENEFIT,
            R.string.IDS_GC_BODY_MINE_ABB,
    };

    private static int[] titleIcons = {
            R.drawable.selector_topbottombar_game_icon,
            R.drawable.selector_topbottombar_discovery_icon,
            R.drawable.selector_topbottombar_live_icon,
            R.drawable.selector_topbottombar_benefit_icon,
            R.drawable.selector_topbottombar_me_icon
    };

    private static FragmentTag[] fragmentTags = {
            FragmentTag.TAG_FRAGMENT_GAME,
            FragmentTag.TAG_FRAGMENT_DISCOVERY,
            FragmentTag.TAG_FRAGMENT_VIDEO,
            FragmentTag.TAG_FRAGMENT_BENEFIT,
            FragmentTag.TAG_FRAGMENT_ME,
    };

    public TopBottomBar(FragmentActivity activity, View rootView, String currentFragment, int videoPageFlag) {
        mActivity = activity;
        mRootView = rootView;
        mContext = activity.getApplicationContext();
        mCurrentTag = FragmentTag.findTagByName(currentFragment);
        this.videoPageFlag = videoPageFlag;

        // initValue must run first, because initLayout applies the visibility flags it sets.
        initValue();
        initLayout();
    }

    private void initValue() {
        isHuyaValid = LiveSCPMUtils.getHuyaValid();
        isDouyuValid = LiveSCPMUtils.getDouyuValid();

        isVideoVisible = true;
        // The live tab is offered when either LiveSCPMUtils flag is true, while the video tab is
        // always kept.
        isLiveVisible = isHuyaValid || isDouyuValid;
    }

    private void initLayout() {
        mTabLayout = mRootView.findViewById(R.id.bottom_tablayout);
        mManager = mActivity.getSupportFragmentManager();
        initTabLayout();
        applySCPMPolicy(isVideoVisible, isLiveVisible);
        selectCurrentTab();
        // The listener is registered after selectCurrentTab, so the starting tab is shown by that
        // method's own addFragment call, not by this listener.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The cast holds because initTabLayout sets a FragmentTag as the tag of every tab
                // it adds.
                FragmentTag fragmentTag = (FragmentTag) tab.getTag();
                mCurrentTag = fragmentTag;
                MainActivity.setCurrentTabSelected(mCurrentTag.getTagName());
                addFragment(mCurrentTag);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void selectCurrentTab() {
        LogUtil.i(" " + mCurrentTag.getTagName());
        // If the current tag has no tab, nothing is selected and no fragment is added.
        TabLayout.Tab tab = findTabByTag(mCurrentTag);
        if (tab != null) {
            tab.select();
            addFragment(mCurrentTag);
        }
    }

    /**
     * Marks a tab's custom view as selected with white text and a visible indicator;
     * setTabUnselected reverses both, using the dimmed colour and INVISIBLE.
     */
    private void setTabSelected(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        if (customView != null) {
            TextView itemText = customView.findViewById(R.id.tab_item_text);
            itemText.setTextColor(mContext.getColor(R.color.white));
            View itemIndicator = customView.findViewById(R.id.tab_item_indicator);
            itemIndicator.setVisibility(View.VISIBLE);
        }
    }

    private void setTabUnselected(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        if (customView != null) {
            TextView itemText = customView.findViewById(R.id.tab_item_text);
            itemText.setTextColor(mContext.getColor(R.color.common_fafafa_40));
            View itemIndicator = customView.findViewById(R.id.tab_item_indicator);
            itemIndicator.setVisibility(View.INVISIBLE);
        }
    }

    private void addFragment(FragmentTag tag) {
        // Each fragment is added under its tag name, so a later switch to the same tab reuses and
        // shows it instead of adding a duplicate.
        Fragment fragment = mManager.findFragmentByTag(tag.getTagName());
        if (fragment == null) {
            mTransaction = mManager.beginTransaction();
            if (mCurrentFragment != null)
                mTransaction.hide(mCurrentFragment);

            fragment = FragmentWrapper.factory(tag, videoPageFlag);
            mTransaction.add(R.id.fragment_container, fragment, tag.getTagName());
            // commitAllowingStateLoss lets the switch go through even after the activity has saved
            // its state, at the cost that the change may be lost on restore.
            mTransaction.commitAllowingStateLoss();
        } else {
            mTransaction = mManager.beginTransaction();
            if (mCurrentFragment != null)
                mTransaction.hide(mCurrentFragment);

            mTransaction.show(fragment);
            mTransaction.commitAllowingStateLoss();
        }
        mCurrentFragment = fragment;

        // Sends a log on every call, including the initial selection and each update().
        sendTabSelectedLog(tag);
    }

    private void setTitleText(@StringRes int resId) {
    }

    private void applyStatusBarHeightForCN() {
        LogUtil.d("applyStatusBarHeightForCN");
    }

    public void updateBadge() {
        int announcementCount = BadgeController.getNewAnnouncementCount(mContext);
        boolean selfUpdateEnableCondition = BadgeController.getSelfUpdateEnableCondition(mContext);
        // The self-update condition is turned into a 0 or 1 flag, so applyBadgeCount can test both
        // inputs with "> 0".
        applyBadgeCount(announcementCount, selfUpdateEnableCondition ? 1 : 0);
    }

    private void applyBadgeCount(int newAnnouncementCount, int selfUpdateFlag) {
        // The app icon badge counts only announcements and the self-update flag, while the tab
        // badge below also counts unread gifts. For example, 0 announcements, no update and 2
        // gifts give an icon badge of 0 and a visible tab badge.
        boolean isShowBadge = (newAnnouncementCount > 0) || (selfUpdateFlag > 0);

        BadgeController.showAppIconBadge(mRootView.getContext(), isShowBadge ? 1 : 0);

        int giftCount = BadgeController.getUnReadGiftCount(mContext);
        // The app icon badge is still set when the tab layout is missing.
        if (mTabLayout == null) {
            return;
        }
        // The badge goes on the last tab, which is the ME tab in fragmentTags order.
        TabLayout.Tab tab = mTabLayout.getTabAt(mTabLayout.getTabCount() - 1);
        View customView = null;
        if (tab != null) {
            customView = tab.getCustomView();
        }
        if (customView != null) {
            TextView badge = customView.findViewById(R.id.tab_item_badge);
            boolean isShowBage = (selfUpdateFlag > 0) || (newAnnouncementCount > 0) || (giftCount > 0);
            if (isShowBage) {
                badge.setVisibility(View.VISIBLE);
            } else {
                badge.setVisibility(View.GONE);
            }
        }
    }

    public String getCurrentTabSelected() {
        if (mCurrentTag != null) {
            return mCurrentTag.getTagName();
        }
        // Falls back to the game tab's name when no tag has been set.
        return FragmentTag.TAG_FRAGMENT_GAME.getTagName();
    }


    public void update() {
        initValue();

        if (mTabLayout != null) {
            // Re-adding tabs can fire the selection listener and overwrite mCurrentTag, so the tag
            // is saved here and restored before the policy and the selection run.
            FragmentTag currentTag = mCurrentTag;
            mTabLayout.removeAllTabs();

            initTabLayout();
            mCurrentTag = currentTag;
            // Runs after the tag is restored, so changeTabState can move a removed current tab
            // back to TAG_FRAGMENT_GAME.
            applySCPMPolicy(isVideoVisible, isLiveVisible);
            selectCurrentTab();
        }
    }

    private void initTabLayout() {
        for (int i = 0; i < titleIds.length; i++) {
            // Inflated without a parent; the TabLayout attaches it as the tab's custom view.
            View rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_tab_item, null);
            TextView tabItemName = rootView.findViewById(R.id.tab_item_name);
            tabItemName.setText(titleIds[i]);
            ImageView tabItemIcon = rootView.findViewById(R.id.tab_item_icon);
            tabItemIcon.setBackgroundResource(titleIcons[i]);

            // The FragmentTag stored as the tab's tag is what the selection listener and
            // findTabByTag read back.
            mTabLayout.addTab(mTabLayout.newTab().setCustomView(rootView).setTag(fragmentTags[i]));
        }
    }

    /**
     * Removes the video or live tab when its flag is false and the tab exists, then removes that
     * tab's fragment through changeTabState.
     */
    private void applySCPMPolicy(boolean videoVisible, boolean liveVisible) {
        if (mTabLayout == null) {
            return;
        }
        TabLayout.Tab videoTab = findTabByTag(FragmentTag.TAG_FRAGMENT_VIDEO);
        if (!videoVisible && videoTab != null) {
            mTabLayout.removeTab(videoTab);
            changeTabState(FragmentTag.TAG_FRAGMENT_VIDEO);
        }
        TabLayout.Tab liveTab = findTabByTag(FragmentTag.TAG_FRAGMENT_LIVE);
        if (!liveVisible && liveTab != null) {
            mTabLayout.removeTab(liveTab);
            changeTabState(FragmentTag.TAG_FRAGMENT_LIVE);
        }
    }

    private void changeTabState(FragmentTag tag) {
        Fragment fragment = mManager.findFragmentByTag(tag.getTagName());
        if (fragment != null) {
            mTransaction = mManager.beginTransaction();
            mTransaction.remove(fragment);
            mTransaction.commitAllowingStateLoss();
        }
        // If the removed tab was the current one, falls back to the game tab and forgets the
        // fragment, so addFragment will not hide a fragment that is already removed.
        if (tag == mCurrentTag) {
            LogUtil.d(" " + mCurrentTag.getTagName());
            mCurrentTag = FragmentTag.TAG_FRAGMENT_GAME;
            mCurrentFragment = null;
        }
    }

    /**
     * Scans the tabs in order and compares each tab's tag with equals. Returns null when the
     * layout is missing or no tab carries the tag.
     */
    private TabLayout.Tab findTabByTag(FragmentTag tag) {
        if (mTabLayout == null) {
            return null;
        }
        TabLayout.Tab tab = null;
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            tab = mTabLayout.getTabAt(i);
            if (tab != null && tab.getTag() != null && tab.getTag().equals(tag)) {
                return tab;
            }
        }
        return null;
    }

    private void sendTabSelectedLog(FragmentTag tag) {
        // Tags without a case here send no log.
        switch (tag) {
            case TAG_FRAGMENT_GAME:
                BigData.sendFBLog(FirebaseKey.Main.Main);
                break;
            case TAG_FRAGMENT_LIVE:
                BigData.sendFBLog(FirebaseKey.Main.GameLive);
                break;
            case TAG_FRAGMENT_VIDEO:
                BigData.sendFBLog(FirebaseKey.Main.GameVideo);
                break;
            case TAG_FRAGMENT_DISCOVERY:
                BigData.sendFBLog(FirebaseKey.Main.DiscoverMoreGames);
                break;
            case TAG_FRAGMENT_BENEFIT:
                BigData.sendFBLog(FirebaseKey.Main.Benefit);
                break;
            case TAG_FRAGMENT_ME:
                BigData.sendFBLog(FirebaseKey.Main.Me);
                break;
            default:
                break;
        }
    }
}
