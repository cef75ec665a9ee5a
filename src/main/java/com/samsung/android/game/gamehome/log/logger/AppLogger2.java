package com.samsung.android.game.gamehome.log.logger;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The app's logger ({@link GLog}) under the name that its callers use. */
public final class AppLogger2 extends GLog {
    private AppLogger2() {
    }

    /** A {@link GLog.DebugTree} whose output and tag are given by printMessage and formatLocation. */
    public static class LogPrinter extends GLog.DebugTree {

        public void printMessage(int level, @Nullable String tag, @NonNull String message, @Nullable Throwable t) {
            super.log(level, tag, message, t);
        }

        @Nullable
        public String formatLocation(@NonNull StackTraceElement element) {
            return super.createStackElementTag(element);
        }

        @Override
        protected void log(int priority, @Nullable String tag, @NonNull String message, @Nullable Throwable t) {
            printMessage(priority, tag, message, t);
        }

        @Nullable
        @Override
        protected String createStackElementTag(@NonNull StackTraceElement element) {
            return formatLocation(element);
        }
    }
}
