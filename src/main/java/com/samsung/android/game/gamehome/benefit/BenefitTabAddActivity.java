/*
 * Lets the user manage benefit tabs in three two-column grids: the current tabs, which can be
 * dragged, game items from the database that are not yet tabs, and the remaining games from the
 * full tab list, shown as popular. The lists start from static fields of BenefitFragment; when one
 * is non-null, the list object itself is shared, so edits made here are visible there. Listeners
 * for each grid react to taps, and updateVisibility swaps empty grids for hints. onPause saves the
 * current tabs and the deleted games to CacheManager.
 */
package com.samsung.android.game.gamehome.benefit;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.samsung.android.game.common.cache.CacheManager;
import com.samsung.android.game.common.database.DatabaseManager;
import com.samsung.android.game.common.database.dataunit.HomeItem;
import com.samsung.android.game.gamehome.utility.PackageUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.main.GameFolderRecyclerView;

import uihelper.ActivityHelper;

import java.util.ArrayList;
import java.util.List;


import com.samsung.android.game.gamehome.main.BenefitFragment;


import com.samsung.android.game.gamehome.base.BaseActivity;


import com.samsung.android.game.common.gos.BindStatusLogger;

public class BenefitTabAddActivity extends BaseActivity {

    public Context appContext;
    public GameFolderRecyclerView currentTabs;
    public BenefitTabRecyclerViewAdapter currentAdapter;
    public GameFolderRecyclerView myGames;
    public BenefitTabRecyclerViewAdapter myGamesAdapter;
    public GameFolderRecyclerView popularGames;
    public BenefitTabRecyclerViewAdapter popularAdapter;
    /**
     * Same object as BenefitFragment.tabList unless that was null at creation.
     */
    public ArrayList currentTabList;
    public ArrayList myGamesList;
    public ArrayList popularList;
    public ArrayList allGames;
    /**
     * Same object as BenefitFragment.deletedPackages unless that was null; saved on pause.
     */
    public ArrayList deletedGames;

    public LinearLayout popularItem;
    public TextView currentHint;
    public TextView myGamesHint;
    public int tabCount;
    public final CurrentTabListener currentTabListener = new CurrentTabListener(this);
    public final MyGamesListener myGamesListener = new MyGamesListener(this);
    public final PopularGamesListener popularListener = new PopularGamesListener(this);
    /**
     * Drag-and-drop callback attached only to the current tabs grid.
     */
    public final ItemTouchCallback layoutCallback = new ItemTouchCallback(1, this);

    /**
     * Each flag picks a section to refresh. A null or empty list hides its grid and shows its
     * hint; the popular section has no hint and its whole block is hidden instead.
     */
    public final void updateVisibility(boolean currentTabs, boolean myGames, boolean popularGames) {

        if (currentTabs) {
            if (this.currentTabList != null && !this.currentTabList.isEmpty()) {
                this.currentHint.setVisibility(View.GONE);
                this.currentTabs.setVisibility(View.VISIBLE);
            } else {
                this.currentTabs.setVisibility(View.GONE);
                this.currentHint.setVisibility(View.VISIBLE);
            }
        }

        if (myGames) {
            if (this.myGamesList != null && !this.myGamesList.isEmpty()) {
                this.myGamesHint.setVisibility(View.GONE);
                this.myGames.setVisibility(View.VISIBLE);
            } else {
                this.myGames.setVisibility(View.GONE);
                this.myGamesHint.setVisibility(View.VISIBLE);
            }
        }

        if (popularGames) {
            if (this.popularList != null && !this.popularList.isEmpty()) {
                this.popularItem.setVisibility(View.VISIBLE);
            } else {
                this.popularItem.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setContentLayout(this, R.layout.activity_benefit_tab_add);
        setSupportActionBar(ActivityHelper.createToolbar(this, getString(R.string.DREAM_GB_HEADER_MANAGE_GAMES_CHN)));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        this.appContext = getApplicationContext();

        this.currentTabList = BenefitFragment.tabList;
        this.allGames = BenefitFragment.allTabItems;
        this.deletedGames = BenefitFragment.deletedPackages;
        // A new list replaces a null static, and from then on it is no longer shared with the
        // fragment.
        if (this.currentTabList == null) {
            this.currentTabList = new ArrayList<>();
        }
        if (this.allGames == null) {
            this.allGames = new ArrayList<>();
        }
        if (this.deletedGames == null) {
            this.deletedGames = new ArrayList<>();
        }

        this.currentHint = (TextView) findViewById(R.id.current_hint);
        this.currentTabs = (GameFolderRecyclerView) findViewById(R.id.current_tabs);
        this.currentTabs.setLayoutManager(new GridLayoutManager(this, 2));
        this.currentTabs.setItemAnimator(null);
        this.currentTabs.setNestedScrollingEnabled(false);
        this.currentAdapter = new BenefitTabRecyclerViewAdapter(this.appContext, true);
        // Only the current tabs grid gets the drag helper; the other two grids do not.
        new ItemTouchHelper(this.layoutCallback).attachToRecyclerView(this.currentTabs);
        this.currentAdapter.replaceItems(this.currentTabList, 0);
        BenefitTabRecyclerViewAdapter gameFolderAdapter = this.currentAdapter;
        gameFolderAdapter.setListener(this.currentTabListener);
        this.currentTabs.setAdapter(gameFolderAdapter);

        // On a fresh creation the list is null, so the clear branch runs only if the field was
        // already filled.
        if (this.myGamesList == null) {
            this.myGamesList = new ArrayList<>();
        } else if (!this.myGamesList.isEmpty()) {
            this.myGamesList.clear();
        }
        List<HomeItem> items = DatabaseManager.getInstance().getGameItems();
        if (items != null && !items.isEmpty()) {
            for (HomeItem item : items) {
                String label = PackageUtil.getLabel(this.appContext, item.getPackageName());
                BenefitTabItem game = new BenefitTabItem(item.getPackageName(), label, null, true, false, false, false, false, false);
                // Membership uses BenefitTabItem.equals, so the freshly built item matches stored
                // items that compare equal to it.
                if (!currentTabList.contains(game)) {
                    // When the full list already holds an equal item, that stored instance is kept
                    // instead of the new one. Example: database games A and B, tabs [A], full list
                    // [B, C] give myGamesList [B taken from the full list].
                    if (this.allGames != null && this.allGames.contains(game)) {
                        this.myGamesList.add(this.allGames.get(this.allGames.indexOf(game)));
                    } else {
                        this.myGamesList.add(game);
                    }
                }
            }
        }
        this.myGamesHint = (TextView) findViewById(R.id.my_games_hint);
        this.myGames = (GameFolderRecyclerView) findViewById(R.id.my_games);
        this.myGames.setLayoutManager(new GridLayoutManager(this, 2));
        this.myGames.setItemAnimator(null);
        this.myGames.setNestedScrollingEnabled(false);
        this.myGamesAdapter = new BenefitTabRecyclerViewAdapter(this.appContext, false);
        this.myGamesAdapter.replaceItems(this.myGamesList, 0);
        BenefitTabRecyclerViewAdapter myGamesAdapter = this.myGamesAdapter;
        myGamesAdapter.setListener(this.myGamesListener);
        this.myGames.setAdapter(myGamesAdapter);

        if (this.popularList == null) {
            this.popularList = new ArrayList<>();
        } else if (!this.popularList.isEmpty()) {
            this.popularList.clear();
        }
        // Continuing the example, C is in neither the tabs nor myGamesList, so popularList becomes
        // [C].
        if (this.allGames != null && !this.allGames.isEmpty()) {
            // games known to the service that are neither tabs nor installed
            for (Object allGame : this.allGames) {

                if (currentTabList.contains(allGame) || this.myGamesList.contains(allGame)) {
                    continue;
                } else {
                    this.popularList.add(allGame);
                }
            }
        }
        this.popularItem = (LinearLayout) findViewById(R.id.popular_item);
        this.popularGames = (GameFolderRecyclerView) findViewById(R.id.popular_games);
        this.popularGames.setLayoutManager(new GridLayoutManager(this, 2));
        this.popularGames.setItemAnimator(null);
        this.popularGames.setNestedScrollingEnabled(false);
        this.popularAdapter = new BenefitTabRecyclerViewAdapter(this.appContext, false);
        this.popularAdapter.replaceItems(this.popularList, 0);
        BenefitTabRecyclerViewAdapter gameFolderAdapter2 = this.popularAdapter;
        gameFolderAdapter2.setListener(this.popularListener);
        this.popularGames.setAdapter(gameFolderAdapter2);
        // All three sections are refreshed once their lists are built.
        updateVisibility(true, true, true);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        if (this.currentTabList == null) {
            this.currentTabList = new ArrayList<>();
        }
        BindStatusLogger.appendAndLog(new StringBuilder("onPause current size is "), this.currentTabList.size());
        CacheManager.putCustomObject("benefit_tab_list", this.currentTabList);
        if (this.deletedGames == null) {
            this.deletedGames = new ArrayList<>();
        }
        CacheManager.putCustomObject("benefit_delete_game_list", this.deletedGames);
        super.onPause();
    }
}
