/*
 * Backs a game detail screen laid out by a StaggeredGridLayoutManager. Row 0 shows the game's
 * info, stats, tags and either a preview video or a YouTube search list; the rows after it show
 * related games, then an optional full-width header row, then category games. Until setDetailInfo
 * supplies a DetailInfoResult only row 0 exists, and that call also fixes headerPosition and the
 * big-item maps that later binds read. Scrolling feeds managePlayList, which pauses or resumes the
 * preview and lets VideoCommonUtil fill loadingPositions and playedPositions; the "play" and
 * "stop" payloads then borrow and replace players from a lazily built pool of five. The info row's
 * button either launches the installed game or opens a store page.
 */
package com.samsung.android.game.gamehome.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import androidx.media3.exoplayer.SimpleExoPlayer;
import androidx.media3.ui.PlayerView;
import com.google.android.flexbox.FlexboxLayout;
import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.common.data.SettingData;
import com.samsung.android.game.common.keys.UserHistoryKey;
import com.samsung.android.game.gamehome.data.UserHistory;
import com.samsung.android.game.common.utility.DeviceUtil;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.utility.PackageUtil;
import com.samsung.android.game.gamehome.utility.PackageUtils;
import com.samsung.android.game.common.utility.TextUtil;
import com.samsung.android.game.common.utility.YouTubeUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.common.network.model.VideoGameItem;
import com.samsung.android.game.gamehome.common.network.model.detail.response.DetailInfoResult;
import com.samsung.android.game.gamehome.common.network.model.discovery.Response.GroupItem;
import com.samsung.android.game.gamehome.dex.utils.DeXUiUtil;
import com.samsung.android.game.gamehome.mypage.games.MyGamesUtil;
import com.samsung.android.game.gamehome.ui.exoplayer.ExoPlayerHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Rows when both lists are present: position 0 is the info row, positions 1..R are related games,
 * position R+1 (headerPosition) is the list header, and later positions are category games. With
 * only one list, positions from 1 map straight onto that list.
 */
public class DetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Source of the name, company, icon and preview video for row 0; setDetailInfo replaces it
     * with the fetched game_detail when there is one.
     */
    @Nullable
    private VideoGameItem gameItem;
    /**
     * Supplies row 0's name, company and icon only when gameItem is null.
     */
    @Nullable
    private DataSource dataSource;


    Context context;
    String packageName;
    String gameName;
    private RecyclerView recyclerView;

    /**
     * Filled by VideoCommonUtil.managePlayList. A "play" payload starts a video only for a
     * position in loadingPositions, and a "stop" payload releases a player only for a position in
     * playedPositions.
     */
    private HashSet<Integer> loadingPositions = new HashSet<>();
    private HashSet<Integer> playedPositions = new HashSet<>();
    /**
     * Null until setDetailInfo; every row past 0 reads its lists, so only row 0 can be bound
     * before then.
     */
    @Nullable
    private DetailInfoResult detailInfo;
    /**
     * Checked when the adapter is built and switched by the "add" and "remove" payloads; it picks
     * the play or download button and whether openGameOrStore launches the game or opens the
     * store.
     */
    private boolean installed = false;

    /**
     * Built on the first bind that has stats and kept afterwards, so later binds reuse the first
     * binder even if the stats change.
     */
    private StatsBinder statsBinder;

    /**
     * Set once tags have been added, so a rebind of row 0 doesn't add the same tag views again.
     */
    private boolean tagsAdded = false;

    /**
     * Pool for list videos: five players made by initPlayer on the first "play" and set back to
     * null by releaseAllPlayers. A player counts as free while its playWhenReady is false.
     */
    private List<SimpleExoPlayer> players;

    /**
     * Starts at 99, the same value as the header view type; setDetailInfo moves it to the related
     * count plus one only when both lists have items.
     */
    private int headerPosition = 99;

    private boolean videoSupported = false;
    long pendingPosition = 0L;

    //pause & resume flag
    private boolean pausedByScroll = false;

    /**
     * Set by loadYoutubeVideos; bindVideoPreview does nothing while it is true.
     */
    boolean youtubeLoading = false;
    /**
     * Player for row 0's preview; while it is non-null, bindVideoPreview and refresh leave the
     * preview alone.
     */
    private SimpleExoPlayer previewPlayer;
    /**
     * Set by setSavedPosition; the next preview start then uses savedPosition and skips autoplay.
     * releasePlayer stores savedPosition without setting this flag.
     */
    private boolean hasSavedPosition = false;
    private long savedPosition = 0L;

    // positions whose horizontal videos take the full row
    private ConcurrentHashMap<Integer, Boolean> relatedCheckedMap = new ConcurrentHashMap<>();
    /**
     * Same meaning as relatedCheckedMap, keyed by index into category_games.
     */
    private ConcurrentHashMap<Integer, Boolean> categoryCheckedMap = new ConcurrentHashMap<>();

    /**
     * Card colors for positions 3 through 12, picked by setBackgroundColor.
     */
    private int[] backgroundColors = {
            Color.parseColor("#181739"),
            Color.parseColor("#141333"),
            Color.parseColor("#151432"),
            Color.parseColor("#11102d"),
            Color.parseColor("#141238"),
            Color.parseColor("#0d0c2b"),
            Color.parseColor("#121132"),
            Color.parseColor("#16152f"),
            Color.parseColor("#1a192c"),
            Color.parseColor("#1d1c32"),
    };

    /**
     * Supplies the category header title and listeners; when it is null, setDetailInfo empties
     * category_games.
     */
    @Nullable
    GroupItem groupItem;

    boolean scrollEnabled = false;

    /**
     * Registered on the list by setDetailInfo when video is supported.
     */
    private RecyclerView.OnScrollListener scrollListener = new ScrollListener(this);

    /**
     * Reads the display name and package from the item, and video support from settings.
     */
    DetailAdapter(Context context, RecyclerView recyclerView, @Nullable VideoGameItem gameItem, @Nullable GroupItem groupItem) {
        this.context = context;
        this.gameItem = gameItem;
        this.groupItem = groupItem;
        this.gameName = gameItem.getName();
        this.recyclerView = recyclerView;
        packageName = gameItem.pkg_name;
        installed = PackageUtils.isPackageInstalled(this.context, packageName);
        videoSupported = SettingData.isVideoContentSupported(context);
    }

    /**
     * Leaves videoSupported false until setDetailInfo sets it.
     */
    DetailAdapter(Context context, RecyclerView recyclerView, DataSource dataSource) {
        this.context = context;
        this.dataSource = dataSource;
        this.recyclerView = recyclerView;
        packageName = dataSource.getPackageName();
        installed = PackageUtils.isPackageInstalled(this.context, packageName);
    }

    /**
     * Only the package is known here; name, icon and company come later from setDetailInfo or from
     * the installed app's label.
     */
    DetailAdapter(Context context, RecyclerView recyclerView, String packageName) {
        this.context = context;
        this.packageName = packageName;
        this.recyclerView = recyclerView;
        installed = PackageUtils.isPackageInstalled(this.context, packageName);
    }

    RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Also sets hasSavedPosition, so the next bindVideoPreview resumes at this position without
     * autoplay.
     */
    public void setSavedPosition(long savedPosition) {
        this.savedPosition = savedPosition;
        this.hasSavedPosition = true;
    }

    /**
     * Five players, so at most five list videos can play at once; processVideo and
     * onViewDetachedFromWindow keep the count at five by replacing each player they release.
     */
    private void initPlayer() {
        players = new ArrayList<>();
        players.add(ExoPlayerHelper.createExoPlayer(context));
        players.add(ExoPlayerHelper.createExoPlayer(context));
        players.add(ExoPlayerHelper.createExoPlayer(context));
        players.add(ExoPlayerHelper.createExoPlayer(context));
        players.add(ExoPlayerHelper.createExoPlayer(context));
    }

    /**
     * Counts 1 for row 0, one per game in each non-empty list, and 1 more for the header when both
     * lists have items. Example: 5 related and 3 category games give 1 + 5 + 3 + 1 = 10 rows, with
     * the header at position 6.
     */
    @Override
    public int getItemCount() {
        if (detailInfo != null) {
            int itemCount = 0;
            int gridItemCount = 1;
            if (!isNullOrEmpty(detailInfo.category_games)) {
                itemCount++;
                gridItemCount = gridItemCount + detailInfo.category_games.size();
            }
            if (!isNullOrEmpty(detailInfo.related_games)) {
                itemCount++;
                gridItemCount = gridItemCount + detailInfo.related_games.size();
            }

            if (itemCount == 2) {
                return gridItemCount + 1;
            } else {
                return gridItemCount;
            }
        } else {
            return 1;
        }
    }

    /**
     * Maps to onCreateViewHolder: 0 is the info row, 99 the list header, and 1 any game row.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else if (position == headerPosition) {
            return 99;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {

        // Header rows have no partial update, so any payload falls through to a full bind.
        if (holder instanceof VideoListHeaderHolder) {
            super.onBindViewHolder(holder, position, payloads);
            return;
        }

        // Only the first payload is read. An empty payload list goes to the full bind via super,
        // which calls the two-argument onBindViewHolder.
        if (!isNullOrEmpty(payloads)) {
            // "loadingStop" comes from releaseAllPlayers for each position that was loading, and
            // it only hides the loading view.
            if ("loadingStop".equals(payloads.get(0))) {
                ((VideoItemHolder) holder).getLoadingView().setVisibility(View.GONE);
            } else if ("play".equals(payloads.get(0)) || "stop".equals(payloads.get(0))) {

                VideoItemHolder videoItemHolder = ((VideoItemHolder) holder);
                videoItemHolder.getLoadingView().setVisibility(View.GONE);

                // Same position-to-item mapping as the full bind. Past the header, index =
                // position - headerPosition - 1 into category_games; before it, position - 1 into
                // related_games, or into category_games when there are no related games.
                VideoGameItem itemData;
                if (position > headerPosition) {
                    int index = position - headerPosition - 1;
                    itemData = detailInfo.category_games.get(index);
                } else {
                    if (!isNullOrEmpty(detailInfo.related_games)) {
                        itemData = detailInfo.related_games.get(position - 1);
                    } else {
                        itemData = detailInfo.category_games.get(position - 1);
                    }
                }
                // True starts a video and false stops it. processVideo checks the position sets
                // itself, so a payload for a position not in the matching set only hides the
                // player view.
                processVideo("play".equals(payloads.get(0)), videoItemHolder.getPlayerView(), videoItemHolder.getLoadingView(), itemData, position);
            } else if (position == 0) {
                // "add" and "remove" change only the install state and the button; the icon and
                // name keep their earlier values until a full bind.
                if ("add".equals(payloads.get(0))) {
                    installed = true;
                    DetailInfoHolder detailInfoHolder = (DetailInfoHolder) holder;
                    detailInfoHolder.getActionButton().setBackgroundResource(R.drawable.detail_play_button);
                    detailInfoHolder.getActionButton().setContentDescription(context.getString(R.string.MIDS_GH_BUTTON_OPEN));
                } else if ("remove".equals(payloads.get(0))) {
                    installed = false;
                    DetailInfoHolder detailInfoHolder = (DetailInfoHolder) holder;
                    detailInfoHolder.getActionButton().setBackgroundResource(R.drawable.detail_download_button);
                    detailInfoHolder.getActionButton().setContentDescription(context.getString(R.string.DREAM_GH_BUTTON_DOWNLOAD_10));
                } else {
                    // Any other payload on row 0, such as "refresh", retries the preview with
                    // autoplay; bindVideoPreview returns at once if a preview player already
                    // exists.
                    DetailInfoHolder detailInfoHolder = (DetailInfoHolder) holder;
                    bindVideoPreview(detailInfoHolder.getVideoLayout(), gameItem, true);
                }
            }

        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    /**
     * Hides the player view first, so a position that is in neither set ends with no visible
     * player.
     */
    private void processVideo(boolean play, PlayerView playerView, View thumbnailView, VideoGameItem itemData, int position) {

        playerView.setVisibility(View.GONE);


        // A start needs both the "play" payload and the position in loadingPositions.
        if (play && loadingPositions.contains(position)) {

            if(players == null){
                initPlayer();
            }


            // Takes the first pooled player whose playWhenReady is false; if all five have it set,
            // player is still null when handed to playVideo.
            SimpleExoPlayer player = null;
            for (int i = 0; i < players.size(); i++) {
                if (!players.get(i).getPlayWhenReady()) {
                    player = players.get(i);
                    break;
                }
            }
            VideoCommonUtil.playVideo(player, playerView, thumbnailView, itemData);
        } else if (playedPositions.contains(position) && playerView.getPlayer() != null) {

            // A stop needs the position in playedPositions and a player attached to the view; the
            // thumbnail is hidden even when there is no pool.
            thumbnailView.setVisibility(View.GONE);

            if(players == null){
                return;
            }

            // Players are matched by identity. The matched one is stopped, released and swapped
            // for a fresh one at the end of the pool, keeping five; a view player that is not in
            // the pool is left alone.
            for (int i = 0; i < players.size(); i++) {
                if (players.get(i) == playerView.getPlayer()) {
                    playerView.getPlayer().stop();
                    playerView.getPlayer().release();

                    players.remove(i);

                    SimpleExoPlayer playerNew = ExoPlayerHelper.createExoPlayer(context);

                    players.add(playerNew);
                    break;
                }
            }
        }
    }




    /**
     * viewType 99, or any value other than 0 and 1, falls to the default case and gets the list
     * header.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        switch (viewType) {
            case 0:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_detail_info, parent, false);
                return new DetailInfoHolder(view);

            case 1:
                // videoSupported is read when the view is created, so it decides the layout of
                // every game row made from then on.
                if (videoSupported) {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_related_game, parent, false);
                    return new VideoItemHolder(view);
                } else {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_related_game_icon, parent, false);
                    return new RelatedIconItemViewHolder(view);
                }

            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_video_list_header, parent, false);
                return new VideoListHeaderHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Row 0 always takes the full width of the staggered grid.
        if (position == 0) {

            DetailInfoHolder detailInfoHolder = (DetailInfoHolder) holder;

            StaggeredGridLayoutManager.LayoutParams StaggeredLayoutParam =
                    (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            StaggeredLayoutParam.setFullSpan(true);

            String iconUrl = null;

            // For an installed game the package icon is set only when the view has no drawable
            // yet, and the name comes from the app label; later steps may replace that name.
            if (installed) {
                Drawable icon = detailInfoHolder.getIconImageView().getDrawable();
                if (icon == null) {
                    icon = PackageUtil.getApplicationIconForIconTray(context, packageName);
                    detailInfoHolder.getIconImageView().setImageDrawable(icon);
                }
                gameName = PackageUtil.getLabel(context, packageName);
            }

            // Name precedence, lowest to highest: installed label, then the gameItem or dataSource
            // name, then the fetched game_detail name. Each applies only when non-empty.
            if (gameItem != null) {
                iconUrl = gameItem.getIconUrl();
                if (!TextUtil.isEmpty(gameItem.getName())) {
                    gameName = gameItem.getName();
                }
                detailInfoHolder.setCompany(gameItem.getCompany());
                bindVideoPreview(detailInfoHolder.getVideoLayout(), gameItem, false);
            } else {
                if (dataSource != null) {
                    iconUrl = dataSource.getIconUrl();
                    if (!TextUtil.isEmpty(dataSource.getName())) {
                        gameName = dataSource.getName();
                    }
                    detailInfoHolder.setCompany(dataSource.getCompany());
                }
            }

            detailInfoHolder.setName(gameName);

            if (installed) {
                detailInfoHolder.getActionButton().setBackgroundResource(R.drawable.detail_play_button);
                detailInfoHolder.getActionButton().setContentDescription(context.getString(R.string.MIDS_GH_BUTTON_OPEN));
            } else {
                // For a game that isn't installed, the icon is fetched from iconUrl only when the
                // view is empty, so rebinding row 0 doesn't reload it.
                if (detailInfoHolder.getIconImageView().getDrawable() == null) {
                    Glide.with(context).load(iconUrl).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA))
                            .into(detailInfoHolder.getIconImageView());
                }
            }

            OpenButtonListener addButtonListener = new OpenButtonListener(this);
            detailInfoHolder.getActionButton().setOnClickListener(addButtonListener);

            // Everything below needs the fetched details, so a bind before setDetailInfo shows
            // just the name, company, icon and button.
            if (detailInfo != null) {
                DetailInfoResult.DetailInfoGameItem detailGameItem = detailInfo.game_detail;

                boolean showRelatedGame = false;
                if (!isNullOrEmpty(detailInfo.related_games) || !isNullOrEmpty(detailInfo.category_games)) {
                    showRelatedGame = true;
                }

                // Not installed: a gradient from the icon URL is set once, on the header view when
                // game rows follow and on the whole list otherwise. Installed: the header gets a
                // gradient based on the package only when game rows follow, and the list gets a
                // flat color.
                if (!installed) {
                    if (detailInfoHolder.getHeaderBackgroundView().getBackground() == null) {
                        // if background image is loaded, dont load it again.

                        if (showRelatedGame) {
                            GradientBackgroundUtil.setGradientBackground(detailInfoHolder.getHeaderBackgroundView(), detailGameItem.getIconUrl(), recyclerView);
                        } else {
                            GradientBackgroundUtil.setGradientBackground(recyclerView, detailGameItem.getIconUrl());
                        }
                    }
                } else {
                    if (showRelatedGame) {
                        GradientBackgroundUtil.setGradientBackgroundInstalled(detailInfoHolder.getHeaderBackgroundView(), packageName);
                        recyclerView.setBackgroundColor(context.getColor(R.color.detail_related_game_background));
                    }
                }

                if (!TextUtil.isEmpty(detailGameItem.getName())) {
                    gameName = detailGameItem.getName();
                    detailInfoHolder.setName(gameName);
                }

                detailInfoHolder.setCompany(detailGameItem.getCompany());
                detailInfoHolder.setGenre(MyGamesUtil.getGenre(context, detailGameItem.game_genre));
                detailInfoHolder.setPriceType(detailGameItem.isFree() ? context.getString(R.string.DREAM_GH_OPT_FREE_M_PRICE_TYPE) : context.getString(R.string.DREAM_GH_OPT_PAID_M_PRICE_TYPE));

                detailInfoHolder.updateLayout();

                // Runs after the gameItem preview attempt above; when a preview player or YouTube
                // load already exists, it returns at once.
                bindVideoPreview(detailInfoHolder.getVideoLayout(), detailGameItem, false);

                // Tags are shown only with video support, and addTags adds them only once.
                if (this.videoSupported && !isNullOrEmpty(detailGameItem.tags)) {
                    detailInfoHolder.getTagsLayout().setVisibility(View.VISIBLE);
                    addTags(detailInfoHolder.getTagsFlexbox(), detailGameItem.tags);
                }

                if(!isNullOrEmpty(detailGameItem.stats)) {
                    detailInfoHolder.getStatsLayout().setVisibility(View.VISIBLE);
                    if(statsBinder == null) {
                        statsBinder =
                                new StatsBinder(detailGameItem.stats, detailGameItem.extend_stats, detailInfoHolder.getStatsChartView(),
                                        detailInfoHolder.getStatsLayout());
                    }
                    // The players and play time shown come from the last entry in stats; the
                    // second argument to getAbbNumStr differs between the two.
                    String players = DeXUiUtil.getAbbNumStr(context, Integer.toString(detailGameItem.stats.get(detailGameItem.stats.size()-1).player),
                            0);
                    String time = DeXUiUtil.getAbbNumStr(context, Integer.toString(detailGameItem.stats.get(detailGameItem.stats.size()-1).duration),
                            1);
                    detailInfoHolder.getPlayersTextView().setText(players);
                    detailInfoHolder.getPlayTimeTextView().setText(time);
                }


                // With no game rows below, the list gets bottom padding equal to the navigation
                // bar height, or a fixed dimension when that height is 0.
                if (!showRelatedGame) {
                    int bottomMargin = DeviceUtil.getNavigationBarHeightV(context);
                    if (bottomMargin == 0) {
                        bottomMargin = context.getResources().getDimensionPixelOffset(R.dimen.detail_parallelogram_layout_height);
                    }

                    recyclerView.setPadding(0, 0, 0, bottomMargin);

                } else {
                    detailInfoHolder.getRelatedHeaderLayout().setVisibility(View.VISIBLE);

                    // The header shows the group title and uses RelatedHeaderClickListener only
                    // when there are no related games but a group exists; otherwise it shows the
                    // similar-games text with the current gameName.
                    if (isNullOrEmpty(detailInfo.related_games) && groupItem != null) {
                        detailInfoHolder.getRelatedHeaderTextView().setText(groupItem.getTitle());
                        detailInfoHolder.getRelatedHeaderLayout().setOnClickListener(new RelatedHeaderClickListener(this));
                    } else {
                        String headerText = context.getString(R.string.DREAM_GH_HEADER_GAMES_SIMILAR_TO_PS, gameName);
                        detailInfoHolder.getRelatedHeaderTextView().setText(headerText);
                        detailInfoHolder.getRelatedHeaderLayout().setOnClickListener(new SimilarGamesClickListener(this));
                    }
                }
            }
        } else if (position == headerPosition) {
            // The header row also spans the full width; without a groupItem it gets no title or
            // listener.
            StaggeredGridLayoutManager.LayoutParams StaggeredLayoutParam =
                    (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            StaggeredLayoutParam.setFullSpan(true);

            if (groupItem != null) {
                VideoListHeaderHolder videoListHeaderHolder = (VideoListHeaderHolder) holder;
                videoListHeaderHolder.setTitle(groupItem.getTitle());
                videoListHeaderHolder.setHeaderClickListener(new HeaderMoreListener(this));
            }
        } else {
            VideoItemHolder videoItemHolder = null;
            VideoGameItem itemData;
            // isCategoryGame tells the click listeners which list the item came from; isChecked is
            // whether the checked map holds the item's list index.
            boolean isCategoryGame = true;
            boolean isChecked;
            if (position > headerPosition) {
                itemData = detailInfo.category_games.get(position - headerPosition - 1);
                isChecked = categoryCheckedMap.get(position - headerPosition - 1) == null ? false : true;
                isCategoryGame = true;
            } else {
                if (!isNullOrEmpty(detailInfo.related_games)) {
                    itemData = detailInfo.related_games.get(position - 1);
                    isChecked = relatedCheckedMap.get(position - 1) == null ? false : true;
                    isCategoryGame = false;
                } else {
                    itemData = detailInfo.category_games.get(position - 1);
                    isChecked = categoryCheckedMap.get(position - 1) == null ? false : true;
                    isCategoryGame = true;
                }
            }

            // Icon rows, used when video is off, show only the icon and name.
            if (holder instanceof RelatedIconItemViewHolder) {
                RelatedIconItemViewHolder viewHolder = (RelatedIconItemViewHolder) holder;
                viewHolder.setItemClickListener(new RelatedIconClickListener(this, itemData, isCategoryGame));
                Glide.with(context).load(itemData.icon_image)
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.drawable.related_game_icon_placeholder))
                        .into(viewHolder.getIcon());

                viewHolder.getTitle().setText(itemData.game_name);
            } else {
                videoItemHolder = (VideoItemHolder) holder;
                videoItemHolder.setOnItemClickListener(new VideoItemClickListener(this, itemData, isCategoryGame));

                // Sizes come from the Activity's default display, so context must be an Activity
                // here.
                DisplayMetrics displayMetrics = new DisplayMetrics();
                ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                // Half the screen width minus 16dp. Example: a 1080px-wide screen at density 3
                // gives 540 - 48 = 492px.
                float videoWidth = displayMetrics.widthPixels / 2.0F - (16 * context.getResources().getDisplayMetrics().density);
                ViewGroup.LayoutParams videoParams = videoItemHolder.getVideoLayout().getLayoutParams();

                float newHeight = 0F;
                // Vertical videos get three horizontal heights plus 16dp: with 492px, 492 * 0.5625
                // * 3 + 48 = 878.25, cast to 878. Unchecked horizontal videos get 492 * 0.5625 =
                // 276.75, cast to 276.
                if (itemData.isVertical()) {
                    newHeight = (videoWidth * 0.5625F) * 3 + (16 * context.getResources().getDisplayMetrics().density);
                    videoParams.height = (int) newHeight;
                } else {
                    if (!isChecked) {
                        newHeight = (videoWidth * 0.5625F);
                        videoParams.height = (int) newHeight;
                    }
                }

                StaggeredGridLayoutManager.LayoutParams StaggeredLayoutParam =
                        (StaggeredGridLayoutManager.LayoutParams) videoItemHolder.getCardLayout().getLayoutParams();

                // Checked horizontal videos span both columns, with height taken from the full
                // width minus 8dp: (1080 - 24) * 0.5625 = 594px.
                if (!itemData.isVertical()) {
                    if (isChecked) {
                        StaggeredLayoutParam.setFullSpan(true);
                        newHeight = ((displayMetrics.widthPixels - 8 * context.getResources().getDisplayMetrics().density) ) * 0.5625F;
                        videoParams.height = (int) newHeight;
                    }
                }

                // A recycled holder may still carry full span from a checked item, so unchecked
                // items reset it.
                if (isChecked == false) {
                    StaggeredLayoutParam.setFullSpan(false);
                }

                // Only positions 3 to 12 get a color from the table.
                setBackgroundColor(position, videoItemHolder);

                Glide.with(context).load(itemData.video_preview_6sec)
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)).into(videoItemHolder.getPreviewImageView());

                Glide.with(context).load(itemData.icon_image)
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.drawable.related_game_icon_placeholder))
                        .into(videoItemHolder.getIconImageView());

                videoItemHolder.getNameTextView().setText(itemData.game_name);
                videoItemHolder.getCompanyTextView().setText(itemData.company);
                // The player view stays hidden until a "play" payload reaches processVideo.
                videoItemHolder.getPlayerView().setVisibility(View.GONE);
            }
        }
    }

    /**
     * position - 3 indexes backgroundColors; positions below 3 or above 12 fall to the default
     * case and leave the card color unchanged. Example: position 5 gets backgroundColors[2].
     */
    private void setBackgroundColor(int position, VideoItemHolder videoItemHolder) {
        switch (position - 3) {
            case 0:
                videoItemHolder.setCardBackgroundColor(backgroundColors[0]);
                break;
            case 1:
                videoItemHolder.setCardBackgroundColor(backgroundColors[1]);
                break;
            case 2:
                videoItemHolder.setCardBackgroundColor(backgroundColors[2]);
                break;
            case 3:
                videoItemHolder.setCardBackgroundColor(backgroundColors[3]);
                break;
            case 4:
                videoItemHolder.setCardBackgroundColor(backgroundColors[4]);
                break;
            case 5:
                videoItemHolder.setCardBackgroundColor(backgroundColors[5]);
                break;
            case 6:
                videoItemHolder.setCardBackgroundColor(backgroundColors[6]);
                break;
            case 7:
                videoItemHolder.setCardBackgroundColor(backgroundColors[7]);
                break;
            case 8:
                videoItemHolder.setCardBackgroundColor(backgroundColors[8]);
                break;
            case 9:
                videoItemHolder.setCardBackgroundColor(backgroundColors[9]);
                break;
            default:
                //do nothing
                break;
        }
    }

    /**
     * Runs at most once with a non-empty list. An empty or null list still applies the flexbox
     * settings and leaves tagsAdded false.
     */
    private void addTags(FlexboxLayout flexboxLayout, List<DetailInfoResult.DetailInfoGameItem.DetailInfoGameTagItem> tags) {

        if (tagsAdded) {
            return;
        }

        if (!isNullOrEmpty(tags)) {
            tagsAdded = true;
        }

        flexboxLayout.setFlexWrap(1);
        flexboxLayout.setAlignItems(4);
        flexboxLayout.setJustifyContent(2);
        flexboxLayout.setAlignContent(5);

        if (!isNullOrEmpty(tags)) {
            for (int i = 0; i < tags.size(); i++) {

                // Each tag view is inflated without a parent and then added to the flexbox; using
                // the Activity's inflater needs context to be an Activity.
                LayoutInflater layoutInflater = ((Activity) context).getLayoutInflater();
                View tagLayout = layoutInflater.inflate(R.layout.view_tag, null);

                String tag_name = tags.get(i).tag_name;
                TextView textView = tagLayout.findViewById(R.id.tag_text);
                textView.setText(tag_name);

                // The description is the tag name directly followed by the tags header string.
                tagLayout.setContentDescription(tag_name + context.getString(R.string.DREAM_GH_HEADER_TAGS));

                // Each tag gets its own listener holding its name.
                TagClickListener tagClickListener = new TagClickListener(this, tag_name);
                tagLayout.setOnClickListener(tagClickListener);

                flexboxLayout.addView(tagLayout);
            }
        }
    }

    /**
     * A video row leaving the window gives back its player: the pooled player is stopped, released
     * and replaced as for a "stop" in processVideo, and the row's loading view is hidden.
     */
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof VideoItemHolder) {
            VideoItemHolder videoItemHolder = (VideoItemHolder) holder;
            if (videoItemHolder.getPlayerView().getPlayer() != null) {

                // With no pool there is nothing to release, and the attached player is left as is.
                if(isNullOrEmpty(players)){
                    return;
                }

                for (int i = 0; i < players.size(); i++) {
                    if (players.get(i) == videoItemHolder.getPlayerView().getPlayer()) {
                        videoItemHolder.getPlayerView().getPlayer().stop();
                        videoItemHolder.getPlayerView().getPlayer().release();

                        videoItemHolder.getLoadingView().setVisibility(View.GONE);

                        players.remove(i);

                        SimpleExoPlayer playerNew = ExoPlayerHelper.createExoPlayer(context);

                        players.add(playerNew);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Afterwards the pool is null, so the next "play" builds a new one through initPlayer. Loading
     * rows get a "loadingStop" payload before the sets are cleared, which hides their loading
     * views. Does nothing when no pool exists.
     */
    public void releaseAllPlayers() {

        if (this.players != null) {

            for (SimpleExoPlayer player : players) {
                if (player != null) {
                    player.release();
                }
            }
            players = null;

            Iterator iterator = loadingPositions.iterator();
            while (iterator.hasNext()) {
                int position = (int) iterator.next();
                notifyItemChanged(position, "loadingStop");
            }

            loadingPositions.clear();
            playedPositions.clear();
        }
    }


    /**
     * Does nothing unless video auto play is on in settings.
     */
    final void managePlayList(RecyclerView recyclerView) {

        if (!SettingData.isVideoAutoPlayEnabled(context)) {
            return;
        }

        StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
        // result[0] is the first completely visible position in the first span; a value above 0
        // means row 0 is no longer the first full row there.
        int[] result = staggeredGridLayoutManager.findFirstCompletelyVisibleItemPositions(null);

        if (result[0] > 0) {
            // 4: playback ended
            if (previewPlayer != null && previewPlayer.getPlayWhenReady() && previewPlayer.getPlaybackState() != 4) {
                // pausedByScroll records that this pause came from scrolling, so only such a pause
                // is undone when row 0 comes back; a preview that was paused otherwise, or that
                // has ended, stays as it is.
                pausedByScroll = true;
                previewPlayer.setPlayWhenReady(false);
            }
        } else {
            if (previewPlayer != null && pausedByScroll) {
                previewPlayer.setPlayWhenReady(true);
                pausedByScroll = false;
            }
        }

        // The shared helper then records which positions should load and which have played, and
        // the payload path reads those sets.
        VideoCommonUtil.managePlayList(recyclerView, loadingPositions, playedPositions);
    }

    /**
     * An installed game launches with the package's launch intent, and nothing happens when there
     * is none. Otherwise the store link from the details is used when non-empty, else a market URI
     * built from the package name.
     */
    final void openGameOrStore() {
        if (installed) {
            PackageManager packageManager = context.getPackageManager();
            Intent launchIntent = packageManager.getLaunchIntentForPackage(packageName);
            if (null == launchIntent) {
                return;
            }

            context.startActivity(launchIntent);

            BigData.sendFBLog(FirebaseKey.GameDetails.Open);

        } else {
            Uri intentUri = null;
            if (detailInfo != null && detailInfo.game_detail != null && !TextUtil.isEmpty(detailInfo.game_detail.store_link)) {
                intentUri = Uri.parse(detailInfo.game_detail.store_link);
            } else {
                intentUri = Uri.parse("market://details?id=" + packageName);
            }

            Intent marketIntent =
                    new Intent(Intent.ACTION_VIEW, intentUri);

            // Shows a toast and stops when no app can handle the store intent.
            if (!PackageUtil.canResolve(context, marketIntent)) {
                Toast.makeText(context, R.string.MIDS_GH_TPOP_APP_FUNCTION_NOT_AVAILABLE, Toast.LENGTH_SHORT).show();
                return;
            }

            // setFlags replaces any earlier flags and the other two are added after it, so the
            // store opens in a new task that clears the old one.
            marketIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            context.startActivity(marketIntent);

            // Logging and the history entry happen only after the store activity has been started.
            BigData.sendFBLog(FirebaseKey.GameDetails.DownloadGame, packageName);
            UserHistory.addJumpToStoreList(context, UserHistoryKey.KEY_JUMP_TO_STORE_VIA_DISCOVER, packageName);
        }
    }


    /**
     * Acts only when no preview player exists: the "refresh" payload reaches the last branch for
     * row 0 and tries bindVideoPreview with autoplay.
     */
    public void refresh() {
        if (previewPlayer == null) {
            notifyItemChanged(0, "refresh");
        }
    }

    /**
     * Call this before game rows are needed. detailInfo.related_games must be non-null, since its
     * size is read without a check.
     */
    public void setDetailInfo(DetailInfoResult detailInfo, boolean videoSupported) {
        this.detailInfo = detailInfo;

        if (this.detailInfo.game_detail != null) {
            // game_detail becomes the gameItem used by later binds of row 0 and by the payload
            // preview path.
            this.gameItem = this.detailInfo.game_detail;
        }

        this.videoSupported = videoSupported;

        // Without a group there are no category rows.
        if (groupItem == null) {
            this.detailInfo.category_games = new ArrayList<>();
        }

        // Related games are capped at 30 through a subList view of the original list.
        if (this.detailInfo.related_games.size() > 30) {
            this.detailInfo.related_games = this.detailInfo.related_games.subList(0, 30);
        }

        // The header exists only when both lists have items; otherwise headerPosition keeps its
        // starting value.
        if (!isNullOrEmpty(this.detailInfo.category_games) && !isNullOrEmpty(this.detailInfo.related_games)) {
            headerPosition = this.detailInfo.related_games.size() + 1;
        }

        // Marks which items get big, full-width layouts. The last flag is true for related games
        // when there are no category games, and true for category games when related games exist.
        VideoCommonUtil.makeBigSizeVideoItems(this.detailInfo.related_games, relatedCheckedMap, 0, isNullOrEmpty(this.detailInfo.category_games) ? true : false);
        VideoCommonUtil.makeBigSizeVideoItems(this.detailInfo.category_games, categoryCheckedMap, 0, !isNullOrEmpty(this.detailInfo.related_games) ? true : false);

        // Video rows need the scroll listener to drive managePlayList.
        if (videoSupported) {
            this.recyclerView.addOnScrollListener(scrollListener);
        }

        // A full rebind of row 0, now with the details.
        notifyItemChanged(0);
    }


    /**
     * Keeps the current time in savedPosition before releasing, so the next bindVideoPreview can
     * start from there.
     */
    public void releasePlayer() {
        if (previewPlayer != null) {
            savedPosition = previewPlayer.getCurrentPosition();
            previewPlayer.release();
            previewPlayer = null;
        }
    }


    /**
     * Builds row 0's preview once; it is skipped while a YouTube load is running or a preview
     * player exists. Without video support or a video URL, the YouTube list is shown instead.
     */
    private void bindVideoPreview(View playerTargetLayout, VideoGameItem videoItem, boolean autoplay) {

        if (youtubeLoading) {
            return;
        }

        if (previewPlayer != null) {
            return;
        }

        if (!videoSupported || TextUtils.isEmpty(VideoCommonUtil.getVideoUrl(videoItem))) {
            showYoutubeVideos(playerTargetLayout);
            return;
        }

        previewPlayer = ExoPlayerHelper.createExoPlayer(context);
        // Autoplay runs only when asked for and no position was saved by setSavedPosition; the
        // stored position is passed in either case.
        VideoCommonUtil.initMainVideoPlayer(playerTargetLayout, previewPlayer, videoItem, !hasSavedPosition && autoplay, savedPosition, false);
        // Cleared so later previews start from 0 with normal autoplay.
        savedPosition = 0;
        hasSavedPosition = false;
    }


    /**
     * Static, so the task holds only its own fields and the listener, not the adapter.
     */
    private static class YouTubeSearchTask extends AsyncTask<Void, Void, List<YouTubeUtil.VideoInfo>> {
        private final String keyword;
        private final String gameName;
        private final int maxResults;

        private YouTubeUtil.OnYouTubeVideoListListener listener;

        YouTubeSearchTask(String keyword, String gameName, int maxResult, YouTubeUtil.OnYouTubeVideoListListener listener) {
            this.keyword = keyword;
            this.gameName = gameName;
            this.maxResults = maxResult;
            this.listener = listener;
        }

        /**
         * Runs off the main thread; the keyword, name and result limit are passed through
         * unchanged.
         */
        @Override
        protected List<YouTubeUtil.VideoInfo> doInBackground(Void... voids) {
            return YouTubeUtil.searchVideoByKeyword(keyword, gameName, maxResults);
        }

        /**
         * Runs on the main thread. A null or empty result calls onFailed, otherwise onReceived
         * gets the list; a null listener gets no call either way.
         */
        @Override
        protected void onPostExecute(List<YouTubeUtil.VideoInfo> videoInfoList) {

            // Video List가 NULL 일 경우 예외처리
            if (videoInfoList == null || videoInfoList.isEmpty()) {
                LogUtil.e("Empty video list detected");
                if (listener != null) {
                    listener.onFailed();
                }
                return;
            }

            // Listener가 있으면 호출
            if (listener != null) {

                listener.onReceived(videoInfoList);
            }
        }
    }


    /**
     * Hides the main video, shows the YouTube area with its header and more button, then starts
     * the search. YoutubeLoadListener is given the loading, empty-result, more and list views to
     * update.
     */
    private void showYoutubeVideos(View playerTargetLayout) {
        playerTargetLayout.setVisibility(View.VISIBLE);
        playerTargetLayout.findViewById(R.id.detail_main_video).setVisibility(View.GONE);
        playerTargetLayout.findViewById(R.id.detail_youtube).setVisibility(View.VISIBLE);

        View youtubeMoreButtton = playerTargetLayout.findViewById(R.id.detail_video_more);

        View youtubeLoadingLayout = playerTargetLayout.findViewById(R.id.detail_youtube_loading);
        LinearLayout youtubeListLayout = (LinearLayout) playerTargetLayout.findViewById(R.id.detail_youtube_list);

        TextView youtubeTitleTextView = (TextView) playerTargetLayout.findViewById(R.id.detail_video_title);
        youtubeTitleTextView.setText(R.string.discovery_game_details_youtube_header);
        View emptyResultLayout = playerTargetLayout.findViewById(R.id.empty_result);
        youtubeMoreButtton.setVisibility(View.VISIBLE);
        youtubeMoreButtton.setOnClickListener(new YoutubeMoreListener(this));
        loadYoutubeVideos(new YoutubeLoadListener(this, youtubeLoadingLayout, emptyResultLayout, youtubeMoreButtton, youtubeListLayout));
    }

    /**
     * Treats null the same as an empty collection.
     */
    private boolean isNullOrEmpty(Collection list) {
        return list == null || list.isEmpty();
    }

    /**
     * Reached only from showYoutubeVideos.
     */
    private void loadYoutubeVideos(YouTubeUtil.OnYouTubeVideoListListener listListener) {
        youtubeLoading = true;
        // The search uses the package name as keyword, plus the game name, and asks for at most 10
        // results. youtubeLoading is set before the task starts, so bindVideoPreview skips while
        // it runs; the listener clears it when the search answers.
        new YouTubeSearchTask(packageName, gameName, 10, listListener).execute();
    }
}
