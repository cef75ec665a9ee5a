/*
 * Turns search results into one flat list of rows for a RecyclerView. For games (key 1),
 * developers (key 2) and tags (key 3) it adds a header, that category's rows and, when fewer rows
 * are loaded than the category's total, a More row; a closing row goes at the end. bindView must
 * run first, because it creates the adapter that every later update calls. Each change goes to
 * both the adapter and mMainList at the same index, so the two keep the same order. Header icons
 * collapse or restore a category's rows from mCategoryList, and More rows ask
 * DexSearchNetworkHelper for the next page. setMoreResultData adds that page before the More row
 * and drops the row once the total is reached.
 */
package com.samsung.android.game.gamehome.dex.search.layoutmanager;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.common.network.model.search.response.SearchResult;
import com.samsung.android.game.gamehome.dex.base.flexbox.FlexboxLayout;
import com.samsung.android.game.gamehome.dex.search.ISearchWindow;
import com.samsung.android.game.gamehome.dex.search.manager.DexSearchNetworkHelper;
import com.samsung.android.game.gamehome.search.searchdata.SearchData;
import com.samsung.android.game.gamehome.search.searchdata.SearchGameData;
import com.samsung.android.game.gamehome.ui.recyclerview.RecyclerViewBuilder;
import com.samsung.android.game.gamehome.ui.recyclerview.ViewAdapter;
import com.samsung.android.game.gamehome.ui.recyclerview.ViewBinder;
import com.samsung.android.game.gamehome.ui.recyclerview.ViewPreparer;
import com.samsung.android.game.gamehome.ui.recyclerview.ViewProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tags are not listed one per row: all tag strings go into a single TagItem that binds to one
 * flexbox row.
 */
public class ResultLayoutManager {

    /**
     * Base row model. Its type is what getViewType returns, so it picks the layout registered in
     * bindView.
     */
    public static class SearchItem {
        static final int TYPE_PARENT = 0;
        static final int TYPE_CHILD_GAME = 1;
        static final int TYPE_CHILD_DEVELOPER = 2;
        static final int TYPE_CHILD_TAG = 3;
        static final int TYPE_MORE = 4;
        static final int TYPE_PARENT_FIRST = 5;
        static final int TYPE_LAST = 6;
        static final int TYPE_TAG = 7;

        private int mType;

        SearchItem(int type) {
            mType = type;
        }

        int getType() {
            return mType;
        }

        public void setType(int type) {
            mType = type;
        }
    }

    /**
     * Header row for one category. mHeaderType holds the category key (1, 2 or 3), while the
     * inherited type is TYPE_PARENT or, for the games header, TYPE_PARENT_FIRST.
     */
    public static class HeaderItem extends SearchItem {

        private int mHeaderType;
        /**
         * True while the category's rows are in the main list. The factory creates headers already
         * expanded, because the rows are added right after them.
         */
        private boolean mIsExpand;

        HeaderItem(int headerType, boolean isExpand) {
            super(SearchItem.TYPE_PARENT);
            mHeaderType = headerType;
            mIsExpand = isExpand;
        }

        int getHeaderType() {
            return mHeaderType;
        }

        public boolean getIsExpand() {
            return mIsExpand;
        }

        public void setIsExpand(boolean isExpand) {
            mIsExpand = isExpand;
        }
    }

    /**
     * "More" row placed after a category's rows. mMoreType is the category key used to look up the
     * category list and request the next page.
     */
    public static class MoreItem extends SearchItem {

        private int mMoreType;

        MoreItem(int moreType) {
            super(SearchItem.TYPE_MORE);
            mMoreType = moreType;
        }

        int getMoreType() {
            return mMoreType;
        }
    }

    public static class ChildGameItem extends SearchItem {

        private SearchGameData mSearchData;

        public ChildGameItem(SearchGameData searchData) {
            super(SearchItem.TYPE_CHILD_GAME);
            mSearchData = searchData;
        }

        String getDataStr() {
            return mSearchData.getDataStr();
        }

        String getIconUrlString() {
            return mSearchData.getIconUrlStr();
        }

        SearchGameData getSearchGameData() {
            return mSearchData;
        }
    }

    public static class ChildDeveloperItem extends SearchItem {

        private SearchData mSearchData;

        public ChildDeveloperItem(SearchData searchData) {
            super(SearchItem.TYPE_CHILD_DEVELOPER);
            mSearchData = searchData;
        }

        String getDataStr() {
            return mSearchData.getDataStr();
        }
    }

    public static class ChildTagItem extends SearchItem {

        private SearchData mSearchData;

        public ChildTagItem(SearchData searchData) {
            super(SearchItem.TYPE_CHILD_TAG);
            mSearchData = searchData;
        }

        String getDataStr() {
            return mSearchData.getDataStr();
        }
    }

    /**
     * Holds every tag string for the tags category. setMoreResultData appends new pages to this
     * same list instead of adding rows.
     */
    public static class TagItem extends SearchItem {

        List<String> mTagItems;

        public TagItem(List<String> tagItems) {
            super(SearchItem.TYPE_TAG);
            this.mTagItems = tagItems;
        }

        public List<String> getTagItems() {
            return mTagItems;
        }
    }

    /**
     * Rows currently shown, in display order. Collapsed categories are absent from this list but
     * kept in mCategoryList.
     */
    private final List<SearchItem> mMainList = new ArrayList<>();
    /**
     * Category key to its More row. A null value means every result of that category is loaded,
     * and expandOrCollapse then re-inserts no More row.
     */
    private final Map<Integer, MoreItem> mMoreItems = new HashMap<>();
    private final Map<Integer, Integer> mTotalCount = new HashMap<>(); // Count of predictive search results.
    private final Map<Integer, Integer> mHeaderTitle = new HashMap<>(); // Header title resource id
    /**
     * Keys 1 to 3 always have a list, created in the constructor, so clearData can clear them
     * without null checks. Key 3 holds at most one TagItem.
     */
    private final Map<Integer, List<SearchItem>> mCategoryList = new HashMap<>(); // ListItems for each category.

    private String mQueryString;
    /**
     * Set by toggleProgressBarInMoreButton. While true, More clicks start no new request.
     */
    private boolean mIsMoreLoading = false;
    private ViewAdapter<SearchItem> mMainViewAdapter;
    private final ISearchWindow mSearchWindow;
    private final DexSearchNetworkHelper mSearchNetworkManager;
    private final Context mContext;
    private final String SENTENCE_END_HEADER;
    private final String SENTENCE_END_TAG;

    public ResultLayoutManager(ISearchWindow searchWindow,
                               DexSearchNetworkHelper searchNetworkManager,
                               Context applicationContext) {
        mSearchWindow = searchWindow;
        mSearchNetworkManager = searchNetworkManager;
        mContext = applicationContext;
        // Accessibility suffixes are read once and appended to header titles and tag names in
        // content descriptions.
        SENTENCE_END_HEADER = mContext.getString(R.string.dex_talk_back_sentence_end_header);
        SENTENCE_END_TAG = mContext.getString(R.string.DREAM_GH_TBOPT_TAG);
        // Must run in the constructor: clearData and setInitialResultDataList call get(1..3) on
        // mCategoryList and expect lists to be there.
        initMapCollections();
    }

    private void initMapCollections() {
        mHeaderTitle.put(1, R.string.DREAM_GH_HEADER_GAMES);
        mHeaderTitle.put(2, R.string.DREAM_GH_HEADER_DEVELOPERS_ABB);
        mHeaderTitle.put(3, R.string.DREAM_GH_HEADER_TAGS);
        mCategoryList.put(1, new ArrayList<SearchItem>());
        mCategoryList.put(2, new ArrayList<SearchItem>());
        mCategoryList.put(3, new ArrayList<SearchItem>());
    }

    /**
     * Creates the adapter over mMainList, with one layout per row type. Call it before clearData,
     * setInitialResultDataList or setMoreResultData, since they all use mMainViewAdapter.
     */
    public void bindView(RecyclerView resultRecyclerView, final ProgressBar progressBar) {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mMainViewAdapter = new RecyclerViewBuilder<SearchItem>(mContext)
                .setRecyclerView(resultRecyclerView)
                .setLayoutManager(layoutManager)
                .setItemViewLayoutRes(R.layout.dex_search_result_parent_listview, SearchItem.TYPE_PARENT)
                .setItemViewLayoutRes(R.layout.dex_search_result_parent_listview_first, SearchItem.TYPE_PARENT_FIRST)
                .setItemViewLayoutRes(R.layout.dex_search_result_child_game_listview, SearchItem.TYPE_CHILD_GAME)
                .setItemViewLayoutRes(R.layout.dex_search_result_child_developer_listview, SearchItem.TYPE_CHILD_DEVELOPER)
                .setItemViewLayoutRes(R.layout.dex_search_results_tag_flexbox_block, SearchItem.TYPE_TAG)
                .setItemViewLayoutRes(R.layout.dex_search_result_more_listview, SearchItem.TYPE_MORE)
                .setItemViewLayoutRes(R.layout.dex_search_result_last, SearchItem.TYPE_LAST)
                .setViewBinder(new ViewBinder<SearchItem>() {
                    @Override
                    public int getViewType(SearchItem searchItem, int position) {
                        return searchItem.getType();
                    }

                    @Override
                    public void init(ViewPreparer preparer) {
                        initItemView(preparer);
                    }

                    @Override
                    public void bind(ViewProvider provider, SearchItem searchItem, int position) {
                        bindItemView(provider, searchItem);
                    }

                })
                .build();

        mMainViewAdapter.setDataList(mMainList);
    }

    /**
     * Reserves the child view ids each layout exposes, so the bind step can fetch them through
     * provider.get. The closing row reserves nothing.
     */
    private void initItemView(ViewPreparer preparer) {
        switch (preparer.getViewType()) {
            case SearchItem.TYPE_PARENT:
            case SearchItem.TYPE_PARENT_FIRST:
                preparer.reserve(R.id.parenttext, R.id.parenttext_count, R.id.parent_expand_icon);
                break;
            case SearchItem.TYPE_CHILD_GAME:
                preparer.reserve(R.id.childtext_game, R.id.child_item_icon);
                break;
            case SearchItem.TYPE_CHILD_DEVELOPER:
                preparer.reserve(R.id.childtext_developer);
                break;
            case SearchItem.TYPE_MORE:
                preparer.reserve(R.id.moretext, R.id.more_progress_bar);
                break;
            case SearchItem.TYPE_TAG:
                preparer.reserve(R.id.tag_flexbox);
                break;
            default:
                break;
        }
    }

    /**
     * Every bound row is made focusable and clickable. Each type then gets its data and its own
     * click listener; tag rows set listeners per tag inside the flexbox.
     */
    private void bindItemView(ViewProvider provider, SearchItem item) {

        View rootItem = provider.getRoot();
        rootItem.setFocusable(true);
        rootItem.setClickable(true);

        switch (provider.getViewType()) {
            case SearchItem.TYPE_PARENT:
            case SearchItem.TYPE_PARENT_FIRST:
                bindParentItem(provider, (HeaderItem) item);
                setHeaderClickListener(provider, (HeaderItem) item);
                break;
            case SearchItem.TYPE_CHILD_GAME:
                bindChildGameItem(provider, (ChildGameItem) item);
                setChildGameClickListener(provider, (ChildGameItem) item);
                break;
            case SearchItem.TYPE_CHILD_DEVELOPER:
                bindChildDeveloperItem(provider, (ChildDeveloperItem) item);
                setChildDeveloperClickListener(provider, (ChildDeveloperItem) item);
                break;
            case SearchItem.TYPE_MORE:
                bindMoreItem(provider, (MoreItem) item);
                setMoreClickListener(provider, (MoreItem) item);
                break;
            case SearchItem.TYPE_TAG:
                bindTagFlexboxLayout(provider, (TagItem) item);
                break;
            default:
                break;
        }
    }

    private void bindTagFlexboxLayout(ViewProvider provider, TagItem item) {
        // A recycled row still holds the previous tag views, so they are removed before the
        // current tags are inflated.
        FlexboxLayout flexboxLayout = (FlexboxLayout) provider.get(R.id.tag_flexbox);
        flexboxLayout.removeAllViewsInLayout();
        List<String> tagItems = item.getTagItems();
        for (final String tag : tagItems) {
            View tagView = LayoutInflater.from(mContext).inflate(R.layout.dex_search_tag_item_with_paddings, null, false);
            final View view = tagView.findViewById(R.id.tagView);
            TextView tagTextView = (TextView) tagView.findViewById(R.id.tvTagText);
            tagTextView.setText(tag);
            // The listener sits on the inner tagView, not the row root, so each tag reports its
            // own string.
            view.setContentDescription(tag + SENTENCE_END_TAG);
            flexboxLayout.addView(tagView);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSearchWindow.onTagClick(v, tag);
                }
            });
        }
    }

    private void bindMoreItem(ViewProvider provider, MoreItem moreItem) {
        TextView moreTextView = (TextView) provider.get(R.id.moretext);
        moreTextView.setTextColor(ContextCompat.getColor(mContext, R.color.dex_search_accent));
        moreTextView.setAllCaps(true);
    }

    private void bindChildDeveloperItem(ViewProvider provider, ChildDeveloperItem childDevelperItem) {
        TextView childDeveloperTextView = (TextView) provider.get(R.id.childtext_developer);
        childDeveloperTextView.setText(childDevelperItem.getDataStr());
    }

    private void bindChildGameItem(ViewProvider provider, ChildGameItem childGameItem) {
        TextView childGameTextView = (TextView) provider.get(R.id.childtext_game);
        childGameTextView.setText(childGameItem.getDataStr());
        ImageView childImageView = (ImageView) provider.get(R.id.child_item_icon);
        // DiskCacheStrategy.DATA keeps the downloaded image data on disk. The placeholder shows
        // until the icon loads or if the load fails.
        Glide.with(mContext).load(childGameItem.getIconUrlString()).apply(
                new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)
                        .placeholder(R.drawable.dex_discovery_icon_placeholder)).into(childImageView);
    }

    private void bindParentItem(ViewProvider provider, HeaderItem headerItem) {
        TextView title = (TextView) provider.get(R.id.parenttext);
        TextView count = (TextView) provider.get(R.id.parenttext_count);
        int type = headerItem.getHeaderType();
        // The value is unboxed, so mTotalCount must already hold this key.
        // setInitialResultDataList fills it before handing the list to the adapter.
        int headerItemPredictiveCount = mTotalCount.get(type);
        int titleTextResId = mHeaderTitle.get(type);
        String matchesText = String.format(mContext.getString(R.string.DREAM_GH_BODY_PD_MATCHES_ABB), headerItemPredictiveCount);
        count.setText(matchesText);
        // The visible title gets a trailing space. The content description uses the bare title
        // plus the header sentence end.
        String sTitle = title.getContext().getString(titleTextResId) + " ";
        title.setText(sTitle);
        title.setContentDescription(mContext.getString(titleTextResId) + SENTENCE_END_HEADER);
        ImageView parentExpandIcon = (ImageView) provider.get(R.id.parent_expand_icon);
        // An expanded header shows the close icon and a collapsed one the open icon.
        parentExpandIcon.setImageResource(headerItem.getIsExpand() ? R.drawable.gamehome_launcher_icon_close : R.drawable.gamehome_launcher_icon_open);
    }

    private void setHeaderClickListener(final ViewProvider provider, final HeaderItem headerItem) {
        // Only the expand icon toggles the category; the header root gets no listener here.
        provider.get(R.id.parent_expand_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is looked up at click time because other categories expanding or
                // collapsing shift this header's position.
                int curPosition = mMainViewAdapter.getDataIndex(headerItem);
                // The old state is read before it is flipped: expandOrCollapse needs it to choose
                // remove or insert, and the icon is chosen from it too.
                boolean isCurHeaderExpand = headerItem.getIsExpand();
                int headerType = headerItem.getHeaderType();
                MoreItem gameMoreItem = mMoreItems.get(headerType);
                List<SearchItem> categoryList = mCategoryList.get(headerType);
                expandOrCollapse(categoryList, curPosition, gameMoreItem, isCurHeaderExpand);
                headerItem.setIsExpand(!isCurHeaderExpand);
                ImageView parentExpandIcon = (ImageView) provider.get(R.id.parent_expand_icon);
                parentExpandIcon.setImageResource(isCurHeaderExpand
                        ? R.drawable.gamehome_launcher_icon_open
                        : R.drawable.gamehome_launcher_icon_close);
            }
        });
    }

    /**
     * Collapsing removes the category rows plus the More row, if any, right below the header. For
     * example, a header at 0 with 5 games and a More row removes 6 rows starting at 1. Expanding
     * inserts a copy of the category list, plus the More row, at the header's position + 1.
     */
    private void expandOrCollapse(List<SearchItem> inputList, int curPosition, @Nullable MoreItem moreItem, boolean isCurHeaderExpand) {
        int curCategoryItemCount = inputList.size();
        if (isCurHeaderExpand) {
            int extraCount = (moreItem == null) ? 0 : 1;
            mMainViewAdapter.removeData(curPosition + 1, curCategoryItemCount + extraCount);
            // removeAll also works for tags, where the list's only entry is the TagItem row.
            // remove(null) finds nothing when there is no More row.
            mMainList.removeAll(inputList);
            mMainList.remove(moreItem);
        } else {
            // A copy is made so that adding the More row does not change the stored category list.
            List<SearchItem> subItemList = new ArrayList<>(inputList);
            if (moreItem != null) {
                subItemList.add(moreItem);
            }
            int insertPosition = curPosition + 1;
            mMainViewAdapter.insertData(insertPosition, subItemList);
            mMainList.addAll(insertPosition, subItemList);
        }
    }

    private void setMoreClickListener(final ViewProvider provider, final MoreItem moreItem) {

        View view = provider.getRoot();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores clicks while a page is loading, so one More row cannot start two
                // requests.
                if (!mIsMoreLoading) {
                    TextView moreTextView = (TextView) provider.get(R.id.moretext);
                    ProgressBar moreProgressBar = (ProgressBar) provider.get(R.id.more_progress_bar);
                    toggleProgressBarInMoreButton(true, moreTextView, moreProgressBar);
                    int moreType = moreItem.getMoreType();
                    List<SearchItem> categoryList = mCategoryList.get(moreType);
                    if (moreType == 3) {
                        if (categoryList != null && !categoryList.isEmpty()) {
                            SearchItem searchItem = categoryList.get(0);
                            if (searchItem != null && searchItem.getType() == SearchItem.TYPE_TAG) {
                                TagItem tagItem = (TagItem) searchItem;
                                // For tags the page is taken from the number of tag strings, since
                                // the category list holds only one TagItem. Integer division
                                // rounds down: if PAGE_SIZE is 20, 45 loaded tags give page 2.
                                int page = tagItem.getTagItems().size() / SearchResult.PAGE_SIZE;
                                mSearchNetworkManager.getMoreSearchResultAndSetData(mQueryString, ResultLayoutManager.this, page, moreType, moreTextView, moreProgressBar);
                            }
                        }
                    } else {
                        // The page is the number of loaded rows over PAGE_SIZE. Rows stay in
                        // mCategoryList while collapsed, so the count is right either way.
                        int page = categoryList.size() / SearchResult.PAGE_SIZE;
                        mSearchNetworkManager.getMoreSearchResultAndSetData(mQueryString, ResultLayoutManager.this, page, moreType, moreTextView, moreProgressBar);
                    }
                }
            }
        });
    }

    private void setChildGameClickListener(final ViewProvider provider, final ChildGameItem gameItem) {

        View itemView = provider.getRoot();
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the game item from the wrapped SearchGameData, not the display string.
                mSearchWindow.onGameClick(v, gameItem.getSearchGameData().getSearchGameItem());
            }
        });
    }

    private void setChildDeveloperClickListener(final ViewProvider provider, final ChildDeveloperItem developerItem) {

        provider.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSearchWindow.onDeveloperClick(v, developerItem.getDataStr());
            }
        });
    }

    /**
     * Resets rows, category lists, totals and the query, then gives the adapter the empty list.
     * mMoreItems is not cleared here; setInitialResultDataList overwrites an entry only for a
     * category that has results.
     */
    public void clearData() {
        mMainList.clear();
        mCategoryList.get(1).clear();
        mCategoryList.get(2).clear();
        mCategoryList.get(3).clear();
        mTotalCount.clear();
        mQueryString = "";
        mMainViewAdapter.setDataList(mMainList);
    }

    public void setInitialResultDataList(ArrayList<SearchGameData> gameList,
                                         ArrayList<SearchData> developerList,
                                         ArrayList<SearchData> tagList, int gameTotalCount, int developerTotalCount, int tagTotalCount, String curQueryString) {
        // The new query is stored after clearData, because clearData blanks it. More clicks send
        // this query with the page request.
        clearData();
        mQueryString = curQueryString;
        // Order fixes the screen order: games, developers, tags, then the closing row. A category
        // with no results gets no header at all.
        buildModelForCategory(gameList, mMainList, mCategoryList.get(1), gameTotalCount, 1);
        buildModelForCategory(developerList, mMainList, mCategoryList.get(2), developerTotalCount, 2);
        if (tagList != null && !tagList.isEmpty()) {
            HeaderItem headerItem = SearchItemFactory.createHeaderItem(3);
            mMainList.add(headerItem);
            List<String> tagItems = new ArrayList<>();
            for (SearchData searchData : tagList) {
                tagItems.add(searchData.getDataStr());
            }
            // All tag strings go into one TagItem, which serves as both the visible row and the
            // only entry of category 3.
            TagItem tagItem = new TagItem(tagItems);
            mMainList.add(tagItem);
            mCategoryList.get(3).add(tagItem);
            // A More row is added only while fewer tags are shown than the total. For example, 10
            // tags of 25 add one; 25 of 25 store null instead.
            if (tagItem.getTagItems().size() < tagTotalCount) {
                MoreItem moreItem = SearchItemFactory.createMoreItem(3);
                mMoreItems.put(3, moreItem);
                mMainList.add(moreItem);
            } else {
                mMoreItems.put(3, null);
            }
        }
        mMainList.add(new SearchItem(SearchItem.TYPE_LAST));
        // Totals are stored before setDataList, so header binding can read them for the "matches"
        // text.
        mTotalCount.put(1, gameTotalCount);
        mTotalCount.put(2, developerTotalCount);
        mTotalCount.put(3, tagTotalCount);
        mMainViewAdapter.setDataList(mMainList);
    }

    /**
     * Adds a header, one child row per source item (to both the main and category lists) and, when
     * the total exceeds what is loaded, a More row. Callers pass type 1 or 2, for which
     * itemTypeToDataType returns the same key.
     */
    private <T extends SearchData> void buildModelForCategory(ArrayList<T> source, List<SearchItem> mainList, List<SearchItem> categoryList, int totalCount, int typeItem) {
        if (source != null && !source.isEmpty()) {
            HeaderItem headerItem = SearchItemFactory.createHeaderItem(typeItem);
            mainList.add(headerItem);
            for (T searchData : source) {
                SearchItem searchItem = SearchItemFactory.createChildSearchItem(typeItem, searchData);
                mainList.add(searchItem);
                categoryList.add(searchItem);
            }
            int dataType = SearchItemFactory.itemTypeToDataType(typeItem);
            if (categoryList.size() < totalCount) {
                MoreItem moreItem = SearchItemFactory.createMoreItem(typeItem);
                mMoreItems.put(dataType, moreItem);
                mainList.add(moreItem);
            } else {
                mMoreItems.put(dataType, null);
            }
        } else {
            LogUtil.d("inputResultGameDataList is null or empty");
        }
    }

    /**
     * Adds one fetched page for category type. New rows go right before the More row, so it moves
     * down. Tag strings are appended to the existing TagItem and the list is rebound. When the
     * loaded count reaches the total, the More row is removed.
     */
    public <T extends SearchData> void setMoreResultData(ArrayList<T> resultDataList, int type) {
        List<SearchItem> categoryList = mCategoryList.get(type);
        int totalCount = mTotalCount.get(type);
        MoreItem moreItem = mMoreItems.get(type);
        // Gives a negative index when the More row is not shown, for example while its category is
        // collapsed.
        int insertPosition = mMainViewAdapter.getDataIndex(moreItem);
        List<SearchItem> newItemList = new ArrayList<>();
        LogUtil.d("type : " + type + ", resultGameDataList.size() : " + resultDataList.size());
        if (type == 3) {
            if (categoryList != null && !categoryList.isEmpty()) {
                SearchItem searchItem = categoryList.get(0);
                if (searchItem != null && searchItem.getType() == SearchItem.TYPE_TAG) {
                    TagItem tagItem = (TagItem) searchItem;
                    for (T searchData : resultDataList) {
                        tagItem.getTagItems().add(searchData.getDataStr());
                    }
                    mMainViewAdapter.setDataList(mMainList);
                }
            }
        } else {
            for (T searchData : resultDataList) {
                SearchItem searchItem = SearchItemFactory.createChildSearchItem(type, searchData);
                categoryList.add(searchItem);
                newItemList.add(searchItem);
            }
            // When the More row is hidden, the new rows go only into mCategoryList. Expanding the
            // header later inserts them from there.
            if (insertPosition >= 0) {
                mMainViewAdapter.updateDataList(insertPosition, newItemList);
                mMainList.addAll(insertPosition, newItemList);
            }
        }
        // For tags the loaded count is the TagItem's string count, which is compared with the
        // total. Other categories compare the number of category rows.
        if (type == 3) {
            if (categoryList != null && !categoryList.isEmpty()) {
                SearchItem searchItem = categoryList.get(0);
                if (searchItem != null && searchItem.getType() == SearchItem.TYPE_TAG) {
                    TagItem tagItem = (TagItem) searchItem;
                    if (tagItem.getTagItems().size() == totalCount) {
                        removeMoreItem(insertPosition, newItemList, type);
                    }
                }
            }
        } else if (categoryList.size() == totalCount) {
            removeMoreItem(insertPosition, newItemList, type);
        }
    }

    /**
     * After insertion the More row sits past the new rows. For example, a More row at 6 followed
     * by 5 new games is now at 11. For tags no rows are added, so it stays at insertPosition.
     */
    private void removeMoreItem(int insertPosition, List<SearchItem> newItemList, int type) {
        int moreItemPosition = insertPosition + newItemList.size();
        if (insertPosition >= 0) {
            mMainViewAdapter.removeData(moreItemPosition);
            mMainList.remove(moreItemPosition);
        }
        // The null entry is stored even when the row was not in the list, so a later expand adds
        // no More row.
        mMoreItems.put(type, null);
    }

    /**
     * Switches the More row between its label and a spinner and records the loading state that the
     * More click handler checks.
     */
    public void toggleProgressBarInMoreButton(boolean isLoading, TextView moreTextView, ProgressBar moreProgressBar) {
        mIsMoreLoading = isLoading;
        moreTextView.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        moreProgressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }
}
