/*
 * A subclass of l_2 that only adds the constant job id 0.
 */
package com.samsung.android.game.gamehome.service;

import r0.l_2;

public class MyGamesCalcJobIntentService extends l_2 {

    public static final int jobId = 0;
}
