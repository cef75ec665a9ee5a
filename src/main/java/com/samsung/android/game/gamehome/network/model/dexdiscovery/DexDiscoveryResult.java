/*
 * Dex discovery response that pairs a Featured and a Recommend section with the common header
 * fields; both sections are null until set.
 */
package com.samsung.android.game.gamehome.network.model.dexdiscovery;

import com.samsung.android.game.gamehome.network.model.common.CommonResultHeader;

public class DexDiscoveryResult extends CommonResultHeader {
    public Featured featured;
    public Recommend recommend;
}
