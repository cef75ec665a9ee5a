/*
 * Clears the stored TC string when started by writing an empty string through ConsentPrefs, and
 * does not call the callback.
 */
package com.samsung.android.mas.internal.cmp;

import android.content.Context;

import com.samsung.android.mas.internal.euconsent.ConsentPrefs;
import com.samsung.android.mas.utils.Logger;

public class TcfTcStringClearJob extends CmpJobBase {

    public TcfTcStringClearJob(Context context) {
        super(context);
    }

    @Override
    public void start(JobCallback callback) {
        clearTcString(context);
    }

    public void clearTcString(Context context) {
        Logger.debug("TcfTcStringClearJob", "IABTCF_TCString: empty");
        // Writes "" rather than removing the key, so readers get an empty string back.
        ConsentPrefs.setTcString(context, "");
    }
}
