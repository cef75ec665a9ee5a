/*
 * Empty parameter type that JSON is parsed into and then passed to resize.
 */
package com.samsung.android.mas.internal.mraid;

public class ResizeParams {

}
