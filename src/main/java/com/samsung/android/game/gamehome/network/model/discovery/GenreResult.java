/*
 * Detail response that lists the requested games as DiscoveryGameInfo entries, starting from an
 * empty list.
 */
package com.samsung.android.game.gamehome.network.model.discovery;

import com.samsung.android.game.gamehome.network.model.common.CommonResultHeader;

import java.util.ArrayList;
import java.util.List;

public class GenreResult extends CommonResultHeader {
    public List<DiscoveryGameInfo> games = new ArrayList<>();
}
