/*
 * Builds the pre-registration detail screen as one vertical list: a header row for the event, then
 * a screenshot strip, a YouTube row and up to three text sections. The list starts with only the
 * header, built from the event item. bindDetail later supplies the detail item, decides which
 * sections appear and notifies the list, so every row after the header depends on it having run. A
 * row's position fixes its view type, and the section flags set in bindDetail decide which text
 * fills each description row. One video player is created on the first header bind, and
 * pausePlayer, seekPlayer and releasePlayer control it from outside.
 */
package com.samsung.android.game.gamehome.registration.detail;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import androidx.media3.exoplayer.SimpleExoPlayer;
import com.samsung.android.game.common.utility.TextUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.common.CommonDataInterface;
import com.samsung.android.game.gamehome.common.preregistration.PreRegistrationStatus;
import com.samsung.android.game.gamehome.common.network.model.PreRegistrationDetailEventItem;
import com.samsung.android.game.gamehome.common.network.model.PreRegistrationEventItem;
import com.samsung.android.game.gamehome.common.network.model.VideoGameItem;
import com.samsung.android.game.gamehome.detail.VideoCommonUtil;
import com.samsung.android.game.gamehome.registration.PreRegistrationManager;
import com.samsung.android.game.gamehome.ui.exoplayer.ExoPlayerHelper;

import java.util.HashMap;

public class PreRegistrationDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    /**
     * Null until bindDetail runs; while it is null only the header row exists, so rows that read
     * it are never bound.
     */
    private PreRegistrationDetailEventItem detailItem;
    /**
     * Number of description rows shown after the three fixed rows; bindDetail adds to it for each
     * non-empty text and lowers it when perks and coupon are hidden.
     */
    private int descriptionCount = 0;
    /**
     * Per section, false while the text is collapsed. bindDetail adds an entry for each non-empty
     * section and bindDescription reads it, so a section must have its entry before its row is
     * bound.
     */
    HashMap<DescriptionType, Boolean> expandedStates = new HashMap<>();
    private boolean hasCouponDescription = false;
    private boolean hasGameDescription = false;
    private boolean hasRewardDescription = false;
    private PreRegistrationEventItem eventItem;
    /**
     * Created lazily by setupVideo and set back to null by releasePlayer, so null means there is
     * nothing to pause, seek or release.
     */
    private SimpleExoPlayer player;

    enum DescriptionType {
        GAME,
        BONUS,
        COUPON
    }

    PreRegistrationDetailAdapter(Context context, PreRegistrationEventItem eventItem) {
        this.context = context;
        this.eventItem = eventItem;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // Three fixed rows (header, screenshots, YouTube) plus the description rows once detail
        // exists; e.g. game and coupon text present gives 2 + 3 = 5 rows.
        if (this.detailItem != null) {
            return this.descriptionCount + 3;
        }
        return 1;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        // Positions 0, 1 and 2 have their own view types; every position from 3 on is type 3, a
        // description row, which onCreateViewHolder matches.
        if (position == 0) {
            return 0;
        }
        if (position == 1) {
            return 1;
        }
        if (position != 2) {
            return 3;
        }
        return 2;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Row 0 reads only the event item, so it can be bound before bindDetail has supplied the
        // detail item.
        if (position == 0) {
            BaseViewHolder viewHolder = (BaseViewHolder) holder;
            Glide.with(this.context).load(this.eventItem.icon_url).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)).into(viewHolder.getGameIcon());
            setupVideo(viewHolder.getMainVideo());
            viewHolder.getGameTitle().setText(this.eventItem.campaign_name);
            viewHolder.getPublisher().setText(this.eventItem.company_name);
            PreRegistrationManager.setRegistrationInfo(viewHolder.getPreRegistrationLayout(), this.eventItem, PreRegistrationManager.EntryPoint.DETAIL);
        } else if (position == 1) {
            ScreenshotsViewHolder screenshotsViewHolder = (ScreenshotsViewHolder) holder;
            // Orientation 0 is LinearLayoutManager.HORIZONTAL, so the screenshots scroll sideways
            // inside the vertical list.
            screenshotsViewHolder.getScreenshotList().setLayoutManager(new LinearLayoutManager(this.context, 0, false));
            screenshotsViewHolder.getScreenshotList().addItemDecoration(new ScreenshotItemDecoration(this.context));
            screenshotsViewHolder.getScreenshotList().setAdapter(new ScreenshotAdapter(this.context, this.detailItem.image_url));
        } else if (position == 2) {
            YoutubeViewHolder youtubeViewHolder = (YoutubeViewHolder) holder;
            loadYoutubeInfo(youtubeViewHolder.getYoutubeView(), youtubeViewHolder.getThumbnail(), this.detailItem.youtube_url);
        } else if (position == 3) {
            if (this.hasGameDescription) {
                bindDescription((DescriptionViewHolder) holder, this.context.getString(R.string.DREAM_GH_HEADER_DESCRIPTION_ABB), this.detailItem.event_description, DescriptionType.GAME);
            } else if (this.hasRewardDescription) {
                bindDescription((DescriptionViewHolder) holder, this.context.getString(R.string.DREAM_GH_HEADER_PRE_REGISTRATION_PERKS), this.detailItem.reward_description, DescriptionType.BONUS);
            } else if (this.hasCouponDescription) {
                bindDescription((DescriptionViewHolder) holder, this.context.getString(R.string.DREAM_GH_HEADER_HOW_TO_USE_COUPONS), this.detailItem.coupon_description, DescriptionType.COUPON);
            }
        } else if (position != 4) {
            if (position == 5) {
                bindDescription((DescriptionViewHolder) holder, this.context.getString(R.string.DREAM_GH_HEADER_HOW_TO_USE_COUPONS), this.detailItem.coupon_description, DescriptionType.COUPON);
            }
        } else if (this.hasGameDescription && this.hasRewardDescription) {
            bindDescription((DescriptionViewHolder) holder, this.context.getString(R.string.DREAM_GH_HEADER_PRE_REGISTRATION_PERKS), this.detailItem.reward_description, DescriptionType.BONUS);
        } else {
            bindDescription((DescriptionViewHolder) holder, this.context.getString(R.string.DREAM_GH_HEADER_HOW_TO_USE_COUPONS), this.detailItem.coupon_description, DescriptionType.COUPON);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types come from getItemViewType; any type other than 0, 1 and 2 inflates a description
        // row.
        if (viewType == 0) {
            return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_pre_registration_basic, parent, false));
        }
        if (viewType == 1) {
            return new ScreenshotsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_pre_registration_screenshot, parent, false));
        }
        if (viewType != 2) {
            return new DescriptionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_pre_detail_description, parent, false));
        }
        return new YoutubeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_pre_registration_youtube, parent, false));
    }

    /**
     * Flags, counts and marks collapsed each non-empty text section, may then drop perks and
     * coupon, and finally refreshes every row after the header.
     */
    public void bindDetail(PreRegistrationDetailEventItem item) {
        this.detailItem = item;
        if (!TextUtil.isEmpty(item.event_description)) {
            this.hasGameDescription = true;
            this.descriptionCount++;
            this.expandedStates.put(DescriptionType.GAME, false);
        }
        if (!TextUtil.isEmpty(item.reward_description)) {
            this.hasRewardDescription = true;
            this.descriptionCount++;
            this.expandedStates.put(DescriptionType.BONUS, false);
        }
        if (!TextUtil.isEmpty(item.coupon_description)) {
            this.hasCouponDescription = true;
            this.descriptionCount++;
            this.expandedStates.put(DescriptionType.COUPON, false);
        }
        // Perks and coupon sections are hidden unless the event is stored or registration is available
        if (!CommonDataInterface.getPreRegisteredEventIdList(this.context).contains(this.eventItem.event_id) && !this.eventItem.getPreRegistrationStatus().equals(PreRegistrationStatus.REGISTRATION_AVAILABLE)) {
            // Hiding clears the flag and lowers the count but keeps the section's expanded-state
            // entry; the game section is never dropped here.
            if (this.hasRewardDescription) {
                this.hasRewardDescription = false;
                this.descriptionCount--;
            }
            if (this.hasCouponDescription) {
                this.hasCouponDescription = false;
                this.descriptionCount--;
            }
        }
        // Row 0 is left untouched; e.g. with all three sections the list now has 6 rows, and rows
        // 1 to 5 are refreshed.
        notifyItemRangeChanged(1, getItemCount() - 1);
    }

    /**
     * Only stops playback and keeps the player, so seekPlayer can resume it later.
     */
    public void pausePlayer() {
        SimpleExoPlayer sVar = this.player;
        if (sVar != null) {
            sVar.setPlayWhenReady(false);
        }
    }

    private void setupVideo(View view) {
        // The main video is hidden (8 is View.GONE) when neither 360p clip URL is set; the 720p
        // and preview fields are not checked.
        if (TextUtil.isEmpty(this.eventItem.video_20sec_360p) && TextUtil.isEmpty(this.eventItem.video_6sec_360p)) {
            view.setVisibility(8);
        } else if (this.player == null) {
            this.player = ExoPlayerHelper.createExoPlayer(this.context);
            // Copies the event's name, icon, company, orientation and video URLs into a
            // VideoGameItem, the form the shared video helper takes.
            VideoGameItem videoGameItem = new VideoGameItem();
            PreRegistrationEventItem preRegistrationEventItem = this.eventItem;
            videoGameItem.game_name = preRegistrationEventItem.campaign_name;
            videoGameItem.icon_image = preRegistrationEventItem.icon_url;
            videoGameItem.video_6sec_360p = preRegistrationEventItem.video_6sec_360p;
            videoGameItem.video_6sec_720p = preRegistrationEventItem.video_6sec_720p;
            videoGameItem.video_20sec_360p = preRegistrationEventItem.video_20sec_360p;
            videoGameItem.video_20sec_720p = preRegistrationEventItem.video_20sec_720p;
            videoGameItem.video_preview_6sec = preRegistrationEventItem.video_preview_6sec;
            videoGameItem.video_preview_20sec = preRegistrationEventItem.video_preview_20sec;
            videoGameItem.company = preRegistrationEventItem.company_name;
            videoGameItem.is_vertical = preRegistrationEventItem.is_vertical;
            VideoCommonUtil.initMainVideoPlayer(view, this.player, videoGameItem, false, 0L, true);
        }
    }

    private void loadYoutubeInfo(View rootView, ImageView thumbNail, String youtubeUrl) {
        // Each bind of the YouTube row starts a new loader, given the adapter, the detail item's
        // URL and the row's container and thumbnail.
        new YoutubeInfoLoader(this, "getYoutubeInfo", youtubeUrl, rootView, thumbNail).start();
    }

    private void bindDescription(DescriptionViewHolder holder, String categoryTitle, String description, DescriptionType type) {
        String suffix;
        // The first of .PNG, .png, .JPG and .jpg found anywhere in the text sets the suffix; with
        // none, the text is shown whole and no image is loaded.
        if (description.contains(".PNG")) {
            suffix = ".PNG";
        } else if (description.contains(".png")) {
            suffix = ".png";
        } else if (description.contains(".JPG")) {
            suffix = ".JPG";
        } else if (description.contains(".jpg")) {
            suffix = ".jpg";
        } else {
            suffix = null;
        }
        // A leading image tag is shown in the image view and cut from the text
        if (suffix != null && description.contains("<img src=\"")) {
            // The URL runs from just after the first opening tag to the last occurrence of the
            // suffix in the whole text. E.g. for <img src="a.png">Hi, start is 0 + 10 = 10,
            // lastIndexOf(".png") is 11 so end is 15, and the URL is substring(10, 15) = "a.png".
            int start = description.indexOf("<img src=\"") + "<img src=\"".length();
            int end = description.lastIndexOf(suffix) + suffix.length();
            String imgUrl = description.substring(start, end);
            // DATA keeps the downloaded original file in Glide's disk cache, so rebinding the row
            // does not fetch it again.
            Glide.with(this.context).load(imgUrl).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)).into(holder.getImage());
            holder.getImage().setVisibility(View.VISIBLE);
            holder.getImage().setOnClickListener(new ImageClickListener(this, imgUrl));
            // Skips the two characters after the suffix, meant as the closing `">`. In the example
            // above the text left is "Hi"; a text that ends at the suffix leaves nothing.
            description = description.substring(Math.min(end + 1 + 1, description.length()));
        }
        holder.getTitle().setText(categoryTitle);
        // API 24 and later call fromHtml with flags 0 (legacy mode); older versions use the
        // one-argument form.
        Spanned des = Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(description, 0) : Html.fromHtml(description);
        holder.getText().setMovementMethod(null);
        // Mask 1 is Linkify.WEB_URLS. It is set before setText because auto-linking is applied
        // when the text is set.
        holder.getText().setAutoLinkMask(1);
        holder.getText().setText(des);
        holder.getExpandButton().setOnClickListener(new DescriptionExpandListener(this, holder, type));
        // Only collapsed sections get the runnable, posted so that it runs on a later pass of the
        // UI thread, after the new text is in the view.
        if (!this.expandedStates.get(type).booleanValue()) {
            holder.getText().post(new DescriptionExpandRunnable(this, type, holder));
        }
    }

    /**
     * Jumps to the given position and restarts playback; does nothing when no player exists, e.g.
     * after releasePlayer.
     */
    public void seekPlayer(long position) {
        SimpleExoPlayer sVar = this.player;
        if (sVar != null) {
            sVar.seekTo(position);
            this.player.setPlayWhenReady(true);
        }
    }

    /**
     * Setting the field to null after release lets a later header bind create a fresh player in
     * setupVideo.
     */
    public void releasePlayer() {
        SimpleExoPlayer sVar = this.player;
        if (sVar != null) {
            sVar.release();
            this.player = null;
        }
    }
}
