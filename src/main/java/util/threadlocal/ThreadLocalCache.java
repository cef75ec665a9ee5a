/*
 * Gives each thread its own lazily created helper object, chosen by kind when the first get on
 * that thread calls initialValue. The objects are an HTTP date formatter, path and path-measuring
 * objects, a small float array, a looper-bound object, a zero Long, or a Random. Keeping them per
 * thread lets callers reuse mutable objects without sharing them across threads.
 */
package util.threadlocal;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import androidx.compose.ui.platform.g_2;

import app.util4.AppHelper;

import http.util.HttpUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

public final class ThreadLocalCache extends ThreadLocal {
    public final int kind;

    public ThreadLocalCache(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object initialValue() {
        switch (kind) {
            case 0:
                Locale locale = Locale.US;
                // SimpleDateFormat is not thread-safe, which is why one is cached per thread.
                // Lenient parsing is off so malformed dates are rejected, and the time zone comes
                // from HttpUtil.GMT.
                DateFormat value = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", locale);
                value.setLenient(false);
                TimeZone timeZone = HttpUtil.GMT;
                value.setTimeZone(timeZone);
                return value;

            case 1:
                return new PathMeasure();

            case 2:
                return new Path();

            case 3:
                return new Path();

            case 4:
                // A fresh zero-filled four-element float array for each thread.
                return new float[4];

            case 5:
                Object main = g_2.m;
                Choreographer instance = Choreographer.getInstance();
                // Uses the calling thread's looper, not necessarily the main one, and
                // Choreographer.getInstance likewise belongs to the calling thread.
                Looper mainLooper = Looper.myLooper();
                // On a thread without a looper, get fails with IllegalStateException.
                if (mainLooper == null) {
                    throw new IllegalStateException("no Looper on this thread");
                } else {
                    Handler asShared = Handler.createAsync(mainLooper);
                    Object o = new g_2(instance, asShared);
                    return AppHelper.plusContext(o, ((g_2) o).l);
                }

            case 6:
                // Each thread's value starts at zero, boxed as a Long.
                return 0L;

            // Any kind outside 0 to 6 gets a new Random for each thread.
            default:
                return new Random();
        }
    }
}
