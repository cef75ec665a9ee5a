package com.samsung.cache;

import com.samsung.imageloader.ImageLoader2;

/** The payment SDK's caches: clearing drops the images its screens loaded. */
public class SdkCache {

    public static void clear() {
        ImageLoader2.releaseInstance();
    }
}
