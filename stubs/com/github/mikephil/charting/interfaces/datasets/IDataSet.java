package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

/**
 * Stand-in for MPAndroidChart's IDataSet (the chart library is not served by the registries): the
 * type of any data set of entries of type T; callers only key caches by it.
 */
public interface IDataSet<T extends Entry> {
}
