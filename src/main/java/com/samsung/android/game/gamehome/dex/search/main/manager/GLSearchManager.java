/*
 * Connects a GLSearchView to an ISearchWindow: query-text and focus callbacks pick a
 * SearchViewMode and pass it to the window, and typed text is sent on for autocomplete after a
 * delay. bindView must run before any other method that touches the view, because mSearchView is
 * set only there. The text-change callback keeps the previous text length to spot moves between
 * empty and non-empty text. It also updates a flag and a timestamp that the delayed task reads to
 * decide whether to ask for autocomplete data. On back, text is cleared first, then focus, and
 * only then is back reported as unhandled.
 */
package com.samsung.android.game.gamehome.dex.search.main.manager;

import androidx.appcompat.widget.SearchView;
import android.view.View;

import com.samsung.android.game.common.utility.HandlerUtil;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.dex.search.main.ISearchWindow;
import com.samsung.android.game.gamehome.dex.search.main.SearchViewMode;
import com.samsung.android.game.gamehome.ui.searchview.GLSearchView;

public class GLSearchManager {

    /**
     * Minimum gap in milliseconds between the latest text change and a delayed autocomplete
     * request, checked by tasks posted 250 ms after each change.
     */
    private static final int THRESHOLD_AUTOCOMPLETE_GET_TIME = 200;

    private final ISearchWindow mSearchWindow;
    /**
     * Time of the most recent text change; every pending task compares against it, so newer typing
     * cancels older requests.
     */
    private long mPrevQueryAutoCompleteTime;
    /**
     * Reset to 0 on bind, so the first non-empty text is treated as entering typing.
     */
    private int prevQueryTextLength;

    /**
     * Set false only when the text becomes empty, which stops pending tasks from requesting data
     * for cleared text.
     */
    private boolean mIsNeedToGetAutoCompleteData = false;
    private GLSearchView mSearchView;

    public GLSearchManager(ISearchWindow searchWindow) {
        this.mSearchWindow = searchWindow;
    }

    /**
     * Replaces both listeners on the given view and resets the length, so state from an earlier
     * view does not hide the TEXT_TYPING transition.
     */
    public void bindView(GLSearchView searchView) {
        this.mSearchView = searchView;
        this.prevQueryTextLength = 0;

        setOnQueryTextListener();
        setOnQueryTextFocusChangeListener();
    }

    public void setQueryAndSubmit(String queryStr) {
        mSearchView.setQuery(queryStr, true);
    }

    private void setOnQueryTextFocusChangeListener() {
        mSearchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus with text re-sends that text to the window at once, bypassing the
                // autocomplete delay.
                int queryLength = mSearchView.getQuery().length();
                LogUtil.d("setOnQueryTextFocusChangeListener , hasFocus : " + hasFocus + ", queryLength : " + queryLength);

                if (hasFocus) {
                    if (queryLength == 0) {
                        setModeAndUpdateLayout(SearchViewMode.NO_TEXT);
                    } else {
                        LogUtil.d("LSK, onFocusChange and setMode");
                        setModeAndUpdateLayout(SearchViewMode.TEXT_TYPING);
                        mSearchWindow.onTypingSearchText(mSearchView.getQuery().toString());
                    }
                } else if (queryLength == 0) {
                    setModeAndUpdateLayout(SearchViewMode.NO_FOCUS);
                }
            }
        });
    }

    private void setOnQueryTextListener() {
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                LogUtil.d("onQueryTextSubmit, query : " + query);
                setModeAndUpdateLayout(SearchViewMode.TEXT_SUBMIT);
                mSearchWindow.addRecentSearchWord(query);
                // Returning false leaves the view's default submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(final String newText) {
                LogUtil.d("onQueryTextChange, newText : " + newText + ", Length : " + newText.length());

                int curQueryTextLength = newText.length();

                // Layout changes happen at once; only the autocomplete request is delayed.
                changeLayoutIfNeeded(curQueryTextLength);

                // Debounce: with changes at 0 and 100 ms, the first task runs at 250 ms, sees a
                // 150 ms gap and skips; the second runs at 350 ms, sees 250 ms and requests data.
                HandlerUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        long curTime = System.currentTimeMillis();
                        boolean isQueryTooRecent = ((curTime - mPrevQueryAutoCompleteTime) < GLSearchManager.THRESHOLD_AUTOCOMPLETE_GET_TIME);

                        if (isNeedToGetAutoCompleteData() && (isQueryTooRecent == false)) {
                            mSearchWindow.onTypingSearchText(newText);
                        }
                    }
                }, 250L);

                // Must come after changeLayoutIfNeeded, which compares the new length against the
                // old one.
                prevQueryTextLength = curQueryTextLength;
                mPrevQueryAutoCompleteTime = System.currentTimeMillis();

                return false;
            }
        });
    }

    /**
     * Example: 0 to 3 characters enters TEXT_TYPING, 3 to 0 enters NO_TEXT and blocks
     * autocomplete, and 3 to 4 only keeps autocomplete enabled.
     */
    private void changeLayoutIfNeeded(int curQueryTextLength) {
        if (prevQueryTextLength == 0 && curQueryTextLength != 0) {
            setModeAndUpdateLayout(SearchViewMode.TEXT_TYPING);
            setIsNeedToGetAutoCompleteData(true);
        } else if (prevQueryTextLength != 0 && curQueryTextLength == 0) {
            setModeAndUpdateLayout(SearchViewMode.NO_TEXT);
            setIsNeedToGetAutoCompleteData(false);
        } else {
            setIsNeedToGetAutoCompleteData(true);
        }
    }

    public void setModeAndUpdateLayout(SearchViewMode curMode) {
        mSearchWindow.changeViewMode(curMode);

        // Submitting also clears focus; the focus listener then makes no mode change because the
        // text is non-empty.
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

    /**
     * Returns false only when the query is empty and the view lacks focus, leaving back handling
     * to the caller.
     */
    public boolean onBackPressed() {
        boolean handled = true;
        String currQuery = mSearchView.getQuery().toString();

        if (currQuery.length() > 0) {
            setQueryAndSubmit("");
            setModeAndUpdateLayout(SearchViewMode.NO_FOCUS);
        } else if (mSearchView.hasFocus()) {
            mSearchView.clearFocus();
        } else {
            handled = false;
        }

        return handled;
    }

    public void setQuery(String data) {
        // Skips unchanged text so the text-change listener is not triggered again for the same
        // query.
        if (!mSearchView.getQuery().toString().equals(data)) {
            mSearchView.setQuery(data, false);
        }
    }
}
