/*
 * Runs one of four unrelated tasks chosen by kind, each reading up to four untyped fields cast to
 * the types that task expects.
 */
package com.samsung.android.masm.web.javascript;

import android.media.AudioTrack;
import android.os.Handler;

import androidx.work.impl.WorkDatabase;

import cc.e_2;

import fc.i;
import fc.j_2;

import gc.g_2;

import java.util.List;
import java.util.logging.Logger;

import lg.f_2;

import o5.s_2;

public final class DispatchRunnable implements Runnable {
	public final int kind;
	public final Object first;
	public final Object second;
	public final Object third;
	public final Object fourth;

	public DispatchRunnable(Object first, Object second, Object third, Object fourth,
			int kind) {
		this.kind = kind;
		this.first = first;
		this.second = second;
		this.third = third;
		this.fourth = fourth;
	}

	public final void run() {
		switch (this.kind) {
			case 0:
				// Kind 0 passes the controller and three strings to
				// InterstitialAdController.handleEvent.
				InterstitialAdController.handleEvent((InterstitialAdController) this.first,
						(String) this.second, (String) this.third,
						(String) this.fourth);
				return;
			case 1:
				kc.a_2 scheduler = (kc.a_2) this.first;
				j_2 transportContext = (j_2) this.second;
				String backendName = transportContext.a;
				e_2 callback = (e_2) this.third;
				i event = (i) this.fourth;
				Logger logger = kc.a_2.f;
				try {
					g_2 backend = scheduler.c.a(backendName);
					// An unknown backend name is reported to the callback as an
					// IllegalArgumentException instead of being thrown.
					if (backend == null) {
						String str = "Transport backend '" + backendName
								+ "' is not registered";
						logger.warning(str);
						callback.d(new IllegalArgumentException(str));
					} else {
						// The event is passed through the backend and then wrapped in a task (code
						// 7) handed to the x method of scheduler.e; the callback then gets null to
						// signal success.
						i decorated = ((dc.b_2) backend).a(event);
						nc.b_2 guard = scheduler.e;
						bv.c_2 task = new bv.c_2(scheduler, transportContext,
								decorated, 7);
						((mc.i) guard).x(task);
						callback.d(null);
					}
				} catch (Exception e) {
					logger.warning("Error scheduling event " + e.getMessage());
					callback.d(e);
				}
				return;
			case 2:
				// Each target in the list is first given field a of second, then the same list
				// goes to l9.g_2.b.
				for (l9.e_2 target : (List<l9.e_2>) this.first) {
					target.d(((t9.j_2) this.second).a);
				}
				l9.g_2.b((k9.b_2) this.third, (WorkDatabase) this.fourth, (List) this.first);
				return;
			default:
				AudioTrack audioTrack = (AudioTrack) this.first;
				f_2 listener = (f_2) this.second;
				Handler handler = (Handler) this.third;
				a6.c_2 audioConfig = (a6.c_2) this.fourth;
				try {
					audioTrack.flush();
					audioTrack.release();
				} finally {
					// This runs even if flush or release throws. The handler is read only when a
					// listener exists, and posting is skipped once its looper thread has died.
					if (listener != null && handler.getLooper().getThread().isAlive()) {
						handler.post(new lc.c_2(13, listener, audioConfig));
					}
					synchronized (s_2.j0) {
						// The shared counter is changed only under the s_2.j0 lock; for example, a
						// count of 1 drops to 0, and then k0 is shut down and cleared.
						int i2 = s_2.l0 - 1;
						s_2.l0 = i2;
						if (i2 == 0) {
							s_2.k0.shutdown();
							s_2.k0 = null;
						}
					}
				}
		}
	}
}
