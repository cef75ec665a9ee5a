/*
 * Detects whether the device is in desktop mode, checks which touch features an installed package
 * requires, and lists the calling app's own tasks. Desktop mode is read in one of two ways:
 * through the desktop-mode system service for a Context, or by reflecting over platform-specific
 * fields of a Configuration. All methods are static and keep no state, and the public getTask
 * delegates to a private overload that supplies a default log tag.
 */
package com.sec.game.gamecast.common.utility;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import androidx.annotation.Nullable;
import android.util.Log;

import com.samsung.android.desktopmode.SemDesktopModeManager;
import com.samsung.android.game.libwrapper.PlatformUtils;

import java.util.List;

@SuppressLint("WrongConstant")
public class DeXUtil {
    public DeXUtil() { }

    public static boolean isDesktopMode(Context context) {
        boolean isDesktopMode = false;
        // Only devices that PlatformUtils reports as Sem devices are asked; any other device, or a
        // null context, yields false.
        if (PlatformUtils.isSemDevice() && context != null) {

            SemDesktopModeManager desktopModeManager = (SemDesktopModeManager) context.getSystemService("desktopmode");
            if (desktopModeManager != null) {
                // The service lookup only gates the call, since the answer itself comes from the
                // static isDesktopMode.
                isDesktopMode = SemDesktopModeManager.isDesktopMode();
            }
        }
        return isDesktopMode;
    }
    /**
     * Works from a Configuration alone, which suits configuration-change callbacks; config must
     * not be null, because getClass on null throws before the try block.
     */
    public static boolean isDesktopMode(Configuration config) {

        Class configClass = config.getClass();

        try{
            // For the static constant the object argument of getInt is ignored. The instance field
            // is read from config, and desktop mode holds when both ints match.
            if(configClass.getField("SEM_DESKTOP_MODE_ENABLED").getInt(configClass)
                    == configClass.getField("semDesktopModeEnabled").getInt(config)){
                return true;
            }else{
                return false;
            }
        }catch(NoSuchFieldException e){
        }catch(IllegalAccessException e){
        }catch(IllegalArgumentException e){
        }
        // Reached only when a field is missing or cannot be read, so configurations without these
        // fields count as not desktop mode.
        return false;

    }


    /**
     * Returns true when the package declares a touchscreen or multitouch feature whose flags equal
     * exactly 1 (FeatureInfo.FLAG_REQUIRED). A feature marked not-required, an empty feature list
     * or an unknown package gives false.
     */
    public static boolean isTouchScreenDeclared(Context context, String packageName) {
        boolean ret = false;
        try {
            boolean bTouchScreen = false;
            boolean bTouchScreenMultitouch = false;
            // GET_CONFIGURATIONS is the flag that fills reqFeatures; without it the array would be
            // empty.
            final PackageInfo pi = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_CONFIGURATIONS);
            if (pi != null) {
                FeatureInfo[] features = pi.reqFeatures;
                if (features != null) {
                    if (features.length > 0) {
                        for (FeatureInfo featureName : features) {
                            if (featureName != null && featureName.name != null && featureName.name.equalsIgnoreCase("android.hardware.touchscreen")) {
                                // If the same feature name appears more than once, the last entry
                                // decides.
                                bTouchScreen = (featureName.flags == 1) ? true : false;
                            }
                            if (featureName != null && featureName.name != null && featureName.name.equalsIgnoreCase("android.hardware.touchscreen.multitouch")) {
                                bTouchScreenMultitouch = (featureName.flags == 1) ? true : false;
                            }
                        }
                        // For example, a required multitouch entry with touchscreen marked
                        // optional still gives true.
                        ret = (bTouchScreen || bTouchScreenMultitouch);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return ret;
    }


    /**
     * Returns the caller's own app tasks, logging each one under the default tag.
     */
    public static List<ActivityManager.AppTask> getTask(Context context) {
        return getTask(context, null);
    }

    private static List<ActivityManager.AppTask> getTask(Context context, @Nullable String TAG) {
        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.AppTask> tasks = am.getAppTasks();
        String tag;
        // A null tag falls back to the class tag, which is how the public overload logs.
        if (TAG == null) tag = "DEXUTIL";
        else tag = TAG;
        // Each task is logged with its label and id; a task without a description label would fail
        // here before the list is returned.
        for (ActivityManager.AppTask t : tasks) {
            Log.d(tag, context + " getTask: " + t.getTaskInfo().taskDescription.getLabel() + ", id " + t.getTaskInfo().id);
        }

        return tasks;
    }
}
