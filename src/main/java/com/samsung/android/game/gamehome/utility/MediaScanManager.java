/*
 * Asks the media scanner to index a list of files. startScan stores the list and connects. The
 * connection callback submits every path and counts them, and each completion lowers the count
 * until the last one disconnects.
 */
package com.samsung.android.game.gamehome.utility;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.util.ArrayList;

public class MediaScanManager implements MediaScannerConnection.MediaScannerConnectionClient{

    private MediaScannerConnection mScanner;
    private ArrayList<String> mFilepathList = null;
    private int mPendingScans = 0;

    public MediaScanManager(Context context) {
        mScanner = new MediaScannerConnection(context,this);
    }

    public void startScan(ArrayList<String> filepathlist) {
        mFilepathList = filepathlist;
        mScanner.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        if(mFilepathList != null) {
            synchronized (this) {
                mPendingScans = mFilepathList.size();
            }
            for(String filepath : mFilepathList){
                mScanner.scanFile(filepath, null);
            }
        }
        mFilepathList = null;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        synchronized (this) {
            // Pre-decrement under the lock: with three paths, the first two completions leave 2
            // and 1 and return, and the third reaches 0 and disconnects.
            if (--mPendingScans > 0) {
                return;
            }
        }
        mScanner.disconnect();
    }

}
