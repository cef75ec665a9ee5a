/*
 * Drives the autocomplete suggestion list of the search screen. bindView builds a RecyclerView
 * adapter with three row layouts, and setAutoCompleteDataList turns incoming suggestions into
 * items tagged as first, middle or last row before handing them to that adapter. Each bound row
 * shows the suggestion with the matching query part highlighted and picks an icon by suggestion
 * type. A click reports to ISearchWindow as a game, developer or tag selection. A single internal
 * list is shared with the adapter, so bindView must run before suggestions are set, or they are
 * discarded.
 */
package com.samsung.android.game.gamehome.dex.search.layoutmanager;

import android.content.Context;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.common.utility.TextUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.common.network.model.autocomplete.response.AutoCompleteResult;
import com.samsung.android.game.gamehome.common.network.model.search.response.SearchResult;
import com.samsung.android.game.gamehome.dex.search.ISearchWindow;
import com.samsung.android.game.gamehome.dex.utils.DexFirebaseKey;
import com.samsung.android.game.gamehome.dex.utils.SAUtilDeX;
import com.samsung.android.game.gamehome.search.searchdata.SearchAutoCompleteData;
import com.samsung.android.game.gamehome.ui.recyclerview.RecyclerViewBuilder;
import com.samsung.android.game.gamehome.ui.recyclerview.ViewAdapter;
import com.samsung.android.game.gamehome.ui.recyclerview.ViewBinder;
import com.samsung.android.game.gamehome.ui.recyclerview.ViewPreparer;
import com.samsung.android.game.gamehome.ui.recyclerview.ViewProvider;

import java.util.ArrayList;

public class AutoCompleteLayoutManager {

    private final Context mContext;

    /**
     * Color value resolved once from the resource id passed to the constructor and reused for
     * every highlighted row.
     */
    private final int mHighlightedColor;

    private final ISearchWindow mSearchWindow;

    /**
     * Null until bindView runs; clearData and setData skip the adapter while it is null.
     */
    private ViewAdapter<AdapterModelItem> mAutoCompleteAdapter;

    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    private final ArrayList<AdapterModelItem> mInputAutoCompleteDataList = new ArrayList<>();


    /**
     * Pairs one suggestion with the row layout it should use; the view type decides whether the
     * first, middle or last row layout is inflated.
     */
    private static class AdapterModelItem {

        /**
         * These values must match the ids registered with setItemViewLayoutRes in bindView.
         */
        private final static int VIEW_TYPE_GAME_ITEM_FIRST = 2;
        private final static int VIEW_TYPE_GAME_ITEM = 1;
        private final static int VIEW_TYPE_GAME_ITEM_LAST = 3;

        private int mViewType;
        private SearchAutoCompleteData mModelObject;

        AdapterModelItem(int viewType, SearchAutoCompleteData modelObject) {
            mViewType = viewType;
            mModelObject = modelObject;
        }

        public int getViewType() {
            return mViewType;
        }

        public void setViewType(int viewType) {
            mViewType = viewType;
        }

        public SearchAutoCompleteData getModelObject() {
            return mModelObject;
        }
    }


    public AutoCompleteLayoutManager(ISearchWindow searchWindow, Context applicationContext, @ColorRes int highlightedColorResId) {
        mSearchWindow = searchWindow;
        mContext = applicationContext;
        mHighlightedColor = ContextCompat.getColor(mContext, highlightedColorResId);
    }


    /**
     * Creates the adapter on the given RecyclerView and maps each view type to its own layout. It
     * then clears any pending items and pushes the empty list, so the view starts with no
     * suggestions.
     */
    public void bindView(RecyclerView autocompleteRecyclerView) {

        mAutoCompleteAdapter = new RecyclerViewBuilder<AdapterModelItem>(mContext)
                .setRecyclerView(autocompleteRecyclerView)
                .setItemViewLayoutRes(R.layout.dex_search_autocomplete_textview_item_first, AdapterModelItem.VIEW_TYPE_GAME_ITEM_FIRST)
                .setItemViewLayoutRes(R.layout.dex_search_autocomplete_textview_item, AdapterModelItem.VIEW_TYPE_GAME_ITEM)
                .setItemViewLayoutRes(R.layout.dex_search_autocomplete_textview_item_last, AdapterModelItem.VIEW_TYPE_GAME_ITEM_LAST)
                .setViewBinder(new ViewBinder<AdapterModelItem>() {
                    @Override
                    public int getViewType(AdapterModelItem searchData, int position) {
                        return searchData.getViewType();
                    }

                    @Override
                    public void init(ViewPreparer preparer) {
                        // Registers the two child ids that bind later fetches through
                        // provider.get.
                        preparer.reserve(R.id.autocomplete_text, R.id.autocomplete_image);
                    }

                    @Override
                    public void bind(ViewProvider provider, AdapterModelItem searchData, int position) {
                        provider.getRoot().setFocusable(true);

                        TextView autoCompleteTextView = (TextView) provider.get(R.id.autocomplete_text);
                        ImageView autoCompleteImageView = (ImageView) provider.get(R.id.autocomplete_image);

                        SearchAutoCompleteData modelObject = searchData.getModelObject();

                        bindText(autoCompleteTextView, modelObject);
                        bindIconImage(autoCompleteImageView, modelObject);

                        // The listener is set on every bind, so a recycled row replaces the
                        // listener for its previous data with one for the current data.
                        setAutoCompleteClickListener(provider, modelObject);
                    }
                }).setVerticalLinearLayout()
                .build();

        // Anything added before the adapter existed is dropped here and never shown.
        clearData();
        setData(mInputAutoCompleteDataList);
    }


    /**
     * Empties the shared list and, once bound, passes it to the adapter so the visible rows clear
     * too.
     */
    public void clearData() {
        mInputAutoCompleteDataList.clear();

        if (mAutoCompleteAdapter != null) {
            mAutoCompleteAdapter.setDataList(mInputAutoCompleteDataList);
        }
    }

    /**
     * Rebuilds the shared list from scratch on every call, so earlier suggestions are replaced,
     * not merged.
     */
    public void setAutoCompleteDataList(@NonNull ArrayList<SearchAutoCompleteData> inputAutoCompleteDataList) {
        clearData();

        for (int i = 0; i < inputAutoCompleteDataList.size(); i++) {
            AdapterModelItem adapterModelItem;

            SearchAutoCompleteData completeData = inputAutoCompleteDataList.get(i);

            // Position decides the row layout. Three items get FIRST, middle, LAST, and two items
            // get FIRST and LAST. A single item is checked as first before last, so it gets only
            // the FIRST layout. An empty input leaves the list empty.
            if (i == 0) {
                adapterModelItem = new AdapterModelItem(AdapterModelItem.VIEW_TYPE_GAME_ITEM_FIRST, completeData);
            } else if (i == inputAutoCompleteDataList.size() - 1) {
                adapterModelItem = new AdapterModelItem(AdapterModelItem.VIEW_TYPE_GAME_ITEM_LAST, completeData);
            } else {
                adapterModelItem = new AdapterModelItem(AdapterModelItem.VIEW_TYPE_GAME_ITEM, completeData);
            }

            mInputAutoCompleteDataList.add(adapterModelItem);
        }

        setData(mInputAutoCompleteDataList);
    }


    /**
     * Does nothing before bindView, so callers need not check whether the view is bound.
     */
    private void setData(@NonNull ArrayList<AdapterModelItem> inputAutoCompleteDataList) {

        if (mAutoCompleteAdapter != null) {
            mAutoCompleteAdapter.setDataList(inputAutoCompleteDataList);
        }
    }


    private void setAutoCompleteClickListener(ViewProvider provider, SearchAutoCompleteData searchData) {
        provider.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Logging and the analytics event happen for every click, including data types
                // that have no case below and trigger no callback.
                LogUtil.d("onclick , autoComplete data type : " + searchData.getDataType() + ", str : " + searchData.getDataStr());

                SAUtilDeX.sendSALog(DexFirebaseKey.SA_SC_DEX_SEARCH_RESULTS.AutoCompleteWords);

                // data types: 1 = game, 2 = developer, 3 = tag
                switch (searchData.getDataType()) {
                    case 1:
                        // onGameClick takes a search-result item, so the autocomplete item is
                        // converted first.
                        mSearchWindow.onGameClick(view, createSearchGameItem(searchData.getAutocompleteItem()));
                        break;
                    case 2:
                        mSearchWindow.onDeveloperClick(view, searchData.getDataStr());
                        break;
                    case 3:
                        mSearchWindow.onTagClick(view, searchData.getDataStr());
                        break;
                }
            }
        });
    }

    /**
     * creates search game item from AutoCompleteItem
     *
     * @param videoGameItem
     * @return searchGameItem type item
     */
    private SearchResult.SearchGameItem createSearchGameItem(AutoCompleteResult.AutoCompleteItem videoGameItem) {
        // Copies only the name, company, icon and package name; any other SearchGameItem fields
        // keep their defaults.
        SearchResult.SearchGameItem searchGameItem = new SearchResult.SearchGameItem();
        searchGameItem.game_name = videoGameItem.game_name;
        searchGameItem.company = videoGameItem.company;
        searchGameItem.icon_image = videoGameItem.icon_image;
        searchGameItem.pkg_name = videoGameItem.pkg_name;
        return searchGameItem;
    }


    private void bindText(TextView autoCompleteTextView, SearchAutoCompleteData searchData) {

        // Returns without touching the TextView when either string is null, so the view keeps
        // whatever text it already had.
        if (searchData.getDataStr() == null || searchData.getQueryStr() == null) {
            return;
        }

        String lowerInputDataStr = searchData.getDataStr().toLowerCase();
        String lowerQueryStr = searchData.getQueryStr().toLowerCase();

        // The match test ignores case: data "Space Racer" with query "RACE" becomes "space racer"
        // and "race", which match, so the highlighted version is built from the original-case
        // strings.
        if (lowerInputDataStr.contains(lowerQueryStr)) {
            SpannableString spannableString = TextUtil.highlightedSpannableText(searchData.getDataStr(), searchData.getQueryStr(), mHighlightedColor, autoCompleteTextView);
            autoCompleteTextView.setText(spannableString);
        } else {
            // With no match, the text is shown without highlighting.
            autoCompleteTextView.setText(searchData.getDataStr());
        }
    }

    private void bindIconImage(ImageView autoCompleteImageView, SearchAutoCompleteData searchData) {

        // Unknown data types leave the image view unchanged.
        switch (searchData.getDataType()) {
            case 1:
                // Game suggestions load their icon from the URL; DiskCacheStrategy.DATA keeps the
                // downloaded source data in Glide's disk cache, so later loads skip the network.
                Glide.with(mContext)
                        .load(searchData.getIconUrlStr())
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA))
                        .into(autoCompleteImageView);
                break;
            case 2:
                // Developer and tag suggestions use fixed local icons instead of a download.
                autoCompleteImageView.setImageResource(R.drawable.searchview_autocomplete_search_icon);
                break;
            case 3:
                autoCompleteImageView.setImageResource(R.drawable.searchview_autocomplete_tag_icon);
                break;
        }
    }
}
