/*
 * Requests search data through CommonDataInterface and turns the responses into items for the
 * search layout managers. It covers popular content for the default and recommend layouts,
 * autocomplete suggestions, the first page of results, and further pages of one result category.
 * Each public method starts a request and returns at once. The callbacks later fill the given
 * layout manager, or switch the search window's view mode when a request fails or returns nothing.
 * The codes 1, 2 and 3, marked in the code as game, developer and tag, choose both the page
 * counter a request sends and the result list that is built.
 */
package com.samsung.android.game.gamehome.dex.search.manager;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.samsung.android.game.common.utility.HandlerUtil;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.common.CommonDataInterface;
import com.samsung.android.game.gamehome.common.callback.CommonDataCallback;
import com.samsung.android.game.gamehome.common.callback.CommonDataError;
import com.samsung.android.game.gamehome.common.network.model.SearchMain.response.SearchMainResult;
import com.samsung.android.game.gamehome.common.network.model.VideoGameItem;
import com.samsung.android.game.gamehome.common.network.model.autocomplete.response.AutoCompleteResult;
import com.samsung.android.game.gamehome.common.network.model.search.response.SearchResult;
import com.samsung.android.game.gamehome.dex.search.ISearchWindow;
import com.samsung.android.game.gamehome.dex.search.SearchViewMode;
import com.samsung.android.game.gamehome.dex.search.layoutmanager.AutoCompleteLayoutManager;
import com.samsung.android.game.gamehome.dex.search.layoutmanager.DefaultLayoutManager;
import com.samsung.android.game.gamehome.dex.search.layoutmanager.RecommendLayoutManager;
import com.samsung.android.game.gamehome.dex.search.layoutmanager.ResultLayoutManager;
import com.samsung.android.game.gamehome.search.searchdata.SearchAutoCompleteData;
import com.samsung.android.game.gamehome.search.searchdata.SearchData;
import com.samsung.android.game.gamehome.search.searchdata.SearchGameData;

import java.util.ArrayList;
import java.util.List;

public class DexSearchNetworkHelper {
    private final ISearchWindow mSearchWindow;

    private final Context mContext;

    public DexSearchNetworkHelper(ISearchWindow searchWindow, Context applicationContext) {
        mSearchWindow = searchWindow;
        mContext = applicationContext;
    }

    /**
     * loads popular tags, words and games and sets them to the default and recommend layouts
     */
    public void getPopularsAndSetData(final DefaultLayoutManager defaultLayoutManager,
            final RecommendLayoutManager recommendLayoutManager) {

        // The window is set to NO_FOCUS and the progress bar is shown before the request, so the
        // screen has a state while loading.
        mSearchWindow.changeViewMode(SearchViewMode.NO_FOCUS);

        defaultLayoutManager.setProgressBar(true);

        CommonDataInterface.getSearchScreenData(mContext,
                new CommonDataCallback<SearchMainResult>() {
                    @Override
                    public void onSuccess(SearchMainResult searchMainResult) {

                        // The three lists from the response are handed on as they are: tags and
                        // games go to the default layout, words go to the recommend layout.
                        List<String> popTagList = searchMainResult.popular_tags;
                        List<String> popSearchList = searchMainResult.popular_words;
                        List<VideoGameItem> popVideoList = searchMainResult.popular_games;

                        defaultLayoutManager.setPopularVideoAndTagList(popTagList, popVideoList);
                        recommendLayoutManager.setRecommendDataList(popSearchList);
                    }

                    @Override
                    public void onFail(CommonDataError error) {
                        super.onFail(error);

                        // On failure the progress bar is hidden here and the window switches to
                        // NO_CONNECTION.
                        defaultLayoutManager.setProgressBar(false);

                        mSearchWindow.changeViewMode(SearchViewMode.NO_CONNECTION);

                        LogUtil.d("Populars Object is null ");
                    }
                });
    }

    /**
     * loads auto complete words for the input text when it is longer than one character
     */
    public void getAutoCompleteWordsAndSetData(final String inputStr, final AutoCompleteLayoutManager autoCompleteLayoutManager) {

        // Input of zero or one character sends no request and leaves the current suggestions in
        // place. From two characters on, old suggestions are cleared first, so stale ones are not
        // shown while the request runs.
        if (inputStr.length() > 1) {
            autoCompleteLayoutManager.clearData();

            CommonDataInterface.getAutoCompleteWords(mContext, inputStr, new CommonDataCallback<AutoCompleteResult>() {
                @Override
                public void onSuccess(AutoCompleteResult autoCompleteResult) {

                    ArrayList<SearchAutoCompleteData> cratedList = new ArrayList<>();
                    List<AutoCompleteResult.AutoCompleteItem> loadedList = autoCompleteResult.auto_complete;

                    // A missing suggestion list yields an empty list, so the layout is still
                    // updated and ends up empty.
                    if (loadedList != null) {
                        for (AutoCompleteResult.AutoCompleteItem loadedItem : loadedList) {

                            // Each item is converted by its type string, with the input text kept
                            // alongside.
                            SearchAutoCompleteData createdItem = createAutoCompleteGameData(loadedItem, inputStr);

                            cratedList.add(createdItem);
                        }
                    }

                    autoCompleteLayoutManager.setAutoCompleteDataList(cratedList);
                }

                @Override
                public void onFail(CommonDataError error) {
                    super.onFail(error);

                    LogUtil.d("AutoCompleteResult Object is null ");

                    // A failed request leaves the suggestions empty.
                    autoCompleteLayoutManager.clearData();
                }
            });
        }
    }

    private SearchAutoCompleteData createAutoCompleteGameData(AutoCompleteResult.AutoCompleteItem data, String inputStr) {

        SearchAutoCompleteData data1;

        // Maps the item's type string to a numeric code and picks the label. "GAME" gives 1 with
        // no extra label, "COMPANY" gives 2 with the company, and "TAG" or any other string gives
        // 3 with the tag.
        switch (data.type) {
            case "GAME":
                data1 = new SearchAutoCompleteData(1, data, inputStr);
                break;
            case "COMPANY":
                data1 = new SearchAutoCompleteData(2, data, data.company, inputStr);
                break;
            case "TAG":
            default:
                //"TAG"
                data1 = new SearchAutoCompleteData(3, data, data.tag, inputStr);
                break;
        }

        return data1;
    }

    public void getInitialSearchResultAndSetData(final String inputStr, final ResultLayoutManager
            resultLayoutManager) {

        // Old results are cleared before the request. Page values 0, 0, 0 ask for the first page
        // of every category.
        resultLayoutManager.clearData();

        CommonDataInterface.getSearchResult(mContext, inputStr, 0, 0, 0, new CommonDataCallback<SearchResult>() {
            @Override
            public void onSuccess(SearchResult searchResult) {
                // All three category lists are built from the same response before deciding what
                // to show.
                ArrayList<SearchGameData> resultGameList = createGameResultList(searchResult, inputStr);

                ArrayList<SearchData> resultDeveloperList = createDeveloperResultList(searchResult, inputStr);

                ArrayList<SearchData> resultTagList = createTagResultList(searchResult, inputStr);

                // The window switches to NO_RESULT only when games, developers and tags are all
                // empty. Otherwise the lists go to the layout together with the response's
                // per-category prediction fields and the input text.
                if (resultGameList.size() == 0 && resultDeveloperList.size() == 0 && resultTagList.size() == 0) {
                    LogUtil.d("LSK, no result layout neet to inflate");
                    mSearchWindow.changeViewMode(SearchViewMode.NO_RESULT);
                } else {
                    resultLayoutManager.setInitialResultDataList(resultGameList, resultDeveloperList,
                            resultTagList,
                            searchResult.games_prediction, searchResult.companys_prediction,
                            searchResult.tags_prediction, inputStr);
                }
            }

            @Override
            public void onFail(CommonDataError error) {
                super.onFail(error);
                LogUtil.d("LSK,on fail");
                // A failed first search shows NO_CONNECTION, and the results cleared earlier stay
                // empty.
                mSearchWindow.changeViewMode(SearchViewMode.NO_CONNECTION);
            }
        });


    }

    public void getMoreSearchResultAndSetData(final String inputStr, final ResultLayoutManager
            resultLayoutManager, int page_count, final int type, final TextView moreTextView, final ProgressBar moreProgressBar) {
        // Only the requested category gets page_count; the others stay 0. Example: type 2 with
        // page_count 3 sends pages 0, 3, 0. A type outside 1 to 3 sends 0, 0, 0 and later builds
        // an empty list.
        int gameRequestPage = 0;
        int developerRequestPage = 0;
        int tagRequestPage = 0;
        // 1: game, 2: developer, 3: tag
        switch (type) {
            case 1:
                gameRequestPage = page_count;
                break;
            case 2:
                developerRequestPage = page_count;
                break;
            case 3:
                tagRequestPage = page_count;
                break;
        }

        CommonDataInterface.getSearchResult(mContext, inputStr, gameRequestPage, developerRequestPage, tagRequestPage, new CommonDataCallback<SearchResult>() {
            @Override
            public void onSuccess(final SearchResult searchResult) {
                LogUtil.d("[More Search] onSuccess is called.");

                // The list is built and applied through a 200 ms delayed post. The more button's
                // progress bar is turned off only after the new items are set.
                HandlerUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList<? extends SearchData> resultList
                                = createResultListByType(searchResult, inputStr, type);

                        resultLayoutManager.setMoreResultData(resultList, type);

                        resultLayoutManager.toggleProgressBarInMoreButton(false, moreTextView, moreProgressBar);
                    }
                }, 200);
            }

            @Override
            public void onFail(CommonDataError error) {
                LogUtil.d("[More Search] onFail is called.");
                // On failure nothing is added, and only the progress bar in the more button is
                // turned off.
                super.onFail(error);
                // remove the progress bar in the more button
                resultLayoutManager.toggleProgressBarInMoreButton(false, moreTextView, moreProgressBar);
            }
        });
    }

    /**
     * Builds the list for one category code with the matching converter. An unknown code gives an
     * empty list rather than failing.
     */
    private ArrayList<? extends SearchData> createResultListByType(SearchResult searchResult, String inputStr, int type) {
        ArrayList<? extends SearchData> list;
        switch (type) {
            case 1:
                list = createGameResultList(searchResult, inputStr);
                break;
            case 2:
                list = createDeveloperResultList(searchResult, inputStr);
                break;
            case 3:
                list = createTagResultList(searchResult, inputStr);
                break;
            default:
                list = new ArrayList<>();
        }

        return list;
    }

    private ArrayList<SearchGameData> createGameResultList(SearchResult searchResult, String inputStr) {
        ArrayList<SearchGameData> gameResultList = new ArrayList<>();
        List<SearchResult.SearchGameItem> searchGameItemList = searchResult.games;
        // Each game item is wrapped with the input text, keeping the response order.
        for (SearchResult.SearchGameItem gameItem : searchGameItemList) {
            gameResultList.add(new SearchGameData(gameItem, inputStr));
        }
        return gameResultList;
    }


    private ArrayList<SearchData> createDeveloperResultList(SearchResult searchResult, String inputStr) {
        // Developer names use code 2 and tag names use code 3, the same codes used by the
        // autocomplete types and the more-results request.
        return createResultList(searchResult.companys, 2, inputStr);
    }

    private ArrayList<SearchData> createTagResultList(SearchResult searchResult, String inputStr) {
        return createResultList(searchResult.tags, 3, inputStr);
    }

    /**
     * Wraps each string in a SearchData carrying the given category code and the input text, in
     * list order.
     */
    private ArrayList<SearchData> createResultList(List<String> searchData, int searchDataType, String inputStr) {
        ArrayList<SearchData> resultData = new ArrayList<>();
        for (String data : searchData) {
            resultData.add(new SearchData(searchDataType, data, inputStr));
        }
        return resultData;
    }

}
