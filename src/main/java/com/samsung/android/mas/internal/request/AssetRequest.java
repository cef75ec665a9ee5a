/*
 * One native asset, either a title or an image. Each init draws the next id from a synchronized
 * counter shared by all instances, so ids keep rising, e.g. 1 and 2, then 3 and 4.
 */
package com.samsung.android.mas.internal.request;

class AssetRequest {

    private static int count = 1;

    private static synchronized int nextId() {
        return count++;
    }

    private int id;
    private TitleRequest title;
    private ImageRequest img;
    private VideoRequest video;

    void initTitle(Integer len) {
        id = nextId();
        title = new TitleRequest();
        title.setLen(len);
    }

    void initImage(Integer wmin, Integer hmin) {
        id = nextId();
        img = new ImageRequest();
        img.setMinSize(wmin, hmin);
    }
}
