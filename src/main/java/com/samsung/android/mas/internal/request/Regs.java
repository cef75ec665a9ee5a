/*
 * Carries the COPPA flag, fixed at construction, for the request's regulations part.
 */
package com.samsung.android.mas.internal.request;

class Regs {
    private final int coppa;

    Regs(int coppa) {
        this.coppa = coppa; // COPPA flag
    }
}
