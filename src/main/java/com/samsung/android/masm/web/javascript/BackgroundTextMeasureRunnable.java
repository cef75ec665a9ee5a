/*
 * Runs one of two tasks, chosen by kind, with its inputs held in six untyped fields. Kind 0
 * forwards them to InterstitialAdController.loadAd. Any other kind measures text on the calling
 * thread inside a trace section, within a new snapshot taken from the current one.
 */
package com.samsung.android.masm.web.javascript;

import android.os.Trace;

import androidx.compose.ui.unit.LayoutDirection;

import com.samsung.android.mas.ads.InterstitialAdLoader;

import kotlin.Lazy;

import java.util.List;

import app.handlers.d_2;
import app.handlers.m_2;

import kotlin.collections.EmptyList;

import app.mapper.d0_2;
import app.mapper.g_2;
import app.mapper.l0_2;

import w2.i;

public final class BackgroundTextMeasureRunnable implements Runnable {
	public final int kind;
	public final Object first;
	public final Object second;
	public final Object third;
	public final CharSequence fourth;
	public final Object fifth;
	public final Object sixth;

	public BackgroundTextMeasureRunnable(Object first, Object second, Object third,
			CharSequence fourth, Object fifth, Object sixth, int kind) {
		this.kind = kind;
		this.first = first;
		this.second = second;
		this.third = third;
		this.fourth = fourth;
		this.fifth = fifth;
		this.sixth = sixth;
	}

	public final void run() {
		switch (this.kind) {
			case 0:
				// The CharSequence in fourth is cast to String, so it must be a String for this
				// kind.
				InterstitialAdController.loadAd((InterstitialAdController) this.first,
						(InterstitialAdLoader) this.second, (String) this.third,
						(String) this.fourth, (String) this.fifth, (InterstitialStoreDebuggingData) this.sixth);
				return;
			default:
				l0_2 textStyle = (l0_2) this.first;
				LayoutDirection layoutDirection = (LayoutDirection) this.second;
				List list = (List) this.third;
				g_2 text = (g_2) this.fourth;
				e3.c_2 density = (e3.c_2) this.fifth;
				i fontFamilyResolver = (i) this.sixth;
				// The section is ended on both the normal and the throwing path below.
				Trace.beginSection("BackgroundTextMeasurement");
				try {
					k1.i current = m_2.j();
					d_2 mutable = current instanceof d_2 ? (d_2) current : null;
					d_2 snapshot = mutable != null ? mutable.C(null, null) : null;
					if (snapshot == null) {
						// The current value from m_2.j() must be a d_2 whose C(null, null) gives a
						// non-null result; otherwise measuring stops here.
						throw new IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot");
					}
					try {
						// The previous value returned by j() is passed back to k1.i.q in the
						// finally block, whether or not measuring throws.
						k1.i previous = snapshot.j();
						try {
							l0_2 resolvedStyle = d0_2.e(textStyle, layoutDirection);
							// A null list is replaced with an empty one before it reaches the
							// measurer.
							List emptyList = list == null ? EmptyList.INSTANCE : list;
							jj.d_2 measurer = new jj.d_2(text, resolvedStyle, emptyList, density, fontFamilyResolver);
							measurer.c();
							((Number) ((Lazy) measurer.d).getValue())
									.floatValue();
						} finally {
							k1.i.q(previous);
						}
					} catch (Throwable th) {
						// Release the snapshot before passing the failure on
						snapshot.c();
						throw th;
					}
					// On success w().d() runs before c(); on failure only c() runs, before the
					// error is rethrown.
					snapshot.w().d();
					snapshot.c();
				} catch (Throwable th4) {
					Trace.endSection();
					throw th4;
				}
				Trace.endSection();
		}

	}
}
