/*
 * Holds a keyword for the native request extension, set through setKeyWord.
 */
package com.samsung.android.mas.internal.request;

class NativeExtObject {
    private String keyWord;

    void setKeyWord(String keyword) {
        this.keyWord = keyword;
    }
}
