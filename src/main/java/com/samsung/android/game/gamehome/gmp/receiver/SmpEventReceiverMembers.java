package com.samsung.android.game.gamehome.gmp.receiver;

/**
 * Stores the given helper in the receiver's field, overwriting any earlier one.
 */
public abstract class SmpEventReceiverMembers {
    public static void injectHelper(SmpEventReceiver smpEventReceiver, SmpEventReceiverHelper smpEventReceiverHelper) {
        smpEventReceiver.smpEventReceiverHelper = smpEventReceiverHelper;
    }
}
