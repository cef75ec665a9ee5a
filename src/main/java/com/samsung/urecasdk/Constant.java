/*
 * Thresholds that trigger a flush of buffered usage logs.
 */
package com.samsung.urecasdk;

public abstract class Constant {
    public static final Integer POOL_COUNT = 20; // 20 - count
    public static final Integer BODY_SIZE_LIMIT = 7777;
}
