/*
 * Combo response that lists built-in game items on top of the result fields it inherits.
 */
package com.samsung.android.game.gamehome.network.model.origin.combo.built_in;

import com.samsung.android.game.gamehome.network.model.common.CommonComboResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * {
 *    “built_ins”: [
 *       {
 *         ‘pkg_name’: ‘xxxx.xxxx.xxx’,
 *         ‘game_name’: ‘xxxx’,
 *       }
 *    ],
 *    “result_code”: “000”,
 *    “description”: “success message”
 * }
 */
public class BuiltIn extends CommonComboResult implements Serializable {
    /**
     * Starts as an empty list, so an object built through its constructor gives callers a list to
     * iterate even before items arrive.
     */
    public List<BuiltInGameItem> built_ins = new ArrayList<>();
}
