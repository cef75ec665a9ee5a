/*
 * A titled sub-tab strip built on a TabLayout found in an inflated layout, where each tab gets a
 * custom view holding a name, a stroke and a press background. setTabs stores the names, builds
 * the tabs through populateTabs and then attaches the selection listener in initTabs. A
 * configuration change repeats that build on the same tabLayout and tabNames, keeping the selected
 * index. Selection and press state are shown by toggling and animating the stroke and background
 * views, so every helper assumes each tab's custom view comes from the tab item layout.
 */
package com.samsung.android.game.gamehome.main.discovery;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.samsung.android.game.gamehome.GameLauncherApplication;
import com.samsung.android.game.gamehome.R;

public class DiscoveryCommonSubtab extends FrameLayout {
    /**
     * Receives a notice after the tabs have been rebuilt for a new configuration, so the owner can
     * restore its own state.
     */
    public interface SubtabConfigurationListener {
        void onConfigurationChanged();
    }

    /**
     * Looked up lazily by findTabLayout, so it stays null until setTabs or getTabLayout runs,
     * which is why several methods check it.
     */
    private TabLayout tabLayout;
    private String[] tabNames = null;
    TabLayout.OnTabSelectedListener tabSelectedListener = null;

    private SubtabConfigurationListener subtabCallback = null;

    public DiscoveryCommonSubtab(Context context) {
        super(context);
        inflateLayout();
    }

    public DiscoveryCommonSubtab(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    /**
     * Attaches the subtab layout directly to this view; the TabLayout inside it is not looked up
     * here.
     */
    private void inflateLayout() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.discovey_layout_common_subtab, this, true);
    }

    public TabLayout.Tab getFirstTab() {
        return tabLayout.getTabAt(0);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only rebuilds when setTabs has already run. A position of -1 (no selection) falls back
        // to the first tab. Listeners are cleared before the rebuild so removing and adding tabs
        // cannot reach the old selection listener, and are re-attached afterwards.
        if (tabNames != null && tabLayout != null) {
            int selectedIndex = tabLayout.getSelectedTabPosition();
            if (selectedIndex < 0) {
                selectedIndex = 0;
            }
            this.tabLayout.clearOnTabSelectedListeners();
            populateTabs(selectedIndex);
            initTabs();
            if (subtabCallback != null) {
                subtabCallback.onConfigurationChanged();
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (tabLayout != null) {
            tabLayout.setEnabled(enabled);
            int tabCount = this.tabLayout.getTabCount();
            for (int index = 0; index < tabCount; index++) {
                TabLayout.Tab tabItem = this.tabLayout.getTabAt(index);
                if (!(tabItem == null || tabItem.getCustomView() == null)) {
                    tabItem.getCustomView().setEnabled(enabled);
                }
            }
            // Reaches the first child of the TabLayout as a LinearLayout holding the tab views, so
            // clickability follows the enabled state as well as the custom views.
            LinearLayout mainLayout = (LinearLayout) this.tabLayout.getChildAt(0);
            int viewCount = mainLayout.getChildCount();
            for (int index2 = 0; index2 < viewCount; index2++) {
                mainLayout.getChildAt(index2).setClickable(enabled);
            }
        }
    }

    public void setSubtabCallback(SubtabConfigurationListener subtabCallback) {
        this.subtabCallback = subtabCallback;
    }

    /**
     * Caches the lookup, so repeated calls keep the first TabLayout found.
     */
    private void findTabLayout() {
        if (this.tabLayout == null) {
            this.tabLayout = (TabLayout) findViewById(R.id.stub_tablayout_device_global);
        }
    }

    /**
     * Clearing first keeps exactly one TabSelectionListener attached even when this runs again
     * after a rebuild.
     */
    private void initTabs() {
        this.tabLayout.clearOnTabSelectedListeners();
        this.tabLayout.addOnTabSelectedListener(new TabSelectionListener(this));
    }

    /**
     * Static bridge that forwards to the private selectTab, taking the subtab instance as an
     * argument.
     */
    static void access$6600(DiscoveryCommonSubtab discoveryCommonSubtab, TabLayout.Tab tab) {
        discoveryCommonSubtab.selectTab(tab);
    }

    /**
     * Swaps the name's text appearance between the selected and unselected styles. Only a selected
     * tab schedules a stroke resize. Tabs without a custom view are left alone.
     */
    final void updateTabTextStyle(TabLayout.Tab tab, boolean isSelected) {
        if (tab.getCustomView() != null) {
            TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tab_item_name);
            int textStyle = isSelected ? R.style.style_subtab_selected : R.style.style_subtab_unselected;
            textView.setTextAppearance(GameLauncherApplication.getContext(), textStyle);
            if (isSelected) {
                setBackStrokeSize(tab);
            }
        }
    }

    /**
     * Grows the stroke from 95% back to full size around its centre over 350 ms and holds the end
     * state. This reverses the shrink that selectTab starts. The sine interpolator is only applied
     * on API 21 and later.
     */
    final void animateTabPress(TabLayout.Tab tab, boolean isSelected) {
        View stroke = tab.getCustomView().findViewById(R.id.tab_stroke);
        View pressBG = tab.getCustomView().findViewById(R.id.tab_background);
        stroke.setVisibility(0);
        stroke.clearAnimation();
        pressBG.setVisibility(0);
        ScaleAnimation scale = new ScaleAnimation(0.95f, 1.0f, 0.95f, 1.0f, 1, 0.5f, 1, 0.5f);
        scale.setDuration(350);
        if (Build.VERSION.SDK_INT >= 21) {
            scale.setInterpolator(getContext(), R.anim.sine_in_out_80);
        }
        scale.setFillAfter(true);
        stroke.startAnimation(scale);
    }

    public TabLayout getTabLayout(boolean isMD) {
        findTabLayout();
        return this.tabLayout;
    }

    /**
     * Order matters: tabs are populated before initTabs attaches the selection listener, so
     * building the selected tab does not fire it.
     */
    public void setTabs(String[] tabNames2, int selectedIndex, TabLayout.OnTabSelectedListener tabSelectedListener2) {
        findTabLayout();
        this.tabNames = tabNames2;
        this.tabSelectedListener = tabSelectedListener2;
        setVisibility(View.VISIBLE);
        this.tabLayout.setVisibility(View.VISIBLE);
        populateTabs(selectedIndex);
        initTabs();
    }

    /**
     * Each tab's content description is its name followed by a formatted position. For example,
     * the second of three tabs passes 2 and 3 to the string. A lone tab is switched to fill
     * gravity in fixed mode, so it spans the strip.
     */
    private void populateTabs(int selectedIndex) {
        if (this.tabLayout.getTabCount() > 0) {
            this.tabLayout.removeAllTabs();
        }
        int tabCount = this.tabNames.length;
        for (int i = 0; i < tabCount; i++) {
            View tabView = LayoutInflater.from(GameLauncherApplication.getContext()).inflate(R.layout.discovery_layout_tab_item_sub_global, null);
            ((TextView) tabView.findViewById(R.id.tab_item_name)).setText(this.tabNames[i]);
            tabView.setContentDescription(this.tabNames[i] + ", " + String.format(GameLauncherApplication.getContext().getString(R.string.IDS_ACCS_BODY_TAB_P1SD_OF_P2SD), Integer.valueOf(i + 1), Integer.valueOf(tabCount)));
            addTabItem(this.tabLayout, tabView, i == selectedIndex);
        }
        adjustTabWidths();
        if (tabCount == 1) {
            this.tabLayout.setTabGravity(0);
            this.tabLayout.setTabMode(1);
        }
    }

    /**
     * Splits the content width, less a margin on each side, evenly across tabs as a minimum width.
     * For example, a width of 1000 px with 20 px margins and 3 tabs gives (1000 - 40) / 3 = 320 px
     * per tab. It then resizes each tab's stroke.
     */
    protected void adjustTabWidths() {
        if (this.tabLayout != null && this.tabLayout.getTabCount() > 0) {
            int tabWidth = (getContext().getResources().getDimensionPixelSize(R.dimen.benefit_page_content_width) - (getContext().getResources().getDimensionPixelSize(R.dimen.subtab_margin_left_right) * 2)) / this.tabLayout.getTabCount();
            int tabCount = this.tabLayout.getTabCount();
            for (int index = 0; index < tabCount; index++) {
                TabLayout.Tab tab = this.tabLayout.getTabAt(index);
                tab.getCustomView().setMinimumWidth(tabWidth);
                setBackStrokeSize(tab);
            }
        }
    }

    /**
     * Only the selected tab starts with a visible stroke and background. The touch listener gets
     * both the layout and the tab so it can drive press feedback.
     */
    private void addTabItem(TabLayout tabLayout2, View tabView, boolean isSelected) {
        TabLayout.Tab tab = tabLayout2.newTab();
        tab.setCustomView(tabView);
        tabLayout2.addTab(tab, isSelected);
        updateTabTextStyle(tab, isSelected);
        View stroke = tabView.findViewById(R.id.tab_stroke);
        View pressBG = tabView.findViewById(R.id.tab_background);
        stroke.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        pressBG.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        tabView.setOnTouchListener(new TabTouchListener(this, tabLayout2, tab));
    }

    /**
     * If the tab is not the current one, or is pressed, it clears the tab's stroke and background.
     * When not pressed, it also restyles the current tab as selected and replays its grow
     * animation. Releasing the already selected tab only replays that grow.
     */
    final void updateTabSelection(TabLayout.Tab tab, boolean isPressed) {
        if (this.tabLayout.getSelectedTabPosition() != tab.getPosition() || isPressed) {
            if (!isPressed) {
                updateTabTextStyle(tab, false);
                updateTabTextStyle(this.tabLayout.getTabAt(this.tabLayout.getSelectedTabPosition()), true);
                animateTabPress(this.tabLayout.getTabAt(this.tabLayout.getSelectedTabPosition()), false);
            }
            View stroke = tab.getCustomView().findViewById(R.id.tab_stroke);
            View pressBG = tab.getCustomView().findViewById(R.id.tab_background);
            stroke.clearAnimation();
            stroke.setVisibility(View.GONE);
            pressBG.clearAnimation();
            pressBG.setVisibility(View.GONE);
            return;
        }
        animateTabPress(tab, false);
    }

    /**
     * Registers a BackStrokeLayoutListener on the tab view's tree observer, so its work runs on a
     * layout pass after the view is measured. A new listener is added on every call.
     */
    private void setBackStrokeSize(TabLayout.Tab selectedTab) {
        if (selectedTab != null) {
            View view = selectedTab.getCustomView();
            if (view != null) {
                view.getViewTreeObserver().addOnGlobalLayoutListener(new BackStrokeLayoutListener(this, view));
            }
        }
    }

    /**
     * Assumes some tab is already selected, since the previous tab is read from the selected
     * position. The new tab's background fades in over 100 ms while its stroke shrinks to 95% over
     * 350 ms, and both are held until animateTabPress or a deselection clears them.
     */
    private void selectTab(TabLayout.Tab selectedTab) {
        if (this.tabLayout.getSelectedTabPosition() != selectedTab.getPosition()) {
            TabLayout.Tab prevTab = this.tabLayout.getTabAt(this.tabLayout.getSelectedTabPosition());
            updateTabTextStyle(selectedTab, true);
            updateTabTextStyle(prevTab, false);
            View stroke = prevTab.getCustomView().findViewById(R.id.tab_stroke);
            View pressBG = prevTab.getCustomView().findViewById(R.id.tab_background);
            stroke.clearAnimation();
            stroke.setVisibility(View.GONE);
            pressBG.clearAnimation();
            pressBG.setVisibility(View.GONE);
        }
        View stroke2 = selectedTab.getCustomView().findViewById(R.id.tab_stroke);
        View background = selectedTab.getCustomView().findViewById(R.id.tab_background);
        stroke2.setVisibility(View.VISIBLE);
        background.setVisibility(View.VISIBLE);
        AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
        alpha.setDuration(100);
        alpha.setFillAfter(true);
        background.startAnimation(alpha);
        ScaleAnimation scale = new ScaleAnimation(1.0f, 0.95f, 1.0f, 0.95f, 1, 0.5f, 1, 0.5f);
        scale.setDuration(350);
        if (Build.VERSION.SDK_INT >= 21) {
            scale.setInterpolator(getContext(), R.anim.sine_in_out_80);
        }
        scale.setFillAfter(true);
        stroke2.startAnimation(scale);
    }
}
