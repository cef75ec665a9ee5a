package com.samsung.android.game.gamehome.rewards;

import java.util.ArrayList;

/**
 * The account's daily sign-in state the server sends (GLServerAPI.getRewardsSignInfo and
 * addRewardsSign): the days signed in a row, whether today is signed, the days of the sign-in row
 * and the rule text.
 */
public class RewardsSignInfo {
    public int continue_days;
    public boolean today_signed;
    public ArrayList<SignDay> sign_days;
    public String sign_rule;
}
