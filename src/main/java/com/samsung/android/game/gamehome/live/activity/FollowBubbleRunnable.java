package com.samsung.android.game.gamehome.live.activity;

/**
 * Posted by the live page: kind 0 shows the follow guide with the given text, kind 1 places a
 * shown guide again after a configuration change.
 */
class FollowBubbleRunnable implements Runnable {
    private final int textRes;
    private final int kind;

    FollowBubbleRunnable(int textRes, int kind) {
        this.textRes = textRes;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            FollowBubbleHelper.instance.show(textRes);
        } else {
            FollowBubbleHelper.instance.reposition();
        }
    }
}
