/*
 * Holds the per-app promotion response as public string fields on top of the common result header,
 * and judges whether the result is still usable from that header's refresh time.
 */
package com.samsung.android.game.gamehome.common.network.model.perapppromotion.response;

import com.samsung.android.game.gamehome.network.model.common.CommonResultHeader;
import com.samsung.android.game.common.utility.TimeUtil;

public class PerappPromotionResult extends CommonResultHeader {

    public String mno;
    public String mcc;
    public String mnc;
    public String post_start_date;
    public String post_end_date;
    public String use_yn;

    /**
     * Passes the header's refreshInfo.refreshIssueTime to TimeUtil.isIn7days; a null refreshInfo
     * throws NullPointerException.
     */
    public boolean isValid() {
        return TimeUtil.isIn7days(refreshInfo.refreshIssueTime);
    }
}
