/*
 * Discovery response holding a Banner and a GroupInfo section next to the inherited header. Both
 * sections are created up front, so they are non-null before anything fills them.
 */
package com.samsung.android.game.gamehome.network.model.discovery;

import com.samsung.android.game.gamehome.network.model.common.CommonResultHeader;
import com.samsung.android.game.gamehome.network.model.discovery.banner.Banner;
import com.samsung.android.game.gamehome.network.model.discovery.group.GroupInfo;

public class DiscoveryResult extends CommonResultHeader {
    public Banner banner = new Banner();
    public GroupInfo group = new GroupInfo();
}
