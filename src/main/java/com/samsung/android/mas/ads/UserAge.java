package com.samsung.android.mas.ads;

import com.samsung.android.mas.internal.configuration.AdConfigLoader;
import com.samsung.android.mas.utils.AgeUtils;

/**
 * Contains the user age or birthdate.
 */
public final class UserAge {

    /**
     * Equals Integer.MAX_VALUE. When set as the age, isChild() is always false, because no int
     * limit exceeds it.
     */
    public static final int USER_AGE_UNKNOWN = 0x7fffffff;

    private static Birthdate birthdate = new Birthdate();
    private static int userAge;
    private static boolean birthdateSet;
    private static boolean ageSet;

    private UserAge(){
    }

    public static boolean hasBeenSet() {
        return ageSet;
    }

    public static boolean isChild() {
        // Whichever setter ran last wins; with no setter called, the compared age is 0. The
        // comparison is strict: with a limit of 16, age 15 is a child and 16 is not.
        final int age = birthdateSet ? birthdate.getAge() : userAge;
        return AdConfigLoader.getInstance().getRetryDelay() > age;
    }

    /**
     * Sets the age of the user.
     *
     * @param age Age of the user.
     */
    public static void setUserAge(int age) {
        userAge = age;
        // Clearing the flag makes this age replace any earlier birthdate.
        birthdateSet = false;
        ageSet = true;
    }

    /**
     * Sets the birthdate of the user.
     *
     * @param year  Year of the birthdate.
     * @param month Month of the birthdate.
     * @param day   Day of the birthdate.
     */
    public static void setUserBirthdate(int year, int month, int day){
        birthdate.setDate(year, month, day);
        birthdateSet = true;
        ageSet = true;
    }

    public static class Birthdate {

        int day;
        int month;
        int year;

        public void setDate(int year, int month, int day){
            this.year = year;
            this.month = month;
            this.day = day;
        }

        public int getAge(){
            return AgeUtils.calculateAge(year, month, day);
        }
    }
}
