/*
 * Builds Result2 and CodedValue instances for one value type; code 0 marks success, failure sets
 * only a code, and create sets both.
 */
package com.samsung.android.mas.utils;

public class ResultFactory<T> {

    public Result2<T> success(T value) {
        return new Result2<>(value, 0);
    }

    public Result2<T> failure(int errorCode) {
        return new Result2<>(null, errorCode);
    }

    public Result2<T> create(int errorCode, T value) {
        return new Result2<>(value, errorCode);
    }

    /**
     * The same three results as CodedValue, for StateDispatcher: a code, a value (code 0), or both.
     */
    public CodedValue<T> ofCode(int code) {
        return new CodedValue<>(null, code);
    }

    public CodedValue<T> ofValue(T value) {
        return new CodedValue<>(value, 0);
    }

    public CodedValue<T> ofCodeAndValue(int code, T value) {
        return new CodedValue<>(value, code);
    }

    /**
     * Raw-typed result with a null value and code 0, the same fields as success(null).
     */
    public static Result2 empty() {
        return new Result2<>(null, 0);
    }
}
