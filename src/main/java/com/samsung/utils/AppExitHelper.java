package com.samsung.utils;

import android.os.Process;

/** Ends the app's process (the cashier's "exit app"). */
public class AppExitHelper {

    public static void killProcess() {
        Process.killProcess(Process.myPid());
    }
}
