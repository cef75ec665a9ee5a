package com.samsung.android.game.gamehome.mypage.games.playlog.historydata;

/**
 * The date labels under the play-time chart: the first slot's date (left) and today's (right); the
 * middle label is given too, but the chart shows only the two ends.
 */
public class PlayPeriodData {
    private final String left;
    private final String right;

    public PlayPeriodData(String left, String mid, String right) {
        this.left = left;
        this.right = right;
    }

    public String getLeft() {
        return left;
    }

    public String getRight() {
        return right;
    }
}
