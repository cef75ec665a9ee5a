/*
 * Empty abstract type taken as the marker argument of the two-argument ConsentSettings
 * constructor.
 */
package com.samsung.android.mas.internal.euconsent;

public abstract class ConsentSettingsBase {
}
