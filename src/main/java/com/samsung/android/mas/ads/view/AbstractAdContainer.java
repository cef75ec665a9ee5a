/*
 * Declares an empty abstract base type with no members or behaviour.
 */
package com.samsung.android.mas.ads.view;

public abstract class AbstractAdContainer {
}
