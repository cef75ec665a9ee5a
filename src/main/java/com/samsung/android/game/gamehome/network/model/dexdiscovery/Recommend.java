/*
 * Recommend section of the dex discovery response, holding a version_date and its RecommendGame
 * list.
 */
package com.samsung.android.game.gamehome.network.model.dexdiscovery;

import java.io.Serializable;
import java.util.List;

public class Recommend implements Serializable {
    public String version_date;
    public List<RecommendGame> recommend_games;
}
