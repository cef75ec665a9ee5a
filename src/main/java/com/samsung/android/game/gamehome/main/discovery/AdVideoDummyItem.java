package com.samsung.android.game.gamehome.main.discovery;

/**
 * AdVideoDummyItem is a placeholder item shown in place of a video ad.
 */
class AdVideoDummyItem extends Item {
    AdVideoDummyItem(int themeIndex, int i) {
        // Type code 22 marks a placeholder for a video ad.
        super(22);
        setThemeIndexAndItemPositionForLog(themeIndex, i);
    }
}
