/*
 * Renders a Discord card showing up to three friends who are playing or recently played a game,
 * with a title that depends on whether anyone is online. bind sizes the card from the friend
 * count: it shows that many avatar slots, positions two guidelines and hides the whole root when
 * there are no friends. Tapping an avatar or the card opens the Discord main screen with a Bundle
 * that describes the target. Subclasses implement onNowPlayClick and onNowPlayShow to react to
 * taps and to each completed bind.
 */
package com.samsung.android.game.gamehome.ui.main.home.discord.viewbinder;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.discord.DiscordUtils;
import com.samsung.android.game.gamehome.discord.network.model.DiscordPresence;
import com.samsung.android.game.gamehome.discord.network.model.DiscordUser;
import com.samsung.android.game.gamehome.discord.ui.main.userstatus.DiscordNowPlay;
import com.samsung.android.game.gamehome.log.logger.GLog;
import com.samsung.android.game.gamehome.ui.main.home.recentgame.util.ViewPagerFakeDragEventEmitter;
import com.samsung.android.game.gamehome.utility.image.ImageLoader;

import java.util.List;

import evvevex.lib.recyclerview.ItemViewBinder;
import evvevex.lib.recyclerview.ViewHolder;

/**
 * View binder for Discord "Currently Playing" game
 */
public abstract class DiscordNowPlayViewBinder extends ItemViewBinder<DiscordNowPlay> {

    /**
     * Every subclass shares the single now-play layout, so all the ids looked up in bind must
     * exist in it.
     */
    protected DiscordNowPlayViewBinder() {
        super(R.layout.view_main_discord_nowplay);
    }

    @Override
    public void bind(@NonNull ViewHolder holder, @NonNull DiscordNowPlay nowPlay) {
        // Without a context nothing is bound and onNowPlayShow is not called.
        Context context = holder.getContext();
        if (context == null) {
            return;
        }
        ImageView[] friendIcons = new ImageView[]{
                holder.get(R.id.first_friend_icon_image),
                holder.get(R.id.second_friend_icon_image),
                holder.get(R.id.third_friend_icon_image)
        };
        ImageView[] onlineCircles = new ImageView[]{
                holder.get(R.id.first_online_circle),
                holder.get(R.id.second_online_circle),
                holder.get(R.id.third_online_circle)
        };

        Guideline guideBeginFirst = holder.get(R.id.guide_line_first_bar);
        Guideline guideBeginSecond = holder.get(R.id.guide_line_second_bar);

        // Online state belongs to the whole card, not to each friend, so every visible slot gets
        // the same badge and mask treatment.
        boolean isOnline = nowPlay.hasOnlinePlayers();
        List<DiscordPresence> playedFriends = nowPlay.getFriends();
        // An absent or empty friend list collapses the whole item, and onNowPlayShow is skipped
        // for it.
        if (playedFriends == null || playedFriends.isEmpty()) {
            holder.getRoot().setVisibility(View.GONE);
            return;
        } else {
            holder.getRoot().setVisibility(View.VISIBLE);
        }
        int count = playedFriends.size();
        GLog.i("friend count : " + count + " , online : " + isOnline);
        // Each guideline is placed and shown only when its extra slot is needed: 1 friend hides
        // both, 2 shows the first, 3 or more shows both. The dimension is truncated to whole
        // pixels.
        guideBeginFirst.setGuidelineBegin(count >= 2 ? getFirstGuideBegin(holder) : 0);
        guideBeginFirst.setVisibility(count >= 2 ? View.VISIBLE : View.GONE);
        guideBeginSecond.setGuidelineBegin(count >= 3 ? getSecondGuideBegin(holder) : 0);
        guideBeginSecond.setVisibility(count >= 3 ? View.VISIBLE : View.GONE);
        // Only three slots exist, so friends past the third are ignored. Slots past the count are
        // hidden explicitly, which also clears leftovers when a holder is rebound with fewer
        // friends.
        for (int index = 0; index < 3; index++) {
            ImageView friendIcon = friendIcons[index];
            ImageView onlineBadge = onlineCircles[index];
            if (index < count) {
                friendIcon.setVisibility(View.VISIBLE);
                // Clips the avatar to the view's outline.
                friendIcon.setClipToOutline(true);
                onlineBadge.setVisibility(isOnline ? View.VISIBLE : View.GONE);
                DiscordPresence preview = playedFriends.get(index);
                String avatarIconUrl = preview.getUser().getAvatarIconUrl();
                GLog.d("friend name : " + preview.getUser().getUserName()
                        + ", online : " + preview.getStatus());
                // Online avatars load with the Discord mask drawable; offline ones load plainly.
                setAvatarIconWithMask(isOnline, friendIcon, avatarIconUrl);
                setAppIconOnClick(context, isOnline, friendIcon, preview, nowPlay.getPackageName());
            } else {
                friendIcon.setVisibility(View.GONE);
                onlineBadge.setVisibility(View.GONE);
            }
        }

        TextView title = holder.get(R.id.title);
        title.setText(isOnline ? R.string.main_recent_discord_now_playing : R.string.main_recent_discord_people_recently_played);
        TextView friendText = holder.get(R.id.friend_text);
        friendText.setText(nowPlay.getFirstFriendName());
        View view = holder.get(R.id.container);
        // The card's description names only the first friend, matching the visible friend text.
        view.setContentDescription(context.getString(R.string.discord_content_description_users, nowPlay.getFirstFriendName()));
        view.setOnClickListener((v) -> {
            handleCardClick(context, isOnline, nowPlay);
        });
        ViewPagerFakeDragEventEmitter.attachTo(holder.getRoot());
        ViewPagerFakeDragEventEmitter.attachTo(view);
        // Runs after every successful bind, so it can fire repeatedly for the same card.
        onNowPlayShow(isOnline);
    }

    private int getFirstGuideBegin(ViewHolder holder) {
        Resources resources = holder.getRoot().getResources();
        return (int) resources.getDimension(R.dimen.main_home_discord_now_play_guide_line_first_bar_begin);
    }

    private int getSecondGuideBegin(ViewHolder holder) {
        Resources resources = holder.getRoot().getResources();
        return (int) resources.getDimension(R.dimen.main_home_discord_now_play_guide_line_second_bar_begin);
    }

    /**
     * Shared by all visible slots, with isOnline unboxed from the card-level flag.
     */
    private void setAvatarIconWithMask(Boolean isOnline, ImageView friendIcon, String avatarIconUrl) {
        if (isOnline) {
            ImageLoader.loadImageFromUrlWithMask(friendIcon, avatarIconUrl,
                    R.drawable.discord_photo_id_mask);
        } else {
            ImageLoader.loadImageFromUrl(friendIcon, avatarIconUrl);
        }
    }

    /**
     * The friend list is read again at tap time, so the count reflects the model then, not at
     * bind.
     */
    private void handleCardClick(Context context, boolean isOnline, DiscordNowPlay nowPlay) {
        onNowPlayClick(isOnline);
        List<DiscordPresence> playedFriends = nowPlay.getFriends();
        int count = playedFriends.size();
        String packageName = nowPlay.getPackageName();
        // A detailed target is sent only with a package name and when the card is offline or has
        // at most one friend. For example, online with three friends falls through to the
        // null-extras launch.
        if (packageName != null && (!isOnline || count <= 1)) {
            Bundle extra = new Bundle(3);
            extra.putString("KEY_OPEN_FROM_MAIN_PACKAGE_NAME", packageName);
            // One friend targets that user, with action 0 when online and 1 when offline. Several
            // offline friends, for example three with package "x", send "x" as the data and action
            // 2.
            if (count == 1) {
                extra.putString("KEY_OPEN_FROM_MAIN_DATA", playedFriends.get(0).getUser().getId());
                extra.putInt("KEY_OPEN_FROM_ACTION", isOnline ? 0 : 1);
            } else {
                extra.putString("KEY_OPEN_FROM_MAIN_DATA", packageName);
                extra.putInt("KEY_OPEN_FROM_ACTION", 2);
            }
            DiscordUtils.startDiscordMainActivity(context, extra);
        } else {
            // Online with several friends, or no package name, opens the Discord screen with no
            // extras.
            DiscordUtils.startDiscordMainActivity(context, null);
        }
    }

    private void setAppIconOnClick(Context context, Boolean isOnline, View friendIcon,
                                   DiscordPresence preview, String packageName) {
        // An avatar tap always targets that one friend, whatever the count, and reports through
        // onNowPlayClick like a card tap.
        friendIcon.setOnClickListener((v) -> {
            onNowPlayClick(isOnline);
            DiscordUser user = preview.getUser();
            Bundle bundle = new Bundle(2);
            bundle.putString("KEY_OPEN_FROM_MAIN_DATA", user.getId());
            bundle.putString("KEY_OPEN_FROM_MAIN_PACKAGE_NAME", packageName);
            bundle.putInt("KEY_OPEN_FROM_ACTION", isOnline ? 0 : 1);
            DiscordUtils.startDiscordMainActivity(context, bundle);
        });
    }

    /**
     * Called when the user clicks on the discord now play card
     *
     * @param isOnline Whether online or recently played
     */
    public abstract void onNowPlayClick(boolean isOnline);

    /**
     * Called when showing the now play game to the user
     *
     * @param isOnline Whether the recent played game is online or not
     */
    public abstract void onNowPlayShow(boolean isOnline);

}
