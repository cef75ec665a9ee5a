/*
 * Feeds a RecyclerView with video cards followed by a single load-more footer, and gives each card
 * an open, download or progress control for its linked game. updateVideoInfos builds the card list
 * from raw video items, taking game name, package and icon from two lookup maps. It also points
 * downloadInfos at the download service's table, which bindButton and the progress helpers read
 * without a null check, so it has to run before those binds. A full bind goes through bindData,
 * bindButton and bindEvent. updateItemStatus and resetItemStatus send a payload to matching rows
 * so that only the download control is redrawn.
 */
package com.samsung.android.game.gamehome.main.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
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

import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.utility.PackageUtil;
import com.samsung.android.game.common.utility.PlatformUtil;
import com.samsung.android.game.common.utility.TextUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.downloadable.AppData;
import com.samsung.android.game.gamehome.downloadable.DownloadInstallService;
import com.samsung.android.game.gamehome.foundmore.FooterHolder;
import com.samsung.android.game.gamehome.glserver.LiveVideoInfo;
import com.samsung.android.game.gamehome.glserver.VideoSortInfo;
import com.samsung.android.game.gamehome.live.recyclerview.model.VideoItemInfo;
import com.samsung.android.game.gamehome.video.GameVideoMain;
import com.samsung.android.game.gamehome.video.GameVideoUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VideoRecyclerViewAdapter extends RecyclerView.Adapter {
    /**
     * Replaced as a whole by updateVideoInfos. It starts empty, so before the first update the
     * list shows only the footer.
     */
    List<VideoItemInfo> videoInfos = new ArrayList<>();
    /**
     * Download records keyed by package name. This stays null until updateVideoInfos assigns the
     * service's map.
     */
    public Map<String, AppData> downloadInfos;
    /**
     * Overwritten each time a footer holder is created, so it refers to the most recent one.
     */
    public FooterHolder footerHolder;
    Context context;
    /**
     * Handed to every player in bindData. Cards bound before setVideoListener is called get null.
     */
    VideoItemClickInterface videoListener;

    public VideoRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The extra row is the footer, so an empty list still reports a count of 1.
        return videoInfos.size() + 1;
    }

    // The position after the last video holds the load-more footer.
    @Override
    public int getItemViewType(int position) {
        if (position == videoInfos.size()) {
            // Type 1 is the footer and type 0 is a video card. With 3 videos, positions 0 to 2 are
            // type 0 and position 3 is type 1.
            return 1;
        } else {
            return 0;
        }
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders get no binding here. bindButton returns true on every path, so bindEvent
        // always follows.
        if (holder instanceof VideoViewHolder) {
            ((VideoViewHolder) holder).bindData(position);
            if (((VideoViewHolder) holder).bindButton(position)) {
                ((VideoViewHolder) holder).bindEvent(position);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            // The footer inflates with the parent's context, while video cards use the adapter's
            // context.
            View postLoadfooterView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_discovery_more_gamelist_item_vertical_foot_loadmore, parent, false);
            footerHolder = new FooterHolder(postLoadfooterView);
            return footerHolder;
        } else {
            return new VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.video_item_view, parent, false));
        }
    }

    /**
     * Looks up each card view once. The download button and the progress view are alternatives:
     * each state method shows one and hides the other.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder {

        GameVideoMain videoPlayer;
        TextView videoTimeText;
        Button downloadButton;
        ImageView gameIcon;
        TextView vendorText;
        TextView titleText;
        TextView authorText;
        LinearLayout iconButtonLayout;

        RelativeLayout downloadView;
        ProgressBar downloadProgress;
        TextView downloadPercent;

        public VideoViewHolder(View itemView) {
            super(itemView);
            videoPlayer = (GameVideoMain) itemView.findViewById(R.id.videoplayer);
            videoTimeText = (TextView) itemView.findViewById(R.id.video_time_text);
            downloadButton = (Button) itemView.findViewById(R.id.download_or_open);
            iconButtonLayout = (LinearLayout) itemView.findViewById(R.id.video_icon_btn_ll);
            gameIcon = (ImageView) itemView.findViewById(R.id.GameIconVideo);
            vendorText = (TextView) itemView.findViewById(R.id.game_video_vendor_text);
            titleText = (TextView) itemView.findViewById(R.id.game_name_and_video_title);
            authorText = (TextView) itemView.findViewById(R.id.game_video_author);

            downloadView = (RelativeLayout) itemView.findViewById(R.id.game_download_view);
            downloadProgress = (ProgressBar) itemView.findViewById(R.id.game_download_progress_btn);
            downloadPercent = (TextView) itemView.findViewById(R.id.game_download_percent);
        }

        /**
         * Handles the INIT_STATUS payload. It switches to the progress view at 0 with the waiting
         * text and reads no download data.
         */
        void showWaitingState(int position) {
            downloadButton.setVisibility(View.GONE);
            downloadView.setVisibility(View.VISIBLE);
            downloadProgress.setProgress(0);
            downloadPercent.setText(context.getString(R.string.DREAM_GB_BUTTON_WAITING_7));
        }

        /**
         * Handles UPDATE_STATUS on devices that are not Sem. The service's percent only picks the
         * branch; a running download's bar and label come from downloadInfos through
         * getDownloadProgress and getDownloadText.
         */
        void updateDownloadState(int position) {
            LogUtil.d("GLG--updateDownloadState = " + position);
            VideoItemInfo itemInfo = videoInfos.get(position);
            int percent = DownloadInstallService.getDownloadProgress(itemInfo.getGamePackage());
            LogUtil.d("GLG--updateDownloadState = " + position + " == percent= " + percent);
            // -1 means no download is in progress for this package
            if (percent == -1) {
                downloadButton.setVisibility(View.VISIBLE);
                downloadView.setVisibility(View.GONE);
                downloadButton.setText(context.getString(R.string.DREAM_GB_BUTTON2_DOWNLOAD_GAME_CHN));
                downloadButton.setTextColor(context.getColor(R.color.white));
                downloadButton.setBackgroundResource(R.drawable.shape_download_button_chn);
            } else {
                downloadButton.setVisibility(View.GONE);
                downloadView.setVisibility(View.VISIBLE);
                downloadProgress.setProgress(getDownloadProgress(itemInfo.getGamePackage()));
                downloadPercent.setText(getDownloadText(itemInfo.getGamePackage()));
            }
        }

        /**
         * Chooses the control from the item's package. No package shows nothing; an installed
         * package shows open; a package with no download record shows download; otherwise the
         * progress bar and label are filled from downloadInfos.
         */
        boolean bindButton(int position) {
            VideoItemInfo itemInfo = videoInfos.get(position);
            // Cards with no linked game hide both controls and skip the installed check.
            if (itemInfo.getGamePackage() == null) {
                downloadButton.setVisibility(View.GONE);
                downloadView.setVisibility(View.GONE);
                return true;
            }
            if (PackageUtil.isAppInstalled(context, itemInfo.getGamePackage())) {
                downloadButton.setVisibility(View.VISIBLE);
                downloadView.setVisibility(View.GONE);
                downloadButton.setBackgroundResource(R.drawable.open);
            } else {
                String pkname = itemInfo.getGamePackage();

                AppData downloadInfo = downloadInfos.get(pkname);
                if (downloadInfo == null) {
                    downloadButton.setVisibility(View.VISIBLE);
                    downloadView.setVisibility(View.GONE);
                    downloadButton.setBackgroundResource(R.drawable.download);
                } else {
                    downloadButton.setVisibility(View.GONE);
                    downloadView.setVisibility(View.VISIBLE);
                    int progress = getDownloadProgress(pkname);

                    downloadProgress.setProgress(progress);
                    downloadPercent.setText(getDownloadText(pkname));
                }
            }
            return true;
        }


        /**
         * Fills the player and the text views for one card. The duration string is parsed as a
         * float and truncated to whole seconds, so "125.7" gives 125. A value that fails to parse,
         * including null, is only logged and leaves 0.
         */
        void bindData(int position) {
            long startTime = 0;
            try {
                startTime = Float.valueOf(videoInfos.get(position).getDuration()).longValue();
            } catch (Exception e) {
                LogUtil.e("Exception: " + e.getMessage());
            }

            // The same seconds value, formatted by stringForTimeSec, is passed to the player as
            // its time text and also shown in videoTimeText below.
            videoPlayer.setUp(videoInfos.get(position).getVideoUrl(), videoInfos.get(position).getTitle(),
                    0, GameVideoUtils.stringForTimeSec(startTime), videoListener, null, videoPlayer, videoInfos.get(position).getAuthor(), false);
            videoPlayer.setmGamePakageName(videoInfos.get(position).getGamePackage());
            videoPlayer.setmGameTitle(videoInfos.get(position).getGameName());
            Glide.with(videoPlayer.thumbImageView).load(videoInfos.get(position).getThumbnailUrl()).into(videoPlayer.thumbImageView);
            if (TextUtil.isEmpty(videoInfos.get(position).getGameName())) {
                titleText.setText(videoInfos.get(position).getTitle());
            } else {
                // With a game name, the title becomes the name, a space, then the video title. The
                // bold span covers the name plus the space: "Chess" and "Live" give "Chess Live"
                // with characters 0 to 5 bold.
                Spannable span = new SpannableString(videoInfos.get(position).getGameName() + " " + videoInfos.get(position).getTitle());
                span.setSpan(new StyleSpan(Typeface.BOLD), 0, videoInfos.get(position).getGameName().length() + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                titleText.setText(span);
            }


            // Every card gets this same fixed vendor label, whatever its data.
            vendorText.setText("虎牙");

            authorText.setText(videoInfos.get(position).getAuthor());
            // The time label is written only for a non-empty duration; otherwise the view keeps
            // the text it already had.
            if (!TextUtil.isEmpty(videoInfos.get(position).getDuration())) {
                videoTimeText.setText(GameVideoUtils.stringForTimeSec(startTime));
            }

            // The check is for null only, so an empty game name still shows the icon row and loads
            // its icon URL.
            if (videoInfos.get(position).getGameName() == null) {
                iconButtonLayout.setVisibility(View.GONE);
            } else {
                iconButtonLayout.setVisibility(View.VISIBLE);
                Glide.with(gameIcon).load(videoInfos.get(position).getGameIconUrl()).into(gameIcon);
            }

            if (videoInfos.get(position) == null || videoInfos.get(position).getGamePackage() == null) {
                return;
            }
            // Only cards with a game package reach this line and get the progress-label click
            // handler. The handler gets the holder and the bound position.
            downloadPercent.setOnClickListener(new DownloadPercentClickListener(this, position));
        }

        void bindEvent(int position) {
            VideoItemInfo s = videoInfos.get(position);
            // The listener captures the holder and the item as they were at bind time.
            downloadButton.setOnClickListener(new DownloadButtonClickListener(this, s));
        }
    }

    public void setVideoListener(VideoItemClickInterface listener) {
        this.videoListener = listener;
    }

    /**
     * Returns the download percent from downloaded and total bytes, truncated: 512 of 2048 gives
     * 25. A missing record, a total of zero or less, or a negative downloaded count gives 0. The
     * multiplication is done in long before dividing, so large sizes do not overflow int.
     */
    public int getDownloadProgress(String pkBame) {
        AppData downloadInfo = downloadInfos.get(pkBame);
        if (downloadInfo == null) {
            return 0;
        }
        long downloadedSize = downloadInfo.getDownloaded();
        long totalSize = downloadInfo.getTotal();
        if (totalSize <= 0 || downloadedSize < 0) {
            return 0;
        } else {
            return (int) (downloadedSize * 100 / totalSize);
        }
    }

    /**
     * Returns the progress label. It is the waiting text when there is no record or either size is
     * not positive, and the install text when downloaded equals total. Otherwise it is the
     * truncated percent, so 300 of 1200 gives "25%".
     */
    public String getDownloadText(String pkBame) {
        AppData downloadInfo = downloadInfos.get(pkBame);
        if (downloadInfo == null) {
            return context.getString(R.string.DREAM_GB_BUTTON_WAITING_7);
        }
        long downloadedSize = downloadInfo.getDownloaded();
        long totalSize = downloadInfo.getTotal();
        if (downloadedSize > 0 && totalSize > 0) {
            if (downloadedSize == totalSize) {
                return context.getString(R.string.MIDS_GH_TBOPT_INSTALL);
            } else {
                int percent = (int) (downloadedSize * 100 / totalSize);
                return percent + "%";
            }
        } else {
            return context.getString(R.string.DREAM_GB_BUTTON_WAITING_7);
        }
    }


    /**
     * Payloads for partial rebinds. The payload bind method compares them by identity, which works
     * for enum constants.
     */
    enum ItemStatus {
        INIT_STATUS,
        UPDATE_STATUS
    }

    /**
     * Sends UPDATE_STATUS to every card whose game package equals pkName; a null or empty name
     * does nothing. Only indices inside videoInfos are notified, so the footer row is never
     * included.
     */
    public void updateItemStatus(String pkName) {
        if (pkName == null || pkName.isEmpty()) {
            return;
        }
        if (videoInfos == null) {
            LogUtil.d("GLG--videoInfos is null");
            return;
        }
        for (int i = 0; i < videoInfos.size(); i++) {
            if (pkName.equals(videoInfos.get(i).getGamePackage())) {
                notifyItemChanged(i, ItemStatus.UPDATE_STATUS);
            }
        }
    }

    /**
     * Same matching as updateItemStatus, but with INIT_STATUS, so the matching cards switch to the
     * waiting state at 0.
     */
    public void resetItemStatus(String pkName) {
        if (pkName == null || pkName.isEmpty()) {
            return;
        }
        if (videoInfos == null) {
            LogUtil.d("GLG--videoInfos is null");
            return;
        }

        for (int i = 0; i < videoInfos.size(); i++) {
            if (pkName.equals(videoInfos.get(i).getGamePackage())) {
                notifyItemChanged(i, ItemStatus.INIT_STATUS);
            }
        }
    }

    /**
     * Returns the adapter's own list rather than a copy, so changes to it change what the adapter
     * binds.
     */
    public List<VideoItemInfo> getVideoInfos() {
        return videoInfos;
    }

    /**
     * Builds new items by copying fields from l, leaving the caller's objects unchanged, and swaps
     * the new list in only at the end. No notify call is made here, so the caller must trigger a
     * refresh before the change appears.
     */
    public void updateVideoInfos(List<VideoItemInfo> l, Map<String, LiveVideoInfo> mLiveVideoInfoMap, Map<String, VideoSortInfo> mVideoSortInfoMap) {
        // The service's map is shared by reference, so later binds see the service's current
        // records.
        downloadInfos = DownloadInstallService.downloads;
        List<VideoItemInfo> videoInfoList = new ArrayList<>();
        for (int i = 0; i < l.size(); i++) {
            VideoItemInfo info = new VideoItemInfo();
            info.setVideoId(l.get(i).getVideoId());
            info.setVideoType(l.get(i).getVideoType());
            info.setTitle(l.get(i).getTitle());
            info.setViewCount(l.get(i).getViewCount());
            info.setPublishTime(l.get(i).getPublishTime());
            info.setChannelId(l.get(i).getChannelId());
            info.setDescription(l.get(i).getDescription());
            info.setPkgName(l.get(i).getPkgName());
            info.setThumbnailUrl(l.get(i).getThumbnailUrl());
            info.setCategory(l.get(i).getCategory());
            info.setAuthor(l.get(i).getAuthor());
            info.setAuthorIconUrl(l.get(i).getAuthorIconUrl());
            info.setTags(l.get(i).getTags());
            info.setVideoUrl(l.get(i).getVideoUrl());
            info.setDuration(l.get(i).getDuration());
            // Game info comes from the sort info by package name, else from the live info by channel id
            if (!TextUtil.isEmpty(l.get(i).getPkgName()) && mVideoSortInfoMap.get(l.get(i).getPkgName()) != null) {
                LogUtil.d("GLB-PkgName=" + l.get(i).getPkgName());
                LogUtil.d("GLB-GameName=" + mVideoSortInfoMap.get(l.get(i).getPkgName()).getApp_name());
                info.setGameName(mVideoSortInfoMap.get(l.get(i).getPkgName()).getApp_name());
                info.setGamePackage(mVideoSortInfoMap.get(l.get(i).getPkgName()).getApp_package());
                info.setGameIconUrl(mVideoSortInfoMap.get(l.get(i).getPkgName()).getApp_icon_url());

            } else if (!TextUtil.isEmpty(l.get(i).getChannelId()) && mLiveVideoInfoMap.get(l.get(i).getChannelId()) != null) {
                LogUtil.d("GLB-ChannelID=" + l.get(i).getChannelId());
                LogUtil.d("GLB-GameName=" + mLiveVideoInfoMap.get(l.get(i).getChannelId()).getApp_name());
                info.setGameName(mLiveVideoInfoMap.get(l.get(i).getChannelId()).getApp_name());
                info.setGamePackage(mLiveVideoInfoMap.get(l.get(i).getChannelId()).getApp_package());
                info.setGameIconUrl(mLiveVideoInfoMap.get(l.get(i).getChannelId()).getApp_icon_url());

            }
            // Items are added in input order, so adapter positions match l's indices.
            videoInfoList.add(info);
        }
        videoInfos = videoInfoList;
    }

    /**
     * Handles payload binds. With no payload it does a full bind; otherwise only the first payload
     * is examined. UPDATE_STATUS uses bindButton on Sem devices and updateDownloadState elsewhere.
     * Any other payload falls back to a full bind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        if (holder instanceof VideoViewHolder) {
            if (payloads.isEmpty()) {
                onBindViewHolder(holder, position);
            } else {
                if (payloads.get(0) == ItemStatus.INIT_STATUS) {
                    ((VideoViewHolder) holder).showWaitingState(position);
                } else if (payloads.get(0) == ItemStatus.UPDATE_STATUS) {
                    // On Sem devices the control is rebuilt from installed state and
                    // downloadInfos, so it can also switch to open after an install.
                    if (PlatformUtil.isSemDevice(context)) {
                        ((VideoViewHolder) holder).bindButton(position);
                    } else {
                        ((VideoViewHolder) holder).updateDownloadState(position);
                    }
                } else {
                    onBindViewHolder(holder, position);
                }
            }
        }

    }
}
