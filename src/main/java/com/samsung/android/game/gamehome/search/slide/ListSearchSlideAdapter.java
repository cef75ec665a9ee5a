package com.samsung.android.game.gamehome.search.slide;

import android.content.Context;
import android.view.LayoutInflater;

import java.util.List;

/**
 * SearchSlideView's items as a list of texts, each shown in a view inflated from layoutRes.
 */
public class ListSearchSlideAdapter extends SearchSlideAdapter {
    public final List<String> items;
    public final LayoutInflater inflater;
    public final int layoutRes;

    public ListSearchSlideAdapter(Context context, int layoutRes, List<String> items) {
        this.inflater = LayoutInflater.from(context);
        this.layoutRes = layoutRes;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }
}
