package com.samsung.android.game.gamehome.gmp.domain.model;

public interface BigDataEntry {
    long getDate();
    long getShowTime();
    BigDataType getType();
    boolean isShown();
    void setShowTime(long showTime);
    void setShown(boolean shown);

    /**
     * Reads showTime only, so it can disagree with isShown(); zero counts as not shown.
     */
    default boolean isNotShown() {
        return getShowTime() <= 0;
    }
}
