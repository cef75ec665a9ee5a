/*
 * Empty abstract base for UI presenter types, with no members or behavior.
 */
package com.samsung.android.mas.internal.ui;

public abstract class BaseUiPresenter {
}
