/*
 * Static helpers for an Android UI layer. They convert between dp and px, measure and compare view
 * positions on screen, move bitmaps to and from PNG bytes and Base64 text, read a few system and
 * theme settings, and map genre codes to labels and indices. The class keeps no mutable state; its
 * static maps and threshold array are filled once at class load and only read afterwards. The
 * number-abbreviation group works as a chain: getAbbNumStr sends play times through
 * trimTimeForLegacyAbbNum and getAbbNum, and player counts through getAbbNumValue and
 * getAbbNumUnit, whose outputs are concatenated.
 */
package com.sec.game.gamecast.common.utility;

import android.annotation.TargetApi;
import android.app.Activity;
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
import android.os.Build;
import android.provider.Settings;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.samsung.android.game.libwrapper.AbsListViewWrapper;
import com.samsung.android.game.libwrapper.ScrollViewWrapper;
import com.samsung.android.game.libwrapper.PlatformUtils;
import com.samsung.android.game.libse.SemMembers;
import com.sec.game.gamecast.common.R;
import com.sec.game.gamecast.common.logger.SLog;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * <i>CommonUiUtil</i> provides helper functions related to UI.
 */
public class CommonUiUtil {

    /**
     * Divides by the display density and truncates toward zero, so with density 2.0 a value of 45
     * px becomes 22 dp, not 23.
     */
    public static int getPxToDp(Context con, int px) {
        float density = con.getResources().getDisplayMetrics().density;
        return (int) (px / density);
    }

    /**
     * Rounds the magnitude and then restores the sign, so halves round away from zero on both
     * sides: dp -1.5 at density 3 gives round(4.5) = 5, then -5.
     */
    public static int getDpToPix(Context con, double dp) {
        float density = con.getResources().getDisplayMetrics().density;
        double pixel = Math.round(Math.abs(dp) * density);
        if (dp < 0) {
            pixel *= -1;
        }
        return (int) pixel;
    }

    /**
     * applyDimension multiplies by the display density for DIP units; Math.round then turns the
     * float into the nearest int, so 10 dp at density 2.625 gives 26.25 and then 26.
     */
    public static int getPixelValue(Context context, final int dpValue) {
        final DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, dm));
    }

    /**
     * Enable/Disable all child views in a view group
     *
     * @param viewGroup The view group
     * @param bEnabled  Enable or Disable the views inside the view group
     */
    public static void enableDisableViewGroup(ViewGroup viewGroup, boolean bEnabled) {
        // A null group is ignored. The group passed in keeps its own enabled state; only its
        // descendants change, through recursion into each nested ViewGroup.
        if (viewGroup != null) {
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View view = viewGroup.getChildAt(i);
                view.setEnabled(bEnabled);
                if (view instanceof ViewGroup) {
                    enableDisableViewGroup((ViewGroup) view, bEnabled);
                }
            }
        }
    }

    /**
     * getValue resolves references (third argument true), and getFloat reads the raw data as a
     * float, so the resource should be declared as a float value for the result to mean anything.
     */
    public static float getResFloatValue(Context context, int resID) {
        TypedValue outValue = new TypedValue();
        context.getResources().getValue(resID, outValue, true);
        return outValue.getFloat();
    }

    /**
     * Asks the WindowManager for the default display's size, so the result is for that display and
     * not for the window the context belongs to.
     */
    public static Point getDisplaySize(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        Point screenSize = new Point();
        display.getSize(screenSize);
        return screenSize;
    }

    /**
     * Fills a fresh DisplayMetrics from the activity's default display and returns only its
     * densityDpi bucket.
     */
    public static int getDensityDpi(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.densityDpi;
    }

    /**
     * Linear map from a distance into an angle range with an offset; for distanceRange 100,
     * distance 25, angleRange 360 and startAngle 90 it returns 25*360/100 + 90 = 180.
     */
    public static float distanceToAngle(float distanceRange, float distance, float angleRange, float startAngle) {
        return (distance * angleRange / distanceRange) + startAngle;
    }

    /**
     * Wraps the angle into one range with %, takes the magnitude, and scales the fraction by
     * (cofficent + 1): with angleRange 90, angle 45 and cofficent 1 the result is 1 - 0.5*2 = 0,
     * and angle 0 gives 1.
     */
    public static float angleToScale(float angleRange, float angle, float cofficent) {
        return 1 - (Math.abs(angle % angleRange) / angleRange) * (cofficent + 1);
    }

    @TargetApi(21)
    public static void setMixedContentMode_L(WebView webView) {
        // The check is for API level 21 exactly, so on any later level the WebView keeps whatever
        // mixed-content mode it already has.
        if (Build.VERSION.SDK_INT == 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }

    /**
     * Expects a "WIDTHxHEIGHT" string: "1920x1080" becomes "1080p (1920 X 1080)". Input without a
     * lowercase x yields a one-element split, and index 1 then throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String getResolutionStringToText(String resolution) {
        String resolutionText = "";
        resolutionText = resolutionText
                .concat(resolution.split("x")[1])
                .concat("p (")
                .concat(resolution.split("x")[0])
                .concat(" X ")
                .concat(resolution.split("x")[1])
                .concat(")");
        return resolutionText;
    }

    /**
     * Recycles the bitmap behind a BitmapDrawable, so nothing else may draw that bitmap
     * afterwards. Clearing the callback detaches the drawable from the view's invalidation, and it
     * happens for every non-null drawable type.
     */
    public static void releaseDrawable(ImageView v) {
        Drawable d = v.getDrawable();
        if (d == null) {
            return;
        }
        if (d instanceof BitmapDrawable) {
            Bitmap b = ((BitmapDrawable) d).getBitmap();
            if (b != null) {
                b.recycle();
            }
        }
        d.setCallback(null);
    }

    /**
     * Reads an integer configuration field and treats 1 as covered. When
     * PlatformUtils.isSemDevice() is true the value comes through SemMembers. Otherwise the public
     * field is looked up by reflection, and if it is missing or unreadable the exception is
     * printed and false is returned.
     */
    public static boolean isEnabledMobileKeyboard(Context context) {
        boolean mobileKeyboardCovered = false;
        Configuration conf = context.getResources().getConfiguration();

        if (PlatformUtils.isSemDevice()) {
            if (SemMembers.intField(conf, "semMobileKeyboardCovered") == 1) {
                mobileKeyboardCovered = true;
            }
        } else {
            try {
                Field mobileKeyboardCoveredField = Configuration.class.getField("mobileKeyboardCovered");
                if (mobileKeyboardCoveredField != null) {
                    if (mobileKeyboardCoveredField.getInt(conf) == 1) {
                        mobileKeyboardCovered = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return mobileKeyboardCovered;
    }

    /**
     * Returns the target's screen position minus the root's screen position. If either lookup
     * throws, the exception is printed and the point stays at (0, 0).
     */
    public static Point getRelativePositionBetweenView(View rootView, View targetView) {

        Point copyTargetViewPoint = new Point();
        int[] rootViewPoint = new int[2];
        int[] targetViewPoint = new int[2];

        try {
            rootView.getLocationOnScreen(rootViewPoint);
            targetView.getLocationOnScreen(targetViewPoint);
            int relX = targetViewPoint[0] - rootViewPoint[0];
            int relY = targetViewPoint[1] - rootViewPoint[1];
            copyTargetViewPoint.set(relX, relY);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return copyTargetViewPoint;
    }

    /**
     * Both rectangles are built from screen positions and view sizes. Rect.intersect counts only
     * overlap with positive area, so views that merely share an edge return false; the change it
     * makes to rect1 stays local.
     */
    public static boolean isIntersectView(View view1, View view2) {
        int[] position = new int[2];
        view1.getLocationOnScreen(position);
        Rect rect1 = new Rect(position[0], position[1],
                position[0] + view1.getWidth(), position[1] + view1.getHeight());

        view2.getLocationOnScreen(position);
        Rect rect2 = new Rect(position[0], position[1],
                position[0] + view2.getWidth(), position[1] + view2.getHeight());

        return rect1.intersect(rect2);

    }

    /**
     * Horizontal correction in pixels. getDistanceBetweenCenterOfView2 subtracts it from the
     * target view's screen x, and getRelativePositionBetweenCenterOfView2 adds it to the given x,
     * so both compare the square and the view in the same shifted frame.
     */
    private static final int VALUE_FOR_CORRECT_X = 120;

    /**
     * center_x and center_y are the top-left corner of a square of side size, so the square's
     * center is that corner plus size/2. With size 100 at (0, 0) the center is (50, 50). The
     * Euclidean distance is truncated to int.
     */
    public static int getDistanceBetweenCenterOfView2(int size, int center_x, int center_y, View targetView) {
        int[] position = new int[2];

        PointF center_view1 = new PointF(center_x + size * 0.5f, center_y + size * 0.5f);
        targetView.getLocationOnScreen(position);
        position[0] -= VALUE_FOR_CORRECT_X;
        PointF center_view2 = new PointF(position[0] + targetView.getWidth() * 0.5f,
                position[1] + targetView.getHeight() * 0.5f);

        return (int) Math.sqrt((center_view1.x - center_view2.x) * (center_view1.x - center_view2.x)
                + (center_view1.y - center_view2.y) * (center_view1.y - center_view2.y));
    }

    /**
     * Distance between the centers of two views in screen coordinates, truncated to int; the
     * shared position array is refilled for the second view.
     */
    public static int getDistanceBetweenCenterOfView(View view1, View view2) {
        int[] position = new int[2];

        view1.getLocationOnScreen(position);
        PointF center_view1 = new PointF(position[0] + view1.getWidth() * 0.5f,
                position[1] + view1.getHeight() * 0.5f);

        view2.getLocationOnScreen(position);
        PointF center_view2 = new PointF(position[0] + view2.getWidth() * 0.5f,
                position[1] + view2.getHeight() * 0.5f);

        return (int) Math.sqrt((center_view1.x - center_view2.x) * (center_view1.x - center_view2.x)
                + (center_view1.y - center_view2.y) * (center_view1.y - center_view2.y));
    }

    /**
     * Converts a screen-coordinate point into coordinates relative to the view's top-left corner:
     * a point at (300, 500) with the view at (100, 200) gives (200, 300).
     */
    public static Point getRelativePositionBetweenViewAndPoint(View view, Point absolutetPosition) {
        int[] position = new int[2];
        view.getLocationOnScreen(position);
        Point relativePosition = new Point(absolutetPosition.x - position[0], absolutetPosition.y - position[1]);

        return relativePosition;
    }

    /**
     * The result is a vector from view1's center to view2's center, so positive x means view2 lies
     * to the right.
     */
    public static PointF getRelativePositionBetweenCenterOfView(View view1, View view2) {
        int[] position = new int[2];

        view1.getLocationOnScreen(position);
        PointF center_view1 = new PointF(position[0] + view1.getWidth() * 0.5f,
                position[1] + view1.getHeight() * 0.5f);

        view2.getLocationOnScreen(position);
        PointF center_view2 = new PointF(position[0] + view2.getWidth() * 0.5f,
                position[1] + view2.getHeight() * 0.5f);

        return new PointF(center_view2.x - center_view1.x, center_view2.y - center_view1.y);
    }

    /**
     * Same vector as getRelativePositionBetweenCenterOfView, but from view1's center to the center
     * of a square whose top-left is (center_x, center_y), shifted right by VALUE_FOR_CORRECT_X.
     */
    public static PointF getRelativePositionBetweenCenterOfView2(View view1, int size, int center_x, int center_y) {
        int[] position = new int[2];

        view1.getLocationOnScreen(position);
        PointF center_view1 = new PointF(position[0] + view1.getWidth() * 0.5f,
                position[1] + view1.getHeight() * 0.5f);

        PointF center_view2 = new PointF(center_x + VALUE_FOR_CORRECT_X + size * 0.5f, center_y + size * 0.5f);

        return new PointF(center_view2.x - center_view1.x, center_view2.y - center_view1.y);
    }

    /**
     * For a BitmapDrawable the drawable's own bitmap is returned, not a copy, so recycling it
     * affects the drawable. Any other drawable is drawn into a new ARGB_8888 bitmap at its
     * intrinsic size; a drawable reporting -1 for an intrinsic size makes createBitmap throw
     * IllegalArgumentException.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap;

        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            return bitmapDrawable.getBitmap();
        }

        bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // setBounds changes the drawable's bounds to the canvas size, and that change persists on
        // the drawable after this call.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    public static boolean isShowButtonBackground(Context context) {
        // Reads a system setting and returns false when it is absent, because the default is 0.
        return Settings.System.getInt(context.getContentResolver(), "show_button_background", 0) != 0;
    }

    /**
     * Resolves the theme attribute through a TypedArray, which must be recycled after reading; a
     * theme without the attribute yields null.
     */
    public static Drawable getSelectableItemBackground(Context context) {
        int[] attrs = new int[] {android.R.attr.selectableItemBackground};
        TypedArray ta = context.obtainStyledAttributes(attrs);
        Drawable drawableFromTheme = ta.getDrawable(0);
        ta.recycle();

        return drawableFromTheme;
    }

    public static Drawable getSelectableItemBackgroundBorderless(Context context) {
        int[] attrs = new int[] {android.R.attr.selectableItemBackgroundBorderless};
        TypedArray ta = context.obtainStyledAttributes(attrs);
        Drawable drawableFromTheme = ta.getDrawable(0);
        ta.recycle();

        return drawableFromTheme;
    }

    /**
     * Squares are computed in int before Math.sqrt, so the int range limits how far apart the
     * points can be; for (0,0) and (3,4) the result is 5.
     */
    public static int getDistanceBetweenPoint(Point point1, Point point2) {
        return (int) Math.sqrt((point1.x - point2.x) * (point1.x - point2.x)
                + (point1.y - point2.y) * (point1.y - point2.y));
    }

    /**
     * Divides the current pixel size by scaledDensity to get an sp value, then multiplies by the
     * system font scale capped at 1.2 and sets it as SP. For example 42 px with scaledDensity 3
     * gives 14, and a font scale of 1.5 is capped so the new size is 16.8 sp.
     */
    public static void setMaxFontScale(Context context, TextView target) {
        final float MAX_FONT_SCALE = 1.2f;
        float fontScale = context.getResources().getConfiguration().fontScale;
        float currentFontSizeInDisplayPixel = target.getTextSize();
        float currentFontSizeInDefaultPixel = currentFontSizeInDisplayPixel / context.getResources().getDisplayMetrics().scaledDensity;

        if (fontScale > MAX_FONT_SCALE) {
            fontScale = MAX_FONT_SCALE;
        }
        target.setTextSize(TypedValue.COMPLEX_UNIT_SP, currentFontSizeInDefaultPixel * fontScale);
    }

    public static boolean isIconBackgrounds(Context context) {
        // Reads a global setting and returns false when it is absent, because the default is 0.
        return Settings.Global.getInt(context.getContentResolver(), "tap_to_icon", 0) != 0;
    }

    /**
     * PNG is lossless, so Bitmap.compress ignores the quality argument 0 here.
     */
    public static byte[] getBytes(Bitmap bitmap)
    {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);
        return stream.toByteArray();
    }

    public static Bitmap getImage(byte[] image)
    {
        // Returns null when the bytes do not decode to an image; a null array throws before
        // decoding.
        return BitmapFactory.decodeByteArray(image, 0, image.length);
    }

    /**
     * PNG bytes encoded with Base64.DEFAULT, which inserts line breaks into the text;
     * getBitmapFromString decodes with the same flag.
     */
    public static String getStringFromBitmap(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, baos);
        byte[] b = baos.toByteArray();
        String temp = Base64.encodeToString(b, Base64.DEFAULT);
        return temp;
    }

    /**
     * Malformed Base64 throws IllegalArgumentException, which is caught, and null is returned.
     * Bytes that decode but are not an image leave bitmap null, and that null is returned too.
     */
    public static Bitmap getBitmapFromString(String stringPicture) {
        Bitmap bitmap = null;
        try {
            byte[] encodeByte = Base64.decode(stringPicture, Base64.DEFAULT);
            SLog.e("encodeByte lengeh: " + encodeByte.length);

            bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
            SLog.e("bitmap : " + bitmap);

        } catch (Exception e) {
            e.getMessage();
            return null;
        }
        return bitmap;
    }


    /**
     * Check RTL type configuration.
     *
     * @param context Context object of application package.
     * @return True if RTL.
     */
    public static boolean isGameLauncherRTL(Context context) {
        // The layout direction comes from the resource configuration, so it follows the locale and
        // configuration of the given context.
        Configuration config = context.getResources().getConfiguration();
        return config.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    // Genre codes
    public static final String GENRE_ACTION = "ACTION";
    /**
     * Genre codes are the keys of both genreMap and genreIndexMap; getGenre and getGenreIndex fall
     * back to GENRE_ETC for any other string.
     */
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
     * Genre code to string resource. ENTERTAINMENT and ETC share the same label.
     */
    private static final Map<String, Integer> genreMap = new HashMap<>();
    /**
     * Genre code to numeric index. ENTERTAINMENT and ETC both map to 18, so that index is not
     * unique per code.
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
     * numType selectors for the abbreviation methods: NUM_TYPE_PLAYERS formats counts with units,
     * and NUM_TYPE_PLAY_TIMES maps seconds onto the timeThresholds steps.
     */
    public static final int NUM_TYPE_PLAYERS = 0;
    public static final int NUM_TYPE_PLAY_TIMES = 1;

    /**
     * Check HD resolution or not.
     *
     * @param context Context object of application package.
     * @return True if 720x1280.
     */
    public static boolean isHdResolution(Context context) {
        // Only an exact 720 by 1280 size counts, so the same screen reported as 1280 by 720 in
        // landscape returns false.
        Point displaySize = CommonUiUtil.getDisplaySize(context);
        if ((displaySize.x == 720) && (displaySize.y == 1280)) {
            return true;
        } else {
            return false;
        }
    }

    public static void enableGoToTop(AbsListView absListView) {
        // For lists the wrapper turns on both go-to-top and fast scroll; the ScrollView overload
        // below enables only go-to-top.
        AbsListViewWrapper avw = AbsListViewWrapper.create(absListView);
        avw.setEnableGoToTop(true);
        avw.setEnableFastScroll(true);
    }

    public static void enableGoToTop(ScrollView scrollView) {
        ScrollViewWrapper svw = ScrollViewWrapper.create(scrollView);
        svw.setEnableGoToTop(true);
    }

    /**
     * Overloads default to Toast.LENGTH_SHORT and accept either literal text or a string resource
     * id.
     */
    public static void showToast(Context context, String text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    public static void showToast(Context context, int textResId) {
        showToast(context, textResId, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, int textResId, int duration) {
        Toast.makeText(context, textResId, duration).show();
    }

    /**
     * Try reset {@link TextView} text-size when lineCount of TextView is bigger or equal to {@code maxLines}.
     *
     * @param textView      TextView's object that need to reset.
     * @param maxLines      line count that need to start decrease {@code textView}'s text size
     * @param textSizePx    new {@code TextView} text size(pixel).
     */
    public static void tryResetTextSize(final TextView textView, final int maxLines, final int textSizePx) {
        // Posted to the view's queue so the check runs after the view is laid out; before layout
        // getLineCount returns 0 and the size would never change.
        textView.post(new Runnable() {
            @Override
            public void run() {
                int lineCount = textView.getLineCount();
                if (lineCount >= maxLines) {
                    float prevTextSize = textView.getTextSize();
                    // Compares the float pixel size with the int target, so once the size has been
                    // set to textSizePx a later run only logs a warning and changes nothing.
                    if (prevTextSize == textSizePx) {
                        SLog.w("already reset text size: " + prevTextSize);
                    } else {
                        textView.setMaxLines(maxLines);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
                        SLog.d("reset text size: {maxLines=" + maxLines + ", textSize=" + prevTextSize + " -> " + textSizePx
                                + ", text=" + textView.getText() + "}");
                    }
                }
            }
        });
    }

    /**
     * Get {@code childView}'s rect of coordinate in {@code parentViewGroup}.
     *
     * @param parentViewGroup   The {@link ViewGroup} object that includes {@link View} object {@code childView} as direct or indirect child view.
     * @param childView         The {@link View} object({@code parentViewGroup}'s direct or indirect child view) that calculate the rectangle in {@code parentViewGroup}'s coordinates.
     * @param outRect           Rectangle that store value result of calculation.
     */
    public static void getDescendantRect(@NonNull ViewGroup parentViewGroup, @NonNull View childView, @NonNull Rect outRect) {
        // Starting from an empty rect at (0, 0) makes the offset call yield the child's top-left
        // in the parent's coordinates. The child must be a descendant of the parent, otherwise the
        // platform call throws IllegalArgumentException.
        outRect.setEmpty();
        parentViewGroup.offsetDescendantRectToMyCoords(childView, outRect);
        // The offset only moves the origin, so the child's own width and height are added to
        // produce the full bounds.
        outRect.right = outRect.left + childView.getWidth();
        outRect.bottom = outRect.top + childView.getHeight();
    }

    //-------------------------- The Apis for abbreviatedNumText related. -------------------------------
    private static final int UNIT_10K = 10000;
    /**
     * Thresholds for non-Korean and non-Chinese locales: below UNIT_K a count is printed as is,
     * and each larger range is divided by its unit and gets the matching postfix.
     */
    private static final int UNIT_K = 1000;
    private static final int UNIT_M = 1000000;
    private static final int UNIT_B = 1000000000;
    /**
     * Postfixes used only when the count is at least UNIT_10K in Korean or Chinese locales; the
     * Chinese one is chosen by script.
     */
    private static final String POSTFIX_UNIT_10K_ZH_HANS = " 万";
    private static final String POSTFIX_UNIT_10K_ZH_HANT = " 萬";
    private static final String POSTFIX_UNIT_10K_KO = "만";
    private static final String POSTFIX_UNIT_K = " K";
    private static final String POSTFIX_UNIT_M = " M";
    private static final String POSTFIX_UNIT_B = " B";
    // Can be "zh-Hant-HK", "zh-Hant-TW" or "zh-Hant".
    private static final String LOCALE_SCRIPT_ZH_HANT = "Hant";
    private static final String LOCALE_SCRIPT_ZH_HANS = "Hans";
    /**
     * Used both as seconds per minute and minutes per hour when converting play time.
     */
    private static final int UNIT_TIME_60 = 60;

    /**
     * Converts a play time in seconds to minutes and trims it down to the nearest time threshold.
     *
     * @param time0With0xxUnderformat play time in seconds.
     * @return the trimmed play time in minutes.
     */
    private static int trimTimeForLegacyAbbNum(int time0With0xxUnderformat) {
        // Converts seconds to whole minutes and floors them onto timeThresholds: 5000 s is 83 min,
        // which becomes 60.
        final int time0With0xxUnderformat_H = time0With0xxUnderformat;
        int timeOfSecond = time0With0xxUnderformat_H / UNIT_TIME_60;
        return trimValue(timeOfSecond, timeThresholds);
    }

    /**
     * Returns a mixed unit: after flooring to a threshold, anything under 10 minutes becomes 10,
     * thresholds of 60 and above become hours, and 30 stays in minutes. For example 200 s is 3
     * min, then 0, then 10; 9000 s is 150 min, then 120, then 2.
     */
    private static int trimTimeForValue(int time0With0xxUnderformat) {
        final int time0With0xxUnderformat_H = time0With0xxUnderformat;
        int timeOfSecond = time0With0xxUnderformat_H / UNIT_TIME_60;
        timeOfSecond = trimValue(timeOfSecond, timeThresholds);

        // adjusting
        if (timeOfSecond < timeThresholds[1]) {
            timeOfSecond = timeThresholds[1];
        } else {
            int timeOfHour = timeOfSecond / UNIT_TIME_60;
            if (timeOfSecond >= UNIT_TIME_60) {
                timeOfSecond = timeOfHour;
            }
        }
        return timeOfSecond;
    }


    /**
     * Floors value to the largest entry not above it and clamps to the first and last entries, so
     * the array must be ascending. With timeThresholds, 45 gives 30, -5 gives 0 and 1000 gives
     * 480.
     */
    private static int trimValue(int value, int[] targetIntArray) {
        if (value < targetIntArray[0]) {
            return targetIntArray[0];
        } else if (value > targetIntArray[targetIntArray.length - 1]) {
            return targetIntArray[targetIntArray.length - 1];
        }
        for (int i = 1; i < targetIntArray.length; ++i) {
            if (value < targetIntArray[i]) {
                return targetIntArray[i - 1];
            }
        }
        return targetIntArray[targetIntArray.length - 1];
    }

    /**
     * Blank input counts as 0, while non-numeric text makes Integer.valueOf throw
     * NumberFormatException. Any numType other than the two known ones returns an empty string.
     */
    public static String getAbbNumValue(String str, int numType) {
        int playerValue = 0;
        if (TextUtils.isEmpty(str)) {
            playerValue = 0;
        } else {
            playerValue = Integer.valueOf(str);
        }
        Locale locale = Locale.getDefault();
        return numType == NUM_TYPE_PLAYERS ? getCorrectedPlayer(locale, playerValue)
                : (numType == NUM_TYPE_PLAY_TIMES ? String.valueOf(trimTimeForValue(playerValue)) : "");
    }

    /**
     * Different locale needs different view.
     */
    private static String getCorrectedPlayer(Locale locale, int playerValue) {
        // Both branches return only the number; the matching unit comes from getPlayersUnit for
        // the same value and locale.
        String playerStr = "";
        // Korean and Chinese group by 10,000, while other languages group by 1,000, 1,000,000 and
        // 1,000,000,000.
        if (isSpecialLanguage(locale)) {
            if (playerValue < UNIT_10K) {
                playerStr = String.valueOf(playerValue);
            } else {
                playerStr = getFormattedValue(playerValue, UNIT_10K);
            }
        } else {
            if (playerValue < UNIT_K) {
                // Counts below 1000 are formatted as whole numbers with the default locale, and
                // negative counts also land here.
                playerStr = String.format(Locale.getDefault(), "%d", playerValue);
            } else if (playerValue >= UNIT_K && playerValue < UNIT_M) {
                playerStr = getFormattedValue(playerValue, UNIT_K);
            } else if (playerValue >= UNIT_M && playerValue < UNIT_B) {
                playerStr = getFormattedValue(playerValue, UNIT_M);
            } else {
                playerStr = getFormattedValue(playerValue, UNIT_B);
            }
        }
        return playerStr;
    }

    /**
     * Picks decimals by magnitude relative to unit: two below 10 units, one below 100, none above
     * that. The comparisons use long because unit * 10 overflows int when unit is UNIT_B. For
     * example 1500 with UNIT_K gives "1.50", and 123456 with UNIT_10K gives "12.3". Rounding can
     * carry, so 9999 with UNIT_K prints "10.00".
     */
    private static String getFormattedValue(int number, int unit) {
        Locale locale = Locale.getDefault();
        String target_str;
        if (number < unit * 10L) {
            target_str = String.format(locale, "%1.2f", (float)number / unit);
        } else if (number < unit * 100L) {
            target_str = String.format(locale, "%2.1f", (float)number / unit);
        } else {
            target_str = String.format(locale, "%d", number / unit);
        }
        return target_str;
    }

    /**
     * The {@code String} value of abbreviated-units("K" for unit of one thousand,
     * "M" for unit of one million, 'B' for unit of one billion).
     */
    private static String getAbbNumUnit(String str, int numType) {
        // Parses the same way as getAbbNumValue so that number and unit are computed from an
        // identical value; only NUM_TYPE_PLAYERS gets a unit.
        int playerValue = 0;
        if (TextUtils.isEmpty(str)) {
            playerValue = 0;
        } else {
            playerValue = Integer.valueOf(str);
        }
        Locale locale = Locale.getDefault();
        return numType == NUM_TYPE_PLAYERS ? getPlayersUnit(locale, playerValue) : "";
    }

    private static String getPlayersUnit(Locale locale, int playerValue) {
        String unit;
        // Korean gets the Hangul unit. Chinese with the script "Hans" gets the simplified unit,
        // and any other Chinese locale, including one with no script set, gets the traditional
        // unit.
        if (isSpecialLanguage(locale)) {
            final String specificLanguage = locale.getLanguage();
            if (playerValue < UNIT_10K) {
                unit = "";
            } else {
                if (specificLanguage.equals(Locale.KOREAN.getLanguage())) {
                    unit = POSTFIX_UNIT_10K_KO;
                } else if (locale.getScript().equals(LOCALE_SCRIPT_ZH_HANS)) {
                    unit = POSTFIX_UNIT_10K_ZH_HANS;
                } else {
                    unit = POSTFIX_UNIT_10K_ZH_HANT;
                }
            }
        } else {
            // These range checks mirror getCorrectedPlayer, so a value such as 2500 gives "2.50"
            // there and " K" here.
            if (playerValue < UNIT_K) {
                unit = "";
            } else if (playerValue >= UNIT_K && playerValue < UNIT_M) {
                unit = POSTFIX_UNIT_K;
            } else if (playerValue >= UNIT_M && playerValue < UNIT_B) {
                unit = POSTFIX_UNIT_M;
            } else {
                unit = POSTFIX_UNIT_B;
            }
        }
        return unit;
    }

    /**
     * Compares only the language code, so every Korean or Chinese region and script is grouped by
     * ten thousand.
     */
    private static boolean isSpecialLanguage(Locale locale) {
        String specificLanguage = locale.getLanguage();
        return specificLanguage.equals(Locale.KOREAN.getLanguage())
                || specificLanguage.equals(Locale.CHINESE.getLanguage());
    }

    public static String getAbbNumStr(Context context, String str, int numType) {
        final String abbNumStr;
        // Check if numType is play-time.
        if (numType == NUM_TYPE_PLAY_TIMES) {
            // Play time is floored to a threshold in minutes, which getAbbNum then turns into a
            // label; every value from trimTimeForLegacyAbbNum matches an entry in its table.
            // Player counts instead join number and unit, for example "1.50" plus " K".
            int playTime = TextUtils.isEmpty(str) ? 0 : Integer.valueOf(str);
            int playTimeHour = trimTimeForLegacyAbbNum(playTime);
            String correctPlayTimeStr = String.valueOf(playTimeHour);
            abbNumStr = getAbbNum(context, correctPlayTimeStr, numType);
        } else {
            String playerNumValue = getAbbNumValue(str, numType);
            String playerNumUnit = getAbbNumUnit(str, numType);
            abbNumStr = playerNumValue + playerNumUnit;
        }
        return abbNumStr;
    }
    //--------------------------------------------------------------------------------------------

    private static final int[] timeThresholds = new int[] { 0, 10, 30, 60, 120, 240, 360, 480 };

    /**
     * Looks up an exact match in a table: the first column is a literal string or a string
     * resource id, and the second is the value. Null input, an unknown type or a value not in the
     * table returns null, so player counts must be given already rounded to one of the listed
     * steps, such as 5000 and not 5234.
     */
    public static String getAbbNum(final Context context, final String strNum, final int type) {
        Object[][] PlayerObj = new Object[][] {
                {"0",                                   0},
                {"100+",                                100},
                {"500+",                                500},
                {R.string.MIDS_GH_SBODY_1_KPLUS,        1000},
                {R.string.MIDS_GH_SBODY_5_KPLUS,        5000},
                {R.string.MIDS_GH_SBODY_10_KPLUS,       10000},
                {R.string.MIDS_GH_SBODY_50_KPLUS,       50000},
                {R.string.MIDS_GH_SBODY_100_KPLUS,      100000},
                {R.string.MIDS_GH_SBODY_500_KPLUS,      500000},
                {R.string.MIDS_GH_SBODY_1_MPLUS,        1000000},
                {R.string.MIDS_GH_SBODY_5_MPLUS,        5000000},
                {R.string.MIDS_GH_SBODY_10_MPLUS,       10000000},
                {R.string.MIDS_GH_SBODY_50_MPLUS,       50000000},
                {R.string.MIDS_GH_SBODY_100_MPLUS,      100000000}
        };
        Object[][] TimeObj = new Object[][] {
                {R.string.MIDS_GH_SBODY_10_MIN_MINUS,   0},
                {R.string.MIDS_GH_SBODY_10_MINPLUS,     10},
                {R.string.MIDS_GH_SBODY_30_MINPLUS,     30},
                {R.string.MIDS_GH_SBODY_1_HRPLUS,       60},
                {R.string.MIDS_GH_SBODY_2_HRSPLUS,      120},
                {R.string.MIDS_GH_SBODY_4_HRSPLUS,      240},
                {R.string.MIDS_GH_SBODY_6_HRSPLUS,      360},
                {R.string.MIDS_GH_SBODY_8_HRSPLUS,      480}
        };
        if (strNum == null) {
            return null;
        }
        // Non-numeric text throws NumberFormatException here, after the null check and before any
        // lookup.
        int iPlayersNum = Integer.parseInt(strNum);
        switch (type) {
            case NUM_TYPE_PLAYERS:
                for (Object[] objects : PlayerObj) {
                    if ((Integer)objects[1] == iPlayersNum) {
                        return objects[0] instanceof String ? (String)objects[0]
                                : context.getResources().getString((Integer)objects[0]);
                    }
                }
                break;
            case NUM_TYPE_PLAY_TIMES:
                for (Object[] objects : TimeObj) {
                    if ((Integer)objects[1] == iPlayersNum) {
                        return objects[0] instanceof String ? (String)objects[0]
                                : context.getResources().getString((Integer)objects[0]);
                    }
                }
                break;
        }
        return null;
    }

    /**
     * Unknown and null codes both fall back to the ETC label, because HashMap.containsKey(null) is
     * false when no null key was stored.
     */
    public static String getGenre(Context context, String genreStr) {
        return genreMap.containsKey(genreStr)
                ? context.getString(genreMap.get(genreStr))
                : context.getString(genreMap.get(GENRE_ETC));
    }

    /**
     * Unknown and null codes fall back to index 18, the same index as ENTERTAINMENT.
     */
    public static int getGenreIndex(String genreStr) {
        return genreIndexMap.containsKey(genreStr)
                ? genreIndexMap.get(genreStr)
                : genreIndexMap.get(GENRE_ETC);
    }
}
