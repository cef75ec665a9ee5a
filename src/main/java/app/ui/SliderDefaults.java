/*
 * Stores the slider width and height as floats and the start and end sizes wrapped in DpValue,
 * plus a shared defaultSizes object built from two metrics helpers.
 */
package app.ui;

import foundation.MetricsConverter;
import restore.MetricsRestorer;
import runtime.DpValue;
import saving.SaverHolder;

public final class SliderDefaults {
    public static final com.google.android.gms.internal.measurement.o2_2 defaultSizes = SaverHolder.create(new MetricsConverter(9), new MetricsRestorer(24));
    public final float height;
    public final float width;
    public final DpValue startSize;
    public final DpValue endSize;

    /**
     * In the parameter list, endSize comes before startSize, which is easy to swap by mistake.
     */
    public SliderDefaults(final float width, final float height, final float endSize, final float startSize) {
        this.width = width;
        this.height = height;
        this.startSize = new DpValue(startSize);
        this.endSize = new DpValue(endSize);
    }
}
