package app.bigdata;

import com.samsung.android.game.gamehome.gmp.domain.model.BigDataType;

public interface BigDataRecord {
    long getDate();

    BigDataType getType();

    long getShowTime();

    boolean isShown();

    void setShowTime(long j);

    void setShown(boolean z);

    /**
     * Uses only the show time, not isShown; zero or negative counts as not shown.
     */
    default boolean isNotShown() {
        return getShowTime() <= 0;
    }
}
