/*
 * Combo response with four lists of game entries, each typed by its own empty subclass so the
 * lists keep separate element types.
 */
package com.samsung.android.game.gamehome.network.model.origin.combo.top_game;

import com.samsung.android.game.gamehome.network.model.common.CommonComboResult;

import java.io.Serializable;
import java.util.List;

public class TopGame extends CommonComboResult implements Serializable {
    public List<Active> actives;
    public List<Addictive> addictives;
    public List<RecentActive> recent_actives;
    public List<RecentAddictive> recent_addictives;
}
