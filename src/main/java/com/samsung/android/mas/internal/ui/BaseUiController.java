/*
 * Empty abstract base for UI controller types, with no members or behavior.
 */
package com.samsung.android.mas.internal.ui;

public abstract class BaseUiController {
}
