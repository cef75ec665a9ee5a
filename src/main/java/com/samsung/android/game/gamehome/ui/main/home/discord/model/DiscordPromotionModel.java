/*
 * Carries no state; it serves only as the item type that DiscordPromotionViewBinder binds.
 */
package com.samsung.android.game.gamehome.ui.main.home.discord.model;

public class DiscordPromotionModel {
}
