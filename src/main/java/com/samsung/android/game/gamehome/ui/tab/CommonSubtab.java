/*
 * Builds a row of sub-tabs inside this FrameLayout from an array of names, using a Material
 * TabLayout whose tabs each carry a custom view with a name label, a stroke, a background and a
 * badge dot. A touch listener on each custom view draws press feedback itself: press shrinks the
 * stroke and fades in the background, release restores it and selects the tab, and cancel returns
 * the highlight to the tab that is really selected. An internal OnTabSelectedListener applies
 * styles and animations, then forwards each event to the caller's listener. A constructor inflates
 * the layout, tabInit then resolves the TabLayout and builds the tabs, and a configuration change
 * rebuilds them while keeping the selected position.
 */
package com.samsung.android.game.gamehome.ui.tab;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.samsung.android.game.gamehome.GameLauncherApplication;
import com.samsung.android.game.gamehome.R;

public class CommonSubtab extends FrameLayout {
    /**
     * Stays null until tabInit runs; onConfigurationChanged treats null as "no tabs built yet" and
     * skips the rebuild.
     */
    private String[] tabNameArray;
    /**
     * Resolved lazily by inflateTablayout and cached; reInflateLayout sets it back to null so that
     * the next lookup finds the newly inflated view.
     */
    private TabLayout tabLayout;
    /**
     * Caller's listener; it may be null, and it is called only after this class has applied its
     * own styling for the event.
     */
    private TabLayout.OnTabSelectedListener logicListener;

    /**
     * Notified after onConfigurationChanged has rebuilt the tabs and reattached the internal
     * listener.
     */
    private ICommonSubtabCallback subtabCallback = null;

    public interface ICommonSubtabCallback {
        void onConfigurationChanged();
    }

    public void setSubtabCallback(ICommonSubtabCallback callback) {
        this.subtabCallback = callback;
    }

    public CommonSubtab(Context context) {
        super(context);
        tabNameArray = null;
        logicListener = null;

        viewInit();
    }

    /**
     * Resolves a string-array resource into tab names and defers to the array overload; the
     * ViewPager argument is not passed on.
     */
    public void tabInit(int stringArrayId, int selectedPosition, TabLayout.OnTabSelectedListener listener, ViewPager unused) {
        String[] array = getContext().getResources().getStringArray(stringArrayId);
        tabInit(array, selectedPosition, listener);
    }

    /**
     * The TabLayout must be resolved first, because makeTab and setTabListener both dereference
     * it.
     */
    public void tabInit(String[] tabNameArray, int selectedPosition, TabLayout.OnTabSelectedListener listener) {
        inflateTablayout();

        this.tabNameArray = tabNameArray;
        logicListener = listener;
        setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.VISIBLE);
        makeTab(selectedPosition);
        setTabListener();
    }

    public CommonSubtab(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabNameArray = null;
        logicListener = null;

        viewInit();
    }

    private void addTab(TabLayout tabLayout, View tabView, boolean isSelected) {
        TabLayout.Tab tab = tabLayout.newTab();

        // Clears views left from an earlier custom view and shows the new one.
        tab.setCustomView(tabView);

        tabLayout.addTab(tab, isSelected);
        // Styling runs after setCustomView, because setTextStyle and the visibility changes below
        // look up children of the custom view.
        setTextStyle(tab, isSelected);

        View stroke = tabView.findViewById(R.id.tab_stroke);
        View background = tabView.findViewById(R.id.tab_background);
        stroke.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        background.setVisibility(isSelected ? View.VISIBLE : View.GONE);

        // Returns true for every event that gets past the guard, including moves, so this view
        // keeps the whole gesture; selection happens here through tab.select() on ACTION_UP.
        tabView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // When no tab is selected or the layout is disabled, the event is not consumed and
                // no press feedback is drawn.
                if (tabLayout == null ||
                        tabLayout.getSelectedTabPosition() < 0 ||
                        tabLayout.getTabCount() < 1 ||
                        tab == null || tab.getCustomView() == null || !tabLayout.isEnabled()) {
                    return false;
                }

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Restores the stroke scale before selecting; an already-selected tab then
                    // gets onTabReselected, and any other tab gets onTabSelected, which runs
                    // upAnimation again.
                    upAnimation(tab, false);
                    tab.select();
                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    downAnimation(tab);
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    cancelAnimation(tab, false);
                }
                return true;
            }
        });
    }

    /**
     * Pressing an unselected tab moves the highlight early: the pressed tab gets the selected text
     * style, and the real selected tab loses its style, stroke and background. The TabLayout
     * selection only changes on release, and cancelAnimation undoes this. FillAfter keeps the
     * faded-in background and the 95% stroke until upAnimation or cancelAnimation clears them.
     */
    private void downAnimation(TabLayout.Tab tab) {
        Animation alphaAnimation;
        Animation scaleAnimation;
        if (tabLayout.getSelectedTabPosition() != tab.getPosition()) {
            TabLayout.Tab selectedTab = tabLayout.getTabAt(tabLayout.getSelectedTabPosition());
            setTextStyle(tab, true);
            setTextStyle(selectedTab, false);
            View stroke = selectedTab.getCustomView().findViewById(R.id.tab_stroke);
            View background = selectedTab.getCustomView().findViewById(R.id.tab_background);
            stroke.clearAnimation();
            stroke.setVisibility(View.GONE);
            background.clearAnimation();
            background.setVisibility(View.GONE);
        }
        View stroke2 = tab.getCustomView().findViewById(R.id.tab_stroke);
        View background2 = tab.getCustomView().findViewById(R.id.tab_background);
        stroke2.setVisibility(View.VISIBLE);
        background2.setVisibility(View.VISIBLE);

        alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(100L);
        alphaAnimation.setFillAfter(true);
        background2.startAnimation(alphaAnimation);

        scaleAnimation = new ScaleAnimation(1.0f, 0.95f, 1.0f, 0.95f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(350L);
        scaleAnimation.setInterpolator(getContext(), R.anim.sine_in_out_80);
        scaleAnimation.setFillAfter(true);
        stroke2.startAnimation(scaleAnimation);
    }

    /**
     * Finds the TabLayout once in the views inflated by viewInit, then reuses it.
     */
    private void inflateTablayout() {
        if (tabLayout == null) {
            tabLayout = findViewById(R.id.stub_tablayout_device_global);
        }
    }

    /**
     * Replaces every existing tab with a freshly inflated custom view per name; for 3 names the
     * second gets a description of its name, ", " and the format string filled with 2 and 3.
     */
    private void makeTab(int selectedIndex) {
        int tabCount = tabNameArray.length;
        if (tabLayout.getTabCount() > 0) {
            tabLayout.removeAllTabs();
        }

        for (int i = 0; i < tabCount; i++) {
            View view = LayoutInflater.from(GameLauncherApplication.getContext()).inflate(R.layout.layout_tab_item_sub_global, null);
            ((TextView) view.findViewById(R.id.tab_item_name)).setText(tabNameArray[i]);
            view.setContentDescription(tabNameArray[i] + ", "
                    + String.format(GameLauncherApplication.getContext().getString(R.string.IDS_ACCS_BODY_TAB_P1SD_OF_P2SD), (i + 1), tabCount));
            // Only the tab whose index equals selectedIndex is added as selected; an index outside
            // the array selects none.
            addTab(tabLayout, view, (i == selectedIndex));
        }
        // Runs after all tabs exist, because each width is divided by the final tab count.
        setMinimumWidth();

        if (tabCount == 1) {
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }
    }

    /**
     * Registers a one-shot layout listener that waits for the custom view to have a nonzero width
     * and height, then gives the stroke exactly that size and removes itself. Each call adds
     * another listener.
     */
    private void setBackStrokeSize(final TabLayout.Tab tab) {
        if (tab == null || tab.getCustomView() == null) {
            return;
        }
        final View root = tab.getCustomView();
        // Size the stroke to the tab once it has been laid out
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (root.getWidth() <= 0 || root.getHeight() <= 0) {
                    return;
                }
                View tabStroke = root.findViewById(R.id.tab_stroke);
                tabStroke.setLayoutParams(new RelativeLayout.LayoutParams(root.getWidth(), root.getHeight()));
                root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    private void setTabListener() {
        // Clears all listeners first, so calling this again leaves only one internal listener.
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (tab == null) {
                    return;
                }

                // Reapplying the selected style also schedules a stroke resize; no animation runs
                // on reselect.
                setTextStyle(tab, true);
                if (logicListener != null) {
                    logicListener.onTabReselected(tab);
                }

                if (tab.getCustomView() != null) {
                    tab.getCustomView().playSoundEffect(SoundEffectConstants.CLICK);
                }

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Styling and the release animation come before the caller is notified, and the
                // click sound comes last.
                if (tab.getCustomView() != null) {
                    setTextStyle(tab, true);
                    upAnimation(tab, true);
                }
                if (logicListener != null) {
                    logicListener.onTabSelected(tab);
                }

                if (tab.getCustomView() != null) {
                    tab.getCustomView().playSoundEffect(SoundEffectConstants.CLICK);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                setTextStyle(tab, false);
                // Passing true hides this tab's stroke and background without restyling any other
                // tab.
                cancelAnimation(tab, true);
                if (logicListener != null) {
                    logicListener.onTabUnselected(tab);
                }
            }
        });
    }

    /**
     * Swaps the label's text appearance; a selected tab also resizes its stroke to the laid-out
     * tab.
     */
    private void setTextStyle(TabLayout.Tab tab, boolean isSelected) {
        if (tab.getCustomView() != null) {
            TextView tv = (TextView) tab.getCustomView().findViewById(R.id.tab_item_name);
            tv.setTextAppearance(GameLauncherApplication.getContext(),
                    isSelected ? R.style.style_subtab_selected : R.style.style_subtab_unselected);
            if (isSelected) {
                setBackStrokeSize(tab);
            }
        }
    }

    /**
     * The flag separates an unselect from the listener (true) from a cancelled touch (false). A
     * cancelled touch on the selected tab only restores its scale. A cancelled touch on another
     * tab undoes downAnimation: with tab 0 selected and tab 2 pressed, tab 2 is unstyled and loses
     * its highlight, while tab 0 is restyled and shown again.
     */
    private void cancelAnimation(TabLayout.Tab tabLayoutTab, boolean z) {
        TabLayout.Tab selectedTab;
        int selPos = tabLayout.getSelectedTabPosition();
        int tabPos = tabLayoutTab.getPosition();

        if (selPos == tabPos && !z) {
            upAnimation(tabLayoutTab, false);
        } else {
            if (!z) {
                setTextStyle(tabLayoutTab, false);
                selectedTab = tabLayout.getTabAt(tabLayout.getSelectedTabPosition());
                setTextStyle(selectedTab, true);
                upAnimation(tabLayout.getTabAt(tabLayout.getSelectedTabPosition()), false);
            }
            View tabStroke = tabLayoutTab.getCustomView().findViewById(R.id.tab_stroke);
            View tabBackground = tabLayoutTab.getCustomView().findViewById(R.id.tab_background);
            tabStroke.clearAnimation();
            tabStroke.setVisibility(View.GONE);
            tabBackground.clearAnimation();
            tabBackground.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the stroke and background, drops any pending shrink, and grows the stroke from 95% to
     * 100% around its own center over 350 ms.
     */
    private void upAnimation(TabLayout.Tab tab, boolean z) {
        View stroke = tab.getCustomView().findViewById(R.id.tab_stroke);
        View background = tab.getCustomView().findViewById(R.id.tab_background);
        stroke.setVisibility(View.VISIBLE);
        stroke.clearAnimation();

        background.setVisibility(View.VISIBLE);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.95f,
                1.0f, 0.95f, 1.0f, 1, 0.5f, 1, 0.5f);
        scaleAnimation.setDuration(350);
        scaleAnimation.setInterpolator(getContext(), R.anim.sine_in_out_80);
        scaleAnimation.setFillAfter(true);
        stroke.startAnimation(scaleAnimation);
    }

    /**
     * Inflates the subtab layout and attaches it to this view; both constructors run it so the
     * TabLayout is there before tabInit looks it up.
     */
    private void viewInit() {
        ((LayoutInflater) (getContext())
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.layout_common_subtab, this, true);
    }

    /**
     * Needs tabLayout resolved by tabInit or getTabLayout; returns null when there are no tabs.
     */
    public TabLayout.Tab getFirstTab() {
        return tabLayout.getTabAt(0);
    }

    public TabLayout getTabLayout(boolean unused) {
        inflateTablayout();
        return tabLayout;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (tabNameArray != null && tabLayout != null) {
            int selPos = tabLayout.getSelectedTabPosition();
            if (selPos < 0) {
                selPos = 0;
            }
            tabLayout.clearOnTabSelectedListeners();
            makeTab(selPos);
            setTabListener();

            if (subtabCallback != null) {
                subtabCallback.onConfigurationChanged();
            }
        }
    }

    /**
     * Discards all child views and inflates the layout again; the new TabLayout has no tabs from
     * this class until tabInit runs again.
     */
    public TabLayout reInflateLayout(boolean unused) {
        removeAllViews();
        viewInit();

        tabLayout = null;
        return getTabLayout(unused);
    }

    /**
     * Silently ignores an index outside the current tabs; visibility is a View constant applied to
     * the tab's dot.
     */
    public void setBadgeVisibility(int index, int visibility) {
        if (tabLayout == null || index < 0 || index >= tabLayout.getTabCount()) {
            return;
        }

        TabLayout.Tab tab = tabLayout.getTabAt(index);
        tab.getCustomView().findViewById(R.id.tab_item_dot).setVisibility(visibility);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        if (tabLayout == null) {
            return;
        }

        tabLayout.setEnabled(enabled);

        int tabCount = tabLayout.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab == null || tab.getCustomView() == null) {
                continue;
            }

            tab.getCustomView().setEnabled(enabled);
        }

        LinearLayout parent = (LinearLayout) tabLayout.getChildAt(0);
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            child.setClickable(enabled);
        }
    }

    /**
     * Splits the default display's width, minus the side margin on each side, equally between the
     * tabs. For example, 1080 px, a 24 px margin and 3 tabs give (1080 - 48) / 3 = 344 px; integer
     * division drops any remainder.
     */
    protected void setMinimumWidth() {
        if (tabLayout == null || tabLayout.getTabCount() <= 0) {
            return;
        }

        Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        int dimension = getContext().getResources().getDimensionPixelSize(R.dimen.subtab_margin_left_right);
        int tabCount = tabLayout.getTabCount();
        int newWidth = (displayMetrics.widthPixels - (dimension * 2)) / tabCount;

        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.getCustomView().setMinimumWidth(newWidth);
            setBackStrokeSize(tab);
        }
    }
}
