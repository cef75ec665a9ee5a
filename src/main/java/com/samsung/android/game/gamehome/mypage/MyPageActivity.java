/*
 * Shows a paged screen that opens at the page given by the intent's "id" extra, with a tab strip
 * only when the game tools version is at least 40. With tabs, selecting page 1 starts a
 * write-external-storage permission check, and permissionGranted is refreshed on every resume and
 * on each permission result. A refusal, a cancelled dialog or a missing permission sends the pager
 * back to page 0. Back and up navigation each log one event keyed by the current page, then finish
 * through the base class's back handling.
 */
package com.samsung.android.game.gamehome.mypage;

import android.Manifest;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.common.keys.UserHistoryKey;
import com.samsung.android.game.gamehome.data.UserHistory;
import com.samsung.android.game.common.utility.PermissionUtil;
import com.samsung.android.game.gamehome.util.ViewUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.base.GameLauncherBaseFragmentActivity;
import com.samsung.android.game.gamehome.mypage.games.MyGamesUtil;

public class MyPageActivity extends GameLauncherBaseFragmentActivity {

    /**
     * Assigned in onCreate from either the RTL or the LTR pager view, and null before that.
     */
    ViewPager viewPager;

    /**
     * Only read or updated when tabsEnabled is true.
     */
    private boolean permissionGranted = false;

    private boolean tabsEnabled = false;

    /**
     * Asks directly with request code 2101 when a rationale should be shown or the stored
     * first-time flag read by MyGamesUtil is true. Otherwise it shows a custom dialog, and
     * declining in that dialog returns the pager to page 0.
     */
    private void checkStoragePermission() {
        boolean statusExternAlwaysDeny = PermissionUtil.shouldShowRational(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean initialRequestDone = MyGamesUtil.isRecordedPermissionFirstTime(getApplicationContext());
        if (statusExternAlwaysDeny || initialRequestDone) {
            PermissionUtil.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 2101);
        } else {
            AlertDialog alert = MyGamesUtil.showRequestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    getString(R.string.DREAM_GH_TAB_VIDEOS_RECORDED), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
            // Replacing the negative button's listener means a refusal leaves page 1, the page
            // that needs the permission.
            alert.setButton(DialogInterface.BUTTON_NEGATIVE, null, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    viewPager.setCurrentItem(0);
                }
            });
            alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            });
        }
    }

    /**
     * Walks every adapter page, setting the tab at position to bold and all other tabs to normal.
     * Each tab must contain my_games_tab_text_view, which setCustomTabView supplies, and the tabs
     * exist only after setViewPager.
     */
    private void updateTabStyles(SmartTabLayout tabLayout, int position) {
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            View tabView = tabLayout.getTabAt(i);
            TextView tabTextView = tabView.findViewById(R.id.my_games_tab_text_view);
            if (position == i) {
                tabTextView.setTypeface(Typeface.create("sec-roboto-condensed", Typeface.BOLD));
            } else {
                tabTextView.setTypeface(Typeface.create("sec-roboto-condensed", Typeface.NORMAL));
            }
        }
    }

    /**
     * When the window has no action bar, nothing is set. Otherwise the custom title's font scale
     * is capped before it is installed.
     */
    protected void setupActionBar() {
        final ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            final View actionBarView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.view_actionbar_title, null);
            final TextView titleView = actionBarView.findViewById(R.id.action_bar_title);
            ViewUtil.setMaxFontScale(this, titleView);
            titleView.setText(R.string.DREAM_GH_OPT_MY_GAMES_ABB);
            actionBar.setCustomView(actionBarView);
        }
    }

    /**
     * Logs the back-button event only for a real back press (navigateUp false): page 0 uses the
     * MyGamesPlayed key and any other page uses MyVideosRecorded. Calling super.onBackPressed
     * skips this class's override, so one exit never logs twice.
     */
    public void exitPage(boolean navigateUp) {
        if (!navigateUp && viewPager != null) {
            if (viewPager.getCurrentItem() == 0) {
                BigData.sendFBLog(FirebaseKey.MyGamesPlayed.BackButton);
            } else {
                BigData.sendFBLog(FirebaseKey.MyVideosRecorded.BackButton);
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        exitPage(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_page);
        // Falls back to page 0 when there is no intent or no extra. ViewPager clamps an
        // out-of-range id, so for example 5 with two pages opens page 1.
        int id = 0;
        if (getIntent() != null) {
            id = getIntent().getIntExtra("id", 0);
        }
        setupActionBar();
        // Tabs, and with them the storage check, exist only when the game tools version is at least
        // 40.
        tabsEnabled = MyGamesUtil.getGameToolsVersion(this) >= 40;

        if (ViewUtil.isRtl(this)) {
            viewPager = findViewById(R.id.my_page_view_pager_rtl);
        } else {
            viewPager = findViewById(R.id.my_page_view_pager);
        }
        viewPager.setVisibility(View.VISIBLE);
        MyPagePagerAdapter pageAdapter = new MyPagePagerAdapter(getSupportFragmentManager(), this, tabsEnabled);
        viewPager.setAdapter(pageAdapter);

        // set current page according to id passed to intent
        viewPager.setCurrentItem(id);

        final SmartTabLayout tabLayout = findViewById(R.id.my_page_view_pager_tab);
        // The custom tab layout has to be set before setViewPager creates the tabs, or they would
        // lack the text view that updateTabStyles looks up.
        tabLayout.setCustomTabView(R.layout.view_my_page_tab, R.id.my_games_tab_text_view);
        if (tabsEnabled) {
            tabLayout.setViewPager(viewPager);

            // Every selection restyles the tabs. Position 0 and position 1 each log an event, and
            // position 1 also starts the permission check while it is not granted. Higher
            // positions only restyle.
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    updateTabStyles(tabLayout, position);
                    if (position == 0) {
                        BigData.sendFBLog(FirebaseKey.MyVideosRecorded.MyGamesPlayed);
                    } else if (position == 1) {
                        BigData.sendFBLog(FirebaseKey.MyGamesPlayed.MyVideosRecorded);
                        if (!permissionGranted) {
                            checkStoragePermission();
                        }
                    }
                }
            });

            // Styles the starting page directly, because setCurrentItem ran before this listener
            // was attached and so never reached onPageSelected.
            updateTabStyles(tabLayout, viewPager.getCurrentItem());
        } else {
            tabLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Logs NavigateUp for the current page, then calls exitPage(true), which skips the
        // back-button log.
        if (id == android.R.id.home) {
            // BigData
            if (viewPager.getCurrentItem() == 0) {
                BigData.sendFBLog(FirebaseKey.MyGamesPlayed.NavigateUp);
            } else {
                BigData.sendFBLog(FirebaseKey.MyVideosRecorded.NavigateUp);
            }
            exitPage(true);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The code 2101 matches the one used in checkStoragePermission. The stored first-time flag
        // is cleared whatever the outcome.
        if (requestCode == 2101) {
            MyGamesUtil.setRecordedPermissionFirstTime(getApplicationContext(), false);
            // An empty result array, as when the request is cancelled, counts as a denial and
            // returns the pager to page 0.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                permissionGranted = true;
            } else {
                viewPager.setCurrentItem(0);
            }
        }
    }

    @Override
    protected void onResume() {
        // BigData
        BigData.sendFBLog(FirebaseKey.MyGamesPlayed.PageOpen);

        super.onResume();

        if (tabsEnabled) {
            // Checked again on each resume because the permission can change while the screen is
            // away. Without it, a page that needs storage could stay open.
            permissionGranted = PermissionUtil.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (!permissionGranted) {
                viewPager.setCurrentItem(0);
            }
        }

        // Records when this screen was last used.
        UserHistory.setTimeStamp(this, UserHistoryKey.KEY_MYGAMES_LAST_USETIME);
    }
}
