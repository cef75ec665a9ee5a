/*
 * A ViewModel holding one package-visible OptionalListener, so the reference outlives
 * configuration changes as ViewModel state does.
 */
package com.samsung.android.mas.internal.cmpui;

public class CmpHost extends androidx.lifecycle.ViewModel {

    OptionalListener config;
}
