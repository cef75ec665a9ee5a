/*
 * Holds one limit rule, picked by the text before the first colon, and sends contains() to the
 * matching parsed limit. init() keeps any prefix as the type but builds a limit object only for
 * known types. contains() handles ENUM, IRANGE and MULTI; RANGE, unknown and unset types return
 * false.
 */
package com.samsung.utils.paylimit;

import android.text.TextUtils;

import java.io.Serializable;

public class PayLimit implements Serializable {

    private static final long serialVersionUID = -2162335062481229878L;

    public static final String TYPE_RANGE = "RANGE";
    public static final String TYPE_IRANGE = "IRANGE";
    public static final String TYPE_ENUM = "ENUM";
    public static final String TYPE_MULTI = "MULTI";
    private static final String TYPE_NULL = "NULL";

    private String type;

    public RangeLimit limitRange;
    public IRangeLimit limitIRange;
    public EnumLimit limitEnum;
    public MultiLimit limitMulti;

    public PayLimit() {
        type = TYPE_NULL;
    }


    public boolean contains(int charge) {
        if (getType().equals(TYPE_ENUM)) {
            if (limitEnum != null) {
                return limitEnum.contains(charge);
            }
        }

        if (getType().equals(TYPE_IRANGE)) {
            if (limitIRange != null) {
                return limitIRange.contains(charge);
            }

        }
        if (getType().equals(TYPE_MULTI)) {
            if (limitMulti != null) {
                return limitMulti.contains(charge);
            }

        }

        return false;
    }

    public String getType() {
        return type;
    }

    public void init(String info) {

        if (TextUtils.isEmpty(info)) {
            return;
        }

        // With no colon, or a colon at index 0, the type stays NULL and isNotNone() is false;
        // "IRANGE:10-50" sets type IRANGE and passes "10-50" on.
        int index = info.indexOf(':');
        if (index > 0) {

            type = info.substring(0, index);
            info = info.substring(index + 1);
            if (TYPE_RANGE.equals(type)) {
                limitRange = new RangeLimit(info);
            } else if (TYPE_IRANGE.equals(type)) {
                limitIRange = new IRangeLimit(info);
            } else if (TYPE_ENUM.equals(type)) {
                limitEnum = new EnumLimit(info);
            } else if (TYPE_MULTI.equals(type)) {
                limitMulti = new MultiLimit(info);
            }
        }
    }

    public boolean isNotNone() {
        return !type.equals(TYPE_NULL);
    }

}
