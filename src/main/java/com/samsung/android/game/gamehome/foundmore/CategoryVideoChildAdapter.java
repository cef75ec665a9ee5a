/*
 * Shows a RecyclerView list of game videos where each row has a player, title, duration, game name
 * and icon, and a button that opens or downloads the game. While the game downloads, the button is
 * swapped for a progress view. Each bind runs bindData, then bindButton, then bindEvent. bindData
 * stores the row's package in the holder's packageName field, which updateDownloadProgress and the
 * progress-text click handler read later, so it must run first. An exposure report goes out at
 * most once per video id for the life of the adapter.
 */
package com.samsung.android.game.gamehome.foundmore;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.huyasdk.api.HuyaStatisticVideo;
import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.utility.PackageUtil;
import com.samsung.android.game.common.utility.TextUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.downloadable.DownloadInstallService;
import com.samsung.android.game.gamehome.downloadable.AppData;
import com.samsung.android.game.gamehome.ui.ImageLoader;
import com.samsung.android.game.gamehome.video.GameVideoMain;
import com.samsung.android.game.gamehome.video.GameVideoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.samsung.android.game.gamehome.main.GameLauncherUtil;
import com.samsung.android.game.gamehome.downloadable.DownloadGuard;

public class CategoryVideoChildAdapter extends MyBaseAdapter {
    private OnItemClickListener discoveryVideoListener;
    private ArrayList<VideoContentInfo> videoContentInfos;
    private static final int VERTICAL_TYPE = 0;
    /**
     * Ids of videos whose exposure has already been reported by this adapter. Set.add returns
     * false for an id already present, so scrolling back or a payload rebind does not report the
     * same video again. The set is never cleared.
     */
    private final Set<Long> exposedSet = new HashSet<>();

    public CategoryVideoChildAdapter(ArrayList<VideoContentInfo> videoContentInfos) {
        this.videoContentInfos = videoContentInfos;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof GameVideoViewHolder) {
            long gameVideoId = videoContentInfos.get(position).getGameVideoId();
            if (exposedSet.add(gameVideoId)) {
                HuyaStatisticVideo.reportVideoExpose(gameVideoId);
            }
            GameVideoViewHolder discoveryHolder = (GameVideoViewHolder) holder;
            // Order matters: bindData sets packageName, and bindButton may call
            // updateDownloadProgress, which looks up the download task by that name.
            discoveryHolder.bindData(position);
            discoveryHolder.bindButton(position);
            discoveryHolder.bindEvent(position);
        }
    }

    /**
     * This overload does the same full bind as the two-argument version rather than a partial one,
     * so every payload rebinds the player, texts and listeners as well.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, List payloads) {
        if (holder instanceof GameVideoViewHolder) {
            long gameVideoId = videoContentInfos.get(position).getGameVideoId();
            if (exposedSet.add(gameVideoId)) {
                HuyaStatisticVideo.reportVideoExpose(gameVideoId);
            }
            GameVideoViewHolder discoveryHolder = (GameVideoViewHolder) holder;
            discoveryHolder.bindData(position);
            discoveryHolder.bindButton(position);
            discoveryHolder.bindEvent(position);

            // Only the first payload is compared. Unlike bindButton, this check does not consult
            // DownloadGuard, so the progress view is refreshed for any package the service reports
            // as downloading.
            if (!payloads.isEmpty() && payloads.get(0).equals("updateDownloadProgress") &&
                    DownloadInstallService.isDownloading(videoContentInfos.get(position).getGamePakageName())) {
                discoveryHolder.updateDownloadProgress();
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than throwing.
        if (videoContentInfos == null) return 0;

        return videoContentInfos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row has the same type, so onCreateViewHolder always inflates the same layout.
        return VERTICAL_TYPE;
    }

    /**
     * Returns the adapter's own list, not a copy; edits through it appear on the next bind.
     */
    public ArrayList<VideoContentInfo> getVideoContentInfos() {
        return videoContentInfos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LogUtil.d("onCreateViewHolder");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.discovery_video_item_view, parent, false);
        return new GameVideoViewHolder(view, viewType);
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        // This listener is handed to each row's player in bindData and is called without a null
        // check when the download button is tapped, so it has to be set before any tap.
        this.discoveryVideoListener = listener;
    }

    public class GameVideoViewHolder extends ViewHolder {
        ImageView discoveryItemVideoViewBg;
        GameVideoMain discoveryVideoMainPlayer;
        TextView discoveryVideoTitle;
        TextView discoveryVideoTime;
        LinearLayout discoveryVideoUserTextLL;
        Button discoveryDownloadOrOpen;
        TextView discoveryVideoUser;
        ImageView discoveryGameIconVideo;
        RelativeLayout gameDownloadView;
        LinearLayout discoveryDownloadOrOpenWrapper;
        /**
         * Package of the row last bound by bindData; read at click time and by
         * updateDownloadProgress, so both follow the latest bind.
         */
        String packageName;

        private Context videoContext;

        public GameVideoViewHolder(View itemView, int viewType) {
            super(itemView);

            videoContext = itemView.getContext();
            discoveryItemVideoViewBg = (ImageView) itemView.findViewById(R.id.discoveryItemVideoViewBg);
            discoveryVideoMainPlayer = (GameVideoMain) itemView.findViewById(R.id.discovery_videoplayer);
            discoveryVideoTitle = (TextView) itemView.findViewById(R.id.discovery_video_title_text);
            discoveryVideoTime = (TextView) itemView.findViewById(R.id.discovery_video_time_text);
            discoveryVideoUserTextLL = (LinearLayout) itemView.findViewById(R.id.discovery_video_user_text_ll);
            discoveryDownloadOrOpen = (Button) itemView.findViewById(R.id.discovery_download_or_open);
            discoveryVideoUser = (TextView) itemView.findViewById(R.id.discovery_video_user_text);
            discoveryGameIconVideo = (ImageView) itemView.findViewById(R.id.discovery_game_icon_video);
            gameDownloadView = (RelativeLayout) itemView.findViewById(R.id.game_download_view);
            discoveryDownloadOrOpenWrapper = (LinearLayout) itemView.findViewById(R.id.discovery_download_or_open_wrapper);
        }

        /**
         * A null package hides the button and stops there. Otherwise a running download (when
         * DownloadGuard allows) replaces the button with the progress view, and any other state
         * hides the progress view and shows the button. The install check then overrides this: an
         * installed app always shows the button with the open background, even during a download.
         * Always returns true.
         */
        public boolean bindButton(int position) {
            VideoContentInfo contentInfo = videoContentInfos.get(position);

            if (contentInfo.getGamePakageName() == null) {
                discoveryDownloadOrOpen.setVisibility(View.GONE);
                return true;
            }

            if (DownloadGuard.isAllowed() && DownloadInstallService.isDownloading(contentInfo.getGamePakageName())) {
                updateDownloadProgress();
            } else {
                if (gameDownloadView != null && gameDownloadView.getVisibility() == View.VISIBLE) {
                    gameDownloadView.setVisibility(View.GONE);
                }
                discoveryDownloadOrOpen.setVisibility(View.VISIBLE);
            }

            boolean isInstall = PackageUtil.isAppInstalled(videoContext, contentInfo.getGamePakageName());

            if (isInstall) {
                if (discoveryDownloadOrOpen.getVisibility() == View.GONE) {
                    discoveryDownloadOrOpen.setVisibility(View.VISIBLE);
                }

                if (gameDownloadView != null && gameDownloadView.getVisibility() == View.VISIBLE) {
                    gameDownloadView.setVisibility(View.GONE);
                }

                discoveryDownloadOrOpen.setBackgroundResource(R.drawable.open);
            } else {
                discoveryDownloadOrOpen.setBackgroundResource(R.drawable.download);
            }

            return true;
        }

        public void bindData(int position) {
            // The duration string is parsed as a float and truncated before formatting, e.g.
            // "125.7" becomes 125; an empty duration passes "". A non-numeric string makes
            // Float.valueOf throw NumberFormatException.
            discoveryVideoMainPlayer.setUp(videoContentInfos.get(position).getGameVideoPlayURL(), videoContentInfos.get(position).getGameVideoTitle(), 0, TextUtil.isEmpty(videoContentInfos.get(position).getGameVideoDuration()) ? "" : GameVideoUtils.stringForTimeSec((Float.valueOf(videoContentInfos.get(position).getGameVideoDuration())).longValue()),null, discoveryVideoListener, discoveryVideoMainPlayer, "",true, videoContentInfos.get(position).getGameVideoId());
            discoveryVideoMainPlayer.setmGamePakageName(videoContentInfos.get(position).getGamePakageName());
            discoveryVideoMainPlayer.setmGameTitle(videoContentInfos.get(position).getGameTitle());

            ImageLoader.load(discoveryVideoMainPlayer.thumbImageView, videoContentInfos.get(position).getGameVideoCover());
            discoveryVideoTitle.setText(videoContentInfos.get(position).getGameVideoTitle());
            packageName = videoContentInfos.get(position).getGamePakageName();

            // An empty duration leaves the time text as it was.
            if (!TextUtil.isEmpty(videoContentInfos.get(position).getGameVideoDuration())) {
                discoveryVideoTime.setText(GameVideoUtils.stringForTimeSec((Float.valueOf(videoContentInfos.get(position).getGameVideoDuration())).longValue()));
            }

            // A null game title hides the whole user row, icon included. The icon loads only for a
            // non-empty URL, and loadApplyBlur also fills the background view, with 30 passed
            // through unchanged.
            if (videoContentInfos.get(position).getGameTitle() == null) {
                discoveryVideoUserTextLL.setVisibility(View.GONE);
            } else {
                discoveryVideoUserTextLL.setVisibility(View.VISIBLE);
                discoveryVideoUser.setText(videoContentInfos.get(position).getGameTitle());

                if (!TextUtils.isEmpty(videoContentInfos.get(position).getGameIconUrl())) {
                    ImageLoader.loadApplyBlur(discoveryGameIconVideo, discoveryItemVideoViewBg, videoContentInfos.get(position).getGameIconUrl(), 30);
                }
            }
        }

        public void autoPlay() {
        }

        /**
         * The content item is captured now, but the progress-text listener reads the holder's
         * packageName when tapped.
         */
        public void bindEvent(final int position) {
            final VideoContentInfo videoContentInfo = videoContentInfos.get(position);

            discoveryDownloadOrOpen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Whether the app is installed is checked at tap time, not at bind time. An
                    // analytics event follows with a fixed source label, the package and the game
                    // name.
                    discoveryVideoListener.onButtonClick(discoveryVideoTitle, videoContentInfo, PackageUtil.isAppInstalled(videoContext, videoContentInfo.getGamePakageName()), false);

                    HashMap<String, String> valueMap = new HashMap<>();
                    valueMap.put("Source", "发现页视频slot游戏下载");
                    valueMap.put("PackageName", videoContentInfo.getGamePakageName());
                    valueMap.put("gameName", videoContentInfo.getGameTitle());
                    BigData.sendFBLog(FirebaseKey.DiscoverMoreGame.InstallAllInOne, valueMap);
                }
            });

            // Taps on the wrapper are forwarded to the button, so they run the same handler and
            // send the same analytics event.
            discoveryDownloadOrOpenWrapper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    discoveryDownloadOrOpen.callOnClick();
                }
            });

            // Setting a listener makes the icon clickable, so taps on it are consumed here and do
            // nothing.
            discoveryGameIconVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            gameDownloadView.findViewById(R.id.game_download_percent).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A cancelled download is resumed as an install; in every other state the tap
                    // asks whether to stop the download.
                    if (DownloadInstallService.isCancelled(packageName)) {
                        LogUtil.d("install ");
                        DownloadInstallService.installPackage(videoContext, packageName);
                    } else {
                        LogUtil.d("try to delete?");
                        GameLauncherUtil.showDeleteDownloadDialog(videoContext, packageName);
                    }
                }
            });
        }

        /**
         * Reads total and downloaded bytes from the task that DownloadInstallService.downloads
         * holds for packageName; a missing task leaves both at 0. It then hides the button, shows
         * the progress view and writes the bar value and label.
         */
        public void updateDownloadProgress() {
            if (gameDownloadView != null) {
                long totalSize = 0;
                long currentSize = 0;

                AppData task = (AppData) DownloadInstallService.downloads.get(packageName);
                if (task != null) {
                    totalSize = task.getTotal();
                    currentSize = task.getDownloaded();
                }

                String percentage;
                int stagePercentageProgress = 0;

                // No size yet, or a task that is missing, shows the waiting label with the bar at
                // 0; equal sizes show the install label with the bar at 100.
                if (totalSize <= 0 || currentSize <= 0) {
                    percentage = videoContext.getString(R.string.DREAM_GB_BUTTON_WAITING_7);
                } else if (currentSize == totalSize) {
                    percentage = videoContext.getString(R.string.MIDS_GH_TBOPT_INSTALL);
                    stagePercentageProgress = 100;
                } else {
                    // Multiplying before dividing keeps the integer percent exact: 30 of 120 bytes
                    // gives 3000 / 120 = 25, shown as "25%". Long arithmetic keeps the product
                    // from overflowing for any realistic file size.
                    stagePercentageProgress = (int) (currentSize * 100 / totalSize);
                    percentage = stagePercentageProgress + "%";
                }

                if (discoveryDownloadOrOpen.getVisibility() == View.VISIBLE) {
                    discoveryDownloadOrOpen.setVisibility(View.GONE);
                }

                if (gameDownloadView.getVisibility() == View.GONE) {
                    gameDownloadView.setVisibility(View.VISIBLE);
                }

                ProgressBar progressBar = (ProgressBar) gameDownloadView.findViewById(R.id.game_download_progress_btn);
                progressBar.setProgress(stagePercentageProgress);

                TextView downloadInfoTxt = (TextView) gameDownloadView.findViewById(R.id.game_download_percent);
                downloadInfoTxt.setText(percentage);
            }
        }
    }
}
