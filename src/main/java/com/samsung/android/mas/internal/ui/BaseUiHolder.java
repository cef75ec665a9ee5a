/*
 * Empty abstract base for UI holder types, with no members or behavior.
 */
package com.samsung.android.mas.internal.ui;

public abstract class BaseUiHolder {
}
