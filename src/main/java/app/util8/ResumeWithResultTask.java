/*
 * Runnable that resumes a request's continuation field, cast to ResultContinuation, with an
 * AppInfo built from the request's other three fields and the time captured at construction.
 */
package app.util8;

import com.google.android.gms.measurement.internal.h0_2;

import app.coroutines.ResultContinuation;

import legal.model.AppInfo;

public final class ResumeWithResultTask implements Runnable {
    public final h0_2 request;
    public final long timeMillis;

    public ResumeWithResultTask(h0_2 request, long timeMillis) {
        this.request = request;
        this.timeMillis = timeMillis;
    }

    @Override
    public final void run() {
        h0_2 request1 = this.request;
        ((ResultContinuation) request1.e).resumeWith(new AppInfo((String) request1.c, (String) request1.d, request1.b, timeMillis));
    }
}
