/*
 * Turns a bitmap's k-means dominant colors into a pair of gradient colors for a call screen or a
 * wallpaper, snapped to fixed HSV palettes kept in static arrays. Both bitmap entry points cluster
 * the image with inherited k-means helpers, pick two dominant colors and pass them to an
 * adjustment method. That method returns the adjusted pair and the pair before adjustment, which
 * are packed into a GradientColorResult. getAdjustedGradientColor snaps each color through
 * findClosestColorFromColorPallete, then spreads hue and value apart using the hue groups from
 * findColorGroupIndices. The palettes are static and replaceable through setters, so every call
 * reads whatever arrays are current.
 */
package com.sec.android.gradient_color_extractor;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.ArrayList;

/**
 * The CallGradient class for the gradients on the call screen using kmeans algorithm
 */
public class CallGradient extends GradientColorExtractor {
    /**
     * Gray targets as hue in degrees and saturation and value in percent, scaled by 0.01 where
     * read. Rows 0 and 1 serve dark pairs and rows 1 and 2 light pairs, and row 1's value (0.50
     * once scaled) is the dark/light threshold in getAdjustedGradientColor.
     */
    static float[][] mGray_scale_pallete = { //hsv
            {205f, 17f, 35f},
            {205f,17f, 50f},
            {205f, 13f,70f}};//key0-1: Dark  key2: White

    /**
     * Chromatic targets for the call screen, in the same degree and percent layout.
     * getGradientColorFromBitmap snaps to it, and the value-gap step at the end of
     * getAdjustedGradientColor searches it whatever palette was passed in.
     */
    static float[][] mColor_pallete = {//hsv
            {5f, 30f, 78f},
            {14f, 30f, 75f},
            {8f, 45f, 77f},
            {17f, 47f, 77f},
            {25f, 30f, 72f},
            {35f, 30f, 70f},
            {36f, 40f, 77f},
            {45f, 35f, 72f},
            {55f, 40f, 72f},
            {45f, 45f, 78f},
            {69f, 37f, 74f},
            {78f, 28f, 70f},
            {89f, 30f, 77f},
            {103f, 30f, 75f},
            {135f, 23f, 74f},
            {130f, 32f, 77f},
            {155f, 24f, 70f},
            {155f, 35f, 74f},
            {175f, 25f, 70f},
            {162f, 35f, 74f},
            {178f, 35f, 74f},
            {183f, 35f, 75f},
            {197f, 35f, 75f},
            {205f, 35f, 75f},
            {215f, 30f, 78f},
            {218f, 20f, 75f},
            {225f, 30f, 75f},
            {245f, 25f, 70f},
            {260f, 25f, 75f},
            {260f, 30f, 70f},
            {285f, 19f, 70f},
            {295f, 15f, 70f},
            {310f, 25f, 70f},
            {315f, 23f, 77f},
            {325f, 23f, 75f},
            {335f, 29f, 70f},
            {345f, 35f, 77f},
            {345f, 23f, 70f},
            {357f, 37f, 77f},
            {357f, 25f, 73f},

            {7f, 38f, 68f},
            {58f, 35f, 68f},
            {78f, 31f, 68f},
            {97f, 30f, 68f},
            {105f, 24f, 64f},
            {128f, 23f, 64f},
            {139f, 30f, 69f},
            {145f, 22f, 69f},
            {157f, 36f, 69f},
            {165f, 26f, 69f},
            {175f, 35f, 64f},
            {182f, 35f, 68f},
            {195f, 40f, 68f},
            {215f, 30f, 68f},
            {225f, 30f, 68f},
            {240f, 26f, 68f},
            {255f, 20f, 68f},
            {262f, 30f, 68f},
            {285f, 30f, 65f},
            {297f, 18f, 68f},
            {319f, 28f, 65f},
            {305f, 20f, 65f},
            {338f, 30f, 68f},
            {345f, 30f, 68f},
            {358f, 28f, 68f}};



    /**
     * Each row is a hue range [min, max) in degrees plus, in the third column, the hue shift in
     * degrees used by getAdjustedGradientColor. Ranges overlap, so one hue can fall into several
     * groups, and the default rows together span 0 up to 360.
     */
    static float[][] mColorGroup_pallete = {//hsv
            {0f, 39f, 20f},//RED-1
            {20f, 59f, 20f},//RED-2
            {40f, 79f, 20f},//YELLOW-1
            {60f, 99f, 25f},//YELLOW-2
            {80f, 159f, 30f},//GREEN
            {140f, 179f, 30f},//CYAN-1
            {160f, 199f, 30f},//CYAN-2
            {180f, 219f,30f}, //BLUE-1
            {200f, 259f, 30f},//BLUE-2
            {240f, 259f, 30f},//MAGENTA-1
            {240f, 279f, 30f},//MAGENTA-2
            {260f, 339f, 30f},//VIOLET-1
            {300f, 360f,30f}};// VIOLET-2

    /**
     * Same rows as mColor_pallete with each value 10 points lower; the wallpaper path snaps to
     * this table instead.
     */
    static float[][] mColor_pallete_for_lockscreen = {//hsv
            {5f, 30f, 68f},
            {14f, 30f, 65f},
            {8f, 45f, 67f},
            {17f, 47f, 67f},
            {25f, 30f, 62f},
            {35f, 30f, 60f},
            {36f, 40f, 67f},
            {45f, 35f, 62f},
            {55f, 40f, 62f},
            {45f, 45f, 68f},
            {69f, 37f, 64f},
            {78f, 28f, 60f},
            {89f, 30f, 67f},
            {103f, 30f, 65f},
            {135f, 23f, 64f},
            {130f, 32f, 67f},
            {155f, 24f, 60f},
            {155f, 35f, 64f},
            {175f, 25f, 60f},
            {162f, 35f, 64f},
            {178f, 35f, 64f},
            {183f, 35f, 65f},
            {197f, 35f, 65f},
            {205f, 35f, 65f},
            {215f, 30f, 68f},
            {218f, 20f, 65f},
            {225f, 30f, 65f},
            {245f, 25f, 60f},
            {260f, 25f, 65f},
            {260f, 30f, 60f},
            {285f, 19f, 60f},
            {295f, 15f, 60f},
            {310f, 25f, 60f},
            {315f, 23f, 67f},
            {325f, 23f, 65f},
            {335f, 29f, 60f},
            {345f, 35f, 67f},
            {345f, 23f, 60f},
            {357f, 37f, 67f},
            {357f, 25f, 63f},

            {7f, 38f, 58f},
            {58f, 35f, 58f},
            {78f, 31f, 58f},
            {97f, 30f, 58f},
            {105f, 24f, 54f},
            {128f, 23f, 54f},
            {139f, 30f, 59f},
            {145f, 22f, 59f},
            {157f, 36f, 59f},
            {165f, 26f, 59f},
            {175f, 35f, 54f},
            {182f, 35f, 58f},
            {195f, 40f, 58f},
            {215f, 30f, 58f},
            {225f, 30f, 58f},
            {240f, 26f, 58f},
            {255f, 20f, 58f},
            {262f, 30f, 58f},
            {285f, 30f, 55f},
            {297f, 18f, 58f},
            {319f, 28f, 55f},
            {305f, 20f, 55f},
            {338f, 30f, 58f},
            {345f, 30f, 58f},
            {358f, 28f, 58f}};

    /**
     * Pairs of wallpaper targets for the dim case: row 2i is the first color and row 2i+1 the
     * second for hue bucket i of mWallPaperIndexTable, used when the leading color's saturation is
     * at least 0.4. Its 38 rows give one pair for each of the table's 19 bounds.
     */
    static float[][] mWallPaperColor_highBrightness_pallete = {//hsv
            {2f,50f, 60f}, {15f, 20f, 20f},
            {17f, 50f, 65f}, {35f, 25f,  20f},
            {17f, 50f, 65f}, {35f, 25f,  20f},
            {45f, 60f, 60f}, {75f, 20f, 20f},
            {45f, 60f, 60f}, {75f, 20f, 20f},
            {90f, 45f, 50f}, {105f,  20f, 20f},
            {90f, 45f, 50f}, {105f,  20f, 20f},
            {128f,  45f, 50f}, {150f, 20f,  20f},
            {128f,  45f, 50f}, {150f,  20f,  20f},
            {170f, 55f, 50f}, {190f,  30f, 20f},
            {170f, 55f, 50f}, {190f,  30f, 20f},
            {188f, 70f, 55f}, {211f,  40f, 35f},
            {188f, 70f, 55f}, {211f, 40f,  35f},
            {255f, 55f,  50f}, {275f,  30f,  20f},
            {255f, 55f,  50f}, {275f,  30f,  20f},
            {295f,  55f,  50f}, {315f,  30f, 20f},
            {295f,  55f,  50f}, {315f,  30f, 20f},
            {338f,  55f,  53f}, {355f, 25f,  20f},
            {338f,  55f,  53f}, {355f, 25f,  20f},
    };

    /**
     * Counterpart of the high table, used when the leading color's saturation is below 0.4, with
     * the same pairing and lower saturation in the first color of most pairs.
     */
    static float[][] mWallPaperColor_lowBrightness_pallete = {//hsv
            {2f, 30f, 60f}, {15f, 20f, 20f},
            {17f, 30f, 65f}, {35f, 25f,  20f},
            {17f, 30f, 65f}, {35f, 25f,  20f},
            {45f, 30f, 60f}, {75f, 20f, 20f},
            {45f, 30f, 60f}, {75f, 20f, 20f},
            {90f, 30f,  50f}, {105f,  20f, 20f},
            {90f, 30f,  50f}, {105f,  20f, 20f},
            {128f,  30f, 50f}, {150f,  20f,  20f},
            {128f,  30f, 50f}, {150f,  20f,  20f},
            {170f,  30f,  50f}, {190f, 30f, 20f},
            {170f,  30f,  50f}, {190f, 30f, 20f},
            {188f, 40f, 55f}, {221f,  40f, 35f},
            {188f, 40f, 55f}, {221f,  40f, 35f},
            {255f, 30f, 50f}, {275f,  30f,  20f},
            {255f, 30f, 50f}, {275f,  30f, 20f},
            {295f,  30f,  50f}, {315f,  30f, 20f},
            {295f, 30f, 50f}, {315f,  30f, 20f},
            {338f, 30f, 53f}, {355f, 25f,  20f},
            {338f, 30f, 53f}, {355f, 25f,  20f},
    };
    /**
     * Fixed pair used by the wallpaper path when both leading dominant colors test as gray: a
     * lighter first color (value 0.60) and a darker second one (0.20).
     */
    static float[][] mWallpaperColor_monotone = { //hsv
            {205f, 20f, 60f},
            {205f, 25f, 20f} };

    /**
     * Upper hue bounds in degrees; the dim case takes the first bucket whose bound is at or above
     * the hue. Example: hue 50 passes 9, 29 and 39 and stops at 59, so i = 3 and rows 6 and 7 are
     * used. The final 360 catches every hue colorToHSV yields.
     */
    static int[] mWallPaperIndexTable = {9, 29, 39, 59, 79, 99, 119, 139, 159, 179, 199, 219, 239, 259, 279, 299, 319, 339, 360};
    /**
     * get color_palette
     *
     * @return resource - color_palette
     */
    public static float[][] getColor_pallete() {
        // Returns the stored array itself, so writing into it changes every later extraction.
        return mColor_pallete;
    }

    /**
     * get gray_scale_palette
     *
     * @return resource - gray_scale_palette
     */
    public static  float[][] getGray_scale_pallete(){
        return mGray_scale_pallete;
    }

    /**
     * get colorGroup_palette
     *
     * @return resource - colorGroup_palette
     */
    public static float[][] getColorGroupPallete() {
        return mColorGroup_pallete;
    }

    /**
     * set color_palette
     *
     * @param colorPallete : set new color_palette
     */
    public static void setColorpallete(float[][] colorPallete){
        // Stores the reference; the call-screen snap and the value-gap step read the new rows,
        // which must keep the {hue degrees, saturation percent, value percent} layout.
        mColor_pallete = colorPallete;
    }

    /**
     * set gray_scale_palette
     *
     * @param gray_scale_pallete : set new gray_scale_palette
     */
    public static void setGrayScalePallete(float[][] gray_scale_pallete){
        // The replacement needs at least three rows, since getAdjustedGradientColor reads rows 0
        // to 2 directly.
        mGray_scale_pallete = gray_scale_pallete;
    }

    /**
     * set colorGroup_palette
     *
     * @param colorGroup_pallete : set new colorGroup_palette
     */
    public static void setColorGroupPallete(float[][] colorGroup_pallete) {
        // getAdjustedGradientColor reads element 0 of findColorGroupIndices' result, so the new
        // ranges must give every hue at least one group.
        mColorGroup_pallete = colorGroup_pallete;
    }

    /**
     * Snaps one ARGB color to a palette row and returns it as ARGB. Gray input, as judged by the
     * inherited check, is matched against mGray_scale_pallete by squared saturation and value
     * distance only, ignoring pallete and the bounds. Other input is matched against pallete with
     * the inherited distance and weights {1, 0.1, 0.1}; a row counts only if its scaled saturation
     * lies strictly inside (s_min, s_max) and its scaled value strictly inside (v_min, v_max).
     */
    public static int findClosestColorFromColorPallete(float[][] pallete, int color, float s_min, float s_max, float v_min, float v_max) {
        float closest_color_index = 0;
        float[] hsv = new float[3];
        // If no row passes the bounds, this starting value, the first row of pallete exactly as
        // stored, is what gets converted at the end.
        float[] closest_color = pallete[(int) closest_color_index];
        //convert to HSV using color
        Color.colorToHSV(color, hsv);
        //check the grayscale with color
        boolean graycolor = checkGayScale_with_value(hsv, mGrayscale_limite_s, mGrayscale_limite_b);

        //find the closest color from palette pallete
        float dist_min = Float.MAX_VALUE;
        if (graycolor) {//grayscale
            for (int i = 0; i < mGray_scale_pallete.length; i++) {
                // Example: gray input with saturation 0.05 and value 0.45 scores 0.0244, 0.0169
                // and 0.0689 against the three default rows, so row 1 wins and the result takes
                // its hue of 205.
                float[] hsvpalletecolor = {mGray_scale_pallete[i][0], 0.01f * mGray_scale_pallete[i][1], 0.01f * mGray_scale_pallete[i][2]};
                float dist = (float) (Math.pow((hsvpalletecolor[1] - hsv[1]), 2) + Math.pow((hsvpalletecolor[2] - hsv[2]), 2));
                if (dist < dist_min) {
                    dist_min = dist;
                    closest_color = hsvpalletecolor;
                }
            }
        } else {//Chromatic(Equation and Weight values need to be fixed)
            for (int i = 0; i < pallete.length; i++) {
                float[] hsvpalletecolor = {pallete[i][0], 0.01f * pallete[i][1], 0.01f * pallete[i][2]};
                float[] weight = {1, 0.1f, 0.1f};
                float dist = (float) colorDistance_hsv_square2(hsvpalletecolor, hsv, weight);
                // The bounds test applies to the palette row, not the input; with bounds 0 to 1
                // every default row passes, as their scaled values lie between 0.15 and 0.78.
                if (dist < dist_min && hsvpalletecolor[1] > s_min && hsvpalletecolor[1] < s_max && hsvpalletecolor[2] > v_min && hsvpalletecolor[2] < v_max) {
                    dist_min = dist;
                    closest_color = hsvpalletecolor;
                }
            }
        }

        int closest_rgb_color = Color.HSVToColor(closest_color);
        return closest_rgb_color;
    }

    /**
     * Returns, in row order, the indices of the mColorGroup_pallete rows whose range [min, max)
     * holds hsv[0], or null when none does. Example: hue 50 lies in rows 1 (20 to 59) and 2 (40 to
     * 79), giving {1, 2}; hue 245 gives {8, 9, 10}.
     */
    static int[] findColorGroupIndices(float[] hsv) {
        int[] indices = null;
        ArrayList<Integer> indices_ArrayList = new ArrayList<>();
        int i2 = 0;

        for (int i = 0; i < mColorGroup_pallete.length; i++) {
            float h_min = mColorGroup_pallete[i][0];
            float h_max = mColorGroup_pallete[i][1];

            if (hsv[0] >= h_min && hsv[0] < h_max)
                indices_ArrayList.add(i);
        }

        if (0 == indices_ArrayList.size()) {
            return indices;
        } else {
            indices = new int[indices_ArrayList.size()];
        }
        for (int i : indices_ArrayList) {
            indices[i2] = i;
            i2 = i2 + 1;
        }
        return indices;
    }


    /**
     * Wallpaper extraction with k-means preset 10.
     */
    public static GradientColorResult getGradientColorForWallPaperFromBitmap(Bitmap input_img) {
        return getGradientColorForWallPaperFromBitmap(input_img, 10);
    }


    /**
     * Bounds 0 to 1 admit any scaled row strictly inside them.
     */
    public static int findClosestColorFromColorPallete(float[][] pallete, int color) {
        return findClosestColorFromColorPallete(pallete,color,0,1,0,1);
    }
    /**
     * The wallpaper adjustment reads dominant entries 0 and 1, so the clustering must yield at
     * least two results, and the index pair is fixed at {0, 1}.
     */
    public static GradientColorResult getGradientColorForWallPaperFromBitmap(Bitmap input_img, int preset_num) {
        int[][] resultColorArray = null;
        GradientColorResult resultData = new GradientColorResult();
        //kmeans
        Kmeans.DominantColorResult[] DominantColorResultArray_preset2 = kMeans_hsv(input_img, makeClusterrGroup_preset1(preset_num));
        //find gradientcolor using hsv from kmeans
        resultColorArray = getAdjustedGradientColor_wallpaper(DominantColorResultArray_preset2);

        // Row 0 of the adjustment result is the adjusted pair, row 1 the pair before adjustment.
        int[] adjusted_gradcolor = resultColorArray[0];
        int[] gradcolor = resultColorArray[1];

        resultData.dominantColorResult = DominantColorResultArray_preset2;
        resultData.gradientColorIndexForDominantColor = new int[]{0, 1};
        resultData.gradientColor_a_original = gradcolor[0];
        resultData.gradientColor_b_original = gradcolor[1];
        resultData.gradientColor_a = adjusted_gradcolor[0];
        resultData.gradientColor_b = adjusted_gradcolor[1];

        return resultData;
    }


    /**
     * Call-screen extraction with k-means preset 10.
     */
    public static GradientColorResult getGradientColorFromBitmap(Bitmap input_img){
        return getGradientColorFromBitmap(input_img, 10);
    }

    /**
     * get gradient color from bitmap
     *
     * @param input_img : input image to extract gradient bgcolor
     * @param preset_num : kmeans preset
     * @return resultData : extracted color data from input_img
     */
    public static GradientColorResult getGradientColorFromBitmap(Bitmap input_img, int preset_num) {
        // Unlike the wallpaper path, inherited helpers choose which two dominant colors are used:
        // a chromatic pair is sought with the arguments 0.05 and 0.35, then passed through the
        // double-gray step with 0 and 0.009, and the resulting indices select the colors snapped
        // to mColor_pallete.
        int[][] resultColorArray = null;
        GradientColorResult resultData = new GradientColorResult();
        //kmeans
        Kmeans.DominantColorResult[] DominantColorResultArray_preset2 = kMeans_hsv(input_img, makeClusterrGroup_preset1(preset_num));
        // find a non-gray color
        int[] gradcolor_indexArray = find_2ChromaticGradientColorIndexFromDominantColor(DominantColorResultArray_preset2, 0.05f, 0.35f);
        //find chromatic color indices when double gray from Kmeans
        int[] resultColorIndexArray_call = findChromaticColorIndexForDoubleGrayColor(DominantColorResultArray_preset2,gradcolor_indexArray[0], gradcolor_indexArray[1], 0f, 0.009f);
        //find gradientcolor using hsv from kmeans
        resultColorArray =  getAdjustedGradientColor(mColor_pallete,new int[]{DominantColorResultArray_preset2[resultColorIndexArray_call[0]].color, DominantColorResultArray_preset2[resultColorIndexArray_call[1]].color});
        int[] adjusted_gradcolor = resultColorArray[0];
        int[] gradcolor = resultColorArray[1];

        resultData.dominantColorResult = DominantColorResultArray_preset2;
        // Records which dominant entries fed the gradient, so callers can match the colors to
        // their cluster results.
        resultData.gradientColorIndexForDominantColor = resultColorIndexArray_call;
        resultData.gradientColor_a_original = gradcolor[0];
        resultData.gradientColor_b_original = gradcolor[1];
        resultData.gradientColor_a = adjusted_gradcolor[0];
        resultData.gradientColor_b = adjusted_gradcolor[1];

        return resultData;
    }


    /**
     * Builds the wallpaper pair from dominant entries 0 and 1 and returns {adjusted pair, pair
     * before adjustment}. Two grays give the fixed monotone pair. Otherwise the first color leads
     * unless its value is below 0.2; a minor color under 10 percent share, or two colors both at
     * value 0.2 or more, go through getAdjustedGradientColor with the lock-screen palette, and the
     * remaining dim case looks up a pair by the leading color's hue.
     */
    static int[][] getAdjustedGradientColor_wallpaper(Kmeans.DominantColorResult[] dominantColorResult) {
        int[][] resultColorArray = null;
        int[] color = {dominantColorResult[0].color,dominantColorResult[1].color};

        float[] hsv_1 = new float[3];
        float[] hsv_2 = new float[3];

        Color.colorToHSV(color[0], hsv_1);
        Color.colorToHSV(color[1], hsv_2);

        boolean isGray_1 = checkGayScale_with_value(hsv_1, mGrayscale_limite_s, mGrayscale_limite_b);
        boolean isGray_2 = checkGayScale_with_value(hsv_2, mGrayscale_limite_s, mGrayscale_limite_b);
        int[] gradcolor = new int[2];

        // HSV round trip of the inputs is the pre-adjustment pair for the monotone case; the other
        // branches reorder it or return early.
        gradcolor[0] = Color.HSVToColor(hsv_1);
        gradcolor[1] =  Color.HSVToColor(hsv_2);

        if (isGray_1 && isGray_2) {
            // monoTone Color Using pallete1(black and grey)
            hsv_1 = new float[]{mWallpaperColor_monotone[0][0], 0.01f * mWallpaperColor_monotone[0][1], 0.01f * mWallpaperColor_monotone[0][2]};
            hsv_2 = new float[]{mWallpaperColor_monotone[1][0], 0.01f * mWallpaperColor_monotone[1][1], 0.01f * mWallpaperColor_monotone[1][2]};
            color[0] = Color.HSVToColor(hsv_1);
            color[1] = Color.HSVToColor(hsv_2);
        } else {
            int c1;
            int c2;
            int main_index;
            int sub_index;
            float[] hsv_main;

            // the first color leads unless it is dim, then the second one leads
            if(hsv_1[2] >= 0.2f) {
                c1 = gradcolor[0];
                c2 = gradcolor[1];
                main_index = 0;
                sub_index = 1;
                hsv_main = hsv_1;
            }else{
                c1 = gradcolor[1];
                c2 = gradcolor[0];
                main_index = 1;
                sub_index = 0;
                hsv_main = hsv_2;
            }
            // A minor color below 10 percent share is dropped by passing the leading color twice.
            // This return, like the next, replaces the whole result, including the pre-adjustment
            // pair, with getAdjustedGradientColor's own.
            if(dominantColorResult[sub_index].percentage < 0.1f){
                return getAdjustedGradientColor(mColor_pallete_for_lockscreen,new int[]{dominantColorResult[main_index].color,dominantColorResult[main_index].color});
            }else if((hsv_1[2] >= 0.2f && hsv_2[2] >= 0.2f)){//not dim
                return getAdjustedGradientColor(mColor_pallete_for_lockscreen,new int[]{dominantColorResult[0].color,dominantColorResult[1].color});

            }else{ // dim
                // Reached only when at least one color has value below 0.2 and the minor color
                // holds at least 10 percent.
                for (int i = 0; i < mWallPaperIndexTable.length; i++) {
                    if (hsv_main[0] <= mWallPaperIndexTable[i]) {//hue compare, choose pallet index
                        int index = 2 * i;
                        // Saturation 0.4 or more picks the high table, else the low one; both
                        // supply rows index and index + 1, so bucket 3 yields {45, 60, 60} and
                        // {75, 20, 20} from the high table.
                        if (hsv_main[1] >= 0.4f) {
                            hsv_1 = new float[3];
                            hsv_1[0] = mWallPaperColor_highBrightness_pallete[index][0];
                            hsv_1[1] = 0.01f * mWallPaperColor_highBrightness_pallete[index][1];
                            hsv_1[2] = 0.01f * mWallPaperColor_highBrightness_pallete[index][2];

                            hsv_2 = new float[3];
                            hsv_2[0] = mWallPaperColor_highBrightness_pallete[index+1][0];
                            hsv_2[1] = 0.01f * mWallPaperColor_highBrightness_pallete[index+1][1];
                            hsv_2[2] = 0.01f * mWallPaperColor_highBrightness_pallete[index+1][2];
                        } else {
                            hsv_1 = new float[3];
                            hsv_1[0] = mWallPaperColor_lowBrightness_pallete[index][0];
                            hsv_1[1] = 0.01f * mWallPaperColor_lowBrightness_pallete[index][1];
                            hsv_1[2] = 0.01f * mWallPaperColor_lowBrightness_pallete[index][2];

                            hsv_2 = new float[3];
                            hsv_2[0] = mWallPaperColor_lowBrightness_pallete[index+1][0];
                            hsv_2[1] = 0.01f * mWallPaperColor_lowBrightness_pallete[index+1][1];
                            hsv_2[2] = 0.01f * mWallPaperColor_lowBrightness_pallete[index+1][2];
                        }
                        break;
                    }
                }

            }
            // In the dim case the output follows the table pair's order, not the input order.
            color[0] = Color.HSVToColor(hsv_1);
            color[1] = Color.HSVToColor(hsv_2);

            // The pre-adjustment pair is reordered so the leading color comes first.
            gradcolor[0] = c1;
            gradcolor[1] = c2;
        }

        resultColorArray = new int[][]{color, gradcolor};
        return resultColorArray;
    }

    /**
     * Snaps two ARGB colors and spreads them apart, returning {adjusted pair, snapped pair {c1,
     * c2}}. Two grays become a pair of gray rows. Otherwise snapped colors close in saturation and
     * value get a hue shift on the chromatic one and a value drop on the dimmer one, then a value
     * gap of 0.45 or more is narrowed toward a 0.21 to 0.44 band.
     */
    static int[][] getAdjustedGradientColor(float[][] pallete, int[] rgb_color) {
        int c1;
        int c2;
        int[][] resultColorArray = null;
        int[] gradcolor = new int[2];
        float[] hsv_1 = new float[3];
        float[] hsv_2 = new float[3];

        Color.colorToHSV(rgb_color[0], hsv_1);
        Color.colorToHSV(rgb_color[1], hsv_2);

        //grayscale check
        boolean isGray_1 = checkGayScale_with_value(hsv_1, mGrayscale_limite_s, mGrayscale_limite_b);
        boolean isGray_2 = checkGayScale_with_value(hsv_2, mGrayscale_limite_s, mGrayscale_limite_b);


        if (isGray_1 && isGray_2) { //  monoTone Color
            int nDark = 0;
            int nDark_2 = 0;

            // Value above row 1's value (0.50 by default) counts as light. Example: values 0.30
            // and 0.40 are both dark, so the pair becomes rows 0 and 1, values 0.35 and 0.50.
            if (hsv_1[2] > 0.01f * mGray_scale_pallete[1][2]) {//dark:0, white:1
                nDark = 1;
            }
            if (hsv_2[2] > 0.01f * mGray_scale_pallete[1][2]) {
                nDark_2 = 1;
            }

            //update the colors using color_pallete
            c1 = findClosestColorFromColorPallete(pallete, Color.HSVToColor(hsv_1));
            // With gray input the snap searches the gray palette, so c1 and c2 are gray rows
            // whatever pallete is.
            c2 = findClosestColorFromColorPallete(pallete, Color.HSVToColor(hsv_2));

            if (nDark == nDark_2) {
                if (nDark == 0) {//dim color using gray palette
                    hsv_1 = new float[]{mGray_scale_pallete[0][0], 0.01f * mGray_scale_pallete[0][1], 0.01f * mGray_scale_pallete[0][2]};
                    hsv_2 = new float[]{mGray_scale_pallete[1][0], 0.01f * mGray_scale_pallete[1][1], 0.01f * mGray_scale_pallete[1][2]};
                } else {//light color using gray palette
                    hsv_1 = new float[]{mGray_scale_pallete[1][0], 0.01f * mGray_scale_pallete[1][1], 0.01f * mGray_scale_pallete[1][2]};
                    hsv_2 = new float[]{mGray_scale_pallete[2][0], 0.01f * mGray_scale_pallete[2][1], 0.01f * mGray_scale_pallete[2][2]};
                }

                gradcolor[0] = Color.HSVToColor(hsv_1);
                gradcolor[1] = Color.HSVToColor(hsv_2);
            } else {
                // One dark and one light: each keeps its own nearest gray row.
                gradcolor[0] = c1;
                gradcolor[1] = c2;
            }

        } else { // Chromatic color is included

            //update the colors using color_pallete
            c1 = findClosestColorFromColorPallete(pallete, Color.HSVToColor(hsv_1));
            // A gray color snaps to the gray palette and a chromatic one to pallete.
            c2 = findClosestColorFromColorPallete(pallete, Color.HSVToColor(hsv_2));

            //update the colors using color_pallete
            if (isGray_2) {//if color2 is gray color
                // With a gray second color the pair is swapped so hsv_2 holds the chromatic snap
                // and takes the hue shift below; the assembly after this branch swaps back. With a
                // gray first color hsv_2 already holds the chromatic one.
                Color.colorToHSV(c1, hsv_2);
                Color.colorToHSV(c2, hsv_1);
            } else {
                Color.colorToHSV(c1, hsv_1);
                Color.colorToHSV(c2, hsv_2);
            }

            //get interval between color1, color2
            boolean condition_1_sat = Math.abs(hsv_1[1] - hsv_2[1]) <= 0.2f; //saturation
            boolean condition_1_val = Math.abs(hsv_1[2] - hsv_2[2]) <= 0.2f; // value

            // Only pairs within 0.2 in both saturation and value are spread; a wider pair keeps
            // its snapped colors.
            if (condition_1_sat && condition_1_val) {
                //get the color_groups indices of color1, color2,
                int[] indices_color1 = findColorGroupIndices(hsv_1);
                int[] indices_color2 = findColorGroupIndices(hsv_2);

                // indices_color2 is never null here for a hue in [0, 360) with the default table.
                // index_max and index_min track color 2's groups with the largest and smallest
                // range start, starting from its first group.
                int index_max = indices_color2[0];
                int index_min = indices_color2[0];
                //get the closest color group that has greatest h_val and smallest h_value
                float h_val_max = mColorGroup_pallete[index_max][0];
                float h_val_min = mColorGroup_pallete[index_min][0];
                for (int i = 1; i < indices_color2.length; i++) {
                    if (h_val_max < mColorGroup_pallete[indices_color2[i]][0]) {
                        h_val_max = mColorGroup_pallete[indices_color2[i]][0];
                        index_max = indices_color2[i];
                    } else if (h_val_min > mColorGroup_pallete[indices_color2[i]][0]) {
                        h_val_min = mColorGroup_pallete[indices_color2[i]][0];
                        index_min = indices_color2[i];
                    }
                }

                // With exactly equal saturation, color 2's hue moves by a group step. If all its
                // groups share a step it is subtracted: hue 245, step 30, becomes 215. Otherwise
                // the largest step is added when range starts differ: hue 65 in groups 2 and 3,
                // steps 20 and 25, gives error 60 - 40 = 20 and becomes 90.
                if (hsv_1[1] == hsv_2[1]) {
                    //check the color include same group, then adjust h_val
                    float temp_max = mColorGroup_pallete[indices_color2[0]][2];
                    boolean isEqual2 = true;
                    for (int i = 1; i < indices_color2.length; i++) {
                        if (temp_max < mColorGroup_pallete[indices_color2[i]][2]) {//find the greatest interval
                            temp_max = mColorGroup_pallete[indices_color2[i]][2];
                        }
                        if (mColorGroup_pallete[indices_color2[0]][2] != mColorGroup_pallete[indices_color2[i]][2]) {
                            isEqual2 = false;
                        }

                    }

                    if (isEqual2) {//check group range is same value
                        hsv_2[0] = hsv_2[0] - mColorGroup_pallete[indices_color2[0]][2]; //update h_val
                    } else {

                        float error = mColorGroup_pallete[index_max][0] - mColorGroup_pallete[index_min][0];
                        if (Math.abs(error) > 180) {
                            error *= -1;
                        }

                        if (error > 0) {//to lower than h-value(color2 h-value)
                            hsv_2[0] = hsv_2[0] + temp_max;//update h_val
                        } else {//  color 1 > color 2->higher than h-value(color2 h-value)
                            hsv_2[0] = hsv_2[0] - temp_max;//update h_val
                        }
                    }
                } else {//not same saturation and value
                    //check same color group, then adjust h_val
                    int countsame = 0;
                    // Counts group indices the two colors share; any shared group triggers a shift
                    // of color 2's hue.
                    for (int i = 0; i < indices_color1.length; i++) {
                        for (int i2 = 0; i2 < indices_color2.length; i2++) {
                            if (indices_color1[i] == indices_color2[i2]) {
                                countsame++;
                            }
                        }
                    }
                    if (countsame >= 1) {//check same color includes

                        // error is color 2's hue minus color 1's; its sign picks adding or
                        // subtracting, and beyond 180 degrees the step comes from the other end
                        // group. Example: hues 30 and 50 share group 1, error 20, so 50 gains
                        // group 2's step of 20 and becomes 70.
                        float error = hsv_2[0] - hsv_1[0];
                        if (Math.abs(error) > 180) {
                            if (error > 0) {//color1 h-value>color2(higher than h-value(color2 h-value)
                                hsv_2[0] = hsv_2[0] + mColorGroup_pallete[index_min][2];//update h_val

                            } else {//to lower than h-value(color2 h-value)
                                hsv_2[0] = hsv_2[0] - mColorGroup_pallete[index_max][2];//update h_val
                            }
                        } else {
                            if (error > 0) {//to lower than h-value(color2 h-value)
                                hsv_2[0] = hsv_2[0] + mColorGroup_pallete[index_max][2];//update h_val

                            } else {//color1 h-value>color2(higher than h-value(color2 h-value)
                                hsv_2[0] = hsv_2[0] - mColorGroup_pallete[index_min][2];//update h_val
                            }
                        }

                    }
                }
                //update color2
                if (hsv_2[0] >= 360) {
                    // With the default steps of 20 to 30 degrees, one wrap brings the hue back
                    // into [0, 360).
                    hsv_2[0] = hsv_2[0] - 360;
                } else if (hsv_2[0] < 0) {
                    hsv_2[0] = hsv_2[0] + 360;
                }

                //check the value(v) interval
                if (hsv_1[2] == hsv_2[2]) {
                    // The dimmer color loses 0.15 value; on a value tie the one with lower
                    // saturation does, or color 2 if saturation ties too.
                    if (hsv_1[1] >= hsv_2[1]) {
                        hsv_2[2] = hsv_2[2] - 0.15f;//update value
                    } else {
                        hsv_1[2] = hsv_1[2] - 0.15f;//update value
                    }
                } else if (hsv_1[2] >= hsv_2[2]) {
                    hsv_2[2] = hsv_2[2] - 0.15f;//update value
                } else {
                    hsv_1[2] = hsv_1[2] - 0.15f;//update value
                }

            }
            // new value update
            if (isGray_2) {
                // Swaps back so the first input's color is in slot 0 again.
                gradcolor[0] = Color.HSVToColor(hsv_2);
                gradcolor[1] = Color.HSVToColor(hsv_1);
            } else {
                gradcolor[0] = Color.HSVToColor(hsv_1);
                gradcolor[1] = Color.HSVToColor(hsv_2);
            }
        }
        // hsv_1 and hsv_2 are reused to read the pair back for the value-gap check.
        Color.colorToHSV(gradcolor[0], hsv_1);
        Color.colorToHSV(gradcolor[1], hsv_2);

        float condition_2 = Math.abs(hsv_1[2] - hsv_2[2]);
        // Runs only when values differ by 0.45 or more and at least one input was chromatic.
        if(condition_2 >= 0.45f && (!isGray_1 || !isGray_2)){
            // move the value of small_hsv to 0.21-0.44 away from big_hsv
            float[] big_hsv;
            float[] small_hsv;
            // small_hsv and big_hsv are chosen by slot, not by value; small_hsv, the one replaced,
            // is slot 0 when the second input was gray, else slot 1.
            if(isGray_2){
                small_hsv =(hsv_1);
                big_hsv =(hsv_2);
            }else{
                big_hsv =(hsv_1);
                small_hsv =(hsv_2);
            }

            int c;
            // The band sits 0.21 to 0.44 below or above big_hsv's value, exclusive, so a big value
            // of 0.80 gives 0.36 to 0.59. mColor_pallete is searched, unless small_hsv tests gray,
            // when the gray palette is searched without the band.
            if(big_hsv[2] > small_hsv[2]){
                c = findClosestColorFromColorPallete(mColor_pallete, Color.HSVToColor(small_hsv), 0, 1, big_hsv[2] - 0.44f, big_hsv[2] - 0.21f);
            }else{
                c = findClosestColorFromColorPallete(mColor_pallete, Color.HSVToColor(small_hsv), 0, 1, big_hsv[2] + 0.21f, big_hsv[2] + 0.44f);
            }

            // small_hsv aliases hsv_1 or hsv_2, so this write reaches the rebuild below.
            Color.colorToHSV(c, small_hsv);

            gradcolor[0] = Color.HSVToColor(hsv_1);
            gradcolor[1] = Color.HSVToColor(hsv_2);
        }
        // The second row is the snapped pair before any hue, value or gap change.
        resultColorArray = new int[][]{gradcolor, {c1, c2}};
        return resultColorArray;
    }


    /**
     * The GradientColorResult class for saving the gradientColor
     */
    public static class GradientColorResult {
        /**
         * Dominant colors from the k-means run.
         */
        public Kmeans.DominantColorResult[] dominantColorResult;
        /**
         * Two indices into dominantColorResult naming the colors the gradient came from; always
         * {0, 1} on the wallpaper path.
         */
        public int[] gradientColorIndexForDominantColor;
        /**
         * Adjusted gradient colors, ARGB.
         */
        public int gradientColor_a;
        public int gradientColor_b;
        /**
         * Pair before adjustment; depending on the path, the snapped colors from
         * getAdjustedGradientColor or the dominant colors themselves.
         */
        public int gradientColor_a_original;
        public int gradientColor_b_original;

    }

}
