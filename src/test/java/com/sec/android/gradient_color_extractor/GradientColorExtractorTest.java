package com.sec.android.gradient_color_extractor;

import static org.junit.Assert.assertArrayEquals;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The two gradient colors that the detail screen's background takes from an image's clusters. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GradientColorExtractorTest {

    private static Kmeans.DominantColorResult cluster(int color, float percentage) {
        Kmeans.DominantColorResult result = new Kmeans.DominantColorResult();
        result.color = color;
        result.percentage = percentage;
        return result;
    }

    @Test
    public void onlyChromaticClusterLastFallsBackToTheFirstClusterForTheSecondColor() {
        // Three small gray clusters, then red: red is the first color, and with no cluster after
        // it the second color is the fallback, cluster 0, not red again.
        Kmeans.DominantColorResult[] clusters = {
                cluster(Color.WHITE, 0.30f),
                cluster(Color.BLACK, 0.30f),
                cluster(Color.GRAY, 0.25f),
                cluster(Color.RED, 0.15f)};

        int[] indexes = GradientColorExtractor.find_2ChromaticGradientColorIndexFromDominantColor(
                clusters, 0.05f, 0.35f);

        assertArrayEquals(new int[]{3, 0}, indexes);
    }
}
