/*
 * Builds the default search screen: a vertical list with an optional favorite-tags section, then a
 * top-games section, plus a progress bar that is swapped with that list. Data comes in through
 * setPopularVideoAndTagList, which copies it into the two member lists, and views come in through
 * bindView. The list is shown once both have happened, in either order. Each display builds a new
 * adapter: buildModelItems flattens the data into typed AdapterModelItem rows, and the anonymous
 * ViewBinder reserves and fills child views for each row type. Tag taps go to the ISearchWindow as
 * strings, and game taps go to it after conversion into a SearchResult.SearchGameItem.
 */
package com.samsung.android.game.gamehome.dex.search.layoutmanager;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.JustifyContent;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.common.network.model.VideoGameItem;
import com.samsung.android.game.gamehome.common.network.model.search.response.SearchResult;
import com.samsung.android.game.gamehome.dex.search.ISearchWindow;
import com.samsung.android.game.gamehome.dex.search.NotScrolledFlexboxLayoutManager;
import com.samsung.android.game.gamehome.ui.recyclerview.RecyclerViewBuilder;
import com.samsung.android.game.gamehome.ui.recyclerview.ViewAdapter;
import com.samsung.android.game.gamehome.ui.recyclerview.ViewBinder;
import com.samsung.android.game.gamehome.ui.recyclerview.ViewPreparer;
import com.samsung.android.game.gamehome.ui.recyclerview.ViewProvider;

import java.util.ArrayList;
import java.util.List;

public class DefaultLayoutManager {
    /**
     * Copies of the data last passed to setPopularVideoAndTagList. They let bindView show data
     * that arrived before the views existed, and both start empty.
     */
    private final List<String> mTagList = new ArrayList<>();
    private final List<VideoGameItem> mPopularVideoList = new ArrayList<>();

    /**
     * Spoken suffixes appended to the content descriptions of section titles and of tags, read
     * once from resources in the constructor.
     */
    private final String SENTENCE_END_HEADER;
    private final String SENTENCE_END_TAG;
    private final ISearchWindow mSearchWindow;
    private final Context mContext;

    /**
     * Both stay null until bindView runs; showPopularVideoAndTagList is reached only when both are
     * set.
     */
    private RecyclerView mDefaultRecyclerView;
    private ProgressBar mProgressBar;

    public DefaultLayoutManager(ISearchWindow searchWindow, Context appContext) {
        this.mSearchWindow = searchWindow;
        this.mContext = appContext;
        SENTENCE_END_HEADER = mContext.getString(R.string.dex_talk_back_sentence_end_header);
        SENTENCE_END_TAG = mContext.getString(R.string.DREAM_GH_TBOPT_TAG);
    }

    /**
     * After layout was inflated, use this method to bind views to the layout manager.
     * The currently held major data (popular tags & popular games) is then shown via {@link #showPopularVideoAndTagList(List, List)}.
     * @param mainRecyclerView the main recycler view
     * @param progressBar progress bar
     */
    public void bindView(RecyclerView mainRecyclerView, ProgressBar progressBar) {
        // setProgressBar uses these two views, so bindView must run before it is called.
        // setPopularVideoAndTagList only shows its data once these views are bound.
        mDefaultRecyclerView = mainRecyclerView;
        mProgressBar = progressBar;
        // Shows whatever data is held now. If no data has been set yet, both lists are empty and
        // the list shows only the top-games title row.
        showPopularVideoAndTagList(mTagList, mPopularVideoList);
    }

    /**
     * Set the tagList and PopularVideoList data, which are used as the major data for the layout.
     * @param tagList the list of popular tagList
     * @param popularVideoList the list of popular video game list.
     */
    public void setPopularVideoAndTagList(@NonNull List<String> tagList, @NonNull List<VideoGameItem> popularVideoList) {
        // Copies the caller's lists instead of keeping them, so later changes the caller makes to
        // its own lists do not alter the shown rows.
        mTagList.clear();
        mTagList.addAll(tagList);
        mPopularVideoList.clear();
        mPopularVideoList.addAll(popularVideoList);
        // Before bindView the data is only stored, and bindView displays it later from these
        // copies.
        if (mDefaultRecyclerView != null && mProgressBar != null) {
            showPopularVideoAndTagList(mTagList, mPopularVideoList);
        }
    }

    private void showPopularVideoAndTagList(List<String> tagList, List<VideoGameItem> popularVideoList) {
        // Hides the progress bar and reveals the list before it is filled.
        setProgressBar(false);
        // A fresh adapter and layout manager are built on every call instead of updating an
        // existing adapter.
        ViewAdapter<AdapterModelItem> adapter = initMainRecyclerView(mContext, mDefaultRecyclerView);
        List<AdapterModelItem> modelItems = buildModelItems(tagList, popularVideoList);
        adapter.setDataList(modelItems);
    }

    /**
     * Row order is: an optional tags title plus one tag-block row holding the whole tag list, then
     * the top-games title, then one row per game. Position-specific types let the first, last and
     * only game use their own layouts. For example, 3 games give FIRST, GAME_ITEM, LAST; 2 give
     * FIRST, LAST; 1 gives SINGLE; 0 give no game rows.
     */
    private List<AdapterModelItem> buildModelItems(List<String> tagList, List<VideoGameItem> videoList) {
        List<AdapterModelItem> adapterItems = new ArrayList<>();
        if (tagList != null && !tagList.isEmpty()) {
            adapterItems.add(new AdapterModelItem(AdapterModelItem.VIEW_TYPE_TITLE, R.string.DREAM_GH_HEADER_FAVORITE_TAGS));
            adapterItems.add(new AdapterModelItem(AdapterModelItem.VIEW_TYPE_TAG_BLOC, tagList));
        }
        // The top-games title is added even when videoList is empty, so the screen always has at
        // least this row.
        adapterItems.add(new AdapterModelItem(AdapterModelItem.VIEW_TYPE_TITLE, R.string.DREAM_GH_BODY_SEARCH_FOR_TOP_GAMES_ABB));

        // videoList is read without a null check, unlike tagList, so callers must pass a list; the
        // @NonNull on setPopularVideoAndTagList states this.
        if (videoList.size() == 1) {
            adapterItems.add(new AdapterModelItem(AdapterModelItem.VIEW_TYPE_GAME_ITEM_SINGLE, videoList.get(0)));
        } else {
            for (int i = 0; i < videoList.size(); i++) {
                VideoGameItem videoGameItem = videoList.get(i);
                if (i == 0) {
                    adapterItems.add(new AdapterModelItem(AdapterModelItem.VIEW_TYPE_GAME_ITEM_FIRST, videoGameItem));
                } else if (i == videoList.size() - 1) {
                    adapterItems.add(new AdapterModelItem(AdapterModelItem.VIEW_TYPE_GAME_ITEM_LAST, videoGameItem));
                } else {
                    adapterItems.add(new AdapterModelItem(AdapterModelItem.VIEW_TYPE_GAME_ITEM, videoGameItem));
                }
            }
        }
        return adapterItems;
    }

    /**
     * Each view type produced by buildModelItems is registered three times: with a layout here,
     * with a set of reserved ids in init, and with a bind method in bind. A type added in one
     * place but not in the others reaches the default branch, which throws.
     */
    private ViewAdapter<AdapterModelItem> initMainRecyclerView(Context appContext, RecyclerView recyclerView) {
        return new RecyclerViewBuilder<AdapterModelItem>(appContext)
                .setLayoutManager(new LinearLayoutManager(appContext))
                .setRecyclerView(recyclerView)
                .setItemViewLayoutRes(R.layout.dex_main_search_title_item, AdapterModelItem.VIEW_TYPE_TITLE)
                .setItemViewLayoutRes(R.layout.dex_main_search_tag_block, AdapterModelItem.VIEW_TYPE_TAG_BLOC)
                .setItemViewLayoutRes(R.layout.dex_search_game_item_first, AdapterModelItem.VIEW_TYPE_GAME_ITEM_FIRST)
                .setItemViewLayoutRes(R.layout.dex_search_game_item, AdapterModelItem.VIEW_TYPE_GAME_ITEM)
                .setItemViewLayoutRes(R.layout.dex_search_game_item_last, AdapterModelItem.VIEW_TYPE_GAME_ITEM_LAST)
                .setItemViewLayoutRes(R.layout.dex_search_game_item_single, AdapterModelItem.VIEW_TYPE_GAME_ITEM_SINGLE)

                .setViewBinder(new ViewBinder<AdapterModelItem>() {

                    @Override
                    public int getViewType(AdapterModelItem adapterModel, int position) {
                        return adapterModel.getViewType();
                    }

                    @Override
                    public void init(ViewPreparer preparer) {
                        // Reserves the ids that bind later fetches through ViewProvider.get. All
                        // four game types share one id set, so a single bindGameItem serves them.
                        switch (preparer.getViewType()) {
                            case AdapterModelItem.VIEW_TYPE_TITLE:
                                preparer.reserve(R.id.tvTitle);
                                break;
                            case AdapterModelItem.VIEW_TYPE_TAG_BLOC:
                                preparer.reserve(R.id.tag_recyclerview);
                                break;
                            case AdapterModelItem.VIEW_TYPE_GAME_ITEM_FIRST:
                            case AdapterModelItem.VIEW_TYPE_GAME_ITEM:
                            case AdapterModelItem.VIEW_TYPE_GAME_ITEM_LAST:
                            case AdapterModelItem.VIEW_TYPE_GAME_ITEM_SINGLE:
                                preparer.reserve(R.id.dex_search_game_item_root, R.id.dex_search_game_item_icon,
                                        R.id.dex_search_game_item_title, R.id.dex_search_game_item_company);
                                break;
                            default:
                                throw new RuntimeException("Unknown view type!");
                        }
                    }

                    @Override
                    public void bind(ViewProvider provider, AdapterModelItem adapterModel, int position) {
                        switch (provider.getViewType()) {
                            case AdapterModelItem.VIEW_TYPE_TITLE:
                                bindTitle(provider, adapterModel);
                                break;
                            case AdapterModelItem.VIEW_TYPE_TAG_BLOC:
                                bindTagBlock(provider, adapterModel);
                                break;
                            case AdapterModelItem.VIEW_TYPE_GAME_ITEM_FIRST:
                            case AdapterModelItem.VIEW_TYPE_GAME_ITEM:
                            case AdapterModelItem.VIEW_TYPE_GAME_ITEM_LAST:
                            case AdapterModelItem.VIEW_TYPE_GAME_ITEM_SINGLE:
                                bindGameItem(provider, adapterModel);
                                break;
                            default:
                                throw new RuntimeException("Unknown view type!");
                        }
                    }})
                .build();
    }

    /**
     * For title rows the payload is a string resource id boxed as Integer by buildModelItems. The
     * same id supplies both the visible text and the spoken header description.
     */
    private void bindTitle(ViewProvider provider, AdapterModelItem model) {
        TextView title = (TextView) provider.get(R.id.tvTitle);
        int resId = (Integer) model.getModelObject();
        title.setText(resId);
        View root = provider.getRoot();
        root.setContentDescription(mContext.getString(resId) + SENTENCE_END_HEADER);
    }

    /**
     * Builds the nested tag list again each time the tag-block row is bound, and feeds it the
     * row's List of tag strings.
     */
    private void bindTagBlock(ViewProvider provider, AdapterModelItem model) {
        RecyclerView initRecyclerView = (RecyclerView) provider.get(R.id.tag_recyclerview);
        ViewAdapter<String> tagAdapter = initTagRecyclerView(mContext, initRecyclerView);
        @SuppressWarnings("unchecked")
        List<String> dataList = (List<String>) model.getModelObject();
        tagAdapter.setDataList(dataList);
    }

    /**
     * Lays tags out with a flexbox that wraps onto new lines and centres each line. All tags use
     * one layout and one view type, 0.
     */
    private ViewAdapter<String> initTagRecyclerView(Context appContext, RecyclerView recyclerView) {
        NotScrolledFlexboxLayoutManager flexboxLayoutManager = new NotScrolledFlexboxLayoutManager(appContext);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.CENTER);

        return new RecyclerViewBuilder<String>(appContext)
                .setRecyclerView(recyclerView)
                .setItemViewLayoutRes(R.layout.dex_search_tag_item)
                .setViewBinder(new ViewBinder<String>() {

                    @Override
                    public int getViewType(String adapterModel, int position) {
                        return 0;
                    }

                    @Override
                    public void init(ViewPreparer preparer) {
                        preparer.reserve(R.id.tagView, R.id.tvTagText);
                    }

                    @Override
                    public void bind(ViewProvider provider, final String s, int position) {
                        TextView tvTagText = (TextView) provider.get(R.id.tvTagText);
                        tvTagText.setText(s);
                        View tagView = provider.get(R.id.tagView);
                        tagView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mSearchWindow.onTagClick(view, s);
                            }
                        });
                        View root = provider.getRoot();
                        // Tags are announced as the tag text followed by the tag suffix read in
                        // the constructor.
                        root.setContentDescription(s + SENTENCE_END_TAG);
                    }
                })
                .setLayoutManager(flexboxLayoutManager)
                .build();
    }


    /**
     * Fills a game row from its VideoGameItem payload. The icon is loaded with Glide,
     * centre-cropped with corners rounded by 20 pixels, shows a placeholder until loaded and then
     * cross-fades in.
     */
    private void bindGameItem(ViewProvider provider, final AdapterModelItem model) {
        TextView title = (TextView) provider.get(R.id.dex_search_game_item_title);
        ImageView gameIcon = (ImageView) provider.get(R.id.dex_search_game_item_icon);
        TextView company = (TextView) provider.get(R.id.dex_search_game_item_company);
        View rootView = provider.get(R.id.dex_search_game_item_root);

        final VideoGameItem videoGameItem = (VideoGameItem) model.getModelObject();
        // The conversion to SearchGameItem happens only when the row is tapped, not during
        // binding.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchResult.SearchGameItem searchGameItem = createSearchGameItem(videoGameItem);
                mSearchWindow.onGameClick(view, searchGameItem);
            }
        });
        title.setText(videoGameItem.getGameName());
        company.setText(videoGameItem.getCompanyName());
        Glide.with(mContext).load(videoGameItem.getIconUrl())
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transforms(new CenterCrop(), new RoundedCorners(20))
                .placeholder(R.drawable.dex_discovery_icon_placeholder))
                .into(gameIcon);
    }

    /**
     * Copies the name, company, icon URL and package name that the search window needs for a game
     * tap; other SearchGameItem fields keep their defaults.
     */
    private SearchResult.SearchGameItem createSearchGameItem(VideoGameItem videoGameItem) {
        SearchResult.SearchGameItem item = new SearchResult.SearchGameItem();
        item.game_name = videoGameItem.getGameName();
        item.company = videoGameItem.getCompanyName();
        item.icon_image = videoGameItem.getIconUrl();
        item.pkg_name = videoGameItem.getPackageName();
        return item;
    }

    /**
     * Shows exactly one of the two views: true shows the progress bar and hides the list, false
     * does the reverse.
     */
    public void setProgressBar(boolean loading) {
        mProgressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        mDefaultRecyclerView.setVisibility(loading ? View.GONE : View.VISIBLE);
    }

    /**
     * One row of the main list: a view type and an untyped payload whose class depends on that
     * type. Titles carry an Integer string id, the tag block carries a List of Strings, and game
     * rows carry a VideoGameItem. The bind methods cast by this pairing, so a mismatched payload
     * fails with ClassCastException.
     */
    private static class AdapterModelItem {
        private static final int VIEW_TYPE_TITLE = 1;
        private static final int VIEW_TYPE_TAG_BLOC = 2;
        private static final int VIEW_TYPE_GAME_ITEM = 3;
        private static final int VIEW_TYPE_GAME_ITEM_FIRST = 4;
        private static final int VIEW_TYPE_GAME_ITEM_LAST = 5;
        private static final int VIEW_TYPE_GAME_ITEM_SINGLE = 6;
        private int mViewType;
        private Object mModelObject;

        AdapterModelItem(int viewType, Object modelObject) {
            this.mViewType = viewType;
            this.mModelObject = modelObject;
        }

        public int getViewType() {
            return mViewType;
        }

        public void setViewType(int viewType) {
            this.mViewType = viewType;
        }

        public Object getModelObject() {
            return mModelObject;
        }

        public void setModelObject(Object modelObject) {
            this.mModelObject = modelObject;
        }
    }

}
