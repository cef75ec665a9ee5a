package com.samsung.android.game.gamehome.gmp.receiver;

/**
 * Assigns the given helper to the receiver's helper field, replacing any previous value without
 * checking for null.
 */
public abstract class SamsungAccountEventReceiverMembers {
    public static void injectHelper(SamsungAccountEventReceiver samsungAccountEventReceiver, SamsungAccountEventReceiverHelper samsungAccountEventReceiverHelper) {
        samsungAccountEventReceiver.samsungAccountEventReceiverHelper = samsungAccountEventReceiverHelper;
    }
}
