/*
 * Mutable pair of a value and an int code; the empty constructor leaves value null and code 0.
 */
package com.samsung.android.mas.utils;

public class CodedValue<T> {
    public T value;
    public int code;

    public CodedValue() {
        code = 0;
    }

    public CodedValue(T value, int code) {
        this.value = value;
        this.code = code;
    }
}
