package com.samsung.android.mas.internal.adassets;

/**
 * The HTML asset of a native ad response (an end card's markup or landing url).
 */
public class HtmlContent {
    public String content;
}
