/*
 * Stand-in for the Open Measurement SDK (com.iab.omid.library.samsung), an ad measurement library
 * that no registry serves. It keeps the session state that the ad SDK drives; it measures and
 * reports nothing.
 */
package com.iab.omid.library.samsung.adsession;

public enum FriendlyObstructionPurpose {
    OTHER
}
