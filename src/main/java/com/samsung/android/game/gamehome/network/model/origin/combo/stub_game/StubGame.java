/*
 * Combo response with a list of stub entries and a suppress_default_game value kept as a raw
 * string.
 */
package com.samsung.android.game.gamehome.network.model.origin.combo.stub_game;

import com.samsung.android.game.gamehome.network.model.common.CommonComboResult;

import java.io.Serializable;
import java.util.List;

public class StubGame extends CommonComboResult implements Serializable {
    public String suppress_default_game;
    public List<Stub> stubs;
}
