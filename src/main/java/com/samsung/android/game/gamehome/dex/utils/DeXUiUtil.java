/*
 * Static helpers for the DeX game screens: density conversion, on-screen view geometry, reading
 * settings flags and theme attributes, converting bitmaps to bytes or Base64, toasts, and turning
 * genre codes and raw player or play-time counts into display text. The count formatting is the
 * most involved part. getAbbNumStr routes player counts through getAbbNumValue, getCorrectedPlayer
 * and getFormattedValue for the number, and through getAbbNumUnit and getPlayersUnit for the
 * suffix. Play times go through trimValue against timeThresholds and then an exact lookup in
 * getAbbNum. All state is static and final: the two genre maps are filled once by the static
 * initializer and only read afterwards.
 */
package com.samsung.android.game.gamehome.dex.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.samsung.android.game.common.utility.PlatformUtil;
import com.samsung.android.game.libse.SemMembers;
import com.samsung.android.game.gamehome.R;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

@SuppressWarnings("WeakerAccess")
public class DeXUiUtil {
    /**
     * Suffixes appended by getPlayersUnit; the Latin ones carry a leading space so the caller can
     * concatenate them directly after the number.
     */
    private static final String POSTFIX_UNIT_B = " B";
    private static final String POSTFIX_UNIT_M = " M";
    private static final String POSTFIX_UNIT_K = " K";
    private static final String POSTFIX_UNIT_10K_ZH_HANS = " 万";
    private static final String POSTFIX_UNIT_10K_ZH_HANT = " 萬";
    private static final String LOCALE_SCRIPT_ZH_HANS = "Hans";
    private static final String LOCALE_SCRIPT_ZH_HANT = "Hant";
    private static final String POSTFIX_UNIT_10K_KO = "만";

    /**
     * getAbbNum compares type against the literals 0 and 1, so these two values must stay 0 and 1.
     */
    public static final int NUM_TYPE_PLAYERS = 0;
    public static final int NUM_TYPE_PLAY_TIMES = 1;
    public static final String GENRE_ACTION = "ACTION";
    public static final String GENRE_ADVENTURE = "ADVENTURE";
    public static final String GENRE_ARCADE = "ARCADE";
    public static final String GENRE_BOARD = "BOARD";
    public static final String GENRE_CARD = "CARD";
    public static final String GENRE_CASINO = "CASINO";
    public static final String GENRE_CASUAL = "CASUAL";
    public static final String GENRE_EDUCATIONAL = "EDUCATIONAL";
    public static final String GENRE_ENTERTAINMENT = "ENTERTAINMENT";
    public static final String GENRE_MUSIC = "MUSIC";
    public static final String GENRE_PUZZLE = "PUZZLE";
    public static final String GENRE_RACING = "RACING";
    public static final String GENRE_ROLE_PLAYING = "ROLE_PLAYING";
    public static final String GENRE_SIMULATION = "SIMULATION";
    public static final String GENRE_SPORTS = "SPORTS";
    public static final String GENRE_STRATEGY = "STRATEGY";
    public static final String GENRE_TRIVIA = "TRIVIA";
    public static final String GENRE_WORD = "WORD";
    public static final String GENRE_ETC = "ETC";
    /**
     * Genre code to string resource id; ENTERTAINMENT and ETC map to the same resource, and ETC is
     * the fallback for unknown codes in getGenre.
     */
    private static final Map<String, Integer> genreMap = new HashMap<>();
    /**
     * Genre code to numeric index 1 to 18; ENTERTAINMENT and ETC share 18, so the index alone
     * cannot tell them apart.
     */
    private static final Map<String, Integer> genreIndexMap = new HashMap<>();

    static {
        genreMap.put(GENRE_ACTION, R.string.DREAM_GH_BODY_ACTION_ABB);
        genreMap.put(GENRE_ADVENTURE, R.string.DREAM_GH_BODY_ADVENTURE_ABB);
        genreMap.put(GENRE_ARCADE, R.string.DREAM_GH_BODY_ARCADE_ABB);
        genreMap.put(GENRE_BOARD, R.string.DREAM_GH_BODY_BOARD);
        genreMap.put(GENRE_CARD, R.string.DREAM_GH_BODY_CARD);
        genreMap.put(GENRE_CASINO, R.string.DREAM_GH_BODY_CASINO_ABB);
        genreMap.put(GENRE_CASUAL, R.string.DREAM_GH_BODY_CASUAL_ABB);
        genreMap.put(GENRE_EDUCATIONAL, R.string.DREAM_GH_BODY_EDUCATIONAL_ABB);
        genreMap.put(GENRE_ENTERTAINMENT, R.string.DREAM_GH_BODY_OTHER);
        genreMap.put(GENRE_MUSIC, R.string.DREAM_GH_BODY_MUSIC);
        genreMap.put(GENRE_PUZZLE, R.string.DREAM_GH_BODY_PUZZLE_ABB);
        genreMap.put(GENRE_RACING, R.string.DREAM_GH_BODY_RACING_ABB);
        genreMap.put(GENRE_ROLE_PLAYING, R.string.DREAM_GH_BODY_ROLE_PLAYING_ABB);
        genreMap.put(GENRE_SIMULATION, R.string.DREAM_GH_BODY_SIMULATION_ABB);
        genreMap.put(GENRE_SPORTS, R.string.DREAM_GH_BODY_SPORTS_ABB);
        genreMap.put(GENRE_STRATEGY, R.string.DREAM_GH_BODY_STRATEGY_ABB);
        genreMap.put(GENRE_TRIVIA, R.string.DREAM_GH_BODY_TRIVIA_ABB);
        genreMap.put(GENRE_WORD, R.string.DREAM_GH_BODY_WORD);
        genreMap.put(GENRE_ETC, R.string.DREAM_GH_BODY_OTHER);

        genreIndexMap.put(GENRE_ACTION, 1);
        genreIndexMap.put(GENRE_ADVENTURE, 2);
        genreIndexMap.put(GENRE_ARCADE, 3);
        genreIndexMap.put(GENRE_BOARD, 4);
        genreIndexMap.put(GENRE_CARD, 5);
        genreIndexMap.put(GENRE_CASINO, 6);
        genreIndexMap.put(GENRE_CASUAL, 7);
        genreIndexMap.put(GENRE_EDUCATIONAL, 8);
        genreIndexMap.put(GENRE_ENTERTAINMENT, 18);
        genreIndexMap.put(GENRE_MUSIC, 9);
        genreIndexMap.put(GENRE_PUZZLE, 10);
        genreIndexMap.put(GENRE_RACING, 11);
        genreIndexMap.put(GENRE_ROLE_PLAYING, 12);
        genreIndexMap.put(GENRE_SIMULATION, 13);
        genreIndexMap.put(GENRE_SPORTS, 14);
        genreIndexMap.put(GENRE_STRATEGY, 15);
        genreIndexMap.put(GENRE_TRIVIA, 16);
        genreIndexMap.put(GENRE_WORD, 17);
        genreIndexMap.put(GENRE_ETC, 18);
    }

    /**
     * Upper bound of a guideline percent; updateGuidelineParams mirrors the right guideline
     * against it.
     */
    public static final float MAX_GUIDELINE_RATIO = 1.0f;

    /**
     * A BitmapDrawable's own bitmap is returned as is, so the caller gets that drawable's bitmap
     * rather than a separate one.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        // Other drawables are rendered at their intrinsic size; createBitmap throws if that width
        // or height is zero or negative, as it is for colour drawables.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }


    /**
     * Divides by the density scale and truncates toward zero, e.g. px 5 at density 3 gives 1.
     */
    public static int getPxToDp(Context context, int px) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return (int) (px / displayMetrics.density);
    }

    /**
     * Converts dp to pixels, rounding the magnitude so negative values round the same way as
     * positive ones.
     */
    public static int getDpToPix(Context context, double dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        double density = displayMetrics.density;
        // Math.round alone would round -1.5 up to -1; rounding the absolute value first makes dp
        // -0.75 at density 2 give 1.5, then 2, then -2.
        double px = Math.round(Math.abs(dp) * density);
        if (dp < 0) {
            px *= (-1);
        }
        return (int) px;
    }

    /**
     * Reads a configuration flag reflectively and returns true only when it equals 1.
     */
    public static boolean isEnabledMobileKeyboard(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        if (PlatformUtil.isSemDevice(context)) {
            // When PlatformUtil.isSemDevice is true, the value comes from SemMembers.intField
            // under the name semMobileKeyboardCovered.
            return SemMembers.intField(configuration, "semMobileKeyboardCovered") == 1;
        } else {
            // Otherwise the public field is looked up by name; if it does not exist or cannot be
            // read, the exception is caught and the result is false.
            try {
                @SuppressLint("DiscouragedPrivateApi")
                Field f = Configuration.class.getField("mobileKeyboardCovered");
                if (f != null) {
                    int bitType = f.getInt(configuration);
                    return bitType == 1;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

    }

    /**
     * LayoutParams의 위치값과 무관하게 해당 뷰만의 위치값을 알 수 있음
     * 다른 뷰의 위치가 바뀌더라도 상대적 거리는 유지될 것
     *
     * @param target     the view that from which to get a relative point
     * @param dependent: the view that to which to get a relative point
     */
    public static Point getRelativePositionBetweenView(View target, View dependent) {
        // The point starts at (0,0), so that is what the caller receives if either location lookup
        // throws.
        Point relativePoint = new Point();
        int[] targetLoc = new int[2];
        int[] dependentLoc = new int[2];
        try {
            target.getLocationOnScreen(targetLoc);
            dependent.getLocationOnScreen(dependentLoc);
            // Dependent minus target in screen pixels, e.g. target at (100,200) and dependent at
            // (150,260) give (50,60).
            relativePoint.set(dependentLoc[0] - targetLoc[0], dependentLoc[1] - targetLoc[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return relativePoint;
    }

    /**
     * Builds each view's screen rectangle from its location and current size and tests for
     * overlap.
     */
    public static boolean isIntersectView(View view1, View view2) {
        boolean intersects = false;

        int viewArr[] = new int[2];
        view1.getLocationOnScreen(viewArr);
        Rect viewRect1 = new Rect(viewArr[0], viewArr[1], viewArr[0] + view1.getWidth(), viewArr[1] + view1.getHeight());
        // The location array is reused; this is safe only because the first rectangle is built
        // before the second lookup overwrites it.
        view2.getLocationOnScreen(viewArr);
        Rect viewRect2 = new Rect(viewArr[0], viewArr[1], viewArr[0] + view2.getWidth(), viewArr[1] + view2.getHeight());
        // Rect.intersect needs a non-empty overlap, so views that only share an edge, or a view of
        // zero width or height, count as not intersecting. It also shrinks viewRect1, which is
        // harmless because it is local.
        if (viewRect1.intersect(viewRect2)) {
            intersects = true;
        }
        return intersects;
    }

    /**
     * @param target        the view that from which to get a relative point
     * @param dependentPoint: the snapshot of a view to which to get a relative point
     */
    public static Point getRelativePositionBetweenViewAndPoint(View target, Point dependentPoint) {
        // Same subtraction as getRelativePositionBetweenView, but with a fixed screen point
        // instead of a second view, so the point is not refreshed if that view later moves.
        int[] targetLoc = new int[2];
        target.getLocationOnScreen(targetLoc);
        return new Point(dependentPoint.x - targetLoc[0], dependentPoint.y - targetLoc[1]);
    }

    /**
     * Offset from the target's centre to the dependent's centre, e.g. a 100x50 target at (0,0) and
     * a 20x20 view at (200,100) give (160,85).
     */
    public static PointF getRelativePositionBetweenCenterOfView(View target, View dependent) {
        int[] targetLoc = new int[2];
        target.getLocationOnScreen(targetLoc);
        PointF targetCenter = new PointF(targetLoc[0] + ((float) target.getWidth() * 0.5f), targetLoc[1] + ((float) target.getHeight() * 0.5f));
        // targetLoc is reused for the dependent view, so targetCenter must be computed before this
        // call.
        dependent.getLocationOnScreen(targetLoc);
        PointF dependentCenter = new PointF(targetLoc[0] + ((float) dependent.getWidth() * 0.5f), targetLoc[1] + ((float) dependent.getHeight() * 0.5f));
        return new PointF(dependentCenter.x - targetCenter.x, dependentCenter.y - targetCenter.y);
    }

    public static boolean isShowButtonBackground(Context context) {
        // System setting read with a default of 0, so a missing key means false.
        int value = android.provider.Settings.System.getInt(context.getContentResolver(), "show_button_background",
                0);

        return (value != 0);
    }

    /**
     * Resolves the theme attribute through the context's theme and returns the drawable it
     * references.
     */
    public static Drawable getSelectableItemBackground(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackground});
        Drawable selectableItemBackground = a.getDrawable(0);
        // The drawable is taken before recycle, because the TypedArray must not be read after it
        // is recycled.
        a.recycle();
        return selectableItemBackground;
    }

    public static Drawable getSelectableItemBackgroundBorderless(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackgroundBorderless});
        Drawable selectableItemBackground = a.getDrawable(0);
        a.recycle();
        return selectableItemBackground;
    }

    /**
     * Euclidean distance truncated to int, e.g. (0,0) and (3,4) give 5, while (0,0) and (1,1) give
     * 1.
     */
    public static int getDistanceBetweenPoint(Point pt1, Point pt2) {

        return (int) Math.sqrt(((pt1.x - pt2.x) * (pt1.x - pt2.x)) + ((pt1.y - pt2.y) * (pt1.y - pt2.y)));
    }

    /**
     * Global setting read with a default of 0; any non-zero value means enabled.
     */
    public static boolean isIconBackgrounds(Context context) {
        int tap_to_act = Settings.Global.getInt(context.getContentResolver(), "tap_to_icon", 0);
        return tap_to_act != 0;
    }

    /**
     * PNG is lossless, so the quality argument of 0 has no effect on the output.
     */
    public static byte[] getBytes(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);
        return stream.toByteArray();
    }

    /**
     * decodeByteArray returns null for bytes it cannot decode; a null array throws on
     * image.length.
     */
    public static Bitmap getImage(byte[] image) {
        return BitmapFactory.decodeByteArray(image, 0, image.length);
    }

    /**
     * Same PNG encoding as getBytes, then turned into text.
     */
    public static String getStringFromBitmap(Bitmap bitmapPicture) {
        String encodedImage;
        ByteArrayOutputStream byteArrayBitmapStream = new ByteArrayOutputStream();
        bitmapPicture.compress(Bitmap.CompressFormat.PNG, 0, byteArrayBitmapStream);
        byte[] b = byteArrayBitmapStream.toByteArray();
        // Base64.DEFAULT inserts line breaks into long output, so a consumer must decode with a
        // decoder that accepts them.
        encodedImage = Base64.encodeToString(b, Base64.DEFAULT);
        return encodedImage;
    }

    /**
     * Maps an already bucketed count to its label by exact match; it does not round, so a value
     * not present in the chosen table returns null.
     */
    public static String getAbbNum(Context context, @Nullable String numStr, int type) {

        final Object[][] rowsGamePlayer = {
                {"0", 0},
                {"100+", 100},
                {"500+", 500},
                {R.string.MIDS_GH_SBODY_1_KPLUS, 1000},
                {R.string.MIDS_GH_SBODY_5_KPLUS, 5000},
                {R.string.MIDS_GH_SBODY_10_KPLUS, 10000},
                {R.string.MIDS_GH_SBODY_50_KPLUS, 50000},
                {R.string.MIDS_GH_SBODY_100_KPLUS, 100000},
                {R.string.MIDS_GH_SBODY_500_KPLUS, 500000},
                {R.string.MIDS_GH_SBODY_1_MPLUS, 1000000},
                {R.string.MIDS_GH_SBODY_5_MPLUS, 5000000},
                {R.string.MIDS_GH_SBODY_10_MPLUS, 10000000},
                {R.string.MIDS_GH_SBODY_50_MPLUS, 50000000},
                {R.string.MIDS_GH_SBODY_100_MPLUS, 100000000}
        };

        final Object[][] rowsGamePlayTime = {
                {R.string.MIDS_GH_SBODY_10_MIN_MINUS, 0},
                {R.string.MIDS_GH_SBODY_10_MINPLUS, 10},
                {R.string.MIDS_GH_SBODY_30_MINPLUS, 30},
                {R.string.MIDS_GH_SBODY_1_HRPLUS, 60},
                {R.string.MIDS_GH_SBODY_2_HRSPLUS, 60 * 2},
                {R.string.MIDS_GH_SBODY_4_HRSPLUS, 60 * 4},
                {R.string.MIDS_GH_SBODY_6_HRSPLUS, 60 * 6},
                {R.string.MIDS_GH_SBODY_8_HRSPLUS, 60 * 8}
        };

        // Null input, an unknown type, or an unmatched value all return this null.
        String result = null;
        if (numStr == null) {
            return result;
        }
        // A non-numeric string throws NumberFormatException here.
        int num = Integer.parseInt(numStr);

        // Type 0 uses player counts and type 1 uses play times in minutes. For example, 5000 with
        // type 0 gives the 5 K-plus resource, and 120 with type 1 gives the 2-hours-plus resource.
        if (type == 0) {
            for (Object[] rowsGamePlayer1 : rowsGamePlayer) {
                // Label cells hold either a literal string, returned directly such as "100+", or
                // an Integer resource id resolved through the context.
                if (((int) rowsGamePlayer1[1]) == num) {
                    if (rowsGamePlayer1[0] instanceof String) {
                        return (String) rowsGamePlayer1[0];
                    } else {
                        return context.getResources().getString((int) rowsGamePlayer1[0]);
                    }
                }
            }
        } else if (type == 1) {
            for (Object[] rowsGamePlayTime1 : rowsGamePlayTime) {
                if (((int) rowsGamePlayTime1[1]) == num) {
                    if (rowsGamePlayTime1[0] instanceof String) {
                        return (String) rowsGamePlayTime1[0];
                    } else {
                        return context.getResources().getString((int) rowsGamePlayTime1[0]);
                    }
                }
            }
        }
        return result;
    }

    /**
     * The overloads without a length use Toast.LENGTH_SHORT; the string-id variants let Toast
     * resolve the resource.
     */
    public static void showToast(Context context, String text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String text, int length) {
        Toast.makeText(context, text, length).show();
    }

    public static void showToast(Context context, int stringId) {
        showToast(context, stringId, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, int stringId, int length) {
        Toast.makeText(context, stringId, length).show();
    }

    /**
     * Given a ViewGroup (or the parent of the view), find the rectangle for a
     * descendant view within the ViewGroup's coordinate system. If the
     * descendant is nested in intermediate ViewGroups, these will also be
     * offset into the rect.
     *
     * @param parent         The ViewGroup that is an ancestor of <code>view</code>
     * @param view           The view to find a rect for
     * @param outBounds      The rectangle to populate with the results
     */
    public static void getDescendantRect(@NonNull ViewGroup parent,
                                         @NonNull View view, @NonNull Rect outBounds) {
        // Starting from an empty rect at (0,0) makes the offset call yield only the view's
        // top-left in parent coordinates.
        outBounds.setEmpty();
        // This throws IllegalArgumentException if view is not a descendant of parent.
        parent.offsetDescendantRectToMyCoords(view, outBounds);
        outBounds.right = outBounds.left + view.getWidth();
        outBounds.bottom = outBounds.top + view.getHeight();
    }

    /**
     * @see DeXUiUtil#getAbbNumStr
     */
    public static String getAbbNumValue(String numStr, int type) {
        int value;

        // An empty or null string counts as 0; a non-numeric one throws NumberFormatException.
        if (TextUtils.isEmpty(numStr)) {
            value = 0;
        } else {
            value = Integer.valueOf(numStr);
        }



        final Locale locale = Locale.getDefault();
        String result = "";

        // Only the numeric part is returned; the unit suffix comes from getAbbNumUnit. Any type
        // other than the two constants yields an empty string.
        if (type == NUM_TYPE_PLAYERS) {
            result = getCorrectedPlayer(locale, value);
        } else if (type == NUM_TYPE_PLAY_TIMES) {
            result = String.valueOf(trimTimeForValue(value));
        }
        return result;
    }

    /**
     * Korean and Chinese locales group by ten thousand, while others use thousand, million and
     * billion. For example, 12345 gives "1.23" in Korean and "12.3" in English.
     */
    private static String getCorrectedPlayer(final Locale locale, int value) {
        if (isSpecialLanguage(locale)) {
            // Below ten thousand the plain number is returned with no scaling, matching the empty
            // unit from getPlayersUnit.
            if (value < UNIT_10K) {
                return String.valueOf(value);
            }
            return getFormattedValue(value, UNIT_10K);
        }
        // Below a thousand the number is printed whole; the remaining brackets match
        // getPlayersUnit and getPostfixUnitValue.
        if (value < UNIT_K) {
            return String.format(Locale.getDefault(), "%d", value);
        }
        if (value >= UNIT_K && value < UNIT_M) {
            return getFormattedValue(value, UNIT_K);
        }
        if (value >= UNIT_M && value < UNIT_B) {
            return getFormattedValue(value, UNIT_M);
        }
        return getFormattedValue(value, UNIT_B);
    }

    /**
     * Shows three significant digits in most cases: two decimals below 10 units, one decimal below
     * 100 units, and a whole number above. Formatting uses the default locale, so the separator
     * may be a comma.
     */
    private static String getFormattedValue(int value, int unit) {
        String result;
        final Locale locale = Locale.getDefault();

        // The bounds are computed in long because 10 times UNIT_B exceeds the int range.
        if (value < 10L * unit) {
            result = String.format(locale, "%1.2f", (float) value / (float) unit);
        } else if (value < 100L * unit) {
            result = String.format(locale, "%2.1f", (float) value / (float) unit);
        } else {
            // Integer division truncates, e.g. 123456 with unit 1000 gives "123".
            result = String.format(locale, "%d", value / unit);
        }
        return result;
    }

    /**
     * Divides by 60 and snaps down to a threshold, e.g. 4000 becomes 66 and then 60. The result is
     * always a timeThresholds value, which is why getAbbNum's exact play-time lookup finds a row.
     */
    private static int trimTimeForLegacyAbbNum(long timeString) {
        final long minutes = timeString / UNIT_TIME_60;
        return trimValue(minutes, timeThresholds);
    }

    /**
     * Divides by 60 and snaps down, then reports minutes below an hour and whole hours otherwise,
     * so the unit of the result depends on its size.
     */
    private static int trimTimeForValue(int timeString) {
        int trimmedMin = trimValue(timeString / UNIT_TIME_60, timeThresholds);
        // Anything under 10 becomes 10, e.g. 300 gives 5, which snaps to 0 and is then raised to
        // 10.
        if (trimmedMin < timeThresholds[1]) {
            return timeThresholds[1];
        } else {
            final int trimmedHour = trimmedMin / UNIT_TIME_60;
            // For example, 9000 gives 150, which snaps to 120 and is reported as 2; 1500 gives 25,
            // which snaps to 10 and stays 10.
            trimmedMin = trimmedMin < UNIT_TIME_60 ? trimmedMin : trimmedHour;
        }
        return trimmedMin;
    }

    private static final int UNIT_TIME_60 = 60;

    /**
     * Must stay ascending for trimValue; the values match the minute column of rowsGamePlayTime in
     * getAbbNum.
     */
    private static final int[] timeThresholds = new int[]{0, 10, 30, 60, 120, 240, 360, 480};

    /**
     * Returns the largest threshold not above rawNum, clamped at both ends, e.g. 45 gives 30, 500
     * gives 480 and -3 gives 0.
     */
    private static int trimValue(long rawNum, final int[] thresholds) {

        if (rawNum < thresholds[0]) {
            return thresholds[0];
        }
        int lastIndex = thresholds.length - 1;
        // Values above the last threshold are clamped to it without scanning.
        if (rawNum > thresholds[lastIndex]) {
            return thresholds[lastIndex];
        } else {
            // The first threshold greater than rawNum ends the scan and the previous one is
            // returned.
            for (int i = 1; i <= lastIndex; i++) {
                if (rawNum < thresholds[i]) {
                    return thresholds[i - 1];
                }
            }
        }
        // Reached only when rawNum equals the last threshold.
        return thresholds[lastIndex];
    }

    /**
     * Bracket bounds shared by the formatting, unit and divisor helpers; UNIT_10K applies only to
     * Korean and Chinese.
     */
    private static final int UNIT_K = 1000;
    private static final int UNIT_10K = 10000;
    private static final int UNIT_M = 1000000;
    private static final int UNIT_B = 1000000000;

    /**
     * Parses the string the same way as getAbbNumValue, so the value and its suffix come from the
     * same number; play times get no suffix.
     */
    private static String getAbbNumUnit(String numStr, int type) {
        int value;

        if (TextUtils.isEmpty(numStr)) {
            value = 0;
        } else {
            value = Integer.valueOf(numStr);
        }

        final Locale locale = Locale.getDefault();
        if (type == NUM_TYPE_PLAYERS) {
            return getPlayersUnit(locale, value);
        }
        return "";
    }

    /**
     * Picks the suffix that pairs with getCorrectedPlayer's scaling for the same locale and value.
     */
    public static String getPlayersUnit(Locale locale, int value) {
        if (isSpecialLanguage(locale)) {
            final String language = locale.getLanguage();
            if (value < UNIT_10K) {
                return "";
            } else if (language.equals(Locale.KOREAN.getLanguage())) {
                return POSTFIX_UNIT_10K_KO;
            }
            // Only an explicit Hans script selects the simplified constant; any other script,
            // including none, gives the traditional one.
            return locale.getScript().equals(LOCALE_SCRIPT_ZH_HANS) ? POSTFIX_UNIT_10K_ZH_HANS : POSTFIX_UNIT_10K_ZH_HANT;
        }
        if (value < UNIT_K) {
            return "";
        }
        if (value >= UNIT_K && value < UNIT_M) {
            return POSTFIX_UNIT_K;
        }
        if (value >= UNIT_M && value < UNIT_B) {
            return POSTFIX_UNIT_M;
        }
        return POSTFIX_UNIT_B;
    }

    /**
     * True for the Korean and Chinese language codes regardless of country or script.
     */
    public static boolean isSpecialLanguage(Locale locale) {
        final String language = locale.getLanguage();
        final boolean usePostfix = language.equals(Locale.KOREAN.getLanguage()) || language.equals(Locale.CHINESE.getLanguage());
        return usePostfix;
    }

    /**
     * @param context Android Context
     * @param numStr  number to be parsed
     * @param type    NUM_TYPE_PLAYERS or NUM_TYPE_PLAY_TIMES
     */
    public static String getAbbNumStr(Context context, String numStr, int type) {
        // Entry point combining the helpers: play times are bucketed and then looked up as a
        // resource string, while player counts are formatted number plus suffix, e.g. "12345" in
        // English gives "12.3 K".
        final String result;
        if (type == NUM_TYPE_PLAY_TIMES) {
            int minutes;
            if (TextUtils.isEmpty(numStr)) {
                minutes = 0;
            } else {
                // The legacy path divides by 60 before bucketing, so the input is in a unit 60
                // times finer than minutes.
                minutes = trimTimeForLegacyAbbNum(Long.valueOf(numStr));
            }
            result = getAbbNum(context, String.valueOf(minutes), type);
        } else {
            // Both helpers read Locale.getDefault separately, so the number and the suffix follow
            // the same locale only if it does not change between the calls.
            result = getAbbNumValue(numStr, type) + getAbbNumUnit(numStr, type);
        }
        return result;
    }

    /**
     * Unknown or null codes fall back to the ETC string, which is the same resource as
     * ENTERTAINMENT.
     */
    public static String getGenre(Context context, String genre) {
        if (genreMap.containsKey(genre)) {
            return context.getString(genreMap.get(genre));
        } else {
            // Relies on the static initializer always having an ETC entry; without it the unboxing
            // would throw.
            return context.getString(genreMap.get(DeXUiUtil.GENRE_ETC));
        }
    }

    /**
     * Unknown or null codes return 18, the ETC index.
     */
    public static int getGenreIndex(String genre) {
        if (genreIndexMap.containsKey(genre)) {
            return genreIndexMap.get(genre);
        } else {
            return genreIndexMap.get(DeXUiUtil.GENRE_ETC);
        }
    }

    /**
     * Sets the two guidelines symmetrically, e.g. a ratio of 0.2 puts the left guideline at 0.2
     * and the right at 0.8. Both guidelines must have ConstraintLayout params, or the casts throw.
     */
    public static void updateGuidelineParams(Guideline leftGuideline, Guideline rightGuideline, float guidelineRatio) {
        ConstraintLayout.LayoutParams leftGuideLineLayoutParams = (ConstraintLayout.LayoutParams) leftGuideline.getLayoutParams();
        ConstraintLayout.LayoutParams rightGuideLineLayoutParams = (ConstraintLayout.LayoutParams) rightGuideline.getLayoutParams();
        leftGuideLineLayoutParams.guidePercent = guidelineRatio;
        // The right guideline is measured from the start edge, so subtracting from 1.0 mirrors the
        // left margin.
        rightGuideLineLayoutParams.guidePercent = MAX_GUIDELINE_RATIO - guidelineRatio;
        // Reassigning the params is what makes the layout pick up the changed guidePercent values.
        leftGuideline.setLayoutParams(leftGuideLineLayoutParams);
        rightGuideline.setLayoutParams(rightGuideLineLayoutParams);
    }

    /**
     * Reads a resource as a raw float, following references.
     */
    public static float getFloatResource(Context context, @DimenRes int id) {
        TypedValue pointTypedValue = new TypedValue();

        // getFloat is meaningful only if the resolved value is a float type; other types give an
        // unrelated number.
        context.getResources().getValue(id, pointTypedValue, true);

        return pointTypedValue.getFloat();
    }

    /**
     * Returns the divisor used for non-Korean, non-Chinese player counts, e.g. 2500000 gives
     * UNIT_M and 999 gives 0.
     */
    public static int getPostfixUnitValue(int num) {
        int result;
        if (num < UNIT_K) {
            result = 0;
        } else if (num >= UNIT_K && num < UNIT_M) {
            result = UNIT_K;
        } else if (num >= UNIT_M && num < UNIT_B) {
            result = UNIT_M;
        } else {
            result = UNIT_B;
        }
        return result;
    }
}
