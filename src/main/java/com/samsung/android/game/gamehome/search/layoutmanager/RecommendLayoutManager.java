/*
 * Builds and refreshes the search screen's suggestion list. It is a vertical RecyclerView with a
 * suggested-words section, a recent-search-words section read from shared preferences, and a
 * clear-history row at the bottom. The constructor finds the view and builds the adapter.
 * setRecommendDataList then stores suggested words and calls setRecentWordData, which reloads
 * recent words and rebuilds the flat item list in setMergeListsAndSetAdapter. Each row's type
 * constant picks its layout, the view ids reserved in initItemView and the binding in
 * bindItemView. Tapping a word sends it to the search manager as a query, and delete or clear
 * actions update preferences and rebuild the list.
 */
package com.samsung.android.game.gamehome.search.layoutmanager;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.search.GLSearchManager;
import com.samsung.android.game.gamehome.search.SearchActivity;
import com.samsung.android.game.gamehome.search.SearchSharedPreferenceUtil;
import com.samsung.android.game.gamehome.ui.recyclerview.RecyclerViewBuilder;
import com.samsung.android.game.gamehome.ui.recyclerview.ViewAdapter;
import com.samsung.android.game.gamehome.ui.recyclerview.ViewBinder;
import com.samsung.android.game.gamehome.ui.recyclerview.ViewPreparer;
import com.samsung.android.game.gamehome.ui.recyclerview.ViewProvider;

import java.util.ArrayList;
import java.util.List;

public class RecommendLayoutManager {

    private Context mContext;

    private SearchActivity mSearchActivity;
    private GLSearchManager mSearchManger;

    /**
     * Flat list of rows handed to the adapter; the same object is cleared and refilled on every
     * rebuild.
     */
    private ArrayList<RecommendItem> mRecommendItemList;

    private SearchSharedPreferenceUtil mSearchSharedPreferenceUtil;

    private RecyclerView mRecommendRecyclerView;
    /**
     * Suggested words appended by setRecommendDataList; recent-word deletes and history clears
     * leave it untouched, so suggestions survive those rebuilds.
     */
    private ArrayList<String> mRecommendStrList;
    /**
     * Replaced on every setRecentWordData call; bindItemView reads its size to decide whether the
     * clear row's divider shows.
     */
    private ArrayList<String> mRecentWordStrList;
    private ViewAdapter<RecommendItem> mRecommendAdapter;

    /**
     * Until setRecommendDataList or setRecentWordData runs, the adapter holds no rows.
     */
    public RecommendLayoutManager(Context context, SearchActivity activity, GLSearchManager glSearchManager, SearchSharedPreferenceUtil searchSharedPreferenceUtil) {
        mContext = context;
        mSearchActivity = activity;
        mSearchManger = glSearchManager;
        mSearchSharedPreferenceUtil = searchSharedPreferenceUtil;

        // init must run first because the builder in setRecommendRecyclerView needs
        // mRecommendRecyclerView already looked up from the activity.
        init();
        setRecommendRecyclerView();
    }

    private void init() {
        mRecommendRecyclerView = mSearchActivity.findViewById(R.id.recommend_recyclerview);
        mRecommendItemList = new ArrayList<>();
        mRecommendStrList = new ArrayList<>();
        mRecentWordStrList = new ArrayList<>();
    }

    private void setRecommendRecyclerView() {
        // Both header types share one title layout; bindItemView tells them apart by setting
        // different header text.
        mRecommendAdapter = new RecyclerViewBuilder<RecommendItem>(mContext)
                .setRecyclerView(mRecommendRecyclerView)
                .setItemViewLayoutRes(R.layout.view_search_recommend_parent_title, RecommendItem.TYPE_PARENT_RECOMMEND)
                .setItemViewLayoutRes(R.layout.view_search_recommend_parent_title, RecommendItem.TYPE_PARENT_RECENT_WORD)
                .setItemViewLayoutRes(R.layout.view_search_recommend_child_recommend, RecommendItem.TYPE_CHILD_RECOMMEND)
                .setItemViewLayoutRes(R.layout.view_search_recommend_child_recentword, RecommendItem.TYPE_CHILD_RECENT_WORD)
                .setItemViewLayoutRes(R.layout.view_search_recommend_bottom_clearview, RecommendItem.TYPE_BOTTOM_CLEAR_ITEM)
                .setViewBinder(new ViewBinder<RecommendItem>() {
                    @Override
                    public int getViewType(RecommendItem recommendItem, int position) {
                        // The row's own type constant is the view type, so the layout keys
                        // registered above must match the RecommendItem constants.
                        return getItemViewType(recommendItem);
                    }

                    @Override
                    public void init(ViewPreparer viewPreparer) {
                        initItemView(viewPreparer);
                    }

                    @Override
                    public void bind(ViewProvider viewProvider, RecommendItem recommendItem, int position) {
                        bindItemView(viewProvider, recommendItem, position);
                    }
                })
                .setVerticalLinearLayout()
                .build();
    }

    private int getItemViewType(RecommendItem recommendItem) {
        return recommendItem.getType();
    }

    private void initItemView(ViewPreparer viewPreparer) {
        // Reserves the ids each layout needs so bindItemView can fetch them through
        // ViewProvider.get; a type may only fetch ids reserved for it here.
        switch (viewPreparer.getViewType()) {
            case RecommendItem.TYPE_PARENT_RECOMMEND:
                viewPreparer.reserve(R.id.recommend_parent_title);
                break;
            case RecommendItem.TYPE_PARENT_RECENT_WORD:
                viewPreparer.reserve(R.id.recommend_parent_title);
                break;
            case RecommendItem.TYPE_CHILD_RECOMMEND:
                viewPreparer.reserve(R.id.recommend_child_recommend_text);
                break;
            case RecommendItem.TYPE_CHILD_RECENT_WORD:
                viewPreparer.reserve(R.id.recommend_child_recentword_text,
                        R.id.recommend_child_recentword_removeitem_image);
                break;
            case RecommendItem.TYPE_BOTTOM_CLEAR_ITEM:
                viewPreparer.reserve(R.id.recommend_clear_history_textview,
                        R.id.recommend_clear_top_divider);
                break;
        }

    }

    private void bindItemView(ViewProvider viewProvider, RecommendItem recommendItem, int position) {
        // The casts to ChildRecomendItem below hold because setMergeListsAndSetAdapter creates
        // both child types only as ChildRecomendItem instances.
        switch (viewProvider.getViewType()) {
            case RecommendItem.TYPE_PARENT_RECOMMEND:
                TextView recommendTitle = viewProvider.get(R.id.recommend_parent_title);
                recommendTitle.setText(mContext.getString(R.string.DREAM_GH_HEADER_SUGGESTED_SEARCH_WORDS_ABB));
                break;
            case RecommendItem.TYPE_PARENT_RECENT_WORD:
                TextView recommendRecentWordTitle = viewProvider.get(R.id.recommend_parent_title);
                recommendRecentWordTitle.setText(mContext.getString(R.string.DREAM_GH_HEADER_RECENT_SEARCH_WORDS_ABB));
                break;
            case RecommendItem.TYPE_CHILD_RECOMMEND:
                final ChildRecomendItem childRecommend = (ChildRecomendItem) recommendItem;
                TextView recommendWord = viewProvider.get(R.id.recommend_child_recommend_text);
                recommendWord.setText(childRecommend.getDataStr());

                // Listeners are set on every bind, so a recycled row's earlier listener is
                // replaced and the new one captures the word now shown.
                viewProvider.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BigData.sendFBLog(FirebaseKey.Search.SuggestedSearchWords);
                        mSearchManger.setQuery(childRecommend.getDataStr(), false);
                    }
                });


                break;
            case RecommendItem.TYPE_CHILD_RECENT_WORD:
                // Recent-word rows carry two listeners: the row opens the word as a query, the
                // remove image deletes it.
                final ChildRecomendItem childRecentWord = (ChildRecomendItem) recommendItem;
                TextView recentWord = viewProvider.get(R.id.recommend_child_recentword_text);
                recentWord.setText(childRecentWord.getDataStr());

                viewProvider.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BigData.sendFBLog(FirebaseKey.Search.RecentSearchWords);
                        mSearchManger.setQuery(childRecentWord.getDataStr(), false);
                    }
                });

                RelativeLayout deleteItem = viewProvider.get(R.id.recommend_child_recentword_removeitem_image);
                // Accessibility text joins the delete string and the button string with a comma
                // and space.
                deleteItem.setContentDescription(mContext.getString(R.string.MIDS_GH_BUTTON_DELETE) + ", " + mContext.getString(R.string.DREAM_GH_TBOPT_BUTTON));
                deleteItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BigData.sendFBLog(FirebaseKey.Search.DeleteSearchWords);
                        // After removing the word from preferences, setRecentWordData re-reads the
                        // stored list and rebuilds every row, keeping the suggested words.
                        mSearchSharedPreferenceUtil.removeItem(childRecentWord.getDataStr());
                        setRecentWordData();
                    }
                });

                break;
            case RecommendItem.TYPE_BOTTOM_CLEAR_ITEM:
                TextView clearBtn = viewProvider.get(R.id.recommend_clear_history_textview);
                clearBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BigData.sendFBLog(FirebaseKey.Search.ClearSearchHistory);
                        // Clearing history then re-reading preferences lets the rebuild drop the
                        // whole recent-word section except its header.
                        mSearchSharedPreferenceUtil.clearHistory();
                        setRecentWordData();
                    }
                });

                View topLine = viewProvider.get(R.id.recommend_clear_top_divider);

                // The divider above the clear row shows only when at least one recent word is
                // loaded; if the re-read list is empty it is hidden.
                if (mRecentWordStrList.size() != 0) {
                    topLine.setVisibility(View.VISIBLE);
                } else {
                    topLine.setVisibility(View.GONE);
                }

                break;
        }

    }

    /**
     * A null list is only logged; the list is still rebuilt with recent words. Words from repeated
     * calls add to those already stored.
     */
    public void setRecommendDataList(List<String> inputTagList) {
        if (inputTagList != null) {
            for (int i = 0; i < inputTagList.size(); i++) {
                mRecommendStrList.add(inputTagList.get(i));
            }
        } else {
            LogUtil.d("inputTagList is null");
        }

        setRecentWordData();
    }

    public void setRecentWordData() {
        // Loads the recent words stored under the key recent_searched_words, replacing the
        // previous list object rather than editing it.
        mRecentWordStrList = mSearchSharedPreferenceUtil.getStringArrayPref("recent_searched_words");

        setMergeListsAndSetAdapter();
    }

    /**
     * Rebuilds rows in fixed order: suggestion header, suggestions, recent header, recent words,
     * clear row. For example, 2 suggestions and 3 recent words give 8 rows. Index 0 is the header,
     * 1–2 the suggestions, 3 the recent header, 4–6 the recent words and 7 the clear row. Headers
     * and the clear row are added even when both lists are empty.
     */
    private void setMergeListsAndSetAdapter() {
        mRecommendItemList.clear();
        mRecommendItemList.add(new RecommendItem(RecommendItem.TYPE_PARENT_RECOMMEND));
        for (int i = 0; i < mRecommendStrList.size(); i++) {
            mRecommendItemList.add(new ChildRecomendItem(RecommendItem.TYPE_CHILD_RECOMMEND, mRecommendStrList.get(i)));
        }

        mRecommendItemList.add(new RecommendItem(RecommendItem.TYPE_PARENT_RECENT_WORD));
        for (int i = 0; i < mRecentWordStrList.size(); i++) {
            mRecommendItemList.add(new ChildRecomendItem(RecommendItem.TYPE_CHILD_RECENT_WORD, mRecentWordStrList.get(i)));
        }

        mRecommendItemList.add(new RecommendItem(RecommendItem.TYPE_BOTTOM_CLEAR_ITEM));

        // Passes the rebuilt list to the adapter, which drives rebinding through the ViewBinder
        // set in setRecommendRecyclerView.
        mRecommendAdapter.setDataList(mRecommendItemList);
    }

    /**
     * Base row holding only a type constant; header and clear rows use it directly. The five
     * values 0–4 are also the adapter's view types.
     */
    private class RecommendItem {
        static final int TYPE_PARENT_RECOMMEND = 0;
        static final int TYPE_PARENT_RECENT_WORD = 1;
        static final int TYPE_CHILD_RECOMMEND = 2;
        static final int TYPE_CHILD_RECENT_WORD = 3;
        static final int TYPE_BOTTOM_CLEAR_ITEM = 4;


        private int mType;

        RecommendItem(int type) {
            mType = type;
        }

        int getType() {
            return mType;
        }
    }

    /**
     * Row for one suggested or recent word. The word is set once in the constructor and read by
     * bindItemView for display, queries and deletion.
     */
    private class ChildRecomendItem extends RecommendItem {
        private String mDataStr;

        ChildRecomendItem(int type, String dataStr) {
            super(type);

            setDataStr(dataStr);
        }

        public String getDataStr() {
            return mDataStr;
        }

        private void setDataStr(String inputData) {
            mDataStr = inputData;
        }
    }

}
