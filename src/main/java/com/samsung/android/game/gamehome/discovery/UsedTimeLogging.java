/*
 * Serializable pair of a start time and an end time, in whatever units the caller passes.
 */
package com.samsung.android.game.gamehome.discovery;

import java.io.Serializable;

public class UsedTimeLogging implements Serializable {
    long startTime;
    long endTime;

    public UsedTimeLogging(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
