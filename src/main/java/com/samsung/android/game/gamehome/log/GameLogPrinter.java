/*
 * Log printer that drops every level except error and info. It re-tags the messages it keeps and
 * formats caller locations as [(file:line):method].
 */
package com.samsung.android.game.gamehome.log;

import android.util.Log;

import com.samsung.android.game.gamehome.log.logger.AppLogger2;

public class GameLogPrinter extends AppLogger2.LogPrinter {

    @Override
    public void printMessage(int level, String tag, String message, Throwable t) {
        // Only error and info messages are printed, under a fixed tag
        if (level != Log.ERROR && level != Log.INFO) {
            return;
        }
        // The original tag is joined to the message with no separator, so tag "A" and message "b"
        // print as "Ab".
        super.printMessage(level, "GameLauncher", tag + message, t);
    }

    @Override
    public String formatLocation(StackTraceElement element) {
        return formatStackElement(element);
    }

    public static String formatStackElement(StackTraceElement element) {
        return String.format("[(%s:%d):%s] ", element.getFileName(),
                element.getLineNumber(), element.getMethodName());
    }
}
