/*
 * A plain holder pairing a presenter uid with a title, printable through toString.
 */
package com.dallevex.huyasdk.api;

public class HuyaLiveBeginLive {
    public long presenterUid;

    public String title;

    @Override
    public String toString() {
        return "HuyaLiveBeginLive{" + "presenterUid=" + presenterUid + ", title='" + title + '\'' + '}';
    }
}
