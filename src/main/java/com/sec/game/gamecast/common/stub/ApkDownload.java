package com.sec.game.gamecast.common.stub;

import android.content.Context;

import java.io.File;

/**
 * StubHelper's download of an update: ApkDownloadManager set up for one APK, written into the
 * given folder as prefix + time + suffix.
 */
class ApkDownload extends ApkDownloadManager {

    ApkDownload(Context context, File folder, String prefix, String suffix, StubListener listener,
            String signature, String url) {
        super(context);
        setAPKDownloadPath(new File(folder, prefix + System.currentTimeMillis() + suffix).getPath());
        setListener(listener);
        setSignature(signature);
        setUrl(url);
    }
}
