/*
 * Asks the platform media scanner to scan a list of file paths. startScan stores the list and
 * connects, onMediaScannerConnected issues one scanFile per path, and onScanCompleted counts
 * finished scans and disconnects after the last. The pending counter is shared by these callbacks
 * and guarded by synchronizing on this instance.
 */
package com.samsung.android.game.gamehome.mygames;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.util.ArrayList;

public class MediaScanManager implements MediaScannerConnection.MediaScannerConnectionClient {
    private MediaScannerConnection mScanner = null;
    private ArrayList<String> mFilepathList = null;
    private int mPendingScans = 0;

    public MediaScanManager(Context context) {
        mScanner = new MediaScannerConnection(context, this);
    }

    public void startScan(ArrayList<String> filepathlist) {
        mFilepathList = filepathlist;
        mScanner.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        if (mFilepathList != null) {
            synchronized (this) {
                // The count is set before any scanFile call, so early completions cannot bring it
                // to zero too soon.
                mPendingScans = mFilepathList.size();
            }
            for (String filepath : mFilepathList) {
                mScanner.scanFile(filepath, null);
            }
        }
        mFilepathList = null;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        synchronized (this) {
            if (--mPendingScans > 0) {
                return;
            }
        }
        mScanner.disconnect();
    }
}
