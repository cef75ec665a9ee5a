/*
 * Marker interface with no members, so any class satisfies it without providing methods.
 */
package com.samsung.android.mas.adcore;

public interface AdResponse {

}
