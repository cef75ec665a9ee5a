package com.samsung.android.mas.utils;

/**
 * This is a generic wrapper class, which helps to retrieve a value from a method, and also carry an error code if applicable
 */
public class Result2<T> {
    public int code;
    public T value;

    /**
     * Code 0 is the success code also used by ResultFactory.success. The value stays null.
     */
    public Result2() {
        code = 0;
    }

    public Result2(T value, int resultCode) {
        this.value = value;
        this.code = resultCode;
    }
}
