/*
 * Shows the games of one developer, named by the intent extra that start puts in, as a paged
 * vertical list with a load-more row at the end. onCreate binds the views, builds the adapter and
 * asks for page 0. Each response is turned into list rows, and a full page of 15 adds a load-more
 * row and advances the page counter. Binding that row fetches the next page and, half a second
 * later, swaps the row for the new games and, if that page was full too, a fresh load-more row.
 * Tapping a game logs an event and opens its detail page; toolbar up, back and resume are logged
 * as well.
 */
package com.samsung.android.game.gamehome.search.companygamelist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.common.utility.HandlerUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.common.CommonDataInterface;
import com.samsung.android.game.gamehome.common.callback.CommonDataCallback;
import com.samsung.android.game.gamehome.common.callback.CommonDataError;
import com.samsung.android.game.gamehome.base.BaseActivity;
import com.samsung.android.game.gamehome.common.network.model.companygames.response.CompanyGamesResult;
import com.samsung.android.game.gamehome.main.GameLauncherUtil;
import com.samsung.android.game.gamehome.ui.recyclerview.RecyclerViewBuilder;
import com.samsung.android.game.gamehome.ui.recyclerview.ViewAdapter;
import com.samsung.android.game.gamehome.ui.recyclerview.ViewBinder;
import com.samsung.android.game.gamehome.ui.recyclerview.ViewPreparer;
import com.samsung.android.game.gamehome.ui.recyclerview.ViewProvider;

import java.util.ArrayList;
import java.util.List;

public class GameListUsingCompanyActivity extends BaseActivity
{
    /**
     * Row types. getItemViewType returns the one stored in each ListItem, and bindView and
     * reserveViewIds branch on it.
     */
    private static final int VIEWTYPE_NORMAL = 0;
    private static final int VIEWTYPE_LOAD_MORE = 1;

    private String developerName;
    private ViewAdapter<ListItem> adapter;
    private List<ListItem> items;
    private RecyclerView recyclerView;
    private Context activityContext;
    private ProgressBar progressBar;
    /**
     * Zero-based page to request next. Only addLoadMoreItem advances it, after a full page, so a
     * load-more row asks for the page after the one that added it.
     */
    private int page = 0;

    /**
     * Must run after setContentView, since it looks views up in that layout, and before
     * setupRecyclerView and requestGames, which use recyclerView, progressBar and items.
     */
    private void initViews()
    {
        activityContext = this;
        recyclerView = findViewById(R.id.developer_gamelist_recyclerview);
        progressBar = findViewById(R.id.progress_bar);
        items = new ArrayList<>();
    }

    /**
     * Requests 15 games for developerName at the current page. On success the rows are appended to
     * items and handed to the adapter, and the progress bar is hidden on success and failure
     * alike. The callback uses adapter, so setupRecyclerView must run first, as onCreate does.
     */
    private void requestGames()
    {
        CommonDataInterface.getGameListUsingCompany(this, developerName, page, 15, new CommonDataCallback<CompanyGamesResult>()
        {
            @Override
            public void onSuccess(CompanyGamesResult result)
            {
                progressBar.setVisibility(View.GONE);
                items.addAll(toListItems(result));
                // Called after the games are added, so the load-more row ends the list.
                addLoadMoreItem(result, items);

                adapter.setDataList(items);
            }

            @Override
            public void onFail(CommonDataError e)
            {
                super.onFail(e);
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Registers one layout per view type, for game rows and the load-more row, and routes the
     * binder's calls to reserveViewIds, bindView and getItemViewType.
     */
    private void setupRecyclerView()
    {
        adapter = new RecyclerViewBuilder<ListItem>(this)
                .setRecyclerView(recyclerView)
                .setItemViewLayoutRes(R.layout.view_search_gamelist_usingcompany_item, VIEWTYPE_NORMAL)
                .setItemViewLayoutRes(R.layout.view_search_gamelist_usingcompany_moreitem, VIEWTYPE_LOAD_MORE)
                .setViewBinder(new ViewBinder<ListItem>()
                {
                    @Override
                    public void init(ViewPreparer viewPreparer)
                    {
                        reserveViewIds(viewPreparer);
                    }

                    @Override
                    public void bind(ViewProvider viewProvider, ListItem listItem, int position)
                    {
                        bindView(viewProvider, listItem, position);
                    }

                    @Override
                    public int getViewType(ListItem listItem, int position)
                    {
                        return getItemViewType(listItem);
                    }
                })
                .setVerticalLinearLayout()
                .build();
    }

    /**
     * Fills a row by the type the provider reports. Game rows get an icon, name, company, price
     * label and click handler. The load-more row starts the request for the next page.
     */
    private void bindView(ViewProvider viewProvider, ListItem listItem, int position)
    {
        switch (viewProvider.getViewType())
        {
            case VIEWTYPE_NORMAL:
                ImageView gameIcon = (ImageView) viewProvider.get(R.id.developer_game_icon);
                TextView gameName = (TextView) viewProvider.get(R.id.deveoper_game_name);
                TextView companyName = (TextView) viewProvider.get(R.id.deveoper_game_company);
                TextView isPaid = (TextView) viewProvider.get(R.id.deveoper_game_isfree);


                // The icon is loaded through Glide, which keeps the fetched source data in its
                // disk cache.
                Glide.with(gameIcon.getContext())
                        .load(listItem.getGameItem().icon_image)
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA))
                        .into(gameIcon);

                gameName.setText(listItem.getGameItem().game_name);
                companyName.setText(listItem.getGameItem().company);

                // Only the exact string Y counts as free; any other value shows the paid label.
                if(listItem.getGameItem().is_free.equals("Y"))
                {
                    isPaid.setText(getString(R.string.DREAM_GH_OPT_FREE_M_PRICE_TYPE));
                }
                else
                {
                    isPaid.setText(getString(R.string.DREAM_GH_OPT_PAID_M_PRICE_TYPE));
                }

                viewProvider.getRoot().setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Logs the tap, then opens the detail page for the game's package name.
                        BigData.sendFBLog(FirebaseKey.DeveloperGamesList.GameDetails);
                        GameLauncherUtil.jumpToGameDetailPage(activityContext, listItem.getGameItem().pkg_name);
                    }
                });
                break;

            case VIEWTYPE_LOAD_MORE:
                // Binding the load-more row fetches the next page and replaces the row with its results.
                CommonDataInterface.getGameListUsingCompany(activityContext,
                        developerName,
                        page,
                        15,  new CommonDataCallback<CompanyGamesResult>()
                        {
                            @Override
                            public void onSuccess(CompanyGamesResult result)
                            {
                                // The row's position is read when the response arrives and kept
                                // for the delayed swap, and the new page's games are turned into
                                // rows here.
                                final int index = adapter.getDataIndex(listItem);
                                final List<ListItem> added = toListItems(result);

                                // After 500 ms the load-more row is removed from both items and
                                // the adapter. A new load-more row is then appended to the new
                                // rows if this page was also full, and the rows are inserted where
                                // the old row stood. Example: 15 games put a load-more row at
                                // index 15 with page 1. A full second page removes index 15 and
                                // inserts 16 rows starting at 15, leaving page at 2.
                                HandlerUtil.postDelayed(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        items.remove(listItem);
                                        adapter.removeData(index);

                                        addLoadMoreItem(result, added);

                                        items.addAll(added);
                                        adapter.insertData(index, added);
                                    }
                                }, 500);
                            }

                            @Override
                            public void onFail(CommonDataError e)
                            {
                                super.onFail(e);
                            }
                        });
        }
    }


    // A full page means more results may follow.
    private void addLoadMoreItem(CompanyGamesResult result, List<ListItem> list)
    {
        // Adds to the given list, not to items, so the caller decides where the row goes. 15
        // matches the page size both requests use. A shorter page adds no row and leaves page
        // unchanged, which ends paging.
        if(result.games.size() >= 15)
        {
            list.add(new ListItem(VIEWTYPE_LOAD_MORE));
            page++;
        }
    }

    /**
     * Opens the list for developerName. The extra key must match the one onCreate reads.
     */
    public static void start(Context context, String developerName)
    {
        Intent intent = new Intent(context, GameListUsingCompanyActivity.class);
        intent.putExtra("searched_deveoper", developerName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_developer_list);
        initViews();

        developerName = getIntent().getStringExtra("searched_deveoper");
        setToolbarTitle(developerName);

        // The adapter must exist before requestGames, whose callback hands it the rows.
        setupRecyclerView();
        requestGames();
    }

    @Override
    protected void setToolbarTitle(String title)
    {
        super.setToolbarTitle(title);
        // Replaces the toolbar's up action so that the tap is logged before navigating back.
        getToolbar().setNavigationOnClickListener(new View.OnClickListener()
                                                  {
                                                      @Override
                                                      public void onClick(View v)
                                                      {
                                                          BigData.sendFBLog(FirebaseKey.DeveloperGamesList.NavigateUp);
                                                          navigateBack();
                                                      }
                                                  });
    }

    /**
     * Wraps each game of the result, in order, as a game row; an empty result gives an empty list.
     */
    private List<ListItem> toListItems(CompanyGamesResult result)
    {
        List<CompanyGamesResult.CompanyGameItem> gameItems = result.games;
        List<ListItem> listItems = new ArrayList<>();
        for (int i = 0; i < gameItems.size(); i++)
        {
            CompanyGamesResult.CompanyGameItem gameItem = gameItems.get(i);
            listItems.add(new ListItem(VIEWTYPE_NORMAL, gameItem));
        }

        return listItems;
    }

    @Override
    public void onBackPressed()
    {
        BigData.sendFBLog(FirebaseKey.DeveloperGamesList.BackButton);
        super.onBackPressed();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        BigData.sendFBLog(FirebaseKey.DeveloperGamesList.PageOpen);
    }

    /**
     * Game rows reserve their four view ids so bindView can look them up. The load-more row
     * reserves none, since bindView reads no views from it.
     */
    private void reserveViewIds(ViewPreparer viewPreparer)
    {
        switch (viewPreparer.getViewType())
        {
            case VIEWTYPE_NORMAL:
                viewPreparer.reserve(R.id.developer_game_icon,
                        R.id.deveoper_game_name,
                        R.id.deveoper_game_company,
                        R.id.deveoper_game_isfree);
                break;

            case VIEWTYPE_LOAD_MORE:
                break;
        }
    }

    /**
     * One list row. A game row carries its CompanyGameItem, while a load-more row holds only its
     * type and a null game.
     */
    public static class ListItem
    {
        private CompanyGamesResult.CompanyGameItem gameItem;
        private int viewType;

        ListItem(int viewType)
        {
            this.viewType = viewType;
        }

        ListItem(int viewType, CompanyGamesResult.CompanyGameItem gameItem)
        {
            this.viewType = viewType;
            this.gameItem = gameItem;
        }

        int getViewType()
        {
            return viewType;
        }

        CompanyGamesResult.CompanyGameItem getGameItem()
        {
            return gameItem;
        }
    }

    private int getItemViewType(ListItem item)
    {
        return item.getViewType();
    }
}
