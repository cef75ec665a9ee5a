package com.samsung.android.game.gamehome.search.slide;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.glserver.SearchRecommend;

import java.util.ArrayList;
import java.util.List;

/**
 * The main tabs' search hint: the recommended search keywords, slid one after another in the
 * SearchSlideView.
 */
public class SearchSlideController {
    private final SearchSlideView view;

    public SearchSlideController(SearchSlideView view) {
        this.view = view;
    }

    public void setRecommends(List<SearchRecommend> recommends) {
        ArrayList<String> keywords = new ArrayList<>();
        if (recommends != null) {
            for (SearchRecommend recommend : recommends) {
                if (recommend.getSearchKeywords() != null) {
                    keywords.addAll(recommend.getSearchKeywords());
                }
            }
        }
        // An empty list keeps the hint as it is (the view reads items modulo their count).
        if (keywords.isEmpty()) {
            return;
        }
        view.setSearchSlideAbs(new ListSearchSlideAdapter(view.getContext(), R.layout.search_slide_item, keywords));
    }
}
