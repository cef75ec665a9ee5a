/*
 * Process-wide wrapper over one private SharedPreferences file that serves as the SDK's key-value
 * store. getInstance creates the single instance on its first call. The constructor stores the
 * preferences and one Editor in static fields, so every caller writes through that one editor. put
 * chooses a typed setter from the value's runtime class, and the get overloads read values back
 * with the matching typed getter.
 */
package com.cocos.game.platform.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.cocos.game.platform.CKGameSDK;

import java.util.Map;

public class SPUtils {
    private static final String FILE_NAME = "com.cocos.gamecenter.sdk.config";

    private static SharedPreferences sharedPreferences;
    /**
     * One editor reused by put, remove and clear; each applies after its change.
     */
    private static SharedPreferences.Editor editor;
    private static SPUtils instance;

    /**
     * 获取实例
     *
     * @param context 上下文环境
     */
    public static SPUtils getInstance(Context context){
        // The first context passed decides which preferences are opened; later contexts are
        // ignored.
        if (instance == null){
            instance = new SPUtils(context);
        }
        return instance;
    }

    private SPUtils(Context context){
        sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    /**
     * 存储
     *
     * @param key String
     * @param object Object
     */
    public void put(String key, Object object){
        // Values of any other class are stored as their toString() text. For example, a Double 1.5
        // is saved as the string "1.5" and can only be read back through the String overload.
        if (object instanceof String){
            editor.putString(key, (String) object);
        }else if (object instanceof Integer){
            editor.putInt(key, (Integer) object);
        }else if (object instanceof Boolean){
            editor.putBoolean(key, (Boolean) object);
        }else if (object instanceof Float){
            editor.putFloat(key, (Float) object);
        }else if (object instanceof Long){
            editor.putLong(key, (Long) object);
        }else {
            editor.putString(key, object.toString());
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            // apply() updates the in-memory values at once and writes to disk in the background.
            editor.apply();
        }
    }

    /**
     * 获取保存的String数据
     *
     * @param key String
     * @param defaultObject String
     * @return data
     */
    public synchronized String get(String key, String defaultObject){
        // A key written with a different type makes the typed getter throw ClassCastException, as
        // SharedPreferences does.
        return sharedPreferences.getString(key, defaultObject);
    }

    /**
     * 获取保存的int数据
     *
     * @param key String
     * @param defaultObject Integer
     * @return data
     */
    public synchronized Integer get(String key, Integer defaultObject){
        // The default is unboxed to a primitive, so it must not be null; the same holds for the
        // Boolean, Float and Long overloads.
        return sharedPreferences.getInt(key, defaultObject);
    }

    /**
     * 获取保存的Boolean数据
     *
     * @param key String
     * @param defaultObject Boolean
     * @return data
     */
    public synchronized Boolean get(String key, Boolean defaultObject){
        return sharedPreferences.getBoolean(key, defaultObject);
    }

    /**
     * 获取保存的Float数据
     *
     * @param key String
     * @param defaultObject Float
     * @return data
     */
    public synchronized Float get(String key, Float defaultObject){
        return sharedPreferences.getFloat(key, defaultObject);
    }

    /**
     * 获取保存的Long数据
     *
     * @param key String
     * @param defaultObject Long
     * @return data
     */
    public synchronized Long get(String key, Long defaultObject){
        return sharedPreferences.getLong(key, defaultObject);
    }

    /**
     * 移除保存的数据
     *
     * @param key String
     */
    public void remove(String key){
        editor.remove(key);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            editor.apply();
        }
    }

    /**
     * 清除所有数据
     */
    public void clear(){
        editor.clear();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            editor.apply();
        }
    }

    /**
     * 查询某个key是否已经存在
     *
     * @param key String
     * @return 是否存在
     */
    public boolean contains(String key){
        return sharedPreferences.contains(key);
    }

    /**
     * 返回所有的键值对
     *
     * @return Map<String, ?>
     */
    public Map<String, ?> getAll(){
        return sharedPreferences.getAll();
    }


    /**
     * Uses CKGameSDK.context only if the singleton does not exist yet; otherwise it writes into
     * the preferences opened first.
     */
    public static void saveHostUserContent(String key, String value){
        SPUtils.getInstance(CKGameSDK.context).put(key,value);
    }
}
