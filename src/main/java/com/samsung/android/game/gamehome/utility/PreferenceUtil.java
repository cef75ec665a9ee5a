/*
 * Static helpers that read and write key-value data in Android SharedPreferences, either the app's
 * default preferences or a file named by spName (the Shared methods, each opened with
 * MODE_PRIVATE). Each typed writer opens an editor, sets one entry and calls apply(), which
 * updates the in-memory values at once and writes to disk in the background, so a read right after
 * a write already sees the new value. Typed readers return a default for a missing key and also
 * when a NullPointerException is thrown while reading. Objects are stored as Gson JSON strings and
 * rebuilt with Gson on read, and trueOnce builds a first-time flag from getBoolean and putBoolean.
 */
package com.samsung.android.game.gamehome.utility;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.google.gson.Gson;
import com.samsung.android.game.gamehome.log.logger.GLog;

import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;

/**
 * All methods are static and the class holds no fields, so every call fetches its preferences
 * again through the given Context.
 */
@Deprecated
public class PreferenceUtil {

    /**
     * Every default-preference method goes through this helper, directly or through another getter
     * or putter, so this is the single place that picks the backing file.
     */
    private static SharedPreferences getDefaultSharedPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    //Default

    // 입력한 key 값에 대한 value가 있는지 확인
    public static boolean containKey(Context context, String key) {
        // Checks presence only, whatever type was stored, so it can tell an absent key from one
        // stored with the same value as a getter's default.
        return getDefaultSharedPreferences(context).contains(key);
    }

    // DefaultPreferences
    public static void putString(Context context, String key, String value) {
        SharedPreferences prefs = getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        // apply() returns without waiting for the disk write; the same pattern ends every writer
        // below.
        editor.apply();
    }

    public static String getString(Context context, String key) {
        // A missing key yields null here, not an empty string.
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String defValue) {
        try {
            return getDefaultSharedPreferences(context).getString(key, defValue);
        } catch (NullPointerException e) {
            // Only NullPointerException is caught; its stack trace is printed and the caller gets
            // defValue as if the key were missing, while any other exception still propagates.
            e.printStackTrace();
            return defValue;
        }
    }

    public static void putInt(Context context, String key, int value) {
        SharedPreferences prefs = getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static int getInt(Context context, String key) {
        // An absent key reads as 0, so a stored 0 cannot be told from a missing key without
        // containKey.
        return getInt(context, key, 0);
    }

    public static int getInt(Context context, String key, int defValue) {
        try {
            return getDefaultSharedPreferences(context).getInt(key, defValue);
        } catch (NullPointerException e) {
            e.printStackTrace();
            return defValue;
        }
    }

    public static void putFloat(Context context, String key, float value) {
        SharedPreferences prefs = getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat(key, value);
        editor.apply();
    }

    public static float getFloat(Context context, String key) {
        return getFloat(context, key, 0.f);
    }

    public static float getFloat(Context context, String key, float defValue) {
        try {
            return getDefaultSharedPreferences(context).getFloat(key, defValue);
        } catch (NullPointerException e) {
            e.printStackTrace();
            return defValue;
        }
    }

    public static void putLong(Context context, String key, long value) {
        SharedPreferences prefs = getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static long getLong(Context context, String key) {
        return getLong(context, key, 0L);
    }

    public static long getLong(Context context, String key, long defValue) {
        try {
            return getDefaultSharedPreferences(context).getLong(key, defValue);
        } catch (NullPointerException e) {
            e.printStackTrace();
            return defValue;
        }
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences prefs = getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static boolean getBoolean(Context context, String key) {
        // An absent key reads as false, which is what trueOnce depends on.
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        try {
            return getDefaultSharedPreferences(context).getBoolean(key, defValue);
        } catch (NullPointerException e) {
            e.printStackTrace();
            return defValue;
        }
    }

    public static void putStringSet(Context context, String key, Set<String> values) {
        SharedPreferences prefs = getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putStringSet(key, values);
        editor.apply();
    }

    public static Set<String> getStringSet(Context context, String key) {
        return getStringSet(context, key, null);
    }

    public static Set<String> getStringSet(Context context, String key, Set<String> defValues) {
        try {
            Set<String> prefs = getDefaultSharedPreferences(context).getStringSet(key,
                defValues);
            // Copying into a new HashSet gives the caller a set it can change without touching the
            // one held by SharedPreferences. If the key is missing and defValues is null, the
            // lookup returns null, new HashSet<>(null) throws a NullPointerException and the catch
            // returns null; with a non-null defValues a copy of it is returned instead.
            return new HashSet<>(prefs);
        } catch (NullPointerException e) {
            e.printStackTrace();
            // defValues is returned as given here, not copied.
            return defValues;
        }
    }

    public static void putObject(Context context, String key, Object obj) {
        SharedPreferences prefs = getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        // Any object Gson can serialize is stored as JSON text in a String entry; a null obj is
        // stored as the JSON text null.
        editor.putString(key, new Gson().toJson(obj));
        editor.apply();
    }

    /**
     * Returns null when the key is absent; otherwise the stored JSON is parsed by Gson into type,
     * which may be a parameterized Type as well as a plain class, and the result is bound to
     * GenericClass without a check, so a mismatch shows up as a ClassCastException where the
     * caller assigns it.
     */
    public static <GenericClass> GenericClass getObject(Context context, String key,
                                                        Type type) {
        SharedPreferences prefs = getDefaultSharedPreferences(context);
        GenericClass genericClass = null;

        if (prefs.contains(key)) {
            String jsonString = prefs.getString(key, "");
            genericClass = new Gson().fromJson(jsonString, type);
        }

        return genericClass;
    }

    // Object 타입 데이터를 입력
    public static void put(Context context, String key, Object data) {

        // A null context makes the call a silent no-op, unlike the typed putters.
        if (context == null) {
            return;
        }

        SharedPreferences prefs = getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();

        // Boxed primitives keep their native preference types, so they read back through getInt,
        // getString, getBoolean, getFloat or getLong; the catch-all Object branch has to stay last
        // or it would swallow them.
        if (data instanceof Integer) {
            editor.putInt(key, (Integer) data);
        } else if (data instanceof String) {
            editor.putString(key, (String) data);
        } else if (data instanceof Boolean) {
            editor.putBoolean(key, (Boolean) data);
        } else if (data instanceof Float) {
            editor.putFloat(key, (Float) data);
        } else if (data instanceof Long) {
            editor.putLong(key, (Long) data);
        } else if (data instanceof Object) {
            editor.putString(key, new Gson().toJson(data));
        } else {
            // Reached only for null data, since instanceof is false for null, so passing null
            // throws instead of clearing the key.
            throw new IllegalArgumentException("Not supported data type");
        }

        editor.apply();
    }

    // 해당 key에 해당되는 value 값 삭제
    public static void removeByKey(Context context, String key) {

        // Logs before returning, whereas put and clearSharedPref return silently on a null
        // context.
        if (context == null) {
            GLog.e("Context is null");
            return;
        }

        SharedPreferences prefs = getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();

        editor.remove(key);
        editor.apply();
    }

    //======================================================================================
    //
    //  타입 별 함수로 만들 수 없는 넓은 범위의 작업
    //
    //======================================================================================

    // 입력 key 값의 데이터가 false 부터 시작했을 경우, true를 반환하고 데이터는 true로 저장한다.
    public static boolean trueOnce(Context context, String key) {
        // A missing key reads as false, so the first call for a key returns true and stores true,
        // and later calls return false until the key is removed or set back to false.
        if (!getBoolean(context, key)) {
            putBoolean(context, key, true);
            return true;
        }
        return false;
    }

    //Shared

    // 입력한 key 값에 대한 value가 있는지 확인
    public static boolean containKeyShared(Context context, String spName, String key) {
        // A name not used before gives an empty preferences file, so this returns false for it.
        SharedPreferences prefs = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        return prefs.contains(key);
    }

    // SharedPreferences
    public static void putStringShared(Context context, String spName, String key, String value) {
        SharedPreferences prefs = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static String getStringShared(Context context, String spName, String key) {
        return getStringShared(context, spName, key, null);
    }

    public static String getStringShared(Context context, String spName, String key,
                                         String defValue) {
        try {
            // The context call sits inside the try, so a null context raises a
            // NullPointerException that is caught and turned into defValue; the Shared putters do
            // not catch it.
            SharedPreferences prefs = context.getSharedPreferences(spName,
                Context.MODE_PRIVATE);
            return prefs.getString(key, defValue);
        } catch (NullPointerException e) {
            e.printStackTrace();
            return defValue;
        }
    }

    public static void putIntShared(Context context, String spName, String key, int value) {
        SharedPreferences prefs = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static int getIntShared(Context context, String spName, String key) {
        return getIntShared(context, spName, key, 0);
    }

    public static int getIntShared(Context context, String spName, String key, int defValue) {
        try {
            SharedPreferences prefs = context.getSharedPreferences(spName,
                Context.MODE_PRIVATE);
            return prefs.getInt(key, defValue);
        } catch (NullPointerException e) {
            e.printStackTrace();
            return defValue;
        }
    }

    public static void putFloatShared(Context context, String spName, String key, float value) {
        SharedPreferences prefs = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat(key, value);
        editor.apply();
    }

    public static float getFloatShared(Context context, String spName, String key) {
        return getFloatShared(context, spName, key, 0.f);
    }

    public static float getFloatShared(Context context, String spName, String key,
                                       float defValue) {
        try {
            SharedPreferences prefs = context.getSharedPreferences(spName,
                Context.MODE_PRIVATE);
            return prefs.getFloat(key, defValue);
        } catch (NullPointerException e) {
            e.printStackTrace();
            return defValue;
        }
    }

    public static void putLongShared(Context context, String spName, String key, long value) {
        SharedPreferences prefs = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static long getLongShared(Context context, String spName, String key) {
        return getLongShared(context, spName, key, 0L);
    }

    public static long getLongShared(Context context, String spName, String key, long defValue) {
        try {
            SharedPreferences prefs = context.getSharedPreferences(spName,
                Context.MODE_PRIVATE);
            return prefs.getLong(key, defValue);
        } catch (NullPointerException e) {
            e.printStackTrace();
            return defValue;
        }
    }

    public static void putBooleanShared(Context context, String spName, String key, boolean value) {
        SharedPreferences prefs = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static boolean getBooleanShared(Context context, String spName, String key) {
        return getBooleanShared(context, spName, key, false);
    }

    public static boolean getBooleanShared(Context context, String spName, String key,
                                           boolean defValue) {
        try {
            SharedPreferences prefs = context.getSharedPreferences(spName,
                Context.MODE_PRIVATE);
            return prefs.getBoolean(key, defValue);
        } catch (NullPointerException e) {
            e.printStackTrace();
            return defValue;
        }
    }

    public static void putObjectShared(Context context, String spName, String key, Object obj) {
        SharedPreferences prefs = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, new Gson().toJson(obj));
        editor.apply();
    }

    /**
     * Takes a Class rather than a Type, so unlike getObject only a raw class can be named here;
     * returns null when the key is absent.
     */
    public static <GenericClass> GenericClass getObjectShared(Context context, String spName,
                                                              String key, Class<GenericClass> classType) {
        SharedPreferences prefs = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        GenericClass genericClass = null;

        if (prefs.contains(key)) {
            String jsonString = prefs.getString(key, "");
            genericClass = new Gson().fromJson(jsonString, classType);
        }

        return genericClass;
    }

    /**
     * Same dispatch as put but into the named file: a null context returns silently, boxed
     * primitives keep their types, other objects become JSON, and null data throws
     * IllegalArgumentException.
     */
    public static void putShared(Context context, String spName, String key, Object data) {

        if (context == null) {
            return;
        }

        SharedPreferences prefs = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        if (data instanceof Integer) {
            editor.putInt(key, (Integer) data);
        } else if (data instanceof String) {
            editor.putString(key, (String) data);
        } else if (data instanceof Boolean) {
            editor.putBoolean(key, (Boolean) data);
        } else if (data instanceof Float) {
            editor.putFloat(key, (Float) data);
        } else if (data instanceof Long) {
            editor.putLong(key, (Long) data);
        } else if (data instanceof Object) {
            editor.putString(key, new Gson().toJson(data));
        } else {
            throw new IllegalArgumentException("Not supported data type");
        }

        editor.apply();
    }

    //======================================================================================
    //
    //  타입 별 함수로 만들 수 없는 넓은 범위의 작업
    //
    //======================================================================================

    // 입력 key 값의 데이터가 false 부터 시작했을 경우, true를 반환하고 데이터는 true로 저장한다.
    public static boolean trueOnceShared(Context context, String spName, String key) {
        // The flag lives in the named file, so the same key in two files gives two independent
        // flags.
        if (!getBooleanShared(context, spName, key)) {
            putBooleanShared(context, spName, key, true);
            return true;
        }
        return false;
    }

    //======================================================================================
    //
    //  Shared Preferences 데이터 공통 함수
    //
    //======================================================================================

    // 해당 Preferences의 데이터를 전부 지운다.
    public static void clearSharedPref(Context context, String spName) {

        if (context == null) {
            return;
        }

        SharedPreferences prefs = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // Removes every key in the named file; readers see it empty at once while the disk write
        // finishes later.
        editor.clear();
        editor.apply();
    }
}
