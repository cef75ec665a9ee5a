/*
 * Shows a category's games in a RecyclerView, in one of several row layouts picked from the
 * orientation flag and an integer item type code given to the constructor. getItemCount limits
 * rows to 6 (vertical) or 15 (horizontal), except vertical lists inside the category list
 * activity, which show every game plus an optional footer row. getItemViewType picks the layout,
 * onCreateViewHolder inflates it, and GameViewHolder fills in text, icons, button state, download
 * progress and click handlers. Binds that carry a payload only refresh buttons or progress. Every
 * instance shares one static click listener. Clicks go to ad tracking, a mini game launch or that
 * listener, and then send an analytics event.
 */
package com.samsung.android.game.gamehome.foundmore;

import android.view.LayoutInflater;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.common.data.SettingData;
import com.samsung.android.game.common.utility.DeviceUtil;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.utility.PackageUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.ad.AdImpressionTracker;
import com.samsung.android.game.gamehome.downloadable.DownloadInstallService;
import com.samsung.android.game.gamehome.downloadable.AppData;
import com.samsung.android.game.gamehome.glserver.DiscoveryRecommendGameInfo;
import com.samsung.android.game.gamehome.glserver.GLServer;
import com.samsung.android.game.gamehome.search.SearchRatingBar;
import com.samsung.android.game.gamehome.ui.ImageLoader;
import com.samsung.android.game.gamehome.weixin.WXMiniGameUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import com.samsung.android.game.gamehome.main.GameLauncherUtil;
import rewards.RewardsUtil;

/**
 * Holds the game list by reference, so later changes to the caller's list show up in counts and
 * binds.
 */
public class CategoryGameChildAdapter extends MyBaseAdapter {

    /**
     * View type codes returned by getItemViewType and passed to GameViewHolder, which uses them to
     * decide which optional views to look up. HORIZONTAL_TYPE is also returned for vertical lists
     * when mItemType is 15.
     */
    private static final int VERTICAL_TYPE = 0;
    private static final int VERTICAL_MORE_TYPE = 2;
    private static final int HORIZONTAL_TYPE_USER_RECOMMEND = 3;
    private static final int VERTICAL_TYPE_USER_RECOMMEND = 4;
    private static final int HORIZONTAL_TYPE_VERTICAL_RECOMMEND = 5;
    private static final int HORIZONTAL_TYPE_HORIZONTAL_RECOMMEND = 6;
    private static final int HORIZONTAL_TYPE = 1;
    /**
     * Static, so one listener serves every adapter instance. Setting it through any instance
     * replaces it for all. Holders read it when a click happens, not when a row is bound, so a
     * listener set after binding still receives clicks.
     */
    private static OnItemClickListener mListener;
    /**
     * Row caps applied in getItemCount: horizontal strips show at most this many games.
     */
    private static final int DEFAULTSHOW_HOR = 15;
    /**
     * Vertical lists outside the category list activity show at most this many games.
     */
    private static final int DEFAULTSHOW_VER = 6;
    private ArrayList<GameInfo> gameInfos;
    private boolean isVertical;
    /**
     * When true, a vertical list is uncapped and may have a footer, mini game titles get two
     * lines, and mini game download buttons are hidden. Horizontal mini game exposure reports are
     * also skipped.
     */
    private boolean isCategoryCameListActivity;
    /**
     * Adds one extra row after the last game. That row's position equals gameInfos.size(), and
     * getItemViewType maps it to VERTICAL_MORE_TYPE.
     */
    private boolean hasFootMore;
    private int mItemType;
    private boolean isRewardGame;
    private boolean isPersonalizedRecommendGame;
    /**
     * Set to the most recently created footer holder; only onCreateViewHolder writes it.
     */
    FooterHolder mFooterHolder;
    /**
     * Supplies the category name for the analytics source label and is passed to onDetailClick
     * from the comment area of user-recommend rows.
     */
    private CategoryInfo mCategoryInfo;

    public static int getHorizontalDefaultShowCount() {
        return DEFAULTSHOW_HOR;
    }

    public static int getVerticalDefaultShowCount() {
        return DEFAULTSHOW_VER;
    }

    public ArrayList<GameInfo> getGameInfos() {
        return gameInfos;
    }

    public static void setListener(OnItemClickListener mListener) {
        CategoryGameChildAdapter.mListener = mListener;
    }


    /**
     * Derives two flags from the item type: 9 makes this a reward list and 14 a personalized
     * recommendation list. For example, mItemType 9 gives isRewardGame true and
     * isPersonalizedRecommendGame false.
     */
    public CategoryGameChildAdapter(CategoryInfo categoryInfo, ArrayList<GameInfo> gameInfos, boolean isVertical, boolean isCategoryCameListActivity,
                                    boolean hasFootMore, int mItemType) {
        this.mCategoryInfo = categoryInfo;
        this.gameInfos = gameInfos;
        this.isVertical = isVertical;
        this.isCategoryCameListActivity = isCategoryCameListActivity;
        this.hasFootMore = hasFootMore;
        this.mItemType = mItemType;
        this.isRewardGame = mItemType == 9;
        this.isPersonalizedRecommendGame = mItemType == 14;
    }

    @Override
    public int getItemCount() {
        if (gameInfos == null) {
            return 0;
        }
        if (isVertical && !isCategoryCameListActivity) {
            return getVerticalDefaultShowCount() > gameInfos.size()
                    ? gameInfos.size()
                    : getVerticalDefaultShowCount();
        } else if (isVertical && isCategoryCameListActivity) {
            int size = gameInfos.size();
            if (hasFootMore) {
                size++;
            }
            return size;
        } else {
            return getHorizontalDefaultShowCount() > gameInfos.size() ? gameInfos.size() : getHorizontalDefaultShowCount();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isVertical) {
            if (mItemType == 6) {
                return VERTICAL_TYPE_USER_RECOMMEND;
            }
            if (position == gameInfos.size()) {
                return VERTICAL_MORE_TYPE;
            }
            if (mItemType == 15) {
                return HORIZONTAL_TYPE;
            }
            return VERTICAL_TYPE;
        } else {
            if (mItemType == 6) {
                return HORIZONTAL_TYPE_USER_RECOMMEND;
            }
            if (mItemType == 12) {
                return HORIZONTAL_TYPE_VERTICAL_RECOMMEND;
            }
            if (mItemType == 11) {
                return HORIZONTAL_TYPE_HORIZONTAL_RECOMMEND;
            }
        }
        return HORIZONTAL_TYPE;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Calls getItemViewType, so the footer test uses the same position rule as
                    // view type selection.
                    return (getItemViewType(position) == VERTICAL_MORE_TYPE) ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LogUtil.d("onCreateViewHolder");
        View itemView;
        if (viewType == VERTICAL_TYPE) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_discovery_more_gamelist_item_vertical, parent, false);
        } else if (viewType == VERTICAL_MORE_TYPE) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_discovery_more_gamelist_item_vertical_foot_loadmore, parent, false);
            // The footer gets its own holder type. The bind methods only act on GameViewHolder, so
            // this row is never filled with game data.
            mFooterHolder = new FooterHolder(itemView);
            return mFooterHolder;
        } else if (viewType == HORIZONTAL_TYPE_USER_RECOMMEND) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_discovery_horitonzal_user_recommend, parent, false);
        } else if (viewType == VERTICAL_TYPE_USER_RECOMMEND) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_discovery_vertical_user_recommend, parent, false);
        } else if (viewType == HORIZONTAL_TYPE_VERTICAL_RECOMMEND) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_discovery_vertiral_game_recommend, parent, false);
        } else if (viewType == HORIZONTAL_TYPE_HORIZONTAL_RECOMMEND) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_discovery_horizontal_game_recommend, parent, false);
        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_discovery_more_gamelist_item_horitonzal, parent, false);
        }


        return new GameViewHolder(itemView, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (holder instanceof GameViewHolder) {
            if (payloads.isEmpty()) {
                onBindViewHolder(holder, position);
            } else {
                LogUtil.d("onBindViewHolder position=" + position + " gamePakageName()=" + gameInfos.get(position).getGamePakageName());
                Object payloadInfo = payloads.get(0);
                if (payloadInfo.equals("updateDownloadProgress") && DownloadInstallService.isDownloading(gameInfos.get(position).getGamePakageName()) && !DownloadInstallService.isCancelled(gameInfos.get(position).getGamePakageName()))
                    ((GameViewHolder) holder).updateDownloadProgress();
                else {
                    ((GameViewHolder) holder).bindButton(gameInfos, position);
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GameViewHolder) {
            GameViewHolder gameViewHolder = (GameViewHolder) holder;
            gameViewHolder.setIsRecyclable(false);
            gameViewHolder.bind(gameInfos, position, holder.getItemViewType(), isCategoryCameListActivity);
        }
    }


    @Override
    public void setOnItemClickListener(OnItemClickListener mListener) {
        CategoryGameChildAdapter.setListener(mListener);
    }


    /**
     * Fields whose id is missing from the inflated layout stay null. claimBtn, gameDownloadView,
     * downloadBtnWrapper and rewardsPointText are null-checked before use for this reason. The
     * type-specific fields are only assigned for their matching view types.
     */
    public class GameViewHolder extends ViewHolder {

        TextView gameTitle;
        ImageView gameIcon;

        View gameItem;

        Button downloadBtn;
        Button claimBtn;


        RelativeLayout gameDownloadView;
        LinearLayout downloadBtnWrapper;
        TextView gameRating;
        TextView rewardsPointText;

        TextView gameSize;
        String packageName;

        TextView userTitle;
        TextView userComment;

        SearchRatingBar userRatingBar;

        SearchRatingBar ratingBar;

        ImageView userIcon;

        RelativeLayout userCommentView;

        ImageView recommendBackgroundImg;

        private Context context;

        /**
         * The common views are looked up for every layout. Rating, size, user, background and
         * rating bar views are looked up only for the view types whose bind branch uses them.
         */
        public GameViewHolder(View view, int viewType) {
            super(view);
            context = view.getContext();
            gameTitle = view.findViewById(R.id.game_title);
            gameIcon = view.findViewById(R.id.game_icon);
            gameItem = view.findViewById(R.id.game_item_container);
            claimBtn = view.findViewById(R.id.rewards_claim);
            downloadBtn = view.findViewById(R.id.downloadBtn);
            gameDownloadView = view.findViewById(R.id.game_download_view);
            downloadBtnWrapper = view.findViewById(R.id.downloadBtn_wrapper);
            rewardsPointText = view.findViewById(R.id.rewards_point_text);
            if (viewType == VERTICAL_TYPE) {
                gameRating = view.findViewById(R.id.game_rating);
                gameSize = view.findViewById(R.id.game_size);
            } else if (viewType == HORIZONTAL_TYPE_USER_RECOMMEND || viewType == VERTICAL_TYPE_USER_RECOMMEND) {
                userTitle = view.findViewById(R.id.user_title);
                userComment = view.findViewById(R.id.user_comment);
                userRatingBar = view.findViewById(R.id.user_rating_bar);
                userIcon = view.findViewById(R.id.user_icon);
                if (viewType == VERTICAL_TYPE_USER_RECOMMEND) {
                    gameRating = view.findViewById(R.id.game_rating);
                    gameSize = view.findViewById(R.id.game_size);
                    // On smallest-width screens the title gets a fixed width from a dimension
                    // resource; otherwise it wraps its content. Both paths set the width
                    // explicitly, so the layout's default is always overridden for this view type.
                    if (DeviceUtil.isSmallestScreenWidth(context)) {
                        ViewGroup.LayoutParams layoutParams = gameTitle.getLayoutParams();
                        layoutParams.width = context.getResources().getDimensionPixelSize(R.dimen.found_more_vertical_user_recommend_game_title_width);
                        gameTitle.setLayoutParams(layoutParams);
                    } else {
                        ViewGroup.LayoutParams layoutParams = gameTitle.getLayoutParams();
                        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        gameTitle.setLayoutParams(layoutParams);
                    }
                } else if (viewType == HORIZONTAL_TYPE_USER_RECOMMEND) {
                    userCommentView = view.findViewById(R.id.user_comment_LinearLayout);
                }
            } else if (viewType == HORIZONTAL_TYPE_VERTICAL_RECOMMEND) {
                recommendBackgroundImg = view.findViewById(R.id.game_bg_img);
            } else if (viewType == HORIZONTAL_TYPE_HORIZONTAL_RECOMMEND) {
                recommendBackgroundImg = view.findViewById(R.id.game_bg_img);
                ratingBar = view.findViewById(R.id.game_rating_bar);
            }
        }

        /**
         * Opens the deep link first when there is one, then reports every click tracking URL
         * through the shared tracker. A null deep link or null list skips that step.
         * fromDownloadButton is passed through to the deep link opener.
         */
        private void onClickForPtAd(String deeplink, List<String> clickUrlList, final boolean fromDownloadButton) {
            LogUtil.d("onClickForPtAd");
            if (deeplink != null) {
                GameLauncherUtil.openDeepLink(context, deeplink, fromDownloadButton);
            }
            if (clickUrlList != null) {
                for (String clickUrl : clickUrlList) {
                    AdImpressionTracker.getInstance(context).track(clickUrl);
                }
            }
        }

        /**
         * Reports each impression URL once per call. Because bind calls this, the impressions are
         * reported again every time the row is bound.
         */
        private void traceImpUrl(List<String> impUrlList) {
            LogUtil.d("traceImpUrl");
            if (impUrlList != null) {
                for (String impUrl : impUrlList) {
                    AdImpressionTracker.getInstance(context).track(impUrl);
                }
            }
        }


        /**
         * Runs in a fixed order: icon, title, type-specific fields, button state, download
         * progress, impression tracking, click listeners and finally the rewards label. The
         * listeners capture gameInfo, position and rowType, so they act on the game bound here.
         */
        public void bind(final ArrayList<GameInfo> gameInfos, final int position, int rowType, boolean isCategoryCameListActivity) {
            final GameInfo gameInfo = gameInfos.get(position);
            // The package name "weixin.minigame" marks a mini game, which loads its icon without
            // the extra argument 15. Horizontal user-recommend and vertical-recommend rows skip
            // the icon here; horizontal user-recommend rows load it later in their own branch.
            if ("weixin.minigame".equals(gameInfo.getGamePakageName())) {
                ImageLoader.load(gameIcon, gameInfo.getGameIconUrl());
            } else if (rowType == HORIZONTAL_TYPE_USER_RECOMMEND || rowType == HORIZONTAL_TYPE_VERTICAL_RECOMMEND) {
                // no icon is loaded here for these row types
            } else {
                ImageLoader.loadForCN(gameIcon, gameInfo.getGameIconUrl(), 15);
            }
            // Only mini games in the list activity get two title lines. Every other row is forced
            // back to a single line, which also resets the title state on a reused view.
            if (isCategoryCameListActivity && "weixin.minigame".equals(gameInfo.getGamePakageName())) {

                gameTitle.setSingleLine(false);
                gameTitle.setLines(2);
            } else {
                gameTitle.setSingleLine();

            }
            // Stored for use after binding: updateDownloadProgress, updateRewardsText and the
            // percent click handler all read this field.
            packageName = gameInfo.getGamePakageName();
            gameTitle.setText(gameInfo.getGameTitle());

            // The raw rating string is shown as is. The parse below only logs a warning when the
            // value is not a number and does not change the text.
            if (rowType == VERTICAL_TYPE) {
                String rating = gameInfo.getGameRating();
                gameRating.setText(rating);
                try {
                    Float.parseFloat(rating);
                } catch (Exception e) {
                    LogUtil.w("game rating value error: " + e.toString());
                }
                gameSize.setText(gameInfo.getGameSize());

            } else if (rowType == HORIZONTAL_TYPE_USER_RECOMMEND || rowType == VERTICAL_TYPE_USER_RECOMMEND) {
                // These rows are only filled when the item is a UserCommentInfo. The stored rating
                // is halved for the star bar, so "8.6" gives 4.3 stars, and a missing or
                // unparsable value gives 0.
                if (gameInfo instanceof UserCommentInfo) {
                    UserCommentInfo userCommentInfo = (UserCommentInfo) gameInfo;
                    ImageLoader.load(userIcon, userCommentInfo.getCommentUserIcon());
                    userTitle.setText(userCommentInfo.getCommentUserName());
                    userComment.setText(userCommentInfo.getCommentContent());
                    Float rating = 0f;
                    try {
                        String ratingStr = gameInfo.getGameRating();
                        rating = Float.parseFloat(ratingStr) / 2;
                    } catch (Exception e) {
                        LogUtil.w("game rating value error: " + e.toString());
                    }
                    userRatingBar.setStar(rating);
                    // The vertical variant shows the halved value as text, so "8.6" is displayed
                    // as "4.3", unlike the raw string shown in VERTICAL_TYPE rows.
                    if (rowType == VERTICAL_TYPE_USER_RECOMMEND) {
                        gameRating.setText(rating.toString());
                        gameSize.setText(gameInfo.getGameSize());
                    } else if (rowType == HORIZONTAL_TYPE_USER_RECOMMEND) {
                        // Tapping the comment area opens the detail through the listener with this
                        // row's category and position, separately from the whole-row click handler
                        // set below.
                        userCommentView.setOnClickListener(view -> {
                            if (mListener != null) {
                                mListener.onDetailClick(view, mCategoryInfo, position);
                            }
                        });
                        ImageLoader.loadForCN(gameIcon, gameInfo.getGameIconUrl(), 15);
                    }
                }

            } else if (rowType == HORIZONTAL_TYPE_VERTICAL_RECOMMEND || rowType == HORIZONTAL_TYPE_HORIZONTAL_RECOMMEND) {
                // The background image is only loaded when the item is a
                // DiscoveryRecommendGameInfo with a non-null picture URL.
                if (gameInfo instanceof DiscoveryRecommendGameInfo) {
                    DiscoveryRecommendGameInfo discoveryRecommendGameInfo = (DiscoveryRecommendGameInfo) gameInfo;
                    String url = discoveryRecommendGameInfo.getPic_url();
                    if (url != null) {
                        ImageLoader.load(recommendBackgroundImg, url);
                    }
                    if (rowType == HORIZONTAL_TYPE_HORIZONTAL_RECOMMEND) {
                        // The halved rating is clamped to the range 0 to 5. For example, "12"
                        // gives 6 and becomes 5, "-2" gives -1 and becomes 0, and an unparsable
                        // value stays 0.
                        Float rating = 0f;
                        try {
                            String ratingStr = gameInfo.getGameRating();
                            rating = Float.parseFloat(ratingStr) / 2;
                        } catch (Exception e) {
                            LogUtil.w("game rating value error: " + e.toString());
                        }
                        if (rating < 0) {
                            rating = 0f;
                        } else if (rating > 5) {
                            rating = 5f;
                        }
                        ratingBar.setStar(rating);
                    }
                }
            }
            // Mini games in the list activity hide both the button and its wrapper; elsewhere they
            // show the open button. For other games, the button is only changed here when the app
            // is installed. In that case an unclaimed reward shows the claim button instead of the
            // download button when the layout has one, and otherwise the open button is shown.
            // Uninstalled games keep the button's current look.
            if ("weixin.minigame".equals(gameInfo.getGamePakageName())) {
                if (isCategoryCameListActivity) {
                    downloadBtn.setVisibility(View.GONE);
                    downloadBtnWrapper.setVisibility(View.GONE);

                } else {
                    if (claimBtn != null) {
                        claimBtn.setVisibility(View.GONE);
                    }
                    downloadBtn.setVisibility(View.VISIBLE);
                    downloadBtn.setBackgroundResource(R.drawable.open);
                }
            } else {
                if (PackageUtil.isAppInstalled(context, gameInfo.getGamePakageName())) {
                    if (isRewardGame && !RewardsUtil.isClaimed(gameInfo.getGamePakageName())) {
                        if (claimBtn != null) {
                            claimBtn.setVisibility(View.VISIBLE);
                            downloadBtn.setVisibility(View.GONE);
                        }
                    } else {
                        if (claimBtn != null) {
                            claimBtn.setVisibility(View.GONE);
                        }
                        downloadBtn.setVisibility(View.VISIBLE);
                        downloadBtn.setBackgroundResource(R.drawable.open);
                    }
                }
            }

            // An active download replaces the button with the progress view. Otherwise
            // non-mini-game rows show the download button again unless this is a reward list, and
            // hide any leftover progress view. Mini games are left as set above, so a hidden list
            // activity button stays hidden.
            if (DownloadInstallService.isDownloading(gameInfo.getGamePakageName())) {
                updateDownloadProgress();
            } else if (!"weixin.minigame".equals(gameInfo.getGamePakageName())) {
                if (downloadBtn.getVisibility() == View.GONE && !isRewardGame)
                    downloadBtn.setVisibility(View.VISIBLE);
                if (gameDownloadView != null && gameDownloadView.getVisibility() == View.VISIBLE)
                    gameDownloadView.setVisibility(View.GONE);
            }

            // Personalized impression URLs are only tracked when the list is personalized and the
            // user has agreed to personalized recommendations. Ad items are tracked next. Only
            // horizontal strips outside the list activity report mini game exposure to the server.
            if (isPersonalizedRecommendGame && SettingData.isPersonalizedRecommendationsAgreed(context)) {
                if (gameInfo instanceof PersonalizedRecommendGameInfo) {
                    PersonalizedRecommendGameInfo recommendGameInfo = (PersonalizedRecommendGameInfo) gameInfo;
                    traceImpUrl(recommendGameInfo.getTrackingImpUrl());
                }
            } else if (gameInfo instanceof PtAdGameInfo) {
                PtAdGameInfo ptAdGameInfo = (PtAdGameInfo) gameInfo;
                traceImpUrl(ptAdGameInfo.getTrackingImpUrl());
            } else if (!isCategoryCameListActivity && !isVertical && gameInfo instanceof MiniGameInfo) {
                GLServer.getInstance().reportWXMiniGameExposure(gameInfo);
            }

            // The row click goes to the first matching route: a personalized deep link when
            // agreed, then an ad deep link, then a mini game launch, then the listener's onClick
            // with the current install state. After routing, the analytics event is always sent,
            // even if the listener is null.
            gameItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    boolean isReward = isRewardGame;
                    if (isPersonalizedRecommendGame && SettingData.isPersonalizedRecommendationsAgreed(context)) {
                        if (gameInfo instanceof PersonalizedRecommendGameInfo) {
                            PersonalizedRecommendGameInfo personalizedRecommendGameInfo = (PersonalizedRecommendGameInfo) gameInfo;
                            onClickForPtAd(personalizedRecommendGameInfo.getDeepLink(), personalizedRecommendGameInfo.getTrackingClickUrl(), false);
                        }
                    } else if (gameInfo instanceof PtAdGameInfo) {
                        PtAdGameInfo ptAdGameInfo = (PtAdGameInfo) gameInfo;
                        onClickForPtAd(ptAdGameInfo.getDeepLink(), ptAdGameInfo.getTrackingClickUrl(), false);
                    } else {
                        if (gameInfo instanceof MiniGameInfo) {
                            WXMiniGameUtils.getInstance().startWXMiniGameFromDiscovery(context, (MiniGameInfo) gameInfo);
                        } else if (mListener != null) {
                            mListener.onClick(gameTitle, gameInfo, PackageUtil.isAppInstalled(context, gameInfo.getGamePakageName()), isReward);
                        }

                    }
                    //bigdata
                    if (rowType == HORIZONTAL_TYPE_USER_RECOMMEND) {
                        HashMap<String, String> params = new HashMap<>(Collections.singletonMap("Source", "发现页用户推荐slot游戏查看详情"));
                        params.put("PackageName", gameInfo.getGamePakageName());
                        params.put("gameName", gameInfo.getGameTitle());
                        BigData.sendFBLog(FirebaseKey.DiscoverMoreGame.InstallAllInOne, params);
                        BigData.sendFBLog(FirebaseKey.DiscoverMoreGame.UserRecommendationGame);
                    } else if (rowType == VERTICAL_TYPE_USER_RECOMMEND) {
                        HashMap<String, String> params = new HashMap<>(Collections.singletonMap("Source", "用户推荐页游戏查看详情"));
                        params.put("PackageName", gameInfo.getGamePakageName());
                        params.put("gameName", gameInfo.getGameTitle());
                        BigData.sendFBLog(FirebaseKey.DiscoverMoreGame.InstallAllInOne, params);
                        BigData.sendFBLog(FirebaseKey.UserRecommend.Detail, gameInfo.getGameTitle());
                    } else {
                        String categoryName = mCategoryInfo.getCategoryName();
                        HashMap<String, String> params = new HashMap<>();

                        params.put("Source", "发现页" + categoryName + "slot游戏查看详情");
                        params.put("PackageName", gameInfo.getGamePakageName());
                        params.put("gameName", gameInfo.getGameTitle());
                        BigData.sendFBLog(FirebaseKey.DiscoverMoreGame.InstallAllInOne, params);
                    }
                }
            });

            // Matches the row click, but it calls the listener's onButtonClick and passes true to
            // the deep link opener. It also checks for a mini game before an ad, the reverse of
            // the row click order.
            downloadBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isReward = isRewardGame;
                    if (isPersonalizedRecommendGame && SettingData.isPersonalizedRecommendationsAgreed(context)) {
                        if (gameInfo instanceof PersonalizedRecommendGameInfo) {
                            PersonalizedRecommendGameInfo personalizedRecommendGameInfo = (PersonalizedRecommendGameInfo) gameInfo;
                            onClickForPtAd(personalizedRecommendGameInfo.getDeepLink(), personalizedRecommendGameInfo.getTrackingClickUrl(), true);
                        }
                    } else if (gameInfo instanceof MiniGameInfo) {
                        WXMiniGameUtils.getInstance().startWXMiniGameFromDiscovery(context, (MiniGameInfo) gameInfo);
                    } else if (gameInfo instanceof PtAdGameInfo) {
                        PtAdGameInfo ptAdGameInfo = (PtAdGameInfo) gameInfo;
                        onClickForPtAd(ptAdGameInfo.getDeepLink(), ptAdGameInfo.getTrackingClickUrl(), true);
                    } else if (mListener != null) {
                        mListener.onButtonClick(gameTitle, gameInfo, PackageUtil.isAppInstalled(context, gameInfo.getGamePakageName()), isReward);
                    }

                    //bigdata
                    if (rowType == HORIZONTAL_TYPE_USER_RECOMMEND) {
                        HashMap<String, String> params = new HashMap<>(Collections.singletonMap("Source", "发现页用户推荐slot游戏安装"));
                        params.put("PackageName", gameInfo.getGamePakageName());
                        params.put("gameName", gameInfo.getGameTitle());
                        BigData.sendFBLog(FirebaseKey.DiscoverMoreGame.InstallAllInOne, params);
                        BigData.sendFBLog(FirebaseKey.DiscoverMoreGame.UserRecommendInstall, gameInfo.getGameTitle());
                    } else if (rowType == VERTICAL_TYPE_USER_RECOMMEND) {
                        HashMap<String, String> params = new HashMap<>(Collections.singletonMap("Source", "用户推荐页游戏安装"));
                        params.put("PackageName", gameInfo.getGamePakageName());
                        params.put("gameName", gameInfo.getGameTitle());
                        BigData.sendFBLog(FirebaseKey.DiscoverMoreGame.InstallAllInOne, params);
                        BigData.sendFBLog(FirebaseKey.UserRecommend.Install, gameInfo.getGameTitle());

                    } else {
                        String categoryName = mCategoryInfo.getCategoryName();
                        HashMap<String, String> params = new HashMap<>();
                        params.put("Source", "发现页" + categoryName + "slot游戏安装");
                        params.put("PackageName", gameInfo.getGamePakageName());
                        params.put("gameName", gameInfo.getGameTitle());
                        BigData.sendFBLog(FirebaseKey.DiscoverMoreGame.InstallAllInOne, params);
                    }
                }
            });
            // The percent text inside the progress view acts as a button. For a cancelled download
            // it installs the package; otherwise it offers to delete the download. It reads
            // packageName when tapped.
            if (gameDownloadView != null) {
                View recommendDownloadPercent = gameDownloadView.findViewById(R.id.game_download_percent);
                recommendDownloadPercent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (DownloadInstallService.isCancelled(packageName)) {
                            LogUtil.d("install ");
                            DownloadInstallService.installPackage(context, packageName);
                        } else {
                            LogUtil.d("try to delete?");
                            GameLauncherUtil.showDeleteDownloadDialog(context, packageName);
                        }
                    }
                });
            }

            // Forwards taps on the wrapper to the download button, so the larger area runs the
            // same handler and logs the same analytics.
            if (downloadBtnWrapper != null) {
                downloadBtnWrapper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        downloadBtn.callOnClick();
                    }
                });
            }
            // Runs last so that packageName and isRewardGame are already in place for the label
            // check.
            updateRewardsText();
        }

        /**
         * A lighter refresh used for payload binds: it only updates button and progress visibility
         * and leaves text, images and listeners as bind set them. Unlike bind, it checks the
         * install state before the download state, so an installed app never shows progress here.
         */
        public void bindButton(ArrayList<GameInfo> gameInfos, int position) {
            final GameInfo gameInfo = gameInfos.get(position);
            // Mini games always get the open button here and never the progress view, even inside
            // the list activity, where bind hides the button.
            if ("weixin.minigame".equals(gameInfo.getGamePakageName())) {
                {
                    downloadBtn.setVisibility(View.VISIBLE);
                    downloadBtn.setBackgroundResource(R.drawable.open);
                }
                if (gameDownloadView != null && gameDownloadView.getVisibility() == View.VISIBLE)
                    gameDownloadView.setVisibility(View.GONE);
            } else if (PackageUtil.isAppInstalled(context, gameInfo.getGamePakageName())) {
                if (downloadBtn.getVisibility() == View.GONE && !isRewardGame)
                    downloadBtn.setVisibility(View.VISIBLE);
                if (gameDownloadView != null && gameDownloadView.getVisibility() == View.VISIBLE)
                    gameDownloadView.setVisibility(View.GONE);
                if (isRewardGame && !RewardsUtil.isClaimed(gameInfo.getGamePakageName())) {
                    if (claimBtn != null) {
                        claimBtn.setVisibility(View.VISIBLE);
                        downloadBtn.setVisibility(View.GONE);
                    }
                } else {
                    if (claimBtn != null) {
                        claimBtn.setVisibility(View.GONE);
                    }
                    downloadBtn.setVisibility(View.VISIBLE);
                    downloadBtn.setBackgroundResource(R.drawable.open);
                }
            } else if (DownloadInstallService.isDownloading(gameInfo.getGamePakageName())) {
                updateDownloadProgress();
            } else if (!"weixin.minigame".equals(gameInfo.getGamePakageName())) {
                if (downloadBtn.getVisibility() == View.GONE & !isRewardGame)
                    downloadBtn.setVisibility(View.VISIBLE);
                if (gameDownloadView != null && gameDownloadView.getVisibility() == View.VISIBLE)
                    gameDownloadView.setVisibility(View.GONE);
            }
            updateRewardsText();
        }

        /**
         * Shows a centered dialog whose OK button forwards to the listener's onButtonClick or
         * onClick, depending on isButtonClick. The preference flag is written as soon as the
         * dialog is shown, not when OK is pressed, so dismissing the dialog still records it.
         */
        public void showRewardsPopup(GameInfo gameInfo, boolean isButtonClick) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            Dialog dialog = builder
                    .setTitle(R.string.DREAM_GB_HEADER_GET_REWARDS_FOR_INSTALLING_GAMES)
                    .setMessage(R.string.DREAM_GB_BODY_AFTER_INSTALLING_GAMES_YOU_CAN_GO_TO_SAMSUNG_REWARDS_GET_REWARDS_DISCOVER_TO_CLAIM_POINTS_THAT_YOU_CAN_USE_IN_SAMSUNG_REWARDS)
                    .setPositiveButton(R.string.MIDS_GH_BUTTON_OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (mListener == null) {
                                return;
                            }
                            if (isButtonClick) {
                                mListener.onButtonClick(gameTitle, gameInfo, PackageUtil.isAppInstalled(context, gameInfo.getGamePakageName()), isRewardGame);
                            } else {
                                mListener.onClick(gameTitle, gameInfo, PackageUtil.isAppInstalled(context, gameInfo.getGamePakageName()), isRewardGame);
                            }
                        }
                    })
                    .create();

            // getWindow is called after create, when the dialog's window exists.
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.show();
            SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("REWARDS_POPUP_SHOW_INFO", Context.MODE_PRIVATE);
            SharedPreferences.Editor popShow = preferences.edit();
            popShow.putBoolean("REWARDS_POP_UP_SHOW", false);
            popShow.apply();
        }


        /**
         * Does nothing when the layout has no progress view. The bar and label come from progress
         * and max. For example, 30 of 120 gives 25 and the label "25%". progress at or above max
         * shows the install label with a full bar. A zero value leaves the waiting label with an
         * empty bar. The multiplication is done in long, so large byte counts do not overflow
         * before the division.
         */
        public void updateDownloadProgress() {
            if (gameDownloadView != null) {
                AppData task = (AppData) DownloadInstallService.downloads.get(packageName);
                long progress = 0, max = 0;
                if (null != task) {
                    // progress and max stay 0; the task's sizes are not read
                }

                int bar = (progress > 0 && max > 0) ? (int) (progress * 100 / max) : 0;
                String percent = context.getString(R.string.DREAM_GB_BUTTON_WAITING_7);
                if (progress > 0 && max > 0) {
                    if (progress < max) {
                        percent = (int) (progress * 100 / max) + "%";
                    } else {
                        percent = context.getString(R.string.MIDS_GH_TBOPT_INSTALL);
                        bar = 100;
                    }
                }

                // Swaps the download button for the progress view. bind and bindButton reverse
                // this swap when the download is no longer active.
                if (downloadBtn.getVisibility() == View.VISIBLE) {
                    downloadBtn.setVisibility(View.GONE);
                }

                if (gameDownloadView.getVisibility() == View.GONE) {
                    gameDownloadView.setVisibility((View.VISIBLE));
                }

                // The child views are looked up on each call instead of being cached in the
                // holder.
                ProgressBar recommendProgressBar = gameDownloadView.findViewById(R.id.game_download_progress_btn);
                recommendProgressBar.setProgress(bar);

                TextView recommendDownloadPercent = gameDownloadView.findViewById(R.id.game_download_percent);
                recommendDownloadPercent.setText(percent);

            }
        }


        /**
         * The label is removed for non-reward lists. For reward lists, vertical rows remove it and
         * horizontal rows make it INVISIBLE, which keeps its space so row heights stay aligned.
         */
        public void updateRewardsText() {
            if (rewardsPointText != null) {
                if (!isRewardGame) {
                    rewardsPointText.setVisibility(View.GONE);
                } else {
                    if (!RewardsUtil.isClaimed(packageName)) {
                        rewardsPointText.setVisibility(isVertical ? View.GONE : View.INVISIBLE);
                    } else {
                        rewardsPointText.setVisibility(isVertical ? View.GONE : View.INVISIBLE);
                    }
                }
            }
        }
    }

}
