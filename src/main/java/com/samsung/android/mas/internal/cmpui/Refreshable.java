/*
 * Declares a single no-argument, void callback named onUpdated.
 */
package com.samsung.android.mas.internal.cmpui;

public interface Refreshable
{
    void onUpdated();
}
