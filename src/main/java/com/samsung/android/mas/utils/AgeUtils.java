/*
 * Computes whole years of age from a birth date against the device's current local date.
 */
package com.samsung.android.mas.utils;

import java.util.Calendar;

public class AgeUtils {
    public static int calculateAge(int day, int month, int year) {
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        int age = currentYear - year;
        // The month argument is 1-based; e.g. born 20/6/2000 and checked on 10/6/2024: 24, then 23
        // because June matches and 20 > 10.
        if (month > currentMonth || (month == currentMonth && day > currentDay)) {
            age--;
        }
        if (age < 0) {
            MasLogger.logDebug("NumberUtils",
                    "getAge, invalid age : " + year + " " + month + " " + day);
        }
        return age;
    }
}
