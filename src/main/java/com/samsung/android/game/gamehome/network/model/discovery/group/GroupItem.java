/*
 * One titled group of DiscoveryGameInfo games inside GroupInfo. Its priority is a string, so
 * comparing it as text puts "10" before "9".
 */
package com.samsung.android.game.gamehome.network.model.discovery.group;

import com.samsung.android.game.gamehome.network.model.discovery.DiscoveryGameInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GroupItem implements Serializable {
    public String id = "";
    public String title = "";
    public String description = "";
    public String priority = "";
    public List<DiscoveryGameInfo> games = new ArrayList<>();
}
