/*
 * Data-free item, distinguished only by its type and identity.
 */
package com.samsung.android.game.gamehome.ui.detail.model

class RoundedBottomPaddingItem
