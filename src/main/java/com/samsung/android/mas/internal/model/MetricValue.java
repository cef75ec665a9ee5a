/*
 * Pairs an int value with a label and a count. Value and label are fixed at construction; count is
 * not final, but this class has no setter for it.
 */
package com.samsung.android.mas.internal.model;

public class MetricValue {

    private final int value;
    private final String label;
    private int count;

    public MetricValue(int value, String label, int count) {
        this.value = value;
        this.label = label;
        this.count = count;
    }

    public int getValue() {
        return value;
    }

    public int getCount() {
        return count;
    }

    public String getLabel() {
        return label;
    }
}
