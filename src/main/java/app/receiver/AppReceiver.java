/*
 * Subclasses b0_2 and only passes its Context to the superclass.
 */
package app.receiver;

import android.content.Context;

import h.b0_2;

public final class AppReceiver extends b0_2 {
    public AppReceiver(Context context) {
        super(context);
    }
}
