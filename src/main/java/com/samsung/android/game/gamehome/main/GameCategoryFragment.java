/*
 * Shows a game-category screen: a paged grid of category icons above a vertical list of the
 * categories that have games. loadData checks connectivity and, only when a network is present,
 * starts a thread running CategoryDataLoader. requestCategoryData blocks on a synchronous server
 * call and a per-category game fetch, builds new lists, and hands them to showView on the main
 * thread through HandlerUtil.post. Lifecycle order matters: onAttach stores the context, onCreate
 * reads resources from it to pick the page size, and onCreateView finds the views that
 * checkNetworkState and showView change, then starts loading. The package receiver is registered
 * on the application context in onCreateView and unregistered in onDestroy.
 */
package com.samsung.android.game.gamehome.main;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.common.intent.PackageIntentReceiver;
import com.samsung.android.game.common.utility.HandlerUtil;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.utility.PackageUtil;
import com.samsung.android.game.gamehome.utility.NetworkUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.base.GameLauncherBaseFragment;
import com.samsung.android.game.gamehome.benefit.GameCategoryIconPagerAdapter;
import com.samsung.android.game.gamehome.foundmore.CategoryInfo;
import com.samsung.android.game.gamehome.foundmore.DiscoveryDataHelper;
import com.samsung.android.game.gamehome.foundmore.GameFragmentCategoryIconPageInfo;
import com.samsung.android.game.gamehome.foundmore.GameInfo;
import com.samsung.android.game.gamehome.glserver.CategoryFragmentAdapter;
import com.samsung.android.game.gamehome.glserver.DiscoveryGameFragmentCategoryInfo;
import com.samsung.android.game.gamehome.glserver.GLServerAPI;
import com.samsung.android.game.gamehome.ui.CircleIndicator;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Category fragment
 */
public class GameCategoryFragment extends GameLauncherBaseFragment {
    /**
     * Set in onAttach and used for resources, network checks and package lookups;
     * requestCategoryData stops early when it is null.
     */
    private Context context;

    /**
     * Number of category icons per pager page, set to 8 or 4 in onCreate; requestCategoryData
     * splits categories into pages of this size.
     */
    private int pageSize;
    private GLServerAPI glServerApi;
    /**
     * The full sorted server list, assigned on the loader thread; showView checks whether it is
     * empty to choose between the content and the empty layout.
     */
    private ArrayList<DiscoveryGameFragmentCategoryInfo> categoryInfos;
    /**
     * Only the categories that have at least one game, replaced as a whole on the main thread;
     * notifyGamePackageChanged locks on the list it holds.
     */
    private ArrayList<DiscoveryGameFragmentCategoryInfo> categoryInfosWithGames;
    private ArrayList<GameFragmentCategoryIconPageInfo> pageInfos;

    private final IntentFilter intentFilter = PackageIntentReceiver.createIntentFilter();
    private PackageIntentReceiver packageReceiver;
    GameCategoryIconViewPager categoryIconViewPager;
    private GameCategoryIconPagerAdapter iconPagerAdapter;
    private RecyclerView categoryList;
    private CategoryFragmentAdapter categoryAdapter;
    private Button tryAgainButton;

    private View rootView;
    private View contentView;
    private RelativeLayout noNetworkLayout;
    private ImageView noNetworkImage;
    private TextView noNetworkText;
    private ProgressBar progressBar;
    private CircleIndicator pageIndicator;

    /**
     * Default constructor.
     */
    public GameCategoryFragment() {
        // Created here so the receiver already exists when onCreateView registers it.
        packageReceiver = new PackageChangeReceiver(this);
    }

    /**
     * Returns false and shows the no-network layout with its image and text when there is no
     * connection; when connected it changes no views and leaves the progress bar as it is.
     */
    private boolean checkNetworkState() {
        LogUtil.d("CheckNetwork");
        if (NetworkUtil.INSTANCE.getNetworkType(context) == NetworkUtil.NetworkType.NONE) {
            noNetworkLayout.setVisibility(View.VISIBLE);
            noNetworkImage.setVisibility(View.VISIBLE);
            noNetworkText.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            contentView.setVisibility(View.GONE);
            return false;
        } else {
            return true;
        }
    }

    final void requestCategoryData() {
        LogUtil.d("requestCategoryData");

        // Blocking server call, so this method must not run on the main thread; the result is
        // stored in the field that showView reads.
        categoryInfos = glServerApi.getDiscoveryGameCategoryListSync();
        // The posted showView sees the null or empty list stored just above and shows the empty
        // layout, with the image and text hidden.
        if (categoryInfos == null || categoryInfos.isEmpty() || context == null) {
            HandlerUtil.post(this::showView);
            return;
        }

        categoryInfos.sort(new CategoryOrderComparator(this));

        LogUtil.d("gameCategoryIconInfos size " + categoryInfos.size());
        // Each reload builds fresh lists, so a retry does not append duplicate categories or
        // pages. They are published on the UI thread, so the lists the adapters show never change
        // under them.
        ArrayList<DiscoveryGameFragmentCategoryInfo> newCategoryInfosWithGames = new ArrayList<>();

        // One game-data request per category, made in turn on this same thread, so load time grows
        // with the number of categories.
        for (DiscoveryGameFragmentCategoryInfo categoryInfo : categoryInfos) {
            CategoryInfo categoryWithGames = DiscoveryDataHelper.getGameCategoryData(context, categoryInfo, 1, 20);
            if (categoryWithGames != null) {
                ArrayList<GameInfo> games = categoryWithGames.getCategoryGames();
                if (games != null) {
                    // A stable split that moves installed games to the end: [A installed, B, C
                    // installed] becomes [B, A, C]. The iterator's own remove is used because
                    // removing through the list while looping over it would throw
                    // ConcurrentModificationException.
                    ArrayList<GameInfo> installedGames = new ArrayList<>();
                    // remove installed games from category data to show them in a different position
                    for (Iterator<GameInfo> iterator = games.iterator(); iterator.hasNext(); ) {
                        GameInfo gameInfo = iterator.next();
                        if (PackageUtil.isAppInstalled(context, gameInfo.getGamePakageName())) {
                            installedGames.add(gameInfo);
                            iterator.remove();
                        }
                    }
                    // add the installed games to the end of category data. They show after not installed games.
                    games.addAll(installedGames);
                    categoryWithGames.setCategoryGames(games);
                    categoryWithGames.setCategoryName(categoryInfo.getVariable_title());
                    categoryWithGames.setType(1);
                    categoryWithGames.setCategoryDirec("h");
                }
            }
            // Runs even when the fetch returned null, so the category's data is overwritten by the
            // result of this load.
            categoryInfo.setCategoryInfo(categoryWithGames);

            // A category enters the vertical list only when it has at least one game; the icon
            // pages are built from every category in categoryInfos regardless.
            if (null != categoryWithGames && categoryWithGames.getCategoryGames() != null
                    && !categoryWithGames.getCategoryGames().isEmpty()) {
                newCategoryInfosWithGames.add(categoryInfo);
            }

        }

        newCategoryInfosWithGames.sort(new CategoryWithGamesComparator(this));

        ArrayList<GameFragmentCategoryIconPageInfo> newPageInfos = new ArrayList<>();

        // The outer loop has no step; the inner loop advances index. With 10 categories and a page
        // size of 4 the pages hold 4, 4 and 2 categories; with a page size of 8 they hold 8 and 2.
        for (int index = 0; index < categoryInfos.size();) {
            GameFragmentCategoryIconPageInfo pageInfo = new GameFragmentCategoryIconPageInfo();
            for (int inPageIndex = 0; index < categoryInfos.size() && inPageIndex < pageSize; inPageIndex++, index++) {
                pageInfo.add(categoryInfos.get(index));
            }
            newPageInfos.add(pageInfo);
        }
        // Both lists are published together on the main thread just before showView, so the
        // adapters never see half-built data.
        HandlerUtil.post(() -> {
            categoryInfosWithGames = newCategoryInfosWithGames;
            pageInfos = newPageInfos;
            showView();
        });
    }

    /**
     * When there is no network, checkNetworkState has already shown the error layout and no thread
     * is started; each call that passes starts a new thread.
     */
    final void loadData() {
        if (checkNetworkState()) {
            Thread loadCategoryDataThread = new Thread(new CategoryDataLoader(this));
            loadCategoryDataThread.start();
        }
    }

    /**
     * Has three outcomes: no categories gives the empty layout; categories with no games shows
     * only the icon pager and returns before the page indicator is set up; otherwise the pager,
     * the list and the indicator are all shown.
     */
    private void showView() {
        LogUtil.d("showView");
        if (null == categoryInfos || categoryInfos.isEmpty()) {
            LogUtil.d("gameCategoryIconInfos is null or empty");
            contentView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.VISIBLE);
            noNetworkImage.setVisibility(View.GONE);
            noNetworkText.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
            noNetworkLayout.setVisibility(View.GONE);
            // A new adapter is built from the current pageInfos on every call, and the old pager
            // child views are removed before it is attached.
            iconPagerAdapter = new GameCategoryIconPagerAdapter(context, pageInfos, pageSize);
            categoryIconViewPager.removeAllViews();
            categoryIconViewPager.setAdapter(iconPagerAdapter);
            if (null == categoryInfosWithGames || categoryInfosWithGames.isEmpty()) {
                LogUtil.d("gameFragmentCategorySlotInfos is null or empty");
                categoryList.setVisibility(View.GONE);
                return;
            }
            categoryList.setVisibility(View.VISIBLE);
            categoryAdapter = new CategoryFragmentAdapter(categoryInfosWithGames);
            categoryList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            categoryList.setAdapter(categoryAdapter);
            pageIndicator.setViewPager(categoryIconViewPager);
            pageIndicator.setOnPageChangeListener(new PageChangeListener(this));
            // Hidden when there is a single page, for example 3 categories with a page size of 4.
            pageIndicator.setVisibility(pageInfos.size() <= 1 ? View.GONE : View.VISIBLE);
        }

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        LogUtil.d("lifecycle onCreate");
        // The page size comes from a boolean resource, so it can differ by device configuration.
        if (context.getResources().getBoolean(R.bool.is_wide_screen)) {
            pageSize = 8;
        } else {
            pageSize = 4;
        }
    }

    @Override @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view lookups must come before loadData, because checkNetworkState writes to these
        // views at once.
        rootView = inflater.inflate(R.layout.fragment_game_category, container, false);
        contentView = rootView.findViewById(R.id.game_category_content);
        categoryIconViewPager = rootView.findViewById(R.id.category_icon_area_viewpager);
        categoryList = rootView.findViewById(R.id.game_category_list);
        noNetworkLayout = rootView.findViewById(R.id.ll_no_network);
        noNetworkImage = rootView.findViewById(R.id.image_no_network);
        noNetworkText = rootView.findViewById(R.id.text_no_network);
        tryAgainButton = rootView.findViewById(R.id.network_try_again);
        progressBar = rootView.findViewById(R.id.game_category_progress_bar);
        pageIndicator = rootView.findViewById(R.id.category_icon_area_indicator);
        glServerApi = GLServerAPI.getInstance();

        loadData();

        // Registered on the application context, so onDestroy must unregister it from that same
        // context.
        context.getApplicationContext().registerReceiver(packageReceiver, intentFilter);
        tryAgainButton.setOnClickListener(new RetryClickListener(this));
        return rootView;
    }


    @Override
    public void onDestroy() {
        LogUtil.d("lifecycle onDestroy");
        super.onDestroy();
        if (this.packageReceiver != null) {
            try {
                // unregisterReceiver throws IllegalArgumentException when the receiver is not
                // registered; it is logged, and the field is cleared so a later call skips this
                // block.
                context.getApplicationContext().unregisterReceiver(this.packageReceiver);
            } catch (IllegalArgumentException e) {
                LogUtil.e("unregister receiver illegally");
            }
            this.packageReceiver = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        LogUtil.d("lifecycle onResume");
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Shows the spinner only when the fragment is visible, has no categories yet, and neither
        // the error layout nor the spinner is already showing; it does not start a load itself.
        if (isVisibleToUser && isVisible() &&
                (null == categoryInfos || categoryInfos.isEmpty()) &&
                noNetworkLayout.getVisibility() != View.VISIBLE &&
                progressBar.getVisibility() != View.VISIBLE) {
            LogUtil.d("setUserVisibleHint isVisibleToUser=" + isVisibleToUser + " isVisible=" + isVisible() + ", load content and show propress bar");
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Get the latest instance.
     *
     * @return the result object
     */
    public static GameCategoryFragment newInstance() {
        return new GameCategoryFragment();
    }

    /**
     * Returns at once when there is no package name, no list adapter or no listed category.
     */
    final void notifyGamePackageChanged(String packageName) {
        if (packageName == null || packageName.isEmpty() || categoryAdapter == null ||
                categoryInfosWithGames == null || categoryInfosWithGames.isEmpty()) {
            return;
        }
        // For each category, the first game whose package matches is reported to the adapter as
        // item i with column j as the payload; the break stops at one match per category, but
        // several categories can match.
        synchronized (categoryInfosWithGames) {
            for (int i = 0; i < categoryInfosWithGames.size(); i++) {
                CategoryInfo categoryInfo = categoryInfosWithGames.get(i).getCategoryInfo();
                if (null != categoryInfo) {
                    ArrayList<GameInfo> games = categoryInfo.getCategoryGames();
                    for (int j = 0; j < games.size(); j++) {
                        GameInfo gameInfo = games.get(j);
                        if (packageName.equals(gameInfo.getGamePakageName())) {
                            categoryAdapter.notifyItemChanged(i, j);
                            break;
                        }
                    }
                }
            }
        }
    }
}
