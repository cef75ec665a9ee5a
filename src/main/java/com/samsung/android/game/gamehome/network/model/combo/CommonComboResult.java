/*
 * Serializable holder for a single version_date string, with no other state or behavior.
 */
package com.samsung.android.game.gamehome.network.model.combo;

import java.io.Serializable;

public class CommonComboResult implements Serializable {
    public String version_date;
}
