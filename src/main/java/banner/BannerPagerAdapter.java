/*
 * Turns a list of discovery banners into pager pages. setBannerInfos replaces the list and
 * notifies the pager. For each position, instantiateItem builds a banner-list adapter over the
 * whole list and binds only the row at that position into a new page view. Because getItemPosition
 * always answers POSITION_NONE, every notify recreates all pages.
 */
package banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.samsung.android.game.gamehome.foundmore.CategoryBannerListAdapter;
import com.samsung.android.game.gamehome.glserver.DiscoveryBannerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The discovery banners as pages of a pager: each page is the banner row of the banner list (its
 * image, its click and, for a game, its download button), in the top or the slot banner's look.
 */
public class BannerPagerAdapter extends PagerAdapter {
    public final ArrayList<DiscoveryBannerInfo> mBannerList = new ArrayList<>();
    /**
     * Read only in instantiateItem, so a new value reaches only pages created after it is set.
     */
    public int adType;
    private final Context context;
    private final boolean isSlotBanner;

    public BannerPagerAdapter(Context context, boolean isSlotBanner) {
        this.context = context;
        this.isSlotBanner = isSlotBanner;
    }

    public void setBannerInfos(List<DiscoveryBannerInfo> bannerInfos) {
        mBannerList.clear();
        mBannerList.addAll(bannerInfos);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mBannerList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Each page gets a fresh adapter holding every banner, but only one row is bound. For
        // example, position 2 binds the third banner.
        CategoryBannerListAdapter pages = new CategoryBannerListAdapter(context, isSlotBanner);
        pages.populate(mBannerList);
        pages.setAdType(adType);
        RecyclerView.ViewHolder page = pages.onCreateViewHolder(container, 0);
        pages.onBindViewHolder(page, position);
        container.addView(page.itemView);
        return page.itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The key returned by instantiateItem is the page view itself.
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager destroy and rebuild every page on notifyDataSetChanged, so
        // pages already on screen show the new list.
        return POSITION_NONE;
    }
}
