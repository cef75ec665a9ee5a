package com.samsung.utils;

import java.math.BigDecimal;

/** Amounts in cents shown in yuan, with two decimals and a unit: 9750 and "元" give "97.50元". */
public class AmountFormatter {

    public static String format(double cents, String unit) {
        return new BigDecimal(Math.round(cents)).movePointLeft(2).setScale(2).toPlainString() + unit;
    }
}
