/*
 * Feeds a RecyclerView of promotional banners and loops over the list when it holds more than one
 * entry. getItemCount reports a fixed large count, and onBindViewHolder maps each adapter position
 * back into the list with a modulo, so scrolling appears endless. The slot-banner flag and the ad
 * type are shared by view creation, binding and click handling. Together they choose the inflated
 * banner layout and decide whether a download/open button is wired. A click opens a URL through
 * ACTION_VIEW or a game detail page, fires any tracking URLs and sends analytics events.
 */
package com.samsung.android.game.gamehome.foundmore;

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
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.common.gos.BindStatusLogger;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.common.utility.TextUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.ad.AdImpressionTracker;
import com.samsung.android.game.gamehome.glserver.DiscoveryBannerInfo;
import com.samsung.android.game.gamehome.ui.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import java.util.Collections;
import com.samsung.android.game.gamehome.main.GameLauncherUtil;

public class CategoryBannerListAdapter extends MyBaseAdapter {
    /**
     * Reported as the item count once there are two or more banners, so the user never reaches
     * either end in normal scrolling.
     */
    public static final int INFINITE_DATA_COUNT = 2000;
    /**
     * Jump types come from DiscoveryBannerInfo.getType(). Types 0 and 1 are handled alike as
     * ACTION_VIEW, and type 2 treats the jump URL as a package name.
     */
    private static final int JUMP_TYPE_DEEPLINK = 1;
    private static final int JUMP_TYPE_HTTP = 0;
    private static final int JUMP_TYPE_PACKAGE = 2;
    private Context mContext;
    private ArrayList<DiscoveryBannerInfo> mDatas = new ArrayList<>();
    private boolean mIsSlotBanner;
    /**
     * Ad type 1 gets the type B layout even for slot banners, and every banner gets a wired
     * download button whatever its type.
     */
    private int mAdType;

    public CategoryBannerListAdapter(Context context, boolean isSlotBanner) {
        mContext = context;
        mIsSlotBanner = isSlotBanner;
    }

    /**
     * An empty list gives 0, so onBindViewHolder never takes a modulo by zero. A single banner
     * gives 1 and does not loop.
     */
    @Override
    public int getItemCount() {
        if (mDatas == null) {
            return 0;
        }

        if (mDatas.size() > 1) {
            return INFINITE_DATA_COUNT;
        } else {
            return mDatas.size();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CategoryBanner) {
            CategoryBanner viewHolder = (CategoryBanner) holder;
            // Folds the adapter position into the list. With 3 banners, position 7 binds 7 % 3 =
            // 1, the second banner.
            viewHolder.bind(mDatas, position % mDatas.size());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        final ViewGroup layout = (ViewGroup) layoutInflater.inflate(R.layout.category_banner_item, parent, false);
        // mAdType is read when a holder is created, so setAdType must be called before the list is
        // laid out. Holders made earlier keep the layout they were inflated with.
        if (mIsSlotBanner && mAdType != 1) {
            ViewGroup banner = (ViewGroup) layoutInflater.inflate(R.layout.ad_area_type_c, layout, false);
            layout.addView(banner);
        } else {
            ViewGroup banner = (ViewGroup) layoutInflater.inflate(R.layout.ad_area_type_b, layout, false);
            layout.addView(banner);
        }
        return new CategoryBanner(layout);
    }

    /**
     * Replaces the contents in place and keeps the same list object. No change notification is
     * sent from here.
     */
    public void populate(List<DiscoveryBannerInfo> discoveryPageModelList) {
        mDatas.clear();
        mDatas.addAll(discoveryPageModelList);
    }

    /**
     * The listener is ignored because clicks are wired per holder in bind.
     */
    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {

    }

    public void setAdType(int adType) {
        mAdType = adType;
    }

    public class CategoryBanner extends MyBaseAdapter.ViewHolder {

        public CategoryBanner(View itemView) {
            super(itemView);
        }

        /**
         * A null or empty action is logged and ignored. Types 0 and 1 start an ACTION_VIEW
         * activity in a new task kept out of recents, and NEW_TASK lets the start work from a
         * context that is not an activity. Any exception, such as no app being able to open the
         * URI, goes to BindStatusLogger instead of escaping the click.
         */
        private void onClickBanner(String action, int type) {

            if (TextUtil.isEmpty(action)) {
                LogUtil.w("jump url is null or empty");
                return;
            }
            LogUtil.d("url is: " + action);
            LogUtil.d("type is: " + type);
            try {
                switch (type) {
                    case JUMP_TYPE_HTTP:
                    case JUMP_TYPE_DEEPLINK:
                        LogUtil.d("use browser to open url");
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        intent.setData(Uri.parse(action));
                        mContext.startActivity(intent);
                        break;
                    case JUMP_TYPE_PACKAGE:
                        LogUtil.d("package, jump to detail page");
                        GameLauncherUtil.jumpToGameDetailPage(mContext, action);
                        break;
                    default:
                        LogUtil.w("unknown type");
                        break;
                }
            } catch (Exception e) {
                BindStatusLogger.logException(e, new StringBuilder("exception: "));
            }
        }

        /**
         * Makes the button visible and wires it. For a type 2 banner, a click installs the package
         * named by the jump URL and logs a Source that depends on the slot flag. For ad type 1, a
         * click follows the banner's own jump, fires its tracking URLs and logs getPkgName. In any
         * other case the click does nothing.
         */
        private void setDownloadBtnCallback(View item, final DiscoveryBannerInfo pageModel) {
            LinearLayout bannerDownloadbtn = (LinearLayout) item.findViewById(R.id.banner_download_or_open_wrapper);
            if (bannerDownloadbtn != null) {
                bannerDownloadbtn.setVisibility(View.VISIBLE);
                bannerDownloadbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtil.d("onClick!!!");
                        if (pageModel.getType() == 2) {
                            GameLauncherUtil.installDirectly(mContext, pageModel.getJump_url(), "", "");
                            HashMap<String, String> extraInfo = new HashMap<>();
                            extraInfo.put("Source", mIsSlotBanner ? "发现页slot Banner游戏安装" :"发现页顶部Banner游戏安装");
                            extraInfo.put("PackageName", pageModel.getJump_url());
                            BigData.sendFBLog(FirebaseKey.DiscoverMoreGame.InstallAllInOne, extraInfo);
                        } else if(mAdType == 1) {
                            onClickBanner(pageModel.getJump_url(), pageModel.getType());
                            if (pageModel.getTrackingClickUrl() != null) {
                                for (String url : pageModel.getTrackingClickUrl()) {
                                    AdImpressionTracker.getInstance(mContext).sendTrackingUrl(url);
                                }
                            }
                            HashMap<String, String> extraInfo = new HashMap<>(Collections.singletonMap("Source", "发现页Pengtai slot Banner游戏安装"));
                            extraInfo.put("PackageName", pageModel.getPkgName());
                            BigData.sendFBLog(FirebaseKey.DiscoverMoreGame.InstallAllInOne, extraInfo);
                        }
                    }
                });
            }
        }

        /**
         * position is already folded into the list. The guard compares against getItemCount rather
         * than the list size, so it passes for every index while the list holds at most 2000
         * banners.
         */
        public void bind(ArrayList<DiscoveryBannerInfo> list, int position) {
            DiscoveryBannerInfo pageModel = null;
            if (getItemCount() > position) {
                pageModel = mDatas.get(position);
            }
            if (pageModel == null) return;
            ImageView imageView = itemView.findViewById(R.id.ad_b_type_icon);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            String iconUrl = pageModel.getIcon_url();
            if (iconUrl != null && !iconUrl.isEmpty()) {
                // The extension check is lower-cased, so ".GIF" also loads through Glide as an
                // animated GIF, and other URLs go to ImageLoader. A null or empty URL leaves the
                // image the recycled view already showed.
                if (iconUrl.toLowerCase().endsWith(".gif")) {
                    Glide.with(mContext).asGif().load(iconUrl).into(imageView);
                } else {
                    ImageLoader.load(imageView, iconUrl);
                }
            }

            final DiscoveryBannerInfo finalPageModel = pageModel;
            // Set on every bind because holders are recycled. The listener captures this banner
            // and replaces the previous banner's listener.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.d("Discovery-pageModel.action:" + finalPageModel.getJump_url());
                    onClickBanner(finalPageModel.getJump_url(), finalPageModel.getType());

                    if (finalPageModel.getTrackingClickUrl() != null) {
                        for (String url : finalPageModel.getTrackingClickUrl()) {
                            AdImpressionTracker.getInstance(mContext).sendTrackingUrl(url);
                        }
                    }

                    BigData.sendFBLog(FirebaseKey.DiscoverMoreGame.ActivityBanner);
                }
            });

            // For type 2, slot banners outside ad type 1 also show the app icon and name taken
            // from the game fields.
            if (pageModel.getType() == 2) {
                if (mIsSlotBanner && mAdType != 1) {
                    ConstraintLayout appInfoLayout = itemView.findViewById(R.id.banner_app_info);
                    if (appInfoLayout != null) {
                        appInfoLayout.setVisibility(View.VISIBLE);
                    }

                    ImageView appIcon = itemView.findViewById(R.id.banner_app_icon);
                    if (appIcon != null) {
                        ImageLoader.load(appIcon, pageModel.getGame_icon());
                    }

                    TextView appName = itemView.findViewById(R.id.banner_app_name);
                    if (appName != null) {
                        appName.setText(pageModel.getGame_name());
                    }
                }
                setDownloadBtnCallback(itemView, pageModel);
            } else if (mAdType == 1) {
                setDownloadBtnCallback(itemView, pageModel);
            } else {
                // Hidden and unhooked so a recycled holder does not keep the button or app info
                // from an earlier type 2 or ad banner.
                View downloadBtn = itemView.findViewById(R.id.banner_download_or_open_wrapper);
                if (downloadBtn != null) {
                    downloadBtn.setVisibility(View.GONE);
                    downloadBtn.setOnClickListener(null);
                }
                View appInfoLayout = itemView.findViewById(R.id.banner_app_info);
                if (appInfoLayout != null) {
                    appInfoLayout.setVisibility(View.GONE);
                }
            }

            // Announces a 1-based page number, so index 1 of 3 banners reads as page 2 of 3.
            itemView.setContentDescription(mContext.getString(R.string.DREAM_GH_TBOPT_PAGE_P1SD_OF_P2SD,
                    position + 1, mDatas.size()));
        }
    }
}
