/*
 * Integer result codes that the SDK calls return: 1 on success, 1003 for a caught exception, 1004
 * for missing identifiers.
 */
package com.samsung.urecasdk;

public abstract class ResultCode {
    public static final Integer SUCCESS = 1;
    public static final Integer ERROR_1001 = 1001;
    public static final Integer ERROR_1002 = 1002;
    public static final Integer ERROR_EXCEPTION = 1003;
    public static final Integer ERROR_INVALID_ID = 1004;
    public static final Integer ERROR_1005 = 1005;
    public static final Integer ERROR_1006 = 1006;
}
