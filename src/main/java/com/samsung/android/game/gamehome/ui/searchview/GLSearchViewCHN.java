/*
 * A SearchView subclass that, when built from XML, styles its inner text field, opens already
 * expanded with a default hint, and turns the keyboard action into a query submit. If the field is
 * empty when the action fires, the current hint text is submitted instead, unless the hint is
 * still the default string.
 */
package com.samsung.android.game.gamehome.ui.searchview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.samsung.android.game.gamehome.R;

public class GLSearchViewCHN extends SearchView {

    private Context mContext;


    public GLSearchViewCHN(Context context) {
        super(context);
    }

    /**
     * The context is stored before initSearchBar runs, because both the hint setup and the editor
     * listener read mContext.
     */
    public GLSearchViewCHN(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initSearchBar();
    }

    private void setCustomCursor() {
        // search_src_text is the id of SearchView's inner SearchAutoComplete field; the size is
        // applied in pixels because getDimension already returns pixels.
        SearchAutoComplete searchAutoComplete = findViewById(R.id.search_src_text);
        searchAutoComplete.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.search_searchview_textsize));
        searchAutoComplete.setTextColor(getResources().getColor(R.color.basic_text));
        searchAutoComplete.setHintTextColor(getResources().getColor(R.color.search_chn_text_color));
        searchAutoComplete.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                CharSequence query = v.getText();
                if (query == null) {
                    return false;
                }

                // Perform a search based on the hint
                if (TextUtils.getTrimmedLength(query) <= 0) { // No user keyboard input, user presses OK
                    CharSequence hint = getQueryHint();
                    if(hint != null){
                        String realHint = hint.toString().trim();
                        // Check if the hint is not the basic value
                        if(!realHint.equals(mContext.getString(R.string.DREAM_GH_NPBODY_SEARCH_GAMES_CHN))){
                            setQuery(realHint, true);
                        }
                    }
                } else { // User keyboard input, user presses IME done
                    setQuery(getQuery(), true);
                }

                // Returning true consumes the action in both branches, even when nothing was
                // submitted.
                return true;
            }
        });
    }

    /**
     * The field is styled first, then the view is expanded with focus cleared, and the default
     * hint is set.
     */
    public void initSearchBar(){
        setCustomCursor();
        setIconified(false);
        clearFocus();
        setQueryHint(mContext.getString(R.string.DREAM_GH_NPBODY_SEARCH_GAMES_CHN));
        onActionViewExpanded();
    }


}
