/*
 * Turns a list of game advertisement items into ViewPager pages, always using the type B layout.
 * Each page loads its image, gets a GameAdClickListener, and for jump type 2 also shows a
 * download/open control. instantiateItem records the container it was given. openUrl uses that
 * container's context for detail-page jumps, so it depends on at least one page having been built
 * with an item. openUrl logs a banner-click analytics event and then opens the URL according to
 * its type.
 */
package com.samsung.android.game.gamehome.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.common.utility.TextUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.glserver.GameAdvertisementItemInfo;
import com.samsung.android.game.gamehome.ui.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GameAdPagerAdapter extends PagerAdapter {
    private List<GameAdvertisementItemInfo> ads = new ArrayList<>();
    private Context context;
    /**
     * Set only when a page is built for a real item. It stays null until then.
     */
    ViewGroup container;

    public GameAdPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View ad = (View) object;
        container.removeView(ad);
        ad.setOnClickListener(null);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public int getCount() {
        return ads.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewGroup adItemView = (ViewGroup) inflater.inflate(R.layout.ad_area_type_b, container, false);

        GameAdvertisementItemInfo item = null;
        // A position past the list's end returns the empty inflated view without adding it to the
        // container.
        if (getCount() > position) {
            item = ads.get(position);
        }
        if (item == null) {
            return adItemView;
        }

        ImageView adView = adItemView.findViewById(R.id.ad_b_type_icon);
        adView.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageLoader.load(adView, item.getImg_url());

        this.container = container;

        adItemView.setOnClickListener(new GameAdClickListener(this, item));

        // Only jump type 2 shows the download/open wrapper, and it gets its own listener for the
        // same item.
        if (item.getJump_type() == 2) {
            LinearLayout downloadIndicator = adItemView.findViewById(R.id.banner_download_or_open_wrapper);
            if (downloadIndicator != null) {
                downloadIndicator.setVisibility(View.VISIBLE);
                downloadIndicator.setOnClickListener(new GameAdClickListener(this, item));
            }
        }

        // Formats "page N of M" with a 1-based index. For example, position 2 of 5 ads passes 3
        // and 5.
        adItemView.setContentDescription(context.getString(R.string.DREAM_GH_TBOPT_PAGE_P1SD_OF_P2SD,
                position+1, ads.size()));

        container.addView(adItemView);
        return adItemView;
    }

    public void setAds(List<GameAdvertisementItemInfo> ads) {
        this.ads.clear();
        this.ads.addAll(ads);
    }

    /**
     * An empty URL is logged and ignored before any analytics event is sent. Otherwise the click
     * is logged for every type, including unknown ones. Type 2 opens the game detail page with the
     * stored container's context. If container is still null, the resulting NullPointerException
     * is caught and logged like any other failure.
     */
    final void openUrl(String url, int type) {
        if (TextUtil.isEmpty(url)) {
            LogUtil.w("jump url is null or empty");
            return;
        }
        LogUtil.d("url is: " + url);
        LogUtil.d("type is: " + type);

        BigData.sendFBLog(FirebaseKey.Main.BannerAdClicked);

        try {
            switch (type) {
                case 2:
                    LogUtil.d("package, jump to detail page");
                    GameLauncherUtil.jumpToGameDetailPage(container.getContext(), url);
                    break;
                case 0:
                case 1:
                    LogUtil.d("use browser to open url");
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    // Lets the intent start even when context is not an Activity, which would
                    // otherwise require a new task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                default:
                    LogUtil.w("unknown type");
            }
        } catch (Exception e) {
            LogUtil.e("exception: " + e.getMessage());
        }
    }
}
