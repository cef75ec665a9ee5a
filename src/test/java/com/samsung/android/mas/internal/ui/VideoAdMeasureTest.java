/*
 * Gives two size helpers the same specs, at most 300 wide and exactly 100 high, and a 400×100
 * source, and requires both to report a width of 300. A 4:1 video at height 100 would want a width
 * of 400, so each helper must clamp to the spec's bound.
 */
package com.samsung.android.mas.internal.ui;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A video view measured with an exact height and an at-most width stays within that width. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoAdMeasureTest {

    @Test
    public void widthAtMostCapsAWideVideoAtTheSpecWidth() {
        int widthSpec = MeasureSpec.makeMeasureSpec(300, MeasureSpec.AT_MOST);
        int heightSpec = MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY);

        assertEquals(300, VideoAdUtils.computeDisplaySize(widthSpec, heightSpec, 400, 100).getWidth());
        assertEquals(300, TimeMeasureUtils.computeMeasuredSize(widthSpec, heightSpec, 400, 100).getWidth());
    }
}
