/*
 * Dialog button handler whose behavior is chosen by the action code passed at construction. Codes
 * 0, 3, 4 and 5 dismiss the dialog and 6 cancels it. Any code the switch does not list deletes a
 * network history file, but only in test mode.
 */
package com.samsung.android.stella.sdk.ui;

import android.content.Context;
import android.content.DialogInterface;

import app.bookmark2.BookmarkPaths;

import app.di.AppContextProvider;

import app.util8.TestUtils;

import java.io.File;

public final class ButtonClickListener implements DialogInterface.OnClickListener {
    public final int action;

    public ButtonClickListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface di, int which) {
        switch (action) {
            case 0:
                di.dismiss();
                break;
            case 1:
                String bookmarkPath = BookmarkPaths.bookmarkPath;

                break;
            case 2:
                break;
            case 3:
                di.dismiss();
                break;
            case 4:
                di.dismiss();
                break;
            case 5:
                di.dismiss();
                break;
            case 6:
                // Cancelling, unlike dismissing, also notifies the dialog's cancel listener before
                // the dialog closes.
                di.cancel();
                break;
            default:
                // In test mode, delete the stored network history file
                if (TestUtils.isTestMode()) {
                    AppContextProvider hostRef = TestUtils.hostRef;
                    Context context = null;
                    File file1 = null;
                    // The QaToolbox folder under the app's files directory is created if absent;
                    // the file path below is built only when a host context is available.
                    if (hostRef != null && (context = hostRef.context.getApplicationContext()) != null) {
                        File file = new File(context.getFilesDir(), "QaToolbox");
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        file1 = file;
                    }
                    File file = null;
                    if (file1 != null) {
                        file = new File(file1, "NetworkHistory.txt");
                    }
                    // Deleting a file that does not exist just returns false, so no existence
                    // check is needed.
                    if (file != null) {
                        file.delete();
                    }
                }
                break;
        }
    }

    private void handleClick(DialogInterface dialog, int which) {
    }
}
