/*
 * Abstract Outcome subtype that supplies an icon URL, title, subtitle and an untyped app list, and
 * carries its own checked state as an observable flow.
 */
package app.gamelist;

import kotlinx.coroutines.flow.StateFlowKt;

import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.result.Outcome;

public abstract class SelectableAppItem extends Outcome {

    public abstract String getIconUrl();

    public abstract String getTitle();

    public abstract String getSubtitle();

    public abstract List getAppList();

    /**
     * Starts at FALSE for each instance; as a StateFlow it keeps only the latest value and does
     * not re-emit a value equal to the current one.
     */
    public final MutableStateFlow isChecked = StateFlowKt.MutableStateFlow(Boolean.FALSE);
}
