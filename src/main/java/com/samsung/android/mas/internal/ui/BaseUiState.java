/*
 * Empty abstract base for UI state types, with no members or behavior.
 */
package com.samsung.android.mas.internal.ui;

public abstract class BaseUiState {
}
