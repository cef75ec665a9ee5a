/*
 * Empty abstract type taken as the marker argument of the two-argument GcfConsentSettings
 * constructor.
 */
package com.samsung.android.mas.internal.gcfconsent;

public abstract class GcfConsentBase {
}
