/*
 * Drives a search box's view mode and autocomplete requests from its focus, text-change and submit
 * events, and forwards the results to the search window. bindView must run first, because it
 * stores the view and attaches the focus and query listeners that every other method relies on.
 * Text changes update the shared currSearchText, prevQueryTextLength and timestamp fields. The
 * mode switches only when the text empties or starts, and a delayed check asks the window for
 * autocomplete data once typing has paused. Submits are length-checked, then switch to
 * TEXT_SUBMIT, which clears focus and hands the query to the window.
 */
package com.samsung.android.game.gamehome.dex.search.main.manager;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;

import com.samsung.android.game.common.utility.HandlerUtil;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.dex.search.main.ISearchWindow;
import com.samsung.android.game.gamehome.dex.search.main.SearchViewMode;
import com.samsung.android.game.gamehome.dex.utils.DexFirebaseKey;
import com.samsung.android.game.gamehome.dex.utils.SAUtilDeX;
import com.samsung.android.game.gamehome.ui.searchview.GLSearchView;

public class DexGLSearchManager {
    
    /**
     * Pause length for autocomplete: a request goes out only if no text change happened within
     * this many milliseconds before the delayed check runs.
     */
    private static final int THRESHOLD_AUTOCOMPLETE_GET_TIME = 200;  // ms
    
    private final ISearchWindow mSearchWindow;
    
    /**
     * Last text seen by the change listener; used to drop repeated events and read later by the
     * delayed autocomplete check.
     */
    private String currSearchText;
    
    private boolean mIsNeedToGetAutoCompleteData = false;
    /**
     * Time of the latest text change, compared by the delayed check to detect that typing has
     * continued.
     */
    private long mPrevQueryAutoCompleteTime;
    
    /**
     * Length before the current change, so changeLayoutIfNeeded can detect empty-to-text and
     * text-to-empty transitions; reset to 0 on each bind.
     */
    private int prevQueryTextLength;
    
    private GLSearchView mSearchView;
    
    private final Context mAppContext;
    
    public DexGLSearchManager(ISearchWindow searchWindow, Context appContext) {
        mSearchWindow = searchWindow;
        mAppContext = appContext;
    }
    
    /**
     * Must be called before any other method that touches the view; rebinding resets the length
     * tracking and replaces both listeners.
     */
    public void bindView(GLSearchView searchView) {
    
        mSearchView = searchView;
        
        prevQueryTextLength = 0;
        setOnQueryTextListener();
        setOnQueryTextFocusChangeListener();
        
    }
    
    /**
     * Passing true asks the view to submit the text as well as set it.
     */
    public void setQueryAndSubmit(String query) {
        mSearchView.setQuery(query, true);
    }
    
    private void setOnQueryTextFocusChangeListener() {
        
        mSearchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                int queryLength = mSearchView.getQuery().length();
                LogUtil.d("setOnQueryTextFocusChangeListener , hasFocus : " + hasFocus + ", queryLength : " + queryLength);
                // Gaining focus with text already present resumes typing mode and requests
                // autocomplete at once, without waiting for the delay.
                if (hasFocus) {
                    // onFocus
                    SAUtilDeX.sendSALog(DexFirebaseKey.SA_SC_DEX_SEARCH.Search);
                    if (queryLength == 0) {
                        setModeAndUpdateLayout(SearchViewMode.NO_TEXT);
                    } else {
                        LogUtil.d("LSK, onFocusChange and setMode");
                        setModeAndUpdateLayout(SearchViewMode.TEXT_TYPING);
                        mSearchWindow.onTypingSearchText(mSearchView.getQuery().toString());
                    }
                } else {
                    // Losing focus changes the mode only when the box is empty, so a submitted or
                    // partly typed query keeps its current layout.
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
                
                // The trimmed length is what gets checked, so "  a  " counts as 1 character and is
                // rejected with the at-least-2 message.
                query = query.trim();
                
                LogUtil.d("onQueryTextSubmit, query : " + query);
                
                // Only queries of 2 to 255 trimmed characters reach the submit branch; shorter or
                // longer ones just show a toast and leave the mode unchanged.
                if (query.length() < 2) {
                    Toast.makeText(mAppContext, mAppContext.getString(R.string.DREAM_GH_TPOP_ENTER_AT_LEAST_PD_CHARACTERS_TO_SEARCH, 2), Toast.LENGTH_LONG).show();
                    
                } else if (query.length() > 255) {
                    Toast.makeText(mAppContext, mAppContext.getString(R.string.DREAM_GH_TPOP_CANT_ENTER_MORE_THAN_PD_CHARACTERS, 255), Toast.LENGTH_LONG).show();
                    
                } else {
                    // Submit
                    setModeAndUpdateLayout(SearchViewMode.TEXT_SUBMIT);
                    // This runs after the mode change, so the window has already received the
                    // submit call; the saved recent word is the trimmed query, while
                    // onSubmitSearchText got the view's untrimmed text.
                    mSearchWindow.addRecentSearchWord(query);
                }
                
                // Returning false leaves the event unconsumed, so the view may still run its own
                // submit handling.
                return false;
            }
            
            @Override
            public boolean onQueryTextChange(String newText) {
                
                // Repeated identical text is ignored, so no mode change or extra autocomplete post
                // happens; a null value is stored but otherwise skipped.
                if ((newText != null && newText.equals(currSearchText))) {
                    return false;
                }
                
                currSearchText = newText;
                
                if (newText != null) {
                    
                    int queryLength = newText.length();
                    
                    changeLayoutIfNeeded(queryLength);
                    
                    // The delayed check is posted before the timestamp below is updated; it reads
                    // the field only when it runs.
                    onTypingSearchText();
                    
                    // --- update Prev
                    prevQueryTextLength = queryLength;
                    mPrevQueryAutoCompleteTime = System.currentTimeMillis();
                }
                
                return false;
            }
        });
        
    }
    
    public void onTypingSearchText() {
        // Requests autocomplete data only once typing has paused for the threshold time
        HandlerUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                // True when another change came within the threshold. Example: with changes at 0
                // ms and 100 ms, the first check runs at 250 ms, sees 150 < 200 and skips; the
                // second runs at 350 ms, sees 250 and requests data for the latest text.
                boolean canCompleteSearch = ((System.currentTimeMillis() - mPrevQueryAutoCompleteTime) < THRESHOLD_AUTOCOMPLETE_GET_TIME);
                if (isNeedToGetAutoCompleteData() && !canCompleteSearch) {
                    mSearchWindow.onTypingSearchText(currSearchText);
                }
            }
        }, THRESHOLD_AUTOCOMPLETE_GET_TIME + 50);
    }
    
    /**
     * Changes the view mode only when the query length goes from 0 to N or from N to 0,
     * and updates whether autocomplete data is needed.
     *
     * @param queryLength updated queryTextLength
     */
    private void changeLayoutIfNeeded(int queryLength) {
        
        // Examples: going from 0 to 3 chars gives TEXT_TYPING; 3 to 0 gives NO_TEXT and stops
        // autocomplete; 3 to 4, or 0 to 0, keeps the mode and leaves autocomplete enabled.
        if ((prevQueryTextLength == 0) && (queryLength != 0)) {
            setModeAndUpdateLayout(SearchViewMode.TEXT_TYPING);
            setIsNeedToGetAutoCompleteData(true);
            
        } else if ((prevQueryTextLength != 0) && (queryLength == 0)) {
            setModeAndUpdateLayout(SearchViewMode.NO_TEXT);
            
            setIsNeedToGetAutoCompleteData(false);
            
        } else {
            setIsNeedToGetAutoCompleteData(true);
        }
    }
    
    public void setModeAndUpdateLayout(SearchViewMode searchViewMode) {
        
        mSearchWindow.changeViewMode(searchViewMode);
        
        if (searchViewMode == SearchViewMode.TEXT_SUBMIT) {
            // Focus is cleared after the mode change; with text present, the focus listener then
            // leaves the mode alone.
            mSearchView.clearFocus();
            
            mSearchWindow.onSubmitSearchText(mSearchView.getQuery().toString());
        }
        
    }
    
    public boolean isNeedToGetAutoCompleteData() {
        return mIsNeedToGetAutoCompleteData;
    }
    
    public void setIsNeedToGetAutoCompleteData(boolean isNeedToGetAutoCompleteData) {
        mIsNeedToGetAutoCompleteData = isNeedToGetAutoCompleteData;
    }
    
    public boolean onBackPressed() {
        // Back first clears any text and forces NO_FOCUS; otherwise, if the box is focused, it
        // just drops focus. It returns false only when there is nothing left to undo, so the
        // caller can handle back itself.
        if (mSearchView.getQuery().toString().length() > 0) {
            setQueryAndSubmit("");
            setModeAndUpdateLayout(SearchViewMode.NO_FOCUS);
            return true;
        }
        if (mSearchView.hasFocus()) {
            mSearchView.clearFocus();
            return true;
        }
        return false;
    }
    
    public void setQuery(String query) {
        // Skipping an equal value avoids firing the text-change listener needlessly; the query is
        // set without submitting.
        if (!mSearchView.getQuery().toString().equals(query)) {
            mSearchView.setQuery(query, false);
        }
    }
}
