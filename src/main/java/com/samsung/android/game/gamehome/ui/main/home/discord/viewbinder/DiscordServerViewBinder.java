/*
 * Fills the Discord announcement card from a DiscordServerModel. The header is set up on every
 * bind, while the server name, channel, icon, message text, date and click target are filled only
 * when the model is complete. Long messages are collapsed to five lines with an expand icon, and
 * that choice waits until after layout, because the line count is known only once the text view
 * has been measured. Subclasses supply the three analytics hooks for the click, expand and shown
 * events.
 */
package com.samsung.android.game.gamehome.ui.main.home.discord.viewbinder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.discord.network.model.DiscordGuild;
import com.samsung.android.game.gamehome.discord.DiscordUtils;
import com.samsung.android.game.gamehome.log.logger.GLog;
import com.samsung.android.game.gamehome.network.gamelauncher.model.discord.Channel;
import com.samsung.android.game.gamehome.network.gamelauncher.model.discord.Guild;
import com.samsung.android.game.gamehome.network.gamelauncher.model.discord.Message;
import com.samsung.android.game.gamehome.ui.main.home.discord.model.DiscordServerModel;
import com.samsung.android.game.gamehome.util.BadgeUtil;
import com.samsung.android.game.gamehome.utility.image.ImageLoader;

import evvevex.lib.recyclerview.ItemViewBinder;
import evvevex.lib.recyclerview.ViewHolder;

/**
 * Binds the Discord server announcement card.
 */
public abstract class DiscordServerViewBinder extends ItemViewBinder<DiscordServerModel> {

    /**
     * Messages with more lines than this are cut to exactly this many lines until the expand icon
     * is tapped.
     */
    private static final int MAX_EXPAND_LINE_THRESHOLD = 5;

    public DiscordServerViewBinder() {
        super(R.layout.view_main_discord_announcement);
    }

    @Override
    public void bind(ViewHolder holder, DiscordServerModel model) {
        final Context context = holder.getContext();
        View header = holder.get(R.id.header);
        header.setFocusable(true);
        // The header's spoken description uses a plural string chosen by the current badge count.
        header.setContentDescription(context.getResources().getQuantityString(R.plurals.discord_content_description_toolbar, BadgeUtil.getBadgeCount()));

        TextView headerTitle = holder.get(R.id.title);
        headerTitle.setText(R.string.main_recent_discord_announcement_title);

        // With any part missing, only the header is bound; no click listener and no body text are
        // set.
        if (model.isEmpty()) {
            GLog.i("model is empty");
            return;
        }

        final Guild guild = model.getGuild();
        final Channel resultChannel = model.getResultChannel();
        // The guild and channel are captured once here. On a tap the card opens the server channel
        // in the Discord app if it is installed, or otherwise the store page to download it, and
        // in both cases it then reports the guild name.
        holder.getRoot().setOnClickListener(clickedView -> {
            if (DiscordUtils.isDiscordInstaled(context)) {
                DiscordUtils.goToServerChannel(clickedView.getContext(), guild.getGuild_id(), resultChannel.getId());
            } else {
                DiscordUtils.goToDownloadDiscordToGalaxyStore(context);
            }
            onDiscordAnnouncementClicked(guild.getGuild_name());
        });

        if (guild != null) {
            TextView serverTitleView = holder.get(R.id.server_title);
            ImageView iconView = holder.get(R.id.icon);

            TextView subTitleView = holder.get(R.id.sub_title);
            subTitleView.setText(model.getResultChannel().getName());

            serverTitleView.setText(guild.getGuild_name());
            // The container's spoken description joins the card title, the server name and the
            // channel name with commas.
            holder.get(R.id.container_server_title).setContentDescription(
                context.getString(R.string.main_recent_discord_announcement_title)
                    + ", " + guild.getGuild_name()
                    + ", " + model.getResultChannel().getName()
            );
            // The icon URL is built from the guild id and icon value, and the bundled Discord
            // drawable is passed as the fallback image.
            ImageLoader.loadImageFromUrl(
                iconView,
                DiscordGuild.getIconUri(guild.getGuild_id(), guild.getGuild_icon()),
                R.drawable.tools_discord
            );
        }

        Message messageCached = model.getMessageCached();
        if (messageCached != null) {
            TextView descriptionView = holder.get(R.id.description);
            descriptionView.setText(messageCached.getContent());

            //max 5 line
            descriptionView.post(() -> {
                int lineCnt = descriptionView.getLineCount();
                GLog.i("lineCnt : " + lineCnt);

                ImageView expandIconView = holder.get(R.id.expand_icon);
                // For example, 7 lines collapses to 5 with the icon shown, while exactly 5 lines
                // shows the full text with no icon.
                if (lineCnt > MAX_EXPAND_LINE_THRESHOLD) {
                    showExpandIcon(expandIconView, descriptionView, lineCnt);
                } else {
                    hideExpandIcon(expandIconView, descriptionView, lineCnt);
                }
            });

            TextView timeView = holder.get(R.id.time);
            String timeText = messageCached.getTimestamp();
            if (timeText != null) {
                // substring(0, 10) throws on a timestamp shorter than ten characters; the
                // exception is caught and logged, and the time view keeps its old text.
                try {
                    // keep only the date part of the timestamp
                    timeView.setText(timeText.substring(0, 10));
                } catch (Exception e) {
                    GLog.e("exception ", e);
                }
            }
        }
    }

    /**
     * Reserves bottom padding equal to the expand icon layout height, limits the text to five
     * lines and shows the icon.
     */
    private void showExpandIcon(ImageView expandIconView, TextView descriptionView, int lineCnt) {
        descriptionView.setPadding(
                0,
                0,
                0,
                (int) descriptionView.getResources().getDimension(R.dimen.main_home_discord_Announcement_expand_icon_layout_height)
        );
        descriptionView.setMaxLines(MAX_EXPAND_LINE_THRESHOLD);
        expandIconView.setVisibility(View.VISIBLE);

        // The tap reports the expand event first, then reuses hideExpandIcon with the measured
        // count so that every line shows.
        expandIconView.setOnClickListener(clickedView -> {
            onDiscordAnnouncementExpand();

            // Show all messages and hide expand icon
            hideExpandIcon(expandIconView, descriptionView, lineCnt);
        });
    }

    /**
     * Sets maxLines to the measured count plus one, so 7 lines gives 8 and the whole message fits;
     * the bottom padding switches to the non-expand dimension.
     */
    private void hideExpandIcon(ImageView expandIconView, TextView descriptionView, int lineCnt) {
        descriptionView.setPadding(
                0,
                0,
                0,
                (int) descriptionView.getResources().getDimension(R.dimen.main_home_discord_Announcement_expand_icon_padding_bottom)
        );
        descriptionView.setMaxLines(lineCnt + 1);
        expandIconView.setVisibility(View.GONE);
    }

    @Override
    public void onViewAppeared(ViewHolder viewHolder, DiscordServerModel data) {
        super.onViewAppeared(viewHolder, data);

        // Fires the shown hook each time the card appears on screen.
        onDiscordAnnouncementShown();
    }

    public abstract void onDiscordAnnouncementClicked(String guildName);
    public abstract void onDiscordAnnouncementExpand();
    public abstract void onDiscordAnnouncementShown();
}
