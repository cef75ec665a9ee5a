/*
 * Data-free banner item the creator returns for unknown types or empty lists.
 */
package com.samsung.android.game.gamehome.ui.main.home.top.model

class DefaultBannerItem : MainBannerItem
