/*
 * Stand-in for the gamepad SDK's device helper (shrunk name DeviceUtils, imported from two packages; they
 * point here); the SDK's core is not in the tree. The status-bar calls set the dark-icon flag of the
 * MIUI and Flyme ROMs through their window APIs, and do nothing on other ROMs.
 */
package support.common.tools.system;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.selvato.sdk.app.LApplication;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    /** The current time in the given SimpleDateFormat pattern. */
    public static String getFormattedTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }

    /** Whether the MIUI window flag was set; false where the ROM lacks it. */
    public static boolean setMiuiStatusBarDarkMode(Activity activity, boolean dark) {
        Window window = activity.getWindow();
        try {
            Class<?> params = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int flag = params.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(null);
            window.getClass().getMethod("setExtraFlags", int.class, int.class).invoke(window, dark ? flag : 0, flag);
            return true;
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }

    /** Whether the Flyme window flag was set; false where the ROM lacks it. */
    public static boolean setFlymeStatusBarDarkMode(Activity activity, boolean dark) {
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        try {
            int bit = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON").getInt(null);
            Field flags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            flags.setAccessible(true);
            int value = flags.getInt(attributes);
            flags.setInt(attributes, dark ? value | bit : value & ~bit);
            activity.getWindow().setAttributes(attributes);
            return true;
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }

    /** A string of the SDK's resources, in the app's language. */
    public static String getString(int resId) {
        return LApplication.getContext().getString(resId);
    }

    /** Opens the bottom sheet fully, with no half-open step. */
    public static void adjustDialog(BottomSheetDialog dialog) {
        dialog.getBehavior().setSkipCollapsed(true);
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /** Whether the ROM (its build name) or the maker carries this name, e.g. "MIUI", "VIVO". */
    public static boolean isRom(String name) {
        String key = name.toUpperCase(Locale.ROOT);
        return android.os.Build.DISPLAY.toUpperCase(Locale.ROOT).contains(key)
                || android.os.Build.MANUFACTURER.toUpperCase(Locale.ROOT).contains(key);
    }
}
