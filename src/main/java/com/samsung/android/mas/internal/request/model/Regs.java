/*
 * Immutable holder of the coppa value AdRequest computes, 0 or 1.
 */
package com.samsung.android.mas.internal.request.model;

class Regs {
    private final int coppa;

    Regs(int coppa) {
        this.coppa = coppa;
    }

    int getCoppa() {
        return coppa;
    }
}
