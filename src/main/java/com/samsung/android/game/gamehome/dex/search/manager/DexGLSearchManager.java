/*
 * Connects a SearchView's query-text and focus callbacks to an ISearchWindow, turning focus
 * changes, empty/non-empty text transitions and submissions into view-mode changes, autocomplete
 * requests and submitted searches. bindView must run before any other public method, because they
 * all use the bound view. Each text change records the new length and a timestamp, then posts a
 * check 250 ms later. That check asks the window for autocomplete only when the shared flag is set
 * and no further change came within the last 200 ms. Submissions are trimmed and accepted only at
 * 2 to 255 characters.
 */
package com.samsung.android.game.gamehome.dex.search.manager;

import android.content.Context;
import android.view.View;
import android.widget.SearchView;
import android.widget.Toast;

import com.samsung.android.game.common.utility.HandlerUtil;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.dex.search.ISearchWindow;
import com.samsung.android.game.gamehome.dex.search.SearchViewMode;
import com.samsung.android.game.gamehome.dex.utils.DexFirebaseKey;
import com.samsung.android.game.gamehome.dex.utils.SAUtilDeX;

public class DexGLSearchManager {
    /**
     * Minimum quiet time in milliseconds since the last text change before a delayed autocomplete
     * check may call the window.
     */
    private static final int THRESHOLD_AUTOCOMPLETE_GET_TIME = 200;
    /**
     * Last text handled by onQueryTextChange. It is used to drop repeated callbacks with the same
     * text, and it is read by the delayed autocomplete task when it runs, so that task sends the
     * newest text rather than the text at posting time.
     */
    private String currSearchText;
    /**
     * Shared flag set by changeLayoutIfNeeded and read later by each delayed task, so clearing the
     * text stops checks that are already pending from calling the window.
     */
    private boolean mIsNeedToGetAutoCompleteData = false;
    private final Context mAppContext;
    /**
     * Time of the latest handled text change. It is written after the delayed check is posted, and
     * the check compares against it when it runs.
     */
    private long mPrevQueryAutoCompleteTime;
    private SearchView mSearchView;
    /**
     * Query length before the current change, used to detect empty-to-typed and typed-to-empty
     * transitions.
     */
    private int prevQueryTextLength;
    private final ISearchWindow mSearchWindow;

    public DexGLSearchManager(ISearchWindow searchWindow, Context applicationContext) {
        mSearchWindow = searchWindow;
        mAppContext = applicationContext;
    }

    /**
     * Resets the previous length to 0 so the first non-empty text after binding counts as an
     * empty-to-typed change.
     */
    public void bindView(SearchView searchView) {
        mSearchView = searchView;
        prevQueryTextLength = 0;
        setOnQueryTextListener();
        setOnQueryTextFocusChangeListener();
    }

    /**
     * Setting the text fires onQueryTextChange, and passing true also asks the SearchView to
     * submit the query.
     */
    public void setQueryAndSubmit(String queryStr) {
        mSearchView.setQuery(queryStr, true);
    }

    private void setOnQueryTextFocusChangeListener() {
        mSearchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On gaining focus, an empty query shows NO_TEXT, while existing text goes
                // straight to TEXT_TYPING and is sent to the window without the delay. Losing
                // focus changes the mode only when the query is empty, so a typed or submitted
                // query keeps its layout.
                int queryLength = mSearchView.getQuery().length();
                LogUtil.d("setOnQueryTextFocusChangeListener , hasFocus : " + hasFocus + ", queryLength : " + queryLength);

                if (hasFocus) {
                    SAUtilDeX.sendSALog(DexFirebaseKey.SA_SC_DEX_SEARCH.Search);

                    if (queryLength == 0) {
                        setModeAndUpdateLayout(SearchViewMode.NO_TEXT);
                    } else {
                        LogUtil.d("LSK, onFocusChange and setMode");
                        setModeAndUpdateLayout(SearchViewMode.TEXT_TYPING);
                        mSearchWindow.onTypingSearchText(mSearchView.getQuery().toString());
                    }
                } else {
                    if (queryLength == 0) {
                        setModeAndUpdateLayout(SearchViewMode.NO_FOCUS);
                    }
                }
            }
        });
    }

    private void setOnQueryTextListener() {
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Length limits are checked on the trimmed text, so "  a " counts as 1 character
                // and is rejected with the 2-character message.
                query = query.trim();
                LogUtil.d("onQueryTextSubmit, query : " + query);

                // check boundary
                if (query.length() < 2) {
                    Toast.makeText(mAppContext, mAppContext.getString(R.string
                            .DREAM_GH_TPOP_ENTER_AT_LEAST_PD_CHARACTERS_TO_SEARCH, 2), Toast.LENGTH_LONG).show();
                } else if (query.length() > 255) {
                    Toast.makeText(mAppContext, mAppContext.getString(R.string
                            .DREAM_GH_TPOP_CANT_ENTER_MORE_THAN_PD_CHARACTERS, 255), Toast.LENGTH_LONG).show();
                } else {
                    // change view mode and submit the query
                    setModeAndUpdateLayout(SearchViewMode.TEXT_SUBMIT);

                    // add recent search word
                    mSearchWindow.addRecentSearchWord(query);
                }

                // Returning false leaves the SearchView's default submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Skips callbacks whose text equals the last one handled, such as a repeated
                // identical text, so neither the layout nor the timestamp changes.
                if (newText == null || !newText.equals(currSearchText)) {
                    currSearchText = newText;
                    if (newText != null) {
                        int curQueryTextLength = newText.length();

                        changeLayoutIfNeeded(curQueryTextLength);

                        // The delayed check is posted before the timestamp below is updated, but
                        // it reads the timestamp only when it runs, so it still sees this change.
                        // Example: changes at 0 ms and 100 ms post checks that run at 250 ms and
                        // 350 ms. The first sees 150 ms of quiet and skips; the second sees 250 ms
                        // and calls the window once with the latest text.
                        onTypingSearchText();

                        prevQueryTextLength = curQueryTextLength;

                        mPrevQueryAutoCompleteTime = System.currentTimeMillis();
                    }
                }

                return false;
            }
        });
    }

    public void onTypingSearchText() {
        HandlerUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                long curTime = System.currentTimeMillis();
                boolean fastType = curTime - mPrevQueryAutoCompleteTime < THRESHOLD_AUTOCOMPLETE_GET_TIME;

                if (isNeedToGetAutoCompleteData() && !fastType) {
                    mSearchWindow.onTypingSearchText(currSearchText);
                } // else not call api when fast typing
            }
        }, 250);
    }

    private void changeLayoutIfNeeded(int curQueryTextLength) {
        // Only a transition between empty and non-empty text changes the mode. Any other edit,
        // such as 3 to 4 characters, just keeps autocomplete enabled.
        if (prevQueryTextLength == 0 && curQueryTextLength != 0) {
            // false -> true change
            setModeAndUpdateLayout(SearchViewMode.TEXT_TYPING);

            // GetAutoCompleteData is called in this case as well
            setIsNeedToGetAutoCompleteData(true);
        } else if (prevQueryTextLength != 0 && curQueryTextLength == 0) {
            // Clearing the text disables autocomplete, so checks already posted from earlier
            // keystrokes do nothing.
            setModeAndUpdateLayout(SearchViewMode.NO_TEXT);
            setIsNeedToGetAutoCompleteData(false);
        } else {
            setIsNeedToGetAutoCompleteData(true);
        }
    }

    public void setModeAndUpdateLayout(SearchViewMode curMode) {
        mSearchWindow.changeViewMode(curMode);

        // For a submit, focus is cleared first, then the window receives the text the view
        // currently holds.
        if (curMode == SearchViewMode.TEXT_SUBMIT) {
            mSearchView.clearFocus();

            mSearchWindow.onSubmitSearchText(mSearchView.getQuery().toString());
        }
    }

    public boolean isNeedToGetAutoCompleteData() {
        return mIsNeedToGetAutoCompleteData;
    }

    public void setIsNeedToGetAutoCompleteData(boolean isNeedToGetAutoCompleteData) {
        this.mIsNeedToGetAutoCompleteData = isNeedToGetAutoCompleteData;
    }

    public boolean onBackPressed() {
        boolean isHandled = true;
        // Returns false only when the query is empty and the view has no focus, leaving the back
        // press to the caller.
        String currQuery = mSearchView.getQuery().toString();
        if (currQuery.length() > 0) {
            // if query string exist, clear it and move focus to the tag list.
            setQueryAndSubmit("");

            mSearchView.clearFocus();

            // Setting empty text above fires onQueryTextChange, which can switch the mode to
            // NO_TEXT. This later call makes NO_FOCUS the final mode.
            setModeAndUpdateLayout(SearchViewMode.NO_FOCUS);

            // Looks up the tag list from the root view. If the list is not in this hierarchy,
            // nothing receives focus.
            View view = mSearchView.getRootView().findViewById(R.id.tag_recyclerview);

            if (view != null) {
                view.requestFocus();
            }

        } else {
            // else clear focus and do nothing.
            if (mSearchView.hasFocus()) {
                mSearchView.clearFocus();
            }else {
                isHandled = false;
            }
        }
        return isHandled;
    }

    public void setQuery(String data) {
        // Sets only text that differs from the current query, and does not submit it, so an
        // identical value triggers no text-change callback.
        if (!mSearchView.getQuery().toString().equals(data)) {
            mSearchView.setQuery(data, false);
        }
    }
}
