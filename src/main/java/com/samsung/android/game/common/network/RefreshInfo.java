/*
 * Serializable record of when a refresh was issued and for which locale.
 */
package com.samsung.android.game.common.network;

import java.io.Serializable;

public class RefreshInfo implements Serializable {
    public long refreshIssueTime = 0;
    public String refreshLocale = "";
}
