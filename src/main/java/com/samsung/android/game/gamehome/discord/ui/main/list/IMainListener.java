/*
 * Callbacks for the sign-in and sign-up actions of the main Discord list.
 */
package com.samsung.android.game.gamehome.discord.ui.main.list;

public interface IMainListener {
    void onDiscordSignInClick();
    void onDiscordSignUpClick();
}
