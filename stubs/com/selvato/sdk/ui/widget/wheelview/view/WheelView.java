/*
 * Stand-in for the wheel picker the gamepad SDK bundles (com.selvato.sdk.ui.widget.wheelview.view
 * .WheelView; not served), on the platform's NumberPicker: shows the adapter's items (three rows),
 * wraps when cyclic, and reports the picked index.
 */
package com.selvato.sdk.ui.widget.wheelview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import core.base.sdk.ui.adapter.NavigationClickListener;

public class WheelView extends NumberPicker {
    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCyclic(boolean cyclic) {
        setWrapSelectorWheel(cyclic);
    }

    /** NumberPicker always shows three rows. */
    public void setItemsVisibleCount(int count) {
    }

    public void setAdapter(NavigationClickListener adapter) {
        String[] labels = new String[adapter.getItemsCount()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(adapter.getItem(i));
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, labels.length - 1));
        setDisplayedValues(labels.length == 0 ? null : labels);
    }

    public void setCurrentItem(int index) {
        setValue(index);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        setOnValueChangedListener((picker, oldValue, newValue) -> listener.onItemSelected(newValue));
    }
}
