/*
 * Wraps a nested rule built by PayLimitFactory, so "MULTI:ENUM:10,20" arrives here as
 * "ENUM:10,20". contains() is false when the nested text has no type prefix before a colon;
 * otherwise it defers to the nested rule.
 */
package com.samsung.utils.paylimit;

import java.io.Serializable;

/**
 * 多策略限制
 * 
 *
 */
public class MultiLimit implements Serializable {

    private static final long serialVersionUID = -2162335062481229878L;
    private PayLimit payLimitData;

    public MultiLimit(String info) {
        initMulti(info);
    }

    private void initMulti(String ruleInfo) {

        payLimitData = PayLimitFactory.create(ruleInfo);

    }

    public boolean contains(int value) {

        return payLimitData != null && payLimitData.isNotNone() && payLimitData.contains(value);
    }

    public PayLimit getPayLimitData() {
        return payLimitData;
    }

}
