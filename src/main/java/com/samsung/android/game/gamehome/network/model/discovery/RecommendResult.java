/*
 * Response of the recommend call, with the requested game in target_game and its related_games.
 * Both start non-null, and the header fields are inherited.
 */
package com.samsung.android.game.gamehome.network.model.discovery;

import com.samsung.android.game.gamehome.network.model.common.CommonResultHeader;

import java.util.ArrayList;
import java.util.List;

public class RecommendResult extends CommonResultHeader {
    public DiscoveryGameInfo target_game = new DiscoveryGameInfo();
    public List<DiscoveryGameInfo> related_games = new ArrayList<>();
}
