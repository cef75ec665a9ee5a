/*
 * Empty class with no fields or methods, so an instance carries nothing but its type.
 */
package com.samsung.android.game.gamehome.ui.main.home.recentgame.model;

public class NoNetwork {
}
