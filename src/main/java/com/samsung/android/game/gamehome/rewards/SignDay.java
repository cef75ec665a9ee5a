package com.samsung.android.game.gamehome.rewards;

/**
 * One day of the rewards sign-in calendar: its date label, the points it gives and whether the
 * user has signed in that day.
 */
public class SignDay {
    public String date;
    public int point;
    public boolean signed;
}
