package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's PieDataSet (the chart library is not served by the registries): the
 * slices and their colours, used in turn.
 */
public class PieDataSet {
    private final List<PieEntry> entries;
    private final String label;
    private List<Integer> colors = new ArrayList<>();

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    /**
     * MPAndroidChart v2's form: each Entry(value, xIndex) is a slice of that value, in the order
     * given; its label comes from the PieData's x values.
     */
    public PieDataSet(ArrayList<Entry> yVals, String label) {
        this(new ArrayList<PieEntry>(), label);
        for (Entry entry : yVals) {
            entries.add(new PieEntry(entry.getX(), null));
        }
    }

    public List<PieEntry> getEntries() {
        return entries;
    }

    public List<Integer> getColors() {
        return colors;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public void setColors(int... colors) {
        this.colors = new ArrayList<>();
        for (int color : colors) {
            this.colors.add(color);
        }
    }
}
