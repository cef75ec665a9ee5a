/*
 * Checked exception with a message; code here catches it together with IOException and treats it
 * as a failed step.
 */
package com.samsung.android.mas.server;

class PayloadException extends Exception {
    public PayloadException(String message) {
        super(message);
    }
}
