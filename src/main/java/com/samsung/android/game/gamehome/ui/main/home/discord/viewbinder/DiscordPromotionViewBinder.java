/*
 * Renders the Discord promotion card from the view_discord_promotion_item layout and records
 * analytics. A shown event is logged each time the card appears, and a clicked event is logged
 * before DiscordMainActivity is launched. The card carries no data, so bind only wires listeners,
 * and removal is left to whoever supplies the DiscordPromotionInterface.
 */
package com.samsung.android.game.gamehome.ui.main.home.discord.viewbinder;

import android.content.Intent;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.bigdata.BigData;
import com.samsung.android.game.gamehome.bigdata.LogData;
import com.samsung.android.game.gamehome.discord.ui.main.DiscordMainActivity;
import com.samsung.android.game.gamehome.log.logger.GLog;
import com.samsung.android.game.gamehome.ui.main.home.discord.model.DiscordPromotionModel;

import evvevex.lib.recyclerview.ItemViewBinder;
import evvevex.lib.recyclerview.ViewHolder;

/**
 * Binds the Discord promotion item; tapping it opens the Discord screen,
 * the delete button is forwarded to {@link DiscordPromotionInterface}.
 */
public class DiscordPromotionViewBinder extends ItemViewBinder<DiscordPromotionModel> {
    /**
     * Receives delete-button taps; the binder itself does not take the item out of the list.
     */
    private DiscordPromotionInterface mDiscordPromotionInterface;
    private final BigData.Companion bigData = BigData.Companion;

    public DiscordPromotionViewBinder(DiscordPromotionInterface discordPromotionInterface) {
        super(R.layout.view_discord_promotion_item);
        mDiscordPromotionInterface = discordPromotionInterface;
    }

    @Override
    public void bind(ViewHolder holder, DiscordPromotionModel data) {
        GLog.i("DiscordPromotionModel is bind");
        // Listeners are set again on every bind, so a recycled holder gets fresh listeners instead
        // of extra ones.
        holder.getRoot().setOnClickListener(v -> {
            GLog.i("DiscordPromotionModel, onclick");
            bigData.logEvent(LogData.Main.DiscordNotiClicked);
            Intent intent = new Intent(holder.getContext(), DiscordMainActivity.class);
            holder.getContext().startActivity(intent);
        });
        holder.get(R.id.delete_button).setOnClickListener(v -> mDiscordPromotionInterface.removeBtnClick());
    }

    @Override
    public void onViewAppeared(ViewHolder viewHolder, DiscordPromotionModel data) {
        super.onViewAppeared(viewHolder, data);

        // Logged from onViewAppeared rather than from bind, so the event follows appearances of
        // the card on screen.
        bigData.logEvent(LogData.Main.DiscordNotiShown);
    }

    public interface DiscordPromotionInterface {
        void removeBtnClick();
    }

}
