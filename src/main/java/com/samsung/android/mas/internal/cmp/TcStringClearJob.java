/*
 * Overwrites the stored TC string with an empty string through ConsentPrefs each time the job
 * runs. The callback argument is not used.
 */
package com.samsung.android.mas.internal.cmp;

import android.content.Context;

import com.samsung.android.mas.internal.euconsent.ConsentPrefs;
import com.samsung.android.mas.utils.MasLogger;

public class TcStringClearJob extends BaseCmpJob {

    public TcStringClearJob(Context context) {
        super(context);
    }

    @Override
    public void execute(CmpJob.JobCallback callback) {
        clearTcString(context);
    }

    public void clearTcString(Context context) {
        MasLogger.logDebug("TcfTcStringClearJob", "IABTCF_TCString: empty");
        ConsentPrefs.setTcString(context, "");
    }
}
