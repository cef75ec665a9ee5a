/*
 * Holds the three parts a Discord announcement card needs: a server (guild), a cached message and
 * the channel the card links to. Setters fill the fields in any order, and isEmpty reports whether
 * any of them is still missing.
 */
package com.samsung.android.game.gamehome.ui.main.home.discord.model;

import com.samsung.android.game.gamehome.network.gamelauncher.model.discord.Channel;
import com.samsung.android.game.gamehome.network.gamelauncher.model.discord.Guild;
import com.samsung.android.game.gamehome.network.gamelauncher.model.discord.Message;

public class DiscordServerModel {
    private Guild mGuild;
    private Message mMessageCached;
    private Channel mResultChannel;

    public Guild getGuild() {
        return mGuild;
    }

    public void setGuild(Guild guild) {
        mGuild = guild;
    }

    public Message getMessageCached() {
        return mMessageCached;
    }

    public void setMessageCached(Message message) {
        mMessageCached = message;
    }

    public Channel getResultChannel() {
        return mResultChannel;
    }

    public void setResultChannel(Channel channel) {
        mResultChannel = channel;
    }

    /**
     * True if any of the three fields is null; DiscordServerViewBinder.bind then binds only the
     * header and sets no server text, message or click action.
     */
    public boolean isEmpty() {
        return mGuild == null || mMessageCached == null || mResultChannel == null;
    }
}
