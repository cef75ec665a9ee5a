/*
 * Computes whole years of age from a day, a 1-based month and a year, measured against today's
 * date.
 */
package com.samsung.android.mas.utils;

import java.util.Calendar;

public class AgeCalculator {

    public static int calculateAge(int birthDay, int birthMonth, int birthYear) {
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        int age = currentYear - birthYear;
        // One year comes off if the birthday has not come yet this year: a year gap of 30, a
        // birthday on day 10 of month 6 and today being day 5 of month 6 give 29.
        if (birthMonth > currentMonth || (birthMonth == currentMonth && birthDay > currentDay)) {
            age--;
        }

        if (age < 0) {
            Logger.debug("NumberUtils", "getAge, invalid age : " + birthYear + " " + birthMonth + " " + birthDay);
        }

        return age;
    }
}
