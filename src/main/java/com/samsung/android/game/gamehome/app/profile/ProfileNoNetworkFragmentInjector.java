/*
 * Static setter that assigns a BigData instance to the no-network fragment's bigData field, with
 * no null check.
 */
package com.samsung.android.game.gamehome.app.profile;

import com.samsung.android.game.gamehome.bigdata.BigData;

public abstract class ProfileNoNetworkFragmentInjector {
    public static void injectBigData(ProfileNoNetworkFragment instance, BigData bigData) {
        instance.bigData = bigData;
    }
}
