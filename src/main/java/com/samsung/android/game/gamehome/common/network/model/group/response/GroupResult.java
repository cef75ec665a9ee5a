package com.samsung.android.game.gamehome.common.network.model.group.response;

import com.samsung.android.game.gamehome.common.network.model.VideoGameItem;
import com.samsung.android.game.gamehome.network.model.common.CommonResultHeader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of a discovery group's games, with the group's title and description.
 */
public class GroupResult extends CommonResultHeader implements Serializable {

    public String group_title = "";
    public String group_description = "";
    public List<VideoGameItem> games = new ArrayList<>();
}
