/*
 * Featured section of the dex discovery response, holding a version_data string and its list of
 * FeaturedItem entries.
 */
package com.samsung.android.game.gamehome.network.model.dexdiscovery;

import java.io.Serializable;
import java.util.List;

public class Featured implements Serializable {
    public String version_data;
    public List<FeaturedItem> featured_items;
}
