package com.samsung.android.game.gamehome.main.discovery;

/**
 * AdIconDummyItem is a placeholder item shown in place of an ad icon.
 */
class AdIconDummyItem extends Item {
    AdIconDummyItem(int themeIndex, int i) {
        // Passes type code 23 to Item; each item class in this package uses a distinct code.
        super(23);
        setThemeIndexAndItemPositionForLog(themeIndex, i);
    }
}
