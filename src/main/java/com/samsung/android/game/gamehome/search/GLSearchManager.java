/*
 * Drives a search screen's state machine from the search view's events. Focus changes, text
 * changes and submits each choose one of the MODE_ constants and pass it through
 * setModeAndUpdateLayout. That method records the mode, asks SearchActivity to switch layouts and,
 * for a submit, clears focus and fetches the first results. Each text change schedules a delayed
 * autocomplete fetch that runs only if no newer change arrived within the threshold. Submitted
 * queries within the length limits are saved as recent words. Touches on the clear and voice
 * buttons only send analytics events.
 */
package com.samsung.android.game.gamehome.search;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;

import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.common.utility.HandlerUtil;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.ui.searchview.GLSearchView;

public class GLSearchManager {
    protected static final int MODE_NOFOCUS = 1;
    protected static final int MODE_FOCUS_NOTEXT = 2;
    protected static final int MODE_FOCUS_TEXT_TYPING = 3;
    protected static final int MODE_FOCUS_TEXT_SUBMIT = 4;
    protected static final int MODE_FOCUS_TEXT_SUBMIT_NORESULT = 5;

    /**
     * The debounce window in milliseconds; each delayed autocomplete check runs 50 ms after it
     * ends.
     */
    private static final int THRESHOLD_AUTOCOMPLETE_GET_TIME = 400;
    /**
     * Inclusive bounds on the trimmed length of a submitted query.
     */
    public static final int LOWEST_LIMIT_SUBMIT_QUERY = 2;
    public static final int HIGHEST_LIMIT_SUBMIT_QUERY = 255;

    private boolean mIsNeedToGetAutoCompleteData = false;
    /**
     * When false, the next valid submit skips the search-word log; every submit resets it to true.
     */
    private boolean mSearchedUsingIME = true;

    private GLSearchView mSearchView;
    private Context mContext;
    private SearchActivity mSearchActivity;
    private SearchSharedPreferenceUtil mSearchSharedPreferenceUtil;
    private SearchNetworkManager mSearchNetworkManager;
    private int mCurMode;
    /**
     * Compared with the new length to detect when the text goes from empty to non-empty or back.
     */
    private int prevQueryTextLength;

    /**
     * The time of the latest text change, used by the delayed runnables to tell whether a newer
     * change followed them.
     */
    private long mPrevQueryAutoCompleteTime;

    public GLSearchManager(Context context, GLSearchView view, SearchActivity searchActivity, SearchSharedPreferenceUtil searchSharedPreferenceUtil, SearchNetworkManager searchNetworkManager) {
        mSearchView = view;
        mContext = context;
        mSearchActivity = searchActivity;
        mSearchSharedPreferenceUtil = searchSharedPreferenceUtil;
        mSearchNetworkManager = searchNetworkManager;
        mCurMode = MODE_NOFOCUS;
        prevQueryTextLength = 0;

        setOnQueryTextListener();
        setOnQueryTextFocusChangeListener();
        addEventClickListners();
    }

    /**
     * Both touch listeners return false, so the buttons' own clear and voice handling still runs
     * after the log is sent.
     */
    void addEventClickListners() {
        ((ImageView)mSearchView.findViewById(R.id.search_close_btn)).setOnTouchListener(
                new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        int eventAction = event.getAction();
                        if (eventAction == MotionEvent.ACTION_UP) {
                            // Clearing the text while results are shown is logged under the
                            // results key rather than the search key.
                            if (getCurMode() == MODE_FOCUS_TEXT_SUBMIT) {
                                BigData.sendFBLog(FirebaseKey.SearchResults.ClearQuery);
                            } else {
                                BigData.sendFBLog(FirebaseKey.Search.ClearQuery);
                            }
                        }
                        return false;
                    }
                });


        ((ImageView)mSearchView.findViewById(R.id.search_voice_btn)).setOnTouchListener(
                new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        int eventAction = event.getAction();
                        if (eventAction == MotionEvent.ACTION_UP) {
                            BigData.sendFBLog(FirebaseKey.Search.VoiceSearch);
                        }
                        return false;
                    }
                });
    }

    public int getCurMode() {
        return mCurMode;
    }

    public void setCurMode(int mode) {
        mCurMode = mode;
    }

    /**
     * The flag is set before the query is submitted with submit set to true, so onQueryTextSubmit
     * reads the new value.
     */
    public void setQuery(String query, boolean searchedUsingIME) {
        mSearchedUsingIME = searchedUsingIME;
        mSearchView.setQuery(query, true);
    }

    public String getQuery() {
        return mSearchView.getQuery().toString();
    }

    private void setOnQueryTextFocusChangeListener() {
        mSearchView.setOnQueryTextFocusChangeListener(
                new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        int textLength = mSearchView.getQuery().length();
                        LogUtil.d("setOnQueryTextFocusChangeListener , hasFocus : " + hasFocus + ", queryLength : " + textLength);
                        if (hasFocus) {
                            BigData.sendFBLog(FirebaseKey.Search.Search);
                            if (textLength == 0) {
                                setModeAndUpdateLayout(MODE_FOCUS_NOTEXT);
                            } else {
                                LogUtil.d("onFocusChange and setMode");

                                setModeAndUpdateLayout(MODE_FOCUS_TEXT_TYPING);
                                // Regaining focus with text already present refreshes the
                                // suggestions for that text at once, without the debounce.
                                mSearchNetworkManager.getAutoCompleteWordsAndSetData(mSearchView.getQuery().toString(), mSearchActivity.getAutoCompleteLayoutManager());
                            }
                        } else {
                            // Losing focus while text remains keeps the current mode, so submitted
                            // results stay on screen.
                            if (textLength == 0) {
                                setModeAndUpdateLayout(MODE_NOFOCUS);
                            }
                        }
                    }
                });
    }

    private void setOnQueryTextListener() {
        mSearchView.setOnQueryTextListener(
                new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        // The query is trimmed before the limits are checked: " a " becomes "a",
                        // and its length of 1 is below 2, so only a toast is shown.
                        query = query.trim();
                        LogUtil.d("onQueryTextSubmit, query : " + query + ", length : " + query.length());
                        if (query.length() < LOWEST_LIMIT_SUBMIT_QUERY) {
                            String infoMessage = String.format(mContext.getString(R.string.DREAM_GH_TPOP_ENTER_AT_LEAST_PD_CHARACTERS_TO_SEARCH), LOWEST_LIMIT_SUBMIT_QUERY);
                            Toast.makeText(mContext, infoMessage, Toast.LENGTH_LONG).show();
                        } else if (query.length() > HIGHEST_LIMIT_SUBMIT_QUERY) {
                            String infoMessage = String.format(mContext.getString(R.string.DREAM_GH_TPOP_CANT_ENTER_MORE_THAN_PD_CHARACTERS), HIGHEST_LIMIT_SUBMIT_QUERY);
                            Toast.makeText(mContext, infoMessage, Toast.LENGTH_LONG).show();
                        } else {
                            if (mSearchedUsingIME) {
                                BigData.sendFBLog(FirebaseKey.Search.SearchWord, query);
                            }
                            setModeAndUpdateLayout(MODE_FOCUS_TEXT_SUBMIT);
                            addQueryToRecentWords(query);
                        }
                        mSearchedUsingIME = true;
                        // Returning false lets SearchView perform its default submit handling as
                        // well.
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {
                        LogUtil.d("onQueryTextChange, newText : " + newText + ", Length : " + newText.length());
                        int curQueryLength = newText.length();
                        // This must run before prevQueryTextLength is updated below, because it
                        // compares the old length with the new one.
                        changeLayoutIfNeeded(curQueryLength);

                        HandlerUtil.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Every change overwrites mPrevQueryAutoCompleteTime, so only the
                                // last change in a burst fetches. With changes at 0 and 200 ms,
                                // the first runnable fires at 450 ms, sees 250 ms < 400 and skips;
                                // the second fires at 650 ms, sees 450 ms and fetches. The flag is
                                // read when the runnable runs, so emptying the text before then
                                // cancels the fetch.
                                boolean isQueryTextTimeIntervalSmall = (System.currentTimeMillis() - mPrevQueryAutoCompleteTime) < (THRESHOLD_AUTOCOMPLETE_GET_TIME);
                                if (isNeedToGetAutoCompleteData() && !isQueryTextTimeIntervalSmall) {
                                    mSearchNetworkManager.getAutoCompleteWordsAndSetData(newText, mSearchActivity.getAutoCompleteLayoutManager());
                                }
                            }
                        }, THRESHOLD_AUTOCOMPLETE_GET_TIME + 50);

                        prevQueryTextLength = curQueryLength;
                        mPrevQueryAutoCompleteTime = System.currentTimeMillis();
                        return false;
                    }
                }
        );
    }

    private void addQueryToRecentWords(String query) {
        mSearchSharedPreferenceUtil.addItem(query);
    }

    /**
     * Going from empty to text switches to typing mode, and going from text to empty switches back
     * to the no-text mode and turns off autocomplete; any other change keeps autocomplete on
     * without touching the mode.
     */
    private void changeLayoutIfNeeded(int curQueryLength) {
        LogUtil.d("onQueryTextChange, curQueryLength : " + curQueryLength + ", prevQueryLength :" + prevQueryTextLength + ", mCurMode : " + getCurMode());
        if (prevQueryTextLength == 0 && curQueryLength != 0 ) {
            setModeAndUpdateLayout(MODE_FOCUS_TEXT_TYPING);
            setIsNeedToGetAutoCompleteData(true);
        } else if (prevQueryTextLength != 0 && curQueryLength == 0) {
            setModeAndUpdateLayout(MODE_FOCUS_NOTEXT);
            setIsNeedToGetAutoCompleteData(false);
        } else {
            setIsNeedToGetAutoCompleteData(true);
        }
    }

    /**
     * The mode is stored first, so getCurMode already returns the new mode while the activity
     * changes its layout.
     */
    protected void setModeAndUpdateLayout(int mode) {
        setCurMode(mode);
        mSearchActivity.changeLayout(mode);
        if (mode == MODE_FOCUS_TEXT_SUBMIT) {
            // If clearing focus fires the focus listener, the query is non-empty after a valid
            // submit, so the submit mode is kept.
            mSearchView.clearFocus();
            // The search uses the view's current, untrimmed text, while the recent-word list
            // receives the trimmed query.
            mSearchNetworkManager.getInitialSearchResultAndSetData(mSearchView.getQuery().toString(), mSearchActivity.getResultLayoutManager());
        }
    }

    public boolean isNeedToGetAutoCompleteData() {
        return mIsNeedToGetAutoCompleteData;
    }

    public void setIsNeedToGetAutoCompleteData(boolean mIsNeedToGetAutoCompleteData) {
        this.mIsNeedToGetAutoCompleteData = mIsNeedToGetAutoCompleteData;
    }
}
