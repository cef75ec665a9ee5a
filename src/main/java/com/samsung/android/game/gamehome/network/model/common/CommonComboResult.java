/*
 * Serializable base that gives Banner and GroupInfo their shared version_date string.
 */
package com.samsung.android.game.gamehome.network.model.common;

import java.io.Serializable;

public class CommonComboResult implements Serializable {
    public String version_date;
}
