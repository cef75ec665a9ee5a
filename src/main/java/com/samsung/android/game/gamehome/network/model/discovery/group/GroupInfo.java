/*
 * Group section of a discovery response, with version_date inherited from CommonComboResult and a
 * groups list that starts empty rather than null.
 */
package com.samsung.android.game.gamehome.network.model.discovery.group;

import com.samsung.android.game.gamehome.network.model.common.CommonComboResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GroupInfo extends CommonComboResult implements Serializable {
    public List<GroupItem> groups = new ArrayList<>();
}
