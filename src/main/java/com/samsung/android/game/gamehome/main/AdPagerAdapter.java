/*
 * Turns a list of discovery banners into ViewPager pages, one inflated view per banner. setBanners
 * copies the banners into the adapter's own list, and setAdType stores a mode that is read each
 * time a page is built, so it only affects pages created afterwards. instantiateItem picks the
 * type B or type C layout, loads the banner image, and attaches an AdClickListener. App banners
 * (type 2) also get app info and a download control. openUrl sends a URL either to the game detail
 * page or to a VIEW intent, depending on its type.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.common.utility.TextUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.glserver.DiscoveryBannerInfo;
import com.samsung.android.game.gamehome.ui.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AdPagerAdapter extends PagerAdapter {
    /**
     * Owned by the adapter: setBanners clears it and refills it from the caller's list, so later
     * changes to that list do not reach the pages.
     */
    private List<DiscoveryBannerInfo> banners = new ArrayList<>();
    Context context;
    boolean typeCEnabled;
    /**
     * Defaults to 0. The value 1 forces the type B layout and the download control for every
     * banner type.
     */
    int adType;

    public AdPagerAdapter(Context context, boolean typeCEnabled) {
        this.context = context;
        this.typeCEnabled = typeCEnabled;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View ad = (View) object;
        container.removeView(ad);
        // Drops the click listener so the removed view no longer refers to this adapter or to its
        // banner item.
        ad.setOnClickListener(null);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the page view itself as the key object, so identity comparison
        // is enough.
        return view == o;
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewGroup adItemView;
        DiscoveryBannerInfo item = null;

        // Type C is used only when it is enabled and adType is not 1. For example, typeCEnabled
        // true with adType 0 gives type C, and with adType 1 gives type B.
        if (typeCEnabled && adType != 1) {
            adItemView = (ViewGroup) inflater.inflate(R.layout.ad_area_type_c, container, false);
        } else {
            adItemView = (ViewGroup) inflater.inflate(R.layout.ad_area_type_b, container, false);
        }

        // Guards against a position past the list's end. In that case the bare inflated view is
        // returned without being added to the container.
        if (getCount() > position) {
            item = banners.get(position);
        }
        if (item == null) {
            return adItemView;
        }

        // Not null-checked, so both layouts must contain this image view.
        ImageView adView = adItemView.findViewById(R.id.ad_b_type_icon);
        adView.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageLoader.load(adView, item.getIcon_url());

        adItemView.setOnClickListener(new AdClickListener(this, item));

        if (item.getType() == 2) {  // app type banner.
            // The app info views exist only in the type C layout, which is why each lookup below
            // is null-checked.
            if (typeCEnabled && adType != 1) {
                ConstraintLayout appInfoLayout = adItemView.findViewById(R.id.banner_app_info);

                if (appInfoLayout != null) {
                    appInfoLayout.setVisibility(View.VISIBLE);
                }


                ImageView gameIconView = adItemView.findViewById(R.id.banner_app_icon);
                if (gameIconView != null) {
                    ImageLoader.load(gameIconView, item.getGame_icon());
                }

                TextView gameNameView = adItemView.findViewById(R.id.banner_app_name);
                if (gameNameView != null) {
                    gameNameView.setText(item.getGame_name());
                }
            }

            // App banners get the download control in either layout. Other banner types get it
            // only when adType is 1, through the else branch.
            bindDownloadButton(adItemView, item);  // add app download button for App type.
        } else if (adType == 1){
            bindDownloadButton(adItemView, item);
        }

        // Announces the page as 1-based position of total. For example, position 0 of 3 banners is
        // formatted with 1 and 3.
        adItemView.setContentDescription(context.getString(R.string.DREAM_GH_TBOPT_PAGE_P1SD_OF_P2SD,
                position+1, banners.size()));

        // PagerAdapter requires the page to be attached to the container before it is returned.
        container.addView(adItemView);
        return adItemView;
    }

    public void setBanners(List<DiscoveryBannerInfo> banners) {
        this.banners.clear();
        this.banners.addAll(banners);
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    /**
     * An empty URL is logged and ignored. Type 2 treats the URL as the argument for the game
     * detail page, types 0 and 1 open it with a VIEW intent, and any other type is only logged.
     * Exceptions from either path, such as no activity handling the intent, are caught and logged.
     */
    void openUrl(String url, int type) {
        if (TextUtil.isEmpty(url)) {
            LogUtil.w("jump url is null or empty");
            return;
        }
        LogUtil.d("url is: " + url);
        LogUtil.d("type is: " + type);
        try {
            switch (type) {
                case 2:
                    LogUtil.d("package, jump to detail page");
                    GameLauncherUtil.jumpToGameDetailPage(context, url);
                    break;
                case 0:
                case 1:
                    LogUtil.d("use browser to open url");
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    context.startActivity(intent);
                    break;
                default:
                    LogUtil.w("unknown type");
            }
        } catch (Exception e) {
            LogUtil.e("exception: " + e.getMessage());
        }
    }

    /**
     * Shows the download/open wrapper if the layout has one and gives it its own AdClickListener
     * for the same item. The wrapper therefore reacts to taps independently of the page's own
     * listener.
     */
    private void bindDownloadButton(ViewGroup layout, DiscoveryBannerInfo item) {
        LinearLayout downloadIndicator = layout.findViewById(R.id.banner_download_or_open_wrapper);
        if (downloadIndicator != null) {
            downloadIndicator.setVisibility(View.VISIBLE);
            downloadIndicator.setOnClickListener(new AdClickListener(this, item));
        }
    }
}
