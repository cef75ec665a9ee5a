/*
 * Runs a batch of file paths through the platform media scanner over one connection. startScan
 * stores the list and connects, the connected callback scans each path and drops the list, and
 * every completion callback counts down the shared pending counter until it reaches zero and
 * disconnects.
 */
package com.samsung.android.game.gamehome.mypage.videos;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class MediaScanManager implements MediaScannerConnection.MediaScannerConnectionClient {

    private MediaScannerConnection mScanner;
    private ArrayList<String> mFilepathList = null;
    private final AtomicInteger mPendingScans = new AtomicInteger(0);

    public MediaScanManager(Context ctx) {
        mScanner = new MediaScannerConnection(ctx, this);
    }

    public void startScan(ArrayList<String> filepathList) {
        mFilepathList = filepathList;
        mScanner.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        if (mFilepathList != null) {
            // The count is set before any scanFile call, so an early completion cannot take the
            // counter to zero too soon.
            mPendingScans.set(mFilepathList.size());
            for (String absPath : mFilepathList) {
                mScanner.scanFile(absPath, null);
            }
        }
        mFilepathList = null;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        if (mPendingScans.decrementAndGet() <= 0) {
            mScanner.disconnect();
        }
    }
}
