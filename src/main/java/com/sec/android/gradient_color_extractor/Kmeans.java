package com.sec.android.gradient_color_extractor;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Arrays;

/**
 * K-means clustering of a bitmap's colours in HSV, the base of the gradient colour extractors:
 * the dominant colours of an image with the share of pixels each one holds.
 */
public class Kmeans {

    /** A colour whose saturation or value (0..1) lies below these limits counts as gray. */
    static float mGrayscale_limite_s = 0.15f;
    static float mGrayscale_limite_b = 0.15f;

    /** About this many pixels are sampled from the image. */
    static final int SAMPLE_COUNT = 4096;
    static final int MAX_ITERATIONS = 20;

    /** One cluster: its mean colour and the share (0..1) of the sampled pixels in it. */
    public static class DominantColorResult {
        public int color;
        public float percentage;
    }

    static boolean checkGayScale_with_value(float[] hsv, float limit_s, float limit_b) {
        return hsv[1] < limit_s || hsv[2] < limit_b;
    }

    /** Weighted squared distance; hue (degrees) is measured round the circle and scaled to 0..1. */
    static double colorDistance_hsv_square2(float[] hsv_a, float[] hsv_b, float[] weight) {
        float dh = Math.abs(hsv_a[0] - hsv_b[0]);
        if (dh > 180) {
            dh = 360 - dh;
        }
        dh /= 180f;
        float ds = hsv_a[1] - hsv_b[1];
        float dv = hsv_a[2] - hsv_b[2];
        return weight[0] * dh * dh + weight[1] * ds * ds + weight[2] * dv * dv;
    }

    /**
     * Clusters the image's pixels around the given start colours; the result holds one entry per
     * start colour, the largest share first.
     */
    static DominantColorResult[] kMeans_hsv(Bitmap input_img, int[] initColors) {
        int k = initColors.length;
        int width = input_img.getWidth();
        int height = input_img.getHeight();
        int step = Math.max(1, (int) Math.sqrt((double) width * height / SAMPLE_COUNT));
        int[] row = new int[width];
        int count = 0;
        float[][] samples = new float[((width + step - 1) / step) * ((height + step - 1) / step)][];
        for (int y = 0; y < height; y += step) {
            input_img.getPixels(row, 0, width, 0, y, width, 1);
            for (int x = 0; x < width; x += step) {
                float[] hsv = new float[3];
                Color.colorToHSV(row[x], hsv);
                samples[count++] = hsv;
            }
        }

        float[][] centers = new float[k][3];
        for (int i = 0; i < k; i++) {
            Color.colorToHSV(initColors[i], centers[i]);
        }
        float[] weight = {1f, 1f, 1f};
        int[] members = new int[count];
        int[] sizes = new int[k];
        Arrays.fill(members, -1);
        for (int iteration = 0; iteration < MAX_ITERATIONS; iteration++) {
            boolean changed = false;
            for (int p = 0; p < count; p++) {
                int nearest = 0;
                double best = Double.MAX_VALUE;
                for (int i = 0; i < k; i++) {
                    double dist = colorDistance_hsv_square2(centers[i], samples[p], weight);
                    if (dist < best) {
                        best = dist;
                        nearest = i;
                    }
                }
                if (members[p] != nearest) {
                    members[p] = nearest;
                    changed = true;
                }
            }
            if (!changed) {
                break;
            }
            double[] sin = new double[k];
            double[] cos = new double[k];
            double[] sat = new double[k];
            double[] val = new double[k];
            Arrays.fill(sizes, 0);
            for (int p = 0; p < count; p++) {
                int i = members[p];
                double hue = Math.toRadians(samples[p][0]);
                sin[i] += Math.sin(hue);
                cos[i] += Math.cos(hue);
                sat[i] += samples[p][1];
                val[i] += samples[p][2];
                sizes[i]++;
            }
            for (int i = 0; i < k; i++) {
                if (sizes[i] == 0) {
                    continue;
                }
                double hue = Math.toDegrees(Math.atan2(sin[i], cos[i]));
                centers[i][0] = (float) (hue < 0 ? hue + 360 : hue);
                centers[i][1] = (float) (sat[i] / sizes[i]);
                centers[i][2] = (float) (val[i] / sizes[i]);
            }
        }
        Arrays.fill(sizes, 0);
        for (int p = 0; p < count; p++) {
            sizes[members[p]]++;
        }

        DominantColorResult[] results = new DominantColorResult[k];
        for (int i = 0; i < k; i++) {
            results[i] = new DominantColorResult();
            results[i].color = Color.HSVToColor(centers[i]);
            results[i].percentage = count == 0 ? 0f : (float) sizes[i] / count;
        }
        Arrays.sort(results, (a, b) -> Float.compare(b.percentage, a.percentage));
        return results;
    }
}
