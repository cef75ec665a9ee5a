/*
 * Pages a ViewPager through groups of category icons, one page per
 * GameFragmentCategoryIconPageInfo. The constructor copies the page infos. instantiateItem
 * inflates a page layout and puts a grid RecyclerView in it, with spanCount columns and the page's
 * category list. It adds the layout to the container and returns the layout itself as the page
 * key. isViewFromObject matches pages by identity. destroyItem removes the view and clears its
 * click listener.
 */
package com.samsung.android.game.gamehome.benefit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.foundmore.CategoryIconLinkChildAdapter;
import com.samsung.android.game.gamehome.foundmore.GameFragmentCategoryIconPageInfo;

import java.util.ArrayList;

public class GameCategoryIconPagerAdapter extends PagerAdapter {

    private ArrayList<GameFragmentCategoryIconPageInfo> pageInfos = new ArrayList<>();
    private Context context;
    private int spanCount;

    public GameCategoryIconPagerAdapter(Context context, ArrayList<GameFragmentCategoryIconPageInfo> pageInfos, int spanCount) {
        super();
        this.context = context;
        // The page infos are copied into the adapter's own list, so getCount does not change when
        // the caller later edits its list.
        this.pageInfos.addAll(pageInfos);
        this.spanCount = spanCount;
    }

    @Override
    public int getCount() {
        return pageInfos.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The key returned by instantiateItem is the page view itself, so identity is the right
        // match.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = (View) object;
        container.removeView(view);
        view.setOnClickListener(null);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        LayoutInflater inflater = LayoutInflater.from(context);
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.view_game_category_icon_list_area,
                container, false);

        GameFragmentCategoryIconPageInfo categoryIconPageInfo = null;
        // A position at or past the page count leaves the info null.
        if (getCount() > position) {
            categoryIconPageInfo = pageInfos.get(position);
        }

        if (categoryIconPageInfo == null) {
            // When there is no page info, the bare layout is returned without being added to the
            // container.
            return layout;
        }

        RecyclerView categoryIconRecyclerview = layout.findViewById(R.id.game_category_icon_list);
        // Each page gets its own grid layout manager and child adapter. A RecyclerView cannot
        // share a layout manager.
        GridLayoutManager layoutManager = new GridLayoutManager(context, spanCount);

        CategoryIconLinkChildAdapter categoryIconLinkChildAdapter = new CategoryIconLinkChildAdapter(
                categoryIconPageInfo.getCategoryInfos());
        categoryIconRecyclerview.setLayoutManager(layoutManager);
        categoryIconRecyclerview.setAdapter(categoryIconLinkChildAdapter);
        // The page's content description is formatted with the one-based page number and the page
        // count. Example: position 0 of 3 pages gives the arguments 1 and 3.
        layout.setContentDescription(context.getString(R.string.DREAM_GH_TBOPT_PAGE_P1SD_OF_P2SD, position + 1, pageInfos.size()));
        container.addView(layout);
        return layout;
    }
}
