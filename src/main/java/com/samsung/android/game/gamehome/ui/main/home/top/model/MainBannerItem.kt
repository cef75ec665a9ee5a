/*
 * Member-less marker interface implemented by the default, image and list banner items.
 */
package com.samsung.android.game.gamehome.ui.main.home.top.model

interface MainBannerItem
