/*
 * Builds PayLimit objects from rule strings and reads a positive rate from "RATE:n" text.
 */
package com.samsung.utils.paylimit;

import android.text.TextUtils;

public class PayLimitFactory {

    public static PayLimit create(String info) {
        PayLimit data = new PayLimit();
        data.init(info);
        return data;
    }

    public static int parseRate(String info) {

        if (TextUtils.isEmpty(info)) {
            return 0;
        }

        int index = info.indexOf(':');
        if (index > 0) {

            String type = info.substring(0, index);
            info = info.substring(index + 1);

            // Parsing comes before the type check, so a non-numeric value throws even without the
            // RATE prefix; "RATE:5" returns 5, while "RATE:0" and "RATE:-3" return 0.
            int rate = Integer.valueOf(info);

            if ("RATE".equals(type) && rate > 0) {
                return rate;
            }


        }
        return 0;
    }
}
