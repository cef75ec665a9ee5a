/*
 * Combo response carrying a list of non-game items, using the NonGameItem type from a separate
 * model package.
 */
package com.samsung.android.game.gamehome.network.model.origin.combo.non_game_in;

import com.samsung.android.game.gamehome.common.network.model.main.response.non_game.NonGameItem;
import com.samsung.android.game.gamehome.network.model.common.CommonComboResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NonGameIn extends CommonComboResult implements Serializable {
    /**
     * Starts empty rather than null, so callers can iterate it before any items are added.
     */
    public List<NonGameItem> non_games = new ArrayList<>();
}
