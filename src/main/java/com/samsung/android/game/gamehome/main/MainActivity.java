package com.samsung.android.game.gamehome.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.samsung.android.game.common.data.SettingData;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.base.GameLauncherBaseAppCompatActivity;
import com.samsung.android.game.gamehome.main.FragmentWrapper.FragmentTag;

/**
 * The old China version's main screen: the bottom tab bar (TopBottomBar) over one fragment per
 * tab. The start chain, the shortcuts and the widget open it with a "tab_type" extra naming the
 * tab to show; the tab fragments read which tab is current through the statics below.
 */
public class MainActivity extends GameLauncherBaseAppCompatActivity {
    /** Extras of the benefit detail page that the benefit lists open for a game. */
    public static final String KEY_DETAIL_TYPE = "detail_type";
    public static final String KEY_DETAIL_PKG_ID = "detail_pkg_id";

    private static String sCurrentTab = FragmentTag.TAG_FRAGMENT_GAME.getTagName();

    /**
     * Read by the game tab (GameFragment.initIntent): whether the lite version is on, and the game
     * the start chain asked to show ("GamePackageNameForGameHome") or a game being uninstalled
     * ("UninstallApp").
     */
    boolean liteVersion;
    String searchGamePackageName;
    String uninstallGamePackageName;

    private View mRootView;
    private TopBottomBar mTopBottomBar;

    public static void setCurrentTabSelected(String tabName) {
        sCurrentTab = tabName;
    }

    public static String getCurrentTab() {
        return sCurrentTab;
    }

    public static String getCurrentTabId() {
        return sCurrentTab;
    }

    public static String currentTabName() {
        return sCurrentTab;
    }

    /**
     * The tab a "tab_type" extra names: the shortcuts and the widget say "discover" and "main" for
     * the discovery and game tabs; a tab's own name selects it; anything else shows the game tab.
     */
    static String tabNameOf(String tabType) {
        if ("discover".equals(tabType)) {
            return FragmentTag.TAG_FRAGMENT_DISCOVERY.getTagName();
        }
        FragmentTag tag = FragmentTag.findTagByName(tabType);
        return tag == FragmentTag.TAG_FRAGMENT_NONE ? FragmentTag.TAG_FRAGMENT_GAME.getTagName() : tag.getTagName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        mRootView = getLayoutInflater().inflate(R.layout.main_activity_cn, null);
        setContentView(mRootView);
        showTab(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (mRootView != null && intent.hasExtra("tab_type")) {
            TabLayout tabLayout = mRootView.findViewById(R.id.bottom_tablayout);
            tabLayout.clearOnTabSelectedListeners();
            tabLayout.removeAllTabs();
            showTab(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mTopBottomBar != null) {
            mTopBottomBar.updateBadge();
        }
    }

    private void showTab(Intent intent) {
        liteVersion = SettingData.isShowLiteVersion(this);
        searchGamePackageName = intent.getStringExtra("GamePackageNameForGameHome");
        uninstallGamePackageName = intent.getStringExtra("UninstallApp");
        sCurrentTab = tabNameOf(intent.getStringExtra("tab_type"));
        mTopBottomBar = new TopBottomBar(this, mRootView, sCurrentTab, 0);
    }
}
