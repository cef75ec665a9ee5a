/*
 * Builds the search suggestion list: a suggested-words section, a recent-searches section and a
 * final clear-history row. setRecommendDataList stores the suggested words and calls
 * setRecentWordData, which reads recent words from the ISearchWindow and rebuilds
 * mRecommendItemList from both string lists as typed rows. bindView creates the adapter once over
 * that list. It may run before or after data arrives, because setRecentWordData pushes rows to the
 * adapter only when the adapter exists. Tapping a word sends it to the window as the query, and
 * the delete and clear actions change the history through the window and then rebuild the rows.
 */
package com.samsung.android.game.gamehome.dex.search.layoutmanager;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.dex.search.ISearchWindow;
import com.samsung.android.game.gamehome.dex.utils.DexFirebaseKey;
import com.samsung.android.game.gamehome.dex.utils.SAUtilDeX;
import com.samsung.android.game.gamehome.ui.recyclerview.RecyclerViewBuilder;
import com.samsung.android.game.gamehome.ui.recyclerview.ViewAdapter;
import com.samsung.android.game.gamehome.ui.recyclerview.ViewBinder;
import com.samsung.android.game.gamehome.ui.recyclerview.ViewPreparer;
import com.samsung.android.game.gamehome.ui.recyclerview.ViewProvider;

import java.util.ArrayList;
import java.util.List;

public class RecommendLayoutManager {
    /**
     * Stays null until bindView, and setRecentWordData skips the adapter update while it is null.
     */
    private ViewAdapter<RecommendItem> mRecommendAdapter;

    /**
     * Flattened rows for the adapter. setRecentWordData clears and refills this list in place
     * rather than replacing it.
     */
    private final ArrayList<RecommendItem> mRecommendItemList = new ArrayList<>();
    /**
     * Suggested words from the last setRecommendDataList call. The list is empty before that call
     * or after a null input.
     */
    private final ArrayList<String> mRecommendStrList = new ArrayList<>();
    /**
     * Replaced, not copied, by each setRecentWordData with the list the window returns. The clear
     * row reads its size to decide whether to show its divider.
     */
    private ArrayList<String> mRecentWordStrList = new ArrayList<>();

    private final ISearchWindow mSearchWindow;
    private final Context mContext;

    private final String SENTENCE_END_HEADER;

    public RecommendLayoutManager(ISearchWindow searchWindow, Context appContext) {
        this.mSearchWindow = searchWindow;
        this.mContext = appContext;
        SENTENCE_END_HEADER = mContext.getString(R.string.dex_talk_back_sentence_end_header);
    }

    /**
     * Registers one layout per row type, with both section headers sharing one layout. Type
     * lookup, view reservation and binding are passed to the private methods below, and any rows
     * already built are handed to the adapter right away.
     */
    public void bindView(RecyclerView recommendRecyclerView) {
        mRecommendAdapter = new RecyclerViewBuilder<RecommendItem>(mContext)
                .setRecyclerView(recommendRecyclerView)
                .setItemViewLayoutRes(R.layout.dex_search_recommend_parent_title, RecommendItem.TYPE_PARENT_RECOMMEND)
                .setItemViewLayoutRes(R.layout.dex_search_recommend_parent_title, RecommendItem.TYPE_PARENT_RECENT_WORD)
                .setItemViewLayoutRes(R.layout.dex_search_recommend_child_recommend, RecommendItem.TYPE_CHILD_RECOMMEND)
                .setItemViewLayoutRes(R.layout.dex_search_recommend_child_recommend_single, RecommendItem.TYPE_CHILD_RECOMMEND_SINGLE)
                .setItemViewLayoutRes(R.layout.dex_search_recommend_child_recommend_first, RecommendItem.TYPE_CHILD_RECOMMEND_FIRST)
                .setItemViewLayoutRes(R.layout.dex_search_recommend_child_recommend_last, RecommendItem.TYPE_CHILD_RECOMMEND_LAST)
                .setItemViewLayoutRes(R.layout.dex_search_recommend_child_recentword, RecommendItem.TYPE_CHILD_RECENT_WORD)
                .setItemViewLayoutRes(R.layout.dex_search_recommend_child_recentword_single, RecommendItem.TYPE_CHILD_RECENT_WORD_SINGLE)
                .setItemViewLayoutRes(R.layout.dex_search_recommend_child_recentword_first, RecommendItem.TYPE_CHILD_RECENT_WORD_FIRST)
                .setItemViewLayoutRes(R.layout.dex_search_recommend_child_recentword_last, RecommendItem.TYPE_CHILD_RECENT_WORD_LAST)
                .setItemViewLayoutRes(R.layout.dex_search_recommend_bottom_clearview, RecommendItem.TYPE_BOTTOM_CLEAR_ITEM)
                .setViewBinder(new ViewBinder<RecommendItem>() {

                    @Override
                    public int getViewType(RecommendItem recommendItem, int position) {
                        return getItemViewType(recommendItem);
                    }

                    @Override
                    public void init(ViewPreparer preparer) {
                        initItemView(preparer);
                    }

                    @Override
                    public void bind(ViewProvider provider, RecommendItem recommendItem, int position) {
                        bindItemView(provider, recommendItem, position);
                    }
                })
                .setVerticalLinearLayout()
                .build();
        mRecommendAdapter.setDataList(mRecommendItemList);
    }

    private int getItemViewType(RecommendItem recommendItem) {
        return recommendItem.getType();
    }

    /**
     * The four position variants of each word kind share one id set, so a single bind branch
     * serves each kind. A type not listed here reserves nothing.
     */
    private void initItemView(ViewPreparer preparer) {
        switch (preparer.getViewType()) {
            case RecommendItem.TYPE_PARENT_RECOMMEND: {
                preparer.reserve(R.id.recommend_parent_title);
                break;
            }
            case RecommendItem.TYPE_PARENT_RECENT_WORD: {
                preparer.reserve(R.id.recommend_parent_title);
                break;
            }
            case RecommendItem.TYPE_CHILD_RECOMMEND:
            case RecommendItem.TYPE_CHILD_RECOMMEND_SINGLE:
            case RecommendItem.TYPE_CHILD_RECOMMEND_FIRST:
            case RecommendItem.TYPE_CHILD_RECOMMEND_LAST: {
                preparer.reserve(R.id.recommend_child_recommend_text);
                break;
            }
            case RecommendItem.TYPE_CHILD_RECENT_WORD:
            case RecommendItem.TYPE_CHILD_RECENT_WORD_SINGLE:
            case RecommendItem.TYPE_CHILD_RECENT_WORD_FIRST:
            case RecommendItem.TYPE_CHILD_RECENT_WORD_LAST: {
                preparer.reserve(R.id.recommend_child_recentword_text, R.id.recommend_child_recentword_removeitem_image);
                break;
            }
            case RecommendItem.TYPE_BOTTOM_CLEAR_ITEM: {
                preparer.reserve(R.id.recommend_clear_history_textview, R.id.recommend_clear_top_divider);
                break;
            }
        }
    }

    /**
     * Header rows ignore the item's data. Word rows are cast to ChildRecomendItem, which holds
     * because setRecentWordData creates every word type with that class.
     */
    private void bindItemView(ViewProvider provider, RecommendItem recommendItem, int position) {
        switch (provider.getViewType()) {
            case RecommendItem.TYPE_PARENT_RECOMMEND: {
                TextView parentRecommendTextView = (TextView) provider.get(R.id.recommend_parent_title);
                parentRecommendTextView.setText(R.string.DREAM_GH_HEADER_SUGGESTED_SEARCH_WORDS_ABB);
                provider.getRoot().setContentDescription(mContext.getString(R.string.DREAM_GH_HEADER_SUGGESTED_SEARCH_WORDS_ABB) + SENTENCE_END_HEADER);
                break;
            }
            case RecommendItem.TYPE_PARENT_RECENT_WORD: {
                TextView parentRecentWordTextView = (TextView) provider.get(R.id.recommend_parent_title);
                parentRecentWordTextView.setText(mContext.getString(R.string.DREAM_GH_HEADER_RECENT_SEARCH_WORDS_ABB));
                provider.getRoot().setContentDescription(mContext.getString(R.string.DREAM_GH_HEADER_RECENT_SEARCH_WORDS_ABB) + SENTENCE_END_HEADER);
                break;
            }
            case RecommendItem.TYPE_CHILD_RECOMMEND:
            case RecommendItem.TYPE_CHILD_RECOMMEND_SINGLE:
            case RecommendItem.TYPE_CHILD_RECOMMEND_FIRST:
            case RecommendItem.TYPE_CHILD_RECOMMEND_LAST: {
                final ChildRecomendItem childRecommend = (ChildRecomendItem) recommendItem;
                TextView childRecommendTextView = (TextView) provider.get(R.id.recommend_child_recommend_text);
                childRecommendTextView.setText(childRecommend.getDataStr());

                View root = provider.getRoot();
                // Tapping a suggested word logs the event and puts the word into the search query.
                root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SAUtilDeX.sendSALog(DexFirebaseKey.SA_SC_DEX_SEARCH_INPUT_BOX.SuggestedSearchWords);
                        mSearchWindow.setSearchQuery(childRecommend.getDataStr());
                    }
                });
                break;
            }
            case RecommendItem.TYPE_CHILD_RECENT_WORD:
            case RecommendItem.TYPE_CHILD_RECENT_WORD_SINGLE:
            case RecommendItem.TYPE_CHILD_RECENT_WORD_FIRST:
            case RecommendItem.TYPE_CHILD_RECENT_WORD_LAST: {
                final ChildRecomendItem childRecentWord = (ChildRecomendItem) recommendItem;
                TextView childRecentWordTextView = (TextView) provider.get(R.id.recommend_child_recentword_text);
                childRecentWordTextView.setText(childRecentWord.getDataStr());
                View root = provider.getRoot();
                root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SAUtilDeX.sendSALog(DexFirebaseKey.SA_SC_DEX_SEARCH_INPUT_BOX.RecentSearchWords);
                        mSearchWindow.setSearchQuery(childRecentWord.getDataStr());
                    }
                });
                RelativeLayout removeImageView = (RelativeLayout) provider.get(R.id.recommend_child_recentword_removeitem_image);
                // Deletes the word through the window first and only then rebuilds. The order
                // matters because setRecentWordData reads the recent words back from the window,
                // so rebuilding first would show the deleted word again.
                removeImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SAUtilDeX.sendSALog(DexFirebaseKey.SA_SC_DEX_SEARCH_INPUT_BOX.DeleteSearchWords);
                        mSearchWindow.removeRecentSearchWord(childRecentWord.getDataStr());
                        setRecentWordData();
                    }
                });
                break;
            }
            case RecommendItem.TYPE_BOTTOM_CLEAR_ITEM: {
                TextView clearTextView = (TextView) provider.get(R.id.recommend_clear_history_textview);
                // Clears the history through the window, then rebuilds, leaving the recent section
                // with only its header.
                clearTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SAUtilDeX.sendSALog(DexFirebaseKey.SA_SC_DEX_SEARCH_INPUT_BOX.ClearSearchHistory);
                        mSearchWindow.clearRecentSearchWords();
                        setRecentWordData();
                    }
                });
                View topDividerLayout = provider.get(R.id.recommend_clear_top_divider);
                // The divider above the clear button is hidden when there are no recent words.
                // After a clear, the rebuild rebinds this row with the new empty list, so the
                // divider disappears.
                if (mRecentWordStrList.size() == 0) {
                    topDividerLayout.setVisibility(View.GONE);
                } else {
                    topDividerLayout.setVisibility(View.VISIBLE);
                }
                break;
            }
        }
    }


    /**
     * A null input is logged and leaves the suggestion section with only its header. In either
     * case recent words are reloaded too, so both sections are rebuilt together.
     */
    public void setRecommendDataList(List<String> inputTagList) {
        mRecommendStrList.clear();
        if (inputTagList != null) {
            mRecommendStrList.addAll(inputTagList);
        } else {
            LogUtil.d("inputTagList is null");
        }
        setRecentWordData();
    }

    /**
     * Public so callers can refresh recent words alone; the suggested words reuse the last stored
     * list. Both headers and the clear row are always added, so two empty lists still give three
     * rows. For example, suggestions [a, b, c] and recent [x] give: header, a FIRST, b, c LAST,
     * recent header, x SINGLE, clear row, which is seven rows.
     */
    public void setRecentWordData() {
        // The window's list is used directly, and its size is read here and again when the clear
        // row binds.
        mRecentWordStrList = mSearchWindow.getRecentSearchWords();
        mRecommendItemList.clear();
        mRecommendItemList.add(new RecommendItem(RecommendItem.TYPE_PARENT_RECOMMEND));
        if (mRecommendStrList.size() == 1) {
            mRecommendItemList.add(new ChildRecomendItem(RecommendItem.TYPE_CHILD_RECOMMEND_SINGLE, mRecommendStrList.get(0)));
        } else {
            for (int i = 0; i < mRecommendStrList.size(); i++) {
                if (i == 0) {
                    mRecommendItemList.add(new ChildRecomendItem(RecommendItem.TYPE_CHILD_RECOMMEND_FIRST, mRecommendStrList.get(i)));
                } else if (i == mRecommendStrList.size() - 1) {
                    mRecommendItemList.add(new ChildRecomendItem(RecommendItem.TYPE_CHILD_RECOMMEND_LAST, mRecommendStrList.get(i)));
                } else {
                    mRecommendItemList.add(new ChildRecomendItem(RecommendItem.TYPE_CHILD_RECOMMEND, mRecommendStrList.get(i)));
                }
            }
        }

        mRecommendItemList.add(new RecommendItem(RecommendItem.TYPE_PARENT_RECENT_WORD));
        if (mRecentWordStrList.size() == 1) {
            mRecommendItemList.add(new ChildRecomendItem(RecommendItem.TYPE_CHILD_RECENT_WORD_SINGLE, mRecentWordStrList.get(0)));
        } else {
            for (int i = 0; i < mRecentWordStrList.size(); i++) {
                if (i == 0) {
                    mRecommendItemList.add(new ChildRecomendItem(RecommendItem.TYPE_CHILD_RECENT_WORD_FIRST, mRecentWordStrList.get(i)));
                } else if (i == mRecentWordStrList.size() - 1) {
                    mRecommendItemList.add(new ChildRecomendItem(RecommendItem.TYPE_CHILD_RECENT_WORD_LAST, mRecentWordStrList.get(i)));
                } else {
                    mRecommendItemList.add(new ChildRecomendItem(RecommendItem.TYPE_CHILD_RECENT_WORD, mRecentWordStrList.get(i)));
                }
            }
        }

        mRecommendItemList.add(new RecommendItem(RecommendItem.TYPE_BOTTOM_CLEAR_ITEM));

        if (mRecommendAdapter != null) {
            mRecommendAdapter.setDataList(mRecommendItemList);
        }
    }

    /**
     * An inner class that holds only a row type, which also serves as the adapter view type.
     * Header rows and the clear row use it directly, and word rows use the ChildRecomendItem
     * subclass.
     */
    private class RecommendItem {
        static final int TYPE_PARENT_RECOMMEND = 0;
        static final int TYPE_PARENT_RECENT_WORD = 1;
        static final int TYPE_CHILD_RECOMMEND = 2;
        static final int TYPE_CHILD_RECOMMEND_SINGLE = 3;
        static final int TYPE_CHILD_RECOMMEND_FIRST = 4;
        static final int TYPE_CHILD_RECOMMEND_LAST = 5;
        static final int TYPE_CHILD_RECENT_WORD = 6;
        static final int TYPE_CHILD_RECENT_WORD_SINGLE = 7;
        static final int TYPE_CHILD_RECENT_WORD_FIRST = 8;
        static final int TYPE_CHILD_RECENT_WORD_LAST = 9;
        static final int TYPE_BOTTOM_CLEAR_ITEM = 10;

        private int mType;

        RecommendItem(int type) {
            this.mType = type;
        }

        int getType() {
            return mType;
        }
    }

    /**
     * Adds the word that the row displays and passes back to the search window when tapped or
     * removed.
     */
    private class ChildRecomendItem extends RecommendItem {
        private String mDataStr;

        ChildRecomendItem(int type, String inputStr) {
            super(type);
            setDataStr(inputStr);
        }

        public String getDataStr() {
            return mDataStr;
        }

        private void setDataStr(String dataStr) {
            this.mDataStr = dataStr;
        }
    }
}
