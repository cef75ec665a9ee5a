/*
 * Combo response holding the exgames list; the list has no initializer and stays null until it is
 * assigned.
 */
package com.samsung.android.game.gamehome.network.model.origin.combo.ex_search;

import com.samsung.android.game.gamehome.network.model.common.CommonComboResult;

import java.io.Serializable;
import java.util.List;

/**
 * “exgames”: [
 *       {
 *         “pkg_name”: “com.aa.aa”,
 *         “use_yn”: “Y”
 *       },
 *       {…}
 *    ],
 */
public class ExSearch extends CommonComboResult implements Serializable {
    public List<ExSearchPackageInfo> exgames;
}
