/*
 * Holds one daily sign-in entry: its point value, its day label and whether it is signed, all
 * filled in by the constructor.
 */
package com.samsung.android.game.gamehome.rewards;

public class RewardsSignItem {
    public RewardsSignItem(int signPoint, String signDay, boolean signStatus) {
        this.signPoint = signPoint;
        this.signDay = signDay;
        this.signStatus = signStatus;
    }

    public int signPoint;
    public String signDay;
    public boolean signStatus;
}
