/*
 * Integer tags by which child list items report their row kind.
 */
package com.samsung.android.game.gamehome.discord.network.model;

public interface IChildModel {
    int TYPE_ACTIVITY = 0x03;
    int TYPE_CHANEL_USER = 0x04;
    int TYPE_GAME_USER = 0x05;

    int getChildType();
}
