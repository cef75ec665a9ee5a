/*
 * Stand-in for Google Mobile Ads' AdMobAdapter (play-services-ads-api is not served). Callers use only
 * its class, as the key of the extras bundle an AdRequest carries for the AdMob network.
 */
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
