/*
 * Runs one of two jobs, picked by the kind each constructor fixes, and reads the shared target,
 * payload and time fields only inside run(). Kind 0 measures how long has passed since startTime,
 * reports it to the activity past a three-second limit, then passes the JSON to the page's
 * handshake function. Kind 1 takes a new item from engine.t via L(), wraps payload and time in a
 * kg.a_2, hands it to M with code 26, and may also send code 26 through engine.n.
 */
package app.web;

import com.samsung.android.game.gamehome.gmp.ui.web.GmpWebActivity;
import com.samsung.android.game.gamehome.gmp.ui.web.GmpWebBridge;

import i5.w_2;

import java.util.concurrent.TimeUnit;

import m5.a0_2;
import m5.d0_2;

import text.HashCombiner;

public final class HandshakeTask implements Runnable {
    public final Object target;
    public final Object payload;
    public final long startTime;
    public final int kind;

    /**
     * Kind 0: the target is the bridge, the payload is the JSON text, and startTime is the moment
     * the elapsed time is measured from.
     */
    public HandshakeTask(long startTime, GmpWebBridge bridge, String handshakeJson) {
        this.kind = 0;
        this.target = bridge;
        this.payload = handshakeJson;
        this.startTime = startTime;
    }

    /**
     * Kind 1: the target is a binding whose b.a engine is reached in run(), and the payload is
     * passed through unchanged.
     */
    public HandshakeTask(o5.i binding, Object transaction, long executionTime) {
        this.kind = 1;
        this.target = binding;
        this.payload = transaction;
        this.startTime = executionTime;
    }

    @Override
    public void run() {
        int currentKind = kind;
        long time = startTime;
        Object payloadObj = payload;
        Object targetObj = target;

        switch (currentKind) {
            case 0: {
                GmpWebBridge bridge = (GmpWebBridge) targetObj;
                String handshakeJson = (String) payloadObj;

                // report handshakes that took longer than three seconds
                long elapsed = System.currentTimeMillis() - time;
                // The test is strict. With startTime 3500 ms ago, 3500 > 3000 and the label is
                // shown. At exactly 3000 ms nothing is shown.
                if (elapsed > TimeUnit.SECONDS.toMillis(3)) {
                    ConnectionCallback callback = bridge.callback;
                    String label = HashCombiner.combine(elapsed, "getHandshakeJson time is =");
                    ((GmpWebActivity) callback).showError(label);
                }

                // The script is loaded only when checkActivityAndUrl(true) returns false, even
                // after a slow-time report.
                if (!bridge.checkActivityAndUrl(true)) {
                    bridge.webView.loadUrl("javascript:handshake('" + handshakeJson + "');");
                }
                break;
            }
            // Every kind other than 0 lands here, so only the second constructor should reach this
            // branch.
            default: {
                o5.i binding = (o5.i) targetObj;
                a0_2 component = binding.b;

                int sampleRate = w_2.a;
                d0_2 engine = component.a;

                n5.d_2 transactionEngine = engine.t;
                n5.a_2 tx = transactionEngine.L();
                kg.a_2 runnable = new kg.a_2(tx, payloadObj, time);
                transactionEngine.M(tx, 26, runnable);

                // This is a reference comparison, so code 26 is sent through engine.n only when m0
                // is the very same payload object.
                if (engine.m0 == payloadObj) {
                    engine.n.e(26, new lg.i(6));
                }

                break;
            }
        }
    }
}
