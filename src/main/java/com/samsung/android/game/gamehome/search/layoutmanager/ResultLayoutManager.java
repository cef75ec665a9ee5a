/*
 * Builds and drives a sectioned search result list in a KSRecyclerView, where games, developers
 * and tags each get a header row, their child rows and an optional row for loading more.
 * setInitialResultDataList fills the adapter once per query, header taps remove or re-insert a
 * section's rows, and taps on a more row ask SearchNetworkManager for the next page. The public
 * setMore methods append that page just above the more row. State shared across these paths is the
 * per-section child lists, the more-row references, the previous-page counters and the
 * mIsMoreLoading flag that toggleProgressBarInMoreButton sets and clears.
 */
package com.samsung.android.game.gamehome.search.layoutmanager;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.common.network.model.search.response.SearchResult;
import com.samsung.android.game.gamehome.detail.DetailActivity;
import com.samsung.android.game.gamehome.main.MainGameListActivity;
import com.samsung.android.game.gamehome.search.SearchActivity;
import com.samsung.android.game.gamehome.search.SearchNetworkManager;
import com.samsung.android.game.gamehome.search.companygamelist.GameListUsingCompanyActivity;
import com.samsung.android.game.gamehome.search.searchdata.SearchData;
import com.samsung.android.game.gamehome.search.searchdata.SearchGameData;
import com.samsung.android.game.gamehome.ui.recyclerview.KSRecyclerView;
import com.samsung.android.game.gamehome.ui.recyclerview.RecyclerViewBuilder;
import com.samsung.android.game.gamehome.ui.recyclerview.ViewAdapter;
import com.samsung.android.game.gamehome.ui.recyclerview.ViewBinder;
import com.samsung.android.game.gamehome.ui.recyclerview.ViewPreparer;
import com.samsung.android.game.gamehome.ui.recyclerview.ViewProvider;

import java.util.ArrayList;
import java.util.List;

public class ResultLayoutManager {
    /**
     * The activity's context, used for string lookups and for starting the detail, company and tag
     * screens.
     */
    private Context mContext;
    private SearchActivity mSearchActivity;

    //all items shown in the list
    private List<SearchItem> mItemList = new ArrayList<>();

    //child items per section
    private List<SearchItem> mGameList = new ArrayList<>();
    /**
     * Developer counterpart of mGameList, used the same way for expand and paging.
     */
    private List<SearchItem> mDeveloperList = new ArrayList<>();
    /**
     * Tag counterpart of mGameList, used the same way for expand and paging.
     */
    private List<SearchItem> mTagList = new ArrayList<>();

    /**
     * Null while the game section has no further page to load; once it is null, expanding the
     * section inserts no more row.
     */
    private MoreItem mMoreItemGame = null;
    private MoreItem mMoreItemDeveloper = null;
    private MoreItem mMoreItemTag = null;

    private KSRecyclerView mKSRecyclerView;
    private ViewAdapter<SearchItem> mViewAdapter;

    /**
     * Set while a page request is in flight; tap handlers on more rows ignore taps until
     * toggleProgressBarInMoreButton(false) clears it.
     */
    private boolean mIsMoreLoading = false;

    /**
     * Server totals per section; the header shows these rather than the loaded counts, and
     * reaching one ends paging for that section.
     */
    private int mGameTotalCount;
    private int mDeveloperTotalCount;
    private int mTagTotalCount;

    private String mQueryString;

    /**
     * Last page requested per section, zero at start; a more tap only fires when the newly
     * computed page is larger, and new item indices are offset from it.
     */
    private int mPrevGamePage;
    private int mPrevDevPage;
    private int mPrevTagPage;

    /**
     * Holds this so the anonymous click listeners can pass the manager on, since this inside them
     * is the listener.
     */
    private ResultLayoutManager mResultLayoutManager;
    private SearchNetworkManager mSearchNetworkManager;

    public ResultLayoutManager(Context context,SearchActivity searchActivity,SearchNetworkManager searchNetworkManager){
        mContext = context;
        mSearchActivity = searchActivity;
        mSearchNetworkManager = searchNetworkManager;
        mResultLayoutManager = this;
        // Runs last because init reads mSearchActivity, which must already be assigned.
        init();
    }

    private void init(){
        // The activity's layout must already contain this view, otherwise the listener and adapter
        // setup below have no recycler view to use.
        mKSRecyclerView = mSearchActivity.findViewById(R.id.search_result_ksrecyclerview);

        // The go-to-top analytics listener is added only for the first result list of the
        // activity; the flag is cleared right after, so later managers skip it.
        if(mSearchActivity.isFirstSearchResult()) {
            mKSRecyclerView.addOnGoToTopEventListener(new KSRecyclerView.OnGoToTopEventListener() {
                @Override
                public void onChangedGoToTop() {
                    BigData.sendFBLog(FirebaseKey.SearchResults.GoToTop);
                }
            });
        }
        mSearchActivity.setFirstSearchResult(false);

        // Each SearchItem type constant doubles as an adapter view type with its own layout, and
        // the binder forwards to the methods below.
        mViewAdapter = new RecyclerViewBuilder<SearchItem>(mContext)
                .setRecyclerView(mKSRecyclerView)
                .setItemViewLayoutRes(R.layout.view_search_result_parent_listview,SearchItem.TYPE_PARENT)
                .setItemViewLayoutRes(R.layout.view_search_result_child_game_listview,SearchItem.TYPE_CHILD_GAME)
                .setItemViewLayoutRes(R.layout.view_search_result_child_developer_listview,SearchItem.TYPE_CHILD_DEVELOPER)
                .setItemViewLayoutRes(R.layout.view_search_result_child_tag_listview,SearchItem.TYPE_CHILD_TAG)
                .setItemViewLayoutRes(R.layout.view_search_result_more_listview,SearchItem.TYPE_MORE)
                .setViewBinder(new ViewBinder<SearchItem>() {
                    @Override
                    public int getViewType(SearchItem data, int position) {
                        return getItemViewType(data,position);
                    }

                    @Override
                    public void init(ViewPreparer viewPreparer) {
                        initItemView(viewPreparer);
                    }

                    @Override
                    public void bind(ViewProvider viewProvider, SearchItem data, int position) {
                        bindItemView(viewProvider,data,position);
                    }
                })
                .build();
    }

    /**
     * The item's own type is the view type, so a row's layout follows from which SearchItem
     * subclass it is.
     */
    private int getItemViewType(SearchItem data, int position){
        return data.getType();
    }

    /**
     * Reserves, per view type, the view ids that bindItemView later fetches through
     * ViewProvider.get for that same type.
     */
    private void initItemView(ViewPreparer viewPreparer){
        switch (viewPreparer.getViewType()){
            case SearchItem.TYPE_PARENT:
                viewPreparer.reserve(R.id.parenttext, R.id.parenttext_count, R.id.parent_expand_icon);
                break;
            case SearchItem.TYPE_CHILD_GAME:
                viewPreparer.reserve(R.id.childtext_game, R.id.child_item_icon);
                break;
            case SearchItem.TYPE_CHILD_DEVELOPER:
                viewPreparer.reserve(R.id.childtext_developer);
                break;
            case SearchItem.TYPE_CHILD_TAG:
                viewPreparer.reserve(R.id.childtext_tag);
                break;
            case SearchItem.TYPE_MORE:
                viewPreparer.reserve(R.id.moretext, R.id.more_progress_bar);
                break;
        }
    }

    /**
     * Casts by view type, which relies on each subclass passing the matching type constant to
     * SearchItem.
     */
    private void bindItemView(ViewProvider viewProvider, SearchItem data, int position){
        switch (viewProvider.getViewType()){
            case SearchItem.TYPE_PARENT:
                // The expand icon shows the close drawable while expanded and the open drawable
                // while collapsed; the click handler flips it the same way.
                HeaderItem headerItem = (HeaderItem) data;
                ((TextView) viewProvider.get(R.id.parenttext)).setText(headerItem.getHeaderTitle() + " ");
                ((ImageView) viewProvider.get(R.id.parent_expand_icon)).setImageResource(headerItem.getIsExpand()
                        ? R.drawable.gamehome_launcher_icon_close : R.drawable.gamehome_launcher_icon_open);
                setHeaderCountText(viewProvider,headerItem);
                setHeaderClickListener(viewProvider,headerItem);
                break;
            case SearchItem.TYPE_CHILD_GAME:
                ChildGameItem childGameItem = (ChildGameItem) data;
                ((TextView) viewProvider.get(R.id.childtext_game)).setText(childGameItem.getDataStr());
                ImageView childItemIcon = (ImageView) viewProvider.get(R.id.child_item_icon);
                // DiskCacheStrategy.DATA makes Glide keep the fetched source image on disk, so
                // rebinding a scrolled or re-expanded row can skip the network.
                RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA);
                Glide.with(childItemIcon.getContext())
                        .load(childGameItem.getIconUrlString())
                        .apply(options)
                        .into(childItemIcon);
                setChildGameClickListener(viewProvider,childGameItem);
                break;
            case SearchItem.TYPE_CHILD_DEVELOPER:
                ChildDeveloperItem childDeveloperItem = (ChildDeveloperItem) data;
                ((TextView) viewProvider.get(R.id.childtext_developer)).setText(childDeveloperItem.getDataStr());
                setChildDeveloperClickListener(viewProvider,childDeveloperItem);
                break;
            case SearchItem.TYPE_CHILD_TAG:
                ChildTagItem childTagItem = (ChildTagItem) data;
                // The tag shows with a leading "#", while its spoken description is the plain tag
                // text followed by the tags header string.
                TextView childItemTag = (TextView)viewProvider.get(R.id.childtext_tag);
                childItemTag.setText("#" + childTagItem.getDataStr());
                childItemTag.setContentDescription(
                        childTagItem.getDataStr() +
                        mContext.getString(R.string.DREAM_GH_HEADER_TAGS)
                );
                setChildTagClickListener(viewProvider,childTagItem);
                break;
            case SearchItem.TYPE_MORE:
                // Only a listener is set here; the more text itself comes from the layout.
                MoreItem moreItem = (MoreItem) data;
                setMoreClickListener(viewProvider,moreItem);
                break;
        }
    }

    /**
     * Shows the section's server total, for example 37 with only 10 rows loaded, not the number of
     * rows in the list; an unknown header type shows 0.
     */
    private void setHeaderCountText(ViewProvider viewProvider, HeaderItem headerItem){
        int count = 0;
        TextView countText = (TextView) viewProvider.get(R.id.parenttext_count);
        switch (headerItem.getHeaderType()){
            case HeaderItem.HEADER_TYPE_GAME:
                count = mGameTotalCount;
                break;
            case HeaderItem.HEADER_TYPE_DEVELOPER:
                count = mDeveloperTotalCount;
                break;
            case HeaderItem.HEADER_TYPE_TAG:
                count = mTagTotalCount;
                break;
        }
        countText.setText(String.format(mContext.getString(R.string.DREAM_GH_BODY_PD_MATCHES_ABB),count));
    }

    private void setHeaderClickListener(ViewProvider viewProvider, HeaderItem headerItem){
        viewProvider.getRoot().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The header's position is looked up on each tap, since earlier expands or
                        // collapses in other sections shift it.
                        int headerIndex = mViewAdapter.getDataIndex(headerItem);
                        // isExpanded is the state before the tap: 1 means the section is open and
                        // is now collapsed, 0 means it is now expanded; it is also the value
                        // logged.
                        int isExpanded = headerItem.getIsExpand() ? 1 : 0;

                        switch (headerItem.getHeaderType()){
                            case HeaderItem.HEADER_TYPE_GAME:
                                BigData.sendFBLog(FirebaseKey.SearchResults.ExpandCollapseGame, isExpanded);
                                expandOrCollapse(mGameList,headerIndex,mMoreItemGame,(isExpanded == 1));
                                break;
                            case HeaderItem.HEADER_TYPE_DEVELOPER:
                                BigData.sendFBLog(FirebaseKey.SearchResults.ExpandCollapseDeveloper, isExpanded);
                                expandOrCollapse(mDeveloperList,headerIndex,mMoreItemDeveloper,(isExpanded == 1));
                                break;
                            case HeaderItem.HEADER_TYPE_TAG:
                                BigData.sendFBLog(FirebaseKey.SearchResults.ExpandCollapseTag, isExpanded);
                                expandOrCollapse(mTagList,headerIndex,mMoreItemTag,(isExpanded == 1));
                                break;
                        }
                        // The stored flag is flipped only after expandOrCollapse ran with the old
                        // value.
                        headerItem.setIsExpand(isExpanded != 1);


                        ImageView expandIcon = (ImageView) viewProvider.get(R.id.parent_expand_icon);
                        if (isExpanded == 1) {
                            expandIcon.setImageResource(R.drawable.gamehome_launcher_icon_open);
                        } else {
                            expandIcon.setImageResource(R.drawable.gamehome_launcher_icon_close);
                        }
                    }
                }
        );
    }

    /**
     * With isExpanded true the section's rows go away; otherwise mGameList-style rows and the more
     * row, if any, are inserted right after the header. Example: header at position 3, 10 children
     * and a more row gives removeData(4, 11) on collapse and insertData(4, 11 rows) on expand.
     */
    private void expandOrCollapse(List<SearchItem> targetList, int headerIndex, MoreItem moreItem, boolean isExpanded){
        List<SearchItem> addingData = new ArrayList<>();
        int childCount = targetList.size();

        if(isExpanded) {
            if(moreItem != null) {
                // The more row sits after the children, so it is counted in the rows removed when
                // it exists.
                mViewAdapter.removeData(headerIndex + 1, childCount + 1);
            }else{
                mViewAdapter.removeData(headerIndex + 1, childCount);
            }
            // Removal runs with no item animator while insertion sets DefaultItemAnimator, so
            // collapsing is instant and expanding is animated.
            mKSRecyclerView.setItemAnimator(null);
        }else{
            addingData.addAll(targetList);
            if(moreItem != null) {
                // Re-adding the stored more row keeps paging available after a collapse and
                // expand.
                addingData.add(moreItem);
            }
            mViewAdapter.insertData(headerIndex + 1, addingData);
            mKSRecyclerView.setItemAnimator(new DefaultItemAnimator());
        }
    }

    /**
     * The text view is captured once per bind and handed to the network request together with the
     * progress bar, so the request can restore the button when it ends.
     */
    private void setMoreClickListener(ViewProvider viewProvider, MoreItem moreItem){
        TextView moreTextView = (TextView) viewProvider.get(R.id.moretext);
        viewProvider.getRoot().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap during any section's load is dropped, because the flag is shared
                        // by all three sections.
                        if (!mIsMoreLoading) {
                            ProgressBar moreProgressBar = (ProgressBar) viewProvider.get(R.id.more_progress_bar);
                            int currentPage;
                            switch (moreItem.getMoreType()){
                                case MoreItem.MORE_TYPE_GAME:
                                    // The page to ask for is the count of fully loaded pages.
                                    // Example: with two full pages loaded this is 2; after the
                                    // request mPrevGamePage becomes 2, so a repeat tap before rows
                                    // arrive computes 2 again and sends nothing.
                                    currentPage = mGameList.size()/SearchResult.PAGE_SIZE;
                                    if (currentPage > mPrevGamePage) {
                                        LogUtil.d("game , request more page : " + currentPage);
                                        BigData.sendFBLog(FirebaseKey.SearchResults.MoreGame);

                                        // The progress bar is shown and the loading flag set
                                        // before the request starts, so a fast second tap is
                                        // already blocked.
                                        toggleProgressBarInMoreButton(true, moreTextView, moreProgressBar);
                                        // Passes the manager itself along with the child type, so
                                        // the results can be routed to setMoreResultGameDataList
                                        // for games.
                                        mSearchNetworkManager.getMoreSearchResultAndSetData(
                                                mQueryString, mResultLayoutManager, currentPage, SearchItem.TYPE_CHILD_GAME, moreTextView, moreProgressBar
                                        );
                                        // Recorded after the request call; the item indices of the
                                        // page that comes back are derived from this value.
                                        mPrevGamePage = currentPage;
                                    }
                                    break;
                                case MoreItem.MORE_TYPE_DEVELOPER:
                                    // Same page rule as the game case, computed from developer
                                    // rows loaded so far.
                                    currentPage = mDeveloperList.size()/SearchResult.PAGE_SIZE;
                                    if (currentPage > mPrevDevPage) {
                                        LogUtil.d("developer , request more page : " + currentPage);
                                        BigData.sendFBLog(FirebaseKey.SearchResults.MoreDeveloper);

                                        toggleProgressBarInMoreButton(true, moreTextView, moreProgressBar);
                                        mSearchNetworkManager.getMoreSearchResultAndSetData(
                                                mQueryString, mResultLayoutManager, currentPage, SearchItem.TYPE_CHILD_DEVELOPER, moreTextView, moreProgressBar
                                        );
                                        mPrevDevPage = currentPage;
                                    }
                                    break;
                                case MoreItem.MORE_TYPE_TAG:
                                    // Same page rule as the game case, computed from tag rows
                                    // loaded so far.
                                    currentPage = mTagList.size()/SearchResult.PAGE_SIZE;
                                    if (currentPage > mPrevTagPage) {
                                        LogUtil.d("tag , request more page : " + currentPage);
                                        BigData.sendFBLog(FirebaseKey.SearchResults.MoreTag);

                                        toggleProgressBarInMoreButton(true, moreTextView, moreProgressBar);
                                        mSearchNetworkManager.getMoreSearchResultAndSetData(
                                                mQueryString, mResultLayoutManager, currentPage, SearchItem.TYPE_CHILD_TAG, moreTextView, moreProgressBar
                                        );
                                        mPrevTagPage = currentPage;
                                    }
                                    break;
                            }
                        }
                    }
                }
        );
        // The button's description is its current text followed by the button string, so screen
        // readers announce it as a button.
        viewProvider.getRoot().setContentDescription(
                moreTextView.getText() +
                        mContext.getString(R.string.MIDS_GH_TBOPT_BUTTON)
        );
    }

    private void setChildGameClickListener(ViewProvider viewProvider, ChildGameItem gameItem){
        viewProvider.getRoot().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the detail screen with the game's search item; the analytics log
                        // carries the row's 1-based index.
                        LogUtil.d("GameName : " + gameItem.getSearchGameData().getSearchGameItem().game_name);
                        BigData.sendFBLog(FirebaseKey.SearchResults.GameDetails,gameItem.getItemIdx());
                        DetailActivity.startActivity(mContext, gameItem.getSearchGameData().getSearchGameItem());
                    }
                }
        );
    }

    private void setChildDeveloperClickListener(ViewProvider viewProvider, ChildDeveloperItem developerItem){
        viewProvider.getRoot().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LogUtil.d("company : " + developerItem.getDataStr());
                        BigData.sendFBLog(FirebaseKey.SearchResults.DeveloperDetails,developerItem.getItemIdx());
                        // The developer's display string is the key the company game list screen
                        // opens with.
                        GameListUsingCompanyActivity.startActivity(mContext, developerItem.getDataStr());
                    }
                }
        );
    }

    private void setChildTagClickListener(ViewProvider viewProvider, ChildTagItem tagItem){
        viewProvider.getRoot().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LogUtil.d("tags : " + tagItem.getDataStr());
                        BigData.sendFBLog(FirebaseKey.SearchResults.TagDetails,tagItem.getItemIdx());
                        // The tag's display string is the key the main game list opens with.
                        MainGameListActivity.startActivityForTag(mContext, tagItem.getDataStr());
                    }
                }
        );
    }

    /**
     * Appends to the lists held by this manager and then hands mItemList to the adapter, so it is
     * meant to run once per manager before any more or header tap.
     */
    public void setInitialResultDataList(ArrayList<SearchGameData> gameResultList,
                                         ArrayList<SearchData> developerResultList,
                                         ArrayList<SearchData> tagResultList,
                                         int gameResultTotalCount,
                                         int developerResultTotalCount,
                                         int tagResultTotalCount,
                                         String queryString){
        // Indices start at 1 and count rows within one section, so each section numbers its rows
        // separately.
        int gameItemIndex = 1;
        // A null list only logs and an empty one adds no header, so a section with no results gets
        // no rows at all.
        if(gameResultList != null) {
            if(gameResultList.size() != 0) {
                // Sections start expanded, so their children are both stored in mGameList and
                // shown in mItemList.
                mItemList.add(new HeaderItem(HeaderItem.HEADER_TYPE_GAME,true));
                for (int i = 0; i < gameResultList.size(); i++) {
                    mGameList.add(new ChildGameItem(gameResultList.get(i),gameItemIndex));
                    mItemList.add(new ChildGameItem(gameResultList.get(i),gameItemIndex));
                    gameItemIndex++;
                }
                // A more row is added only when rows remain on the server and a full page came
                // back. Example: 10 of 37 rows with a page size of 10 adds it; 7 of 37 does not.
                if (gameResultList.size() < gameResultTotalCount) {
                    if(gameResultList.size() >= SearchResult.PAGE_SIZE) {
                        mMoreItemGame = new MoreItem(MoreItem.MORE_TYPE_GAME);
                        mItemList.add(mMoreItemGame);
                    }
                }
            }
        }else{
            LogUtil.d("inputResultGameDataList is null");
        }
        
        int devItemIndex = 1;
        if(developerResultList != null) {
            if(developerResultList.size() != 0) {
                mItemList.add(new HeaderItem(HeaderItem.HEADER_TYPE_DEVELOPER,true));
                for (int i = 0; i < developerResultList.size(); i++) {
                    mDeveloperList.add(new ChildDeveloperItem(developerResultList.get(i), devItemIndex));
                    mItemList.add(new ChildDeveloperItem(developerResultList.get(i), devItemIndex));
                    devItemIndex++;
                }
                if (developerResultList.size() < developerResultTotalCount) {
                    if(developerResultList.size() >= SearchResult.PAGE_SIZE) {
                        mMoreItemDeveloper = new MoreItem(MoreItem.MORE_TYPE_DEVELOPER);
                        mItemList.add(mMoreItemDeveloper);
                    }
                }
            }
        }else{
            LogUtil.d("inputResultDeveloperDataList is null");
        }

        int tagItemIndex = 1;
        if(tagResultList != null) {
            if(tagResultList.size() != 0) {
                mItemList.add(new HeaderItem(HeaderItem.HEADER_TYPE_TAG,true));
                for (int i = 0; i < tagResultList.size(); i++) {
                    mTagList.add(new ChildTagItem(tagResultList.get(i), tagItemIndex));
                    mItemList.add(new ChildTagItem(tagResultList.get(i), tagItemIndex));
                    tagItemIndex++;
                }
                if (tagResultList.size() < tagResultTotalCount) {
                    if(tagResultList.size() >= SearchResult.PAGE_SIZE) {
                        mMoreItemTag = new MoreItem(MoreItem.MORE_TYPE_TAG);
                        mItemList.add(mMoreItemTag);
                    }
                }
            }
        }else{
            LogUtil.d("inputResultTagDataList is null");
        }

        // Totals and query are saved before the adapter binds, since header binding reads the
        // totals and more taps reuse the query.
        mQueryString = queryString;
        mGameTotalCount = gameResultTotalCount;
        mDeveloperTotalCount = developerResultTotalCount;
        mTagTotalCount = tagResultTotalCount;

        // Handed over last so the adapter binds only once every section's rows are in place.
        mViewAdapter.setDataList(mItemList);
    }

    /**
     * Expects mMoreItemGame to exist when called; its position is where new rows go, which keeps
     * the more row below them.
     */
    public void setMoreResultGameDataList(ArrayList<SearchGameData> resultGameDataList){
        List<SearchItem> addingData = new ArrayList<>();
        int parentIndex = mViewAdapter.getDataIndex(mMoreItemGame);
        LogUtil.d("resultGameDataList.size() : " + resultGameDataList.size());
        for(int i=0;i<resultGameDataList.size();i++){
            // Indices continue from the previous page. Example: mPrevGamePage 1 and i 0 gives 11,
            // then 12, 13 and so on.
            mGameList.add(new ChildGameItem(resultGameDataList.get(i), (mPrevGamePage*10)+(i+1)));
            addingData.add(new ChildGameItem(resultGameDataList.get(i), (mPrevGamePage*10)+(i+1)));
        }
        // A collapsed section holds no more row (index -1): its rows are kept for the next expand.
        if(parentIndex >= 0) {
            mViewAdapter.insertData(parentIndex,addingData);
        }

        // When the loaded count reaches the total, the more row is dropped; it was pushed down by
        // the inserted rows. Example: more row at 11 and 10 new rows puts it at 21, which is 11
        // plus 10.
        if(mGameList.size() == mGameTotalCount){
            if(parentIndex >= 0) {
                mViewAdapter.removeData(parentIndex+addingData.size());
            }
            // Cleared even while collapsed, so the next expand inserts no more row.
            mMoreItemGame = null;
        }
    }

    /**
     * headerType carries SearchItem.TYPE_CHILD_DEVELOPER or TYPE_CHILD_TAG; any other value leaves
     * addingData empty and parentIndex 0, so only an empty insert at position 0 follows.
     */
    public void setMoreResultDataList(ArrayList<SearchData> resultList, int headerType){
        boolean isLastPageMore = false;
        List<SearchItem> addingData = new ArrayList<>();
        int parentIndex =0;

        LogUtil.d("(Tag or Dev)resultList.size() : " + resultList.size());
        switch (headerType) {
            case SearchItem.TYPE_CHILD_DEVELOPER:
                parentIndex = mViewAdapter.getDataIndex(mMoreItemDeveloper);
                for (int i = 0; i < resultList.size(); i++) {
                    // Index offsets follow the same rule as games, based on mPrevDevPage.
                    mDeveloperList.add(new ChildDeveloperItem(resultList.get(i),(mPrevDevPage*10)+(i+1)));
                    addingData.add(new ChildDeveloperItem(resultList.get(i),(mPrevDevPage*10)+(i+1)));
                }
                // Reaching the total marks this as the last page and clears the stored more row
                // before the adapter is touched.
                if (mDeveloperList.size() == mDeveloperTotalCount) {
                    isLastPageMore = true;
                    mMoreItemDeveloper = null;
                }
                break;
            case SearchItem.TYPE_CHILD_TAG:
                parentIndex = mViewAdapter.getDataIndex(mMoreItemTag);
                for (int i = 0; i < resultList.size(); i++) {
                    // Index offsets follow the same rule as games, based on mPrevTagPage.
                    mTagList.add(new ChildTagItem(resultList.get(i),(mPrevTagPage*10)+(i+1)));
                    addingData.add(new ChildTagItem(resultList.get(i),(mPrevTagPage*10)+(i+1)));
                }
                if (mTagList.size() == mTagTotalCount) {
                    isLastPageMore = true;
                    mMoreItemTag = null;
                }
                break;
        }

        // A collapsed section holds no more row (index -1): its rows are kept for the next expand.
        if(parentIndex < 0) {
            return;
        }
        // Inserting at the more row's old position puts the new rows above it and pushes it down
        // by addingData.size().
        mViewAdapter.insertData(parentIndex,addingData);
        if(isLastPageMore){
            // The more row now sits right after the inserted rows, so it is removed there.
            mViewAdapter.removeData(parentIndex+addingData.size());
        }
    }

    /**
     * With true the flag is set before the views switch; with false the views are restored first
     * and the flag cleared last.
     */
    public void toggleProgressBarInMoreButton(boolean bToggle, TextView moreTextView, ProgressBar moreProgressBar) {
        if (bToggle) {
            mIsMoreLoading = true;
            moreTextView.setVisibility(View.GONE);
            moreProgressBar.setVisibility(View.VISIBLE);
        } else {
            moreTextView.setVisibility(View.VISIBLE);
            moreProgressBar.setVisibility(View.GONE);
            mIsMoreLoading = false;
        }
    }

    /**
     * Base row type for the adapter; the type constants are also the adapter's view types and
     * select the layout and binding branch.
     */
    private class SearchItem{
        static final int TYPE_PARENT = 0;
        static final int TYPE_CHILD_GAME = 1;
        static final int TYPE_CHILD_DEVELOPER = 2;
        static final int TYPE_CHILD_TAG = 3;
        static final int TYPE_MORE = 4;

        /**
         * 1-based position of a child row within its section, sent with the click analytics;
         * headers and more rows leave it at 0.
         */
        private int mItemIdx;
        private int mType;

        SearchItem(int type){
            this.mType = type;
        }

        SearchItem(int type, int idx){
            this.mType = type;
            this.mItemIdx = idx;
        }

        int getType(){
            return mType;
        }
        int getItemIdx() { return mItemIdx; }
    }

    /**
     * Header row for one section; mHeaderType chooses the title and total shown, and mIsExpand
     * records whether its child rows are in the adapter.
     */
    private class HeaderItem extends SearchItem{
        static final int HEADER_TYPE_GAME = 0;
        static final int HEADER_TYPE_DEVELOPER = 1;
        static final int HEADER_TYPE_TAG = 2;

        private int mHeaderType;
        private boolean mIsExpand;

        HeaderItem(int headerType,boolean isExpand){
            super(TYPE_PARENT);
            this.mHeaderType = headerType;
            this.mIsExpand = isExpand;
        }

        int getHeaderType(){
            return mHeaderType;
        }
        /**
         * An unknown header type returns an empty title.
         */
        String getHeaderTitle(){
            String headerStr = "";
            switch (getHeaderType()){
                case HEADER_TYPE_GAME:
                    headerStr = mContext.getString(R.string.DREAM_GH_HEADER_GAMES);
                    break;
                case HEADER_TYPE_DEVELOPER:
                    headerStr = mContext.getString(R.string.DREAM_GH_HEADER_DEVELOPERS_ABB);
                    break;
                case HEADER_TYPE_TAG:
                    headerStr = mContext.getString(R.string.DREAM_GH_HEADER_TAGS);
                    break;
            }
            return headerStr;
        }

        public boolean getIsExpand() {
            return mIsExpand;
        }
        public void setIsExpand(boolean isExpand) {
            this.mIsExpand = isExpand;
        }
    }

    /**
     * Game child row wrapping SearchGameData, which provides the title, icon URL and the item
     * passed to the detail screen.
     */
    private class ChildGameItem extends SearchItem{
        private SearchGameData mSearchData;

        public ChildGameItem(SearchGameData data, int idx){
            super(TYPE_CHILD_GAME,idx);
            this.mSearchData = data;
        }

        String getDataStr(){
            return mSearchData.getDataStr();
        }
        String getIconUrlString() { return mSearchData.getIconUrlStr(); }
        SearchGameData getSearchGameData(){ return mSearchData; }
    }

    /**
     * Developer child row; its display string is both the label and the key for the company
     * screen.
     */
    private class ChildDeveloperItem extends SearchItem{
        private SearchData mSearchData;

        public ChildDeveloperItem(SearchData data, int idx){
            super(TYPE_CHILD_DEVELOPER,idx);
            this.mSearchData = data;
        }

        String getDataStr(){
            return mSearchData.getDataStr();
        }
    }

    /**
     * Tag child row; its display string is shown after "#" and passed to the tag list screen.
     */
    private class ChildTagItem extends SearchItem{
        private SearchData mSearchData;

        public ChildTagItem(SearchData data, int idx){
            super(TYPE_CHILD_TAG,idx);
            this.mSearchData = data;
        }

        String getDataStr(){
            return mSearchData.getDataStr();
        }
    }

    /**
     * Row that loads the next page of one section; mMoreType picks which list and counters a tap
     * uses.
     */
    private class MoreItem extends SearchItem{
        static final int MORE_TYPE_GAME = 0;
        static final int MORE_TYPE_DEVELOPER = 1;
        static final int MORE_TYPE_TAG = 2;

        private int mMoreType;

        MoreItem(int moreType){
            // 4 is the TYPE_MORE value, so these rows bind with the more layout.
            super(4);
            this.mMoreType = moreType;
        }
        int getMoreType() { return mMoreType; }
    }
}
