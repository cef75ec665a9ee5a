/*
 * Response of the usage-log upload; it adds nothing to the inherited result header.
 */
package com.samsung.android.game.common.bigdata.ureca;

import com.samsung.android.game.common.network.UrecaResultHeader;

public class UrecaUsageLogResponse extends UrecaResultHeader {
    // No data
}
