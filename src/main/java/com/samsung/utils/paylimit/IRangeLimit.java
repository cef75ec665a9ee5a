/*
 * Parses a "low-high" rule into bounds multiplied by 100 and tests values against that inclusive
 * range: "10-50" gives 1000 and 5000, so 5000 passes and 5001 fails. A rule with no dash, or one
 * that starts with a dash, leaves both bounds at zero, and contains() then accepts every value.
 */
package com.samsung.utils.paylimit;

import android.text.TextUtils;

import java.io.Serializable;

public class IRangeLimit implements Serializable {

    private static final long serialVersionUID = -2162335062481229878L;
    private int maxLimit;
    private int minLimit;

    public IRangeLimit(String info) {
        initIRange(info);
    }


    private void initIRange(String ruleInfo) {
        if (TextUtils.isEmpty(ruleInfo)) {
            return;
        }
        int index = ruleInfo.indexOf('-');
        if (index <= 0) {
            return;
        }
        String lowest = ruleInfo.substring(0, index);
        String highest = ruleInfo.substring(index + 1);
        minLimit = Integer.valueOf(lowest) * 100;
        maxLimit = Integer.valueOf(highest) * 100;

    }

    public boolean contains(int value) {

        if (maxLimit <= 0)
            return true;

        if (value < minLimit || value > maxLimit) { //判断当前的价格是否在该区间内
            return false;
        } else {
            return true;
        }
    }

    public int getMaxLimit() {
        return maxLimit;
    }

    public int getMinLimit() {
        return minLimit;
    }

    public void setMaxLimit(int max) {
        this.maxLimit = max;
    }

    public void setMinLimit(int min) {
        this.minLimit = min;
    }
}
