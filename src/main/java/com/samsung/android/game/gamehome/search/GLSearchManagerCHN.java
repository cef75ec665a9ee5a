/*
 * Drives the search screen: it checks a submitted query, saves it to history, checks the network,
 * switches the activity's layout mode, fetches results on a worker thread and binds them to the
 * result list. A submit goes from the query listener to CheckNetworkandSearchWord and then to
 * setModeAndUpdateLayout, which starts the fetch. The result is posted back to the RecyclerView,
 * where a generation counter drops stale replies before parseGameDatasAndUpdateLayout builds the
 * adapter. The static result list is shared by the position-based helpers, which launch, install
 * or open the store page for a tapped row, and analytics events are sent for searches, taps and
 * installs.
 */
package com.samsung.android.game.gamehome.search;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.common.keys.UserHistoryKey;
import com.samsung.android.game.gamehome.data.UserHistory;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.common.utility.PlatformUtil;
import com.samsung.android.game.gamehome.utility.NetworkUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.benefit.BenefitGiftListActivity;
import com.samsung.android.game.gamehome.downloadable.DownloadManagerForNSSDevice;
import com.samsung.android.game.gamehome.glserver.RecommendGift;
import com.samsung.android.game.gamehome.glserver.SearchGiftPkgs;
import com.samsung.android.game.gamehome.main.GameLauncherUtil;
import com.samsung.android.game.gamehome.ui.searchview.GLSearchViewCHN;

import java.util.ArrayList;
import java.util.HashMap;

public class GLSearchManagerCHN {
    /**
     * Read on each call of CheckNetworkandSearchWord and only compared there against NONE.
     */
    private NetworkUtil.NetworkType currentNetworkType;

    // search view mode
    protected static final int MODE_NOFOCUS = 1;
    protected static final int MODE_FOCUS_NOTEXT = 2;
    protected static final int MODE_FOCUS_TEXT_TYPING = 3;
    protected static final int MODE_FOCUS_TEXT_SUBMIT = 4;
    /**
     * NORESULT and NONETWORK are handed to the activity's changeLayout directly, so mCurMode is
     * not updated when they are shown.
     */
    protected static final int MODE_FOCUS_TEXT_SUBMIT_NORESULT = 5;
    protected static final int MODE_FOCUS_TEXT_SUBMIT_NONETWORK = 6;

    /**
     * Inclusive bounds on the trimmed length: with 2 and 255, "a" is rejected, while "ab" and a
     * 255-character query are accepted.
     */
    public static final int LOWEST_LIMIT_SUBMIT_QUERY = 2;
    public static final int HIGHEST_LIMIT_SUBMIT_QUERY = 255;

    /**
     * Changed only through setCurMode, which setModeAndUpdateLayout calls before it asks the
     * activity for the matching layout.
     */
    private int mCurMode;
    /**
     * Incremented on each fetch; a fetch keeps the value it started with so that only the newest
     * fetch's results are applied.
     */
    private int mSearchGeneration;

    private String TAG = "GLSearchManagerCHN";
    private GLSearchViewCHN mSearchView;
    private Context mContext;
    private SearchActivityCHN mSearchActivity;
    private SearchSharedPreferenceUtil mSearchSharedPreferenceUtil;
    private SearchSamsungGameAppData mSearchSamsungAppData;
    private SearchSamsungGameAdapter mSearchAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Static, so it is shared by every instance. It is replaced with a new list object when the
     * latest fetch finishes. The position-based helpers below index this list, so it must be the list the
     * adapter was built from.
     */
    private static ArrayList<GameData> gameDatas = new ArrayList<>();
    private RecyclerView mResultRecyView;
    private RelativeLayout mNoResultLayout;
    /**
     * The results' claimable gifts by package name, which the result adapter shows and the
     * activity marks claimed.
     */
    public final HashMap<String, SearchGiftPkgs> giftPackages = new HashMap<>();


    /**
     * Starts in MODE_NOFOCUS and attaches the query listener at once, so the search view must be
     * ready when this runs.
     */
    public GLSearchManagerCHN(Context context, GLSearchViewCHN searchView, SearchActivityCHN activity, SearchSharedPreferenceUtil searchSharedPreferenceUtil
            , SearchSamsungGameAppData searchSamsungGameAppData, RelativeLayout noResultLayout, RecyclerView resultRecyView) {

        mSearchView = searchView;
        mContext = context;
        mSearchActivity = activity;
        mSearchSharedPreferenceUtil = searchSharedPreferenceUtil;
        mSearchSamsungAppData = searchSamsungGameAppData;
        mResultRecyView = resultRecyView;
        mCurMode = MODE_NOFOCUS;
        mNoResultLayout = noResultLayout;
        setOnQueryTextListener();
    }

    public int getCurMode() {
        return mCurMode;
    }

    public void setCurMode(int mode) {
        mCurMode = mode;
    }


    /**
     * Returns the search view's current text as typed, untrimmed, unlike the submitted query.
     */
    public String getQuery() {
        return mSearchView.getQuery().toString();
    }

    /**
     * Both handlers return false, so the search view also runs its own default handling after
     * them.
     */
    private void setOnQueryTextListener() {
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // enter button
            @Override
            public boolean onQueryTextSubmit(String s) {

                // Length is checked after trimming, so "  a  " counts as one character and gets
                // the too-short message.
                s = s.trim();
                if (s.length() < LOWEST_LIMIT_SUBMIT_QUERY) {
                    // String.format puts the limit into the localized message text.
                    String msg = String.format(mContext.getString(R.string.DREAM_GH_TPOP_ENTER_AT_LEAST_PD_CHARACTERS_TO_SEARCH), LOWEST_LIMIT_SUBMIT_QUERY);

                    Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();

                } else if (s.length() > HIGHEST_LIMIT_SUBMIT_QUERY) {
                    String msg = String.format(mContext.getString(R.string.DREAM_GH_TPOP_CANT_ENTER_MORE_THAN_PD_CHARACTERS), HIGHEST_LIMIT_SUBMIT_QUERY);

                    Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();

                } else {
                    // History is saved before the network check, so a query submitted offline is
                    // still recorded.
                    addQueryToHistoryWords(s);
                    CheckNetworkandSearchWord(s);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // change back to : typing -> no text
                if (s.length() == 0) {
                    // Only an empty text changes mode; typing leaves the mode as it is, and null
                    // is passed because no fetch is wanted.
                    setModeAndUpdateLayout(MODE_FOCUS_NOTEXT, null);
                }
                return false;
            }
        });
    }

    /**
     * Without a network it shows the no-network layout and starts no fetch; with a network, a
     * non-empty query starts a fetch and a null or empty one returns to the no-text mode.
     */
    public void CheckNetworkandSearchWord(String s) {
        LogUtil.d(TAG, "CheckNetworkandSearchWord: gameDatas size = " + gameDatas.size());
        // Empties the current list object in place, so notifying the adapter built from it shows
        // zero rows before the new search.
        gameDatas.clear();
        if (mSearchAdapter != null) {
            mSearchAdapter.notifyDataSetChanged();
        }
        currentNetworkType = NetworkUtil.INSTANCE.getNetworkType(mContext);
        if (currentNetworkType != NetworkUtil.NetworkType.NONE) {
            if (s != null && !s.equals("")) {
                // change to: network loading -> search result
                setModeAndUpdateLayout(MODE_FOCUS_TEXT_SUBMIT, s);
            } else {
                // change back to : no focus -> no text
                setModeAndUpdateLayout(MODE_FOCUS_NOTEXT, s);
            }
        } else {
            LogUtil.d(TAG, "network is unavailable,Showpage");
            // This bypasses setModeAndUpdateLayout, so mCurMode keeps its previous value.
            mSearchActivity.changeLayout(MODE_FOCUS_TEXT_SUBMIT_NONETWORK);

        }
    }

    private void addQueryToHistoryWords(String query) {
        // Called once per accepted submit; how repeated queries are stored is up to addItemCHN.
        mSearchSharedPreferenceUtil.addItemCHN(query);
    }


    /**
     * Runs on the UI thread. A one-element list is read as a status record: a result code
     * other than "0", or a total count of "0", shows the no-result layout, and both can post. With
     * result code "0" and total "3", nothing is posted. An empty list takes the adapter branch and
     * gets no rows.
     */
    private void parseGameDatasAndUpdateLayout(ArrayList<GameData> gameDatas) {
        LogUtil.d(TAG, "parseGameDatasAndUpdateLayout: gameDatas size =" + gameDatas.size());
        if (gameDatas.size() == 1) {
            if (!gameDatas.get(0).getResultCode().equals("0")) {
                changeAndUpdateLayout(mNoResultLayout, MODE_FOCUS_TEXT_SUBMIT_NORESULT);
            }
            if (gameDatas.get(0).getTotalCount().equals("0")) {
                changeAndUpdateLayout(mNoResultLayout, MODE_FOCUS_TEXT_SUBMIT_NORESULT);
            }
        } else {
            LogUtil.d(TAG, "parseGameDatasAndUpdateLayout");
            // A new adapter, given the results and the gift map, is built for each result that is
            // not a single status record; the layout manager and adapter are set in a posted
            // runnable.
            mSearchAdapter = new SearchSamsungGameAdapter(mContext, gameDatas, giftPackages);
            mResultRecyView.post(new Runnable() {
                @Override
                public void run() {
                    linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
                    mResultRecyView.setLayoutManager(linearLayoutManager);
                    mResultRecyView.setAdapter(mSearchAdapter);
                    // The position passed to these callbacks indexes the static gameDatas, which
                    // here is the list this adapter was built from.
                    mSearchAdapter.setListener(new SearchSamsungGameAdapter.OnItemActionListener() {
                        @Override
                        public void onItemToggle(View view, int position, Boolean isInstall) {
                            LogUtil.d(TAG, "position: " + position);
                            String packagename = gameDatas.get(position).getAppID();
                            // When isInstall is true the installed game is launched; otherwise it
                            // is installed through the store link when PlatformUtil.isSemDevice is
                            // true, or through DownloadManagerForNSSDevice.
                            if (isInstall) {
                                savePackageNameAndBigData(mContext, "Open", packagename);
                                startExistGame(mContext, position);
                            } else {
                                savePackageNameAndBigData(mContext, "Download", packagename);
                                if (PlatformUtil.isSemDevice(mContext)) {
                                    connectToSamsungAppTypeB(mContext, position);
                                } else {
                                    // getInstance(mContext) runs before installDirectly, which is
                                    // called statically with the row's id, name and image URL.
                                    DownloadManagerForNSSDevice.getInstance(mContext);
                                    DownloadManagerForNSSDevice.installDirectly(gameDatas.get(position).getAppID(),
                                            gameDatas.get(position).getProductName(),
                                            gameDatas.get(position).getProductImgUrl());
                                }
                            }
                        }

                        @Override
                        public void onItemClick(View view, int position) {
                            // Logs the detail view under two analytics keys, records the jump to
                            // the store detail page in user history, then opens the game's detail
                            // page by its app id.
                            String packagename = gameDatas.get(position).getAppID();
                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("Source", "搜索结果页游戏查看详情");
                            hashMap.put("PackageName", packagename);
                            hashMap.put("gameName", gameDatas.get(position).getProductName());
                            BigData.sendFBLog(FirebaseKey.DiscoverMoreGame.InstallAllInOne, hashMap);
                            BigData.sendFBLog(FirebaseKey.SearchResults.GameDetail, gameDatas.get(position).getProductName());
                            UserHistory.addJumpToStoreList(mContext, UserHistoryKey.KEY_JUMP_TO_STORE_DETAIL_PACKAGENAME, packagename, null);
                            GameLauncherUtil.jumpToGameDetailPage(mContext, gameDatas.get(position).getAppID());
                        }

                        @Override
                        public void onGiftClick(View view, RecommendGift recommendGift) {
                            // The gift screen hands back the claimed gift ids (request 1003).
                            Intent intent = new Intent(mSearchActivity, BenefitGiftListActivity.class);
                            intent.putExtra("INTENT_BENEFIT_PACKAGE_INFO", recommendGift);
                            // The result of request 1003 is delivered to the activity's
                            // onActivityResult, not to this manager.
                            mSearchActivity.startActivityForResult(intent, 1003);
                        }
                    });

                }
            });
        }
    }

    /**
     * Sends the install analytics map, in which gameName also holds the package name, and the
     * action-button event; only the "Download" action is also recorded as a store jump, so "Open"
     * leaves user history untouched.
     */
    private void savePackageNameAndBigData(Context mContext, String action, String packageName) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("Source", "搜索结果页游戏安装");
        hashMap.put("PackageName", packageName);
        hashMap.put("gameName", packageName);
        BigData.sendFBLog(FirebaseKey.DiscoverMoreGame.InstallAllInOne, hashMap);
        BigData.sendFBLog(FirebaseKey.SearchResults.ActionButton, packageName);
        if (action.equals("Download")) {
            UserHistory.addJumpToStoreList(mContext, UserHistoryKey.KEY_JUMP_TO_STORE_BUTTON_PACKAGENAME, packageName, null);
        }
    }


    /**
     * Runs in a runnable posted to the layout's queue; the text is set on mNoResultLayout, which
     * is also what callers pass, and curMode goes to the activity without changing mCurMode.
     */
    private void changeAndUpdateLayout(RelativeLayout layout, int curMode) {
        layout.post(new Runnable() {
            @Override
            public void run() {
                ((TextView) mNoResultLayout.findViewById(R.id.no_search_result)).setText(R.string.MIDS_GH_NPBODY_NO_SEARCH_RESULTS);
                mSearchActivity.changeLayout(curMode);
            }
        });
    }


    /**
     * Records the mode and asks the activity for its layout; only MODE_FOCUS_TEXT_SUBMIT with a
     * non-null query goes further, clearing focus, logging the keyword and fetching. Example: two
     * submits take generations 1 and 2; if the first fetch returns last, its post sees 1 != 2 and
     * returns, so the second's rows stay.
     */
    protected void setModeAndUpdateLayout(int mode, String queryParam) {
        LogUtil.d(TAG, "setModeAndUpdateLayout: gameDatas size = " + gameDatas.size());
        setCurMode(mode);
        mSearchActivity.changeLayout(mode);

        if (mode == MODE_FOCUS_TEXT_SUBMIT) {
            if (queryParam != null) {
                mSearchView.clearFocus();
                BigData.sendFBLog(FirebaseKey.SearchResults.SearchKeyWord, queryParam);

                // Get result search from server
                final String query = queryParam;
                final int generation = ++mSearchGeneration;
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Blocks only this worker thread; the list is then posted back to the
                        // RecyclerView to be applied.
                        final ArrayList<GameData> result = mSearchSamsungAppData.searchGameDataByKeyWord(mContext, query);
                        mResultRecyView.post(new Runnable() {
                            @Override
                            public void run() {
                                // Results of an earlier submit are dropped.
                                if (generation != mSearchGeneration) {
                                    return;
                                }
                                // The static field is replaced rather than filled, so anyone
                                // holding the earlier list keeps the earlier object.
                                gameDatas = result;
                                parseGameDatasAndUpdateLayout(gameDatas);
                            }
                        });
                    }
                });
                thread.start();
            }
        }
    }

    /**
     * Returns the static list itself, which a new search empties and an applied fetch replaces.
     */
    public ArrayList<GameData> getGameDatas() {
        return gameDatas;
    }

    /**
     * getLaunchIntentForPackage gives null for a package with no launch activity; that failure,
     * like a missing activity, is caught and only logged, so the tap has no effect.
     */
    public void startExistGame(Context context, int position) {
        try {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(gameDatas.get(position).getAppID());
            context.startActivity(intent);
        } catch (ActivityNotFoundException | NullPointerException e) {
            LogUtil.e(e.getMessage());
        }
    }

    private void showAppInfo(Context context, int position) {
        Intent intent = new Intent();
        // Opens the store package's main activity by explicit class name with the row's app id as
        // GUID; FLAG_ACTIVITY_NEW_TASK lets it start from a context that is not an activity.
        intent.setClassName("com.sec.android.app.samsungapps", "com.sec.android.app.samsungapps.Main");
        intent.putExtra("directcall", true);
        intent.putExtra("GUID", gameDatas.get(position).getAppID());
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    //strA will show app details
    public void connectToSamsungAppTypeA(Context context, int position) {
        LogUtil.d(TAG, "connectToSamsungApp");

        Intent intent = new Intent();
        intent.setData(Uri.parse("samsungapps://ProductDetail/" + gameDatas.get(position).getAppID()));
        intent.putExtra("form", "popup");
        intent.putExtra("source", "com.samsung.android.game.gamehome");
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }


    //strB will show app details with installing apk
    public void connectToSamsungAppTypeB(Context context, int position) {
        LogUtil.d(TAG, "connectToSamsungApp");
        Intent intent = new Intent();
        intent.setData(Uri.parse("samsungapps://ProductDetail/" + gameDatas.get(position).getAppID()));
        intent.putExtra("form", "popup");
        // Same link and extras as type A plus directInstall true; this is the variant the install
        // toggle uses when PlatformUtil.isSemDevice is true.
        intent.putExtra("directInstall", true);
        intent.putExtra("source", "com.samsung.android.game.gamehome");
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }


}
