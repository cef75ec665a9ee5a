/*
 * Keeps only the upper bound of a "low-high" rule, multiplied by 100, so "10-50" gives 5000; the
 * part before the dash is never parsed, and a missing or leading dash leaves the maximum at zero.
 */
package com.samsung.utils.paylimit;

import android.text.TextUtils;

import java.io.Serializable;

public class RangeLimit implements Serializable {

    private static final long serialVersionUID = -2162335062481229878L;
    private int maxLimit;

    public RangeLimit(String info) {
        initRange(info);
    }

    private void initRange(String ruleInfo) {
        if (TextUtils.isEmpty(ruleInfo)) {
            return;
        }
        int index = ruleInfo.indexOf('-');
        if (index <= 0) {
            return;
        }
        String rMaxStr = ruleInfo.substring(index + 1);
        maxLimit = Integer.valueOf(rMaxStr) * 100;


    }

    public int getMaxLimit() {
        return maxLimit;
    }

    public void setMaxLimit(int rMaxLimit) {
        this.maxLimit = rMaxLimit;
    }
}
