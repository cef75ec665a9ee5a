/*
 * Holds the response time that AdLoadTimer measures from markResponseStart.
 */
package com.samsung.android.mas.internal.model;

public class ResponseInfo {
    private long elapsedtime;

    public void setElapsedtime(long elapsedtime) {
        this.elapsedtime = elapsedtime;
    }
}
