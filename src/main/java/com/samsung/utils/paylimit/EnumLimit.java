/*
 * Parses a comma-separated list of whole numbers, multiplies each by 100 and checks values against
 * the smallest and largest entry. contains() tests only that range: "10,50" stores 1000 and 5000,
 * so 3000 passes even though it is not in the list. An empty rule leaves the maximum at zero, and
 * contains() then accepts every value.
 */
package com.samsung.utils.paylimit;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EnumLimit implements Serializable {

    private static final long serialVersionUID = -2162335062481229878L;
    private List<Integer> list = new ArrayList<>();
    private int maxLimit;
    private int minLimit;

    public EnumLimit(String ruleInfo) {
        initEnum(ruleInfo);
    }

    private void initEnum(String ruleInfo) {
        if (TextUtils.isEmpty(ruleInfo)) {
            return;
        }
        String[] rules = ruleInfo.split(",");
        if (rules == null) {
            return;
        }
        String value;
        List<String> listRules = new ArrayList<String>();
        Collections.addAll(listRules, rules);
        for (int i = 0; i < listRules.size(); i++) {
            value = listRules.get(i);
            // Integer.valueOf throws NumberFormatException on any non-numeric or space-padded
            // entry, such as "10, 50", and the exception propagates out of the constructor.
            int v1 = Integer.valueOf(value) * 100;
            list.add(v1);
        }
        if (list != null && list.size() > 0) {
            Collections.sort(list);
            maxLimit = Collections.max(list); //最高价
            minLimit = Collections.min(list); //最低价
        }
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

    public List<Integer> getList() {
        return list;
    }

    public int getMaxLimit() {
        return maxLimit;
    }

    public int getMinLimit() {
        return minLimit;
    }

    public void setList(List<Integer> list) {
        this.list = list;
    }

    public void setMaxLimit(int rMaxLimit) {
        this.maxLimit = rMaxLimit;
    }

    public void setMinLimit(int minLimit) {
        this.minLimit = minLimit;
    }

}
