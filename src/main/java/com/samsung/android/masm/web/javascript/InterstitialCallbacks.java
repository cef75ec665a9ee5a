/*
 * Passes close and reward callbacks to static handlers on InterstitialAdController, using the
 * controller given at construction.
 */
package com.samsung.android.masm.web.javascript;

import com.samsung.android.mas.web.javascript.WebAdLifecycleListener;

import rc.q_2;

public final class InterstitialCallbacks implements q_2, WebAdLifecycleListener.OnClosedListener {

	public final InterstitialAdController controller;

	public InterstitialCallbacks(InterstitialAdController controller) {
		this.controller = controller;
	}

	@Override
	public void onClosed() {
        // Close events come through WebAdLifecycleListener.OnClosedListener.
        InterstitialAdController.handleClosed(controller);
	}

	@Override
	public void onUserEarnedReward(hd.b_2 reward) {
        // The reward object is forwarded unchanged.
        InterstitialAdController.handleUserEarnedReward(controller, reward);
	}

}
