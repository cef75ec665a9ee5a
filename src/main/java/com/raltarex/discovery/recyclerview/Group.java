/*
 * Wraps RecommendGame items as one expandable group; the no-argument form starts with an empty,
 * growable ArrayList.
 */
package com.raltarex.discovery.recyclerview;

import com.samsung.android.game.gamehome.dex.discovery.recyclerview.metadata.ExpandableGroup;
import com.samsung.android.game.gamehome.network.model.dexdiscovery.RecommendGame;

import java.util.ArrayList;
import java.util.List;

public class Group extends ExpandableGroup<RecommendGame> {

    public Group(List<RecommendGame> items) {
        super(items);
    }

    public Group() {
        super(new ArrayList<RecommendGame>());
    }

}
