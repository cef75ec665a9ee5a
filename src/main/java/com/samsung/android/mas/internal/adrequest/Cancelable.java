/*
 * Declares one operation, cancel, for objects whose work can be stopped.
 */
package com.samsung.android.mas.internal.adrequest;

public interface Cancelable {
    void cancel();
}
