/*
 * Wraps one SharedPreferences file and its single Editor so callers read typed values directly and
 * every write is committed at once. The no-argument and Context constructors open DEFAULT_NAME,
 * another constructor opens a named file, and another adopts a given instance; each then creates
 * the editor that all writes share. The _doEnc methods and remove with its flag set pass keys, and
 * values where written, through encode before touching storage, and getString_doDes passes a found
 * value through decode.
 */
package com.samsung.interfaces.confighelper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.samsung.AppContextHolder;
import com.samsung.interfaces.network.protocol.schemas.ParamSchema;

import java.util.Map;

/**
 * 支付SDK配置文件操作类
 */
public class PreferencesHelper {

    /**
     *  支付默认配置文件名称
     */
    public static final String DEFAULT_NAME = "pay_default";
    
    /**
     * 费率表配置文件名称
     */
    public static final String FEE_FILE = "pay_feefile";

    /**
     * SharedPreferences 存取浮点型数据的默认值
     */
    public static final float FLOAT_DEFAULT = 0.00f;
    
    /**
     * SharedPreferences 存取整型数据的默认值
     */
    public static final int INT_DEFAULT = 0;
    
    /**
     * SharedPreferences 存取布尔型数据的默认值
     */
    public static final boolean BOOLEAN_DEFAULT = false;
    
    /**
     * preferences and editor are always assigned together, so the editor writes to the same file
     * the getters read.
     */
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;


    public PreferencesHelper() {
        // Needs AppContextHolder to already hold a Context; opens DEFAULT_NAME in private mode.
        initPreferences(AppContextHolder.getInstance().getContext());
    }
    
    public PreferencesHelper(Context c) {
        initPreferences(c);
    }

    /**
     * 读取指定的文件
     * @param c
     * @param name
     */
    public PreferencesHelper(Context c, String name) {
        preferences = c.getSharedPreferences(name, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public PreferencesHelper(SharedPreferences sp) {
        setSharedPreferences(sp);
    }
    
    /**
     * 清空所有配置
     */
    public void clear() {
        // Clearing then committing removes every key in the current file, not only keys written
        // through this helper.
        editor.clear();
        editor.commit();
    }

    private String decode(String str) {
        return "";
    }

    private String encode(String str) {
        return "";
    }

    public Map<String, ?> getAll() {
        return preferences.getAll();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }
    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }
    
    public String getString_doDes(String key, String defValue) {
        // v starts empty, so a missing key, or a stored value that is not a String and makes
        // getString throw, both end in defValue.
        String v = "";
        
        key = encode(key);
        try {
            v = preferences.getString(key, v);
        } catch (Exception t) {
        }

        // Returns defValue when nothing non-empty is stored or when decoding yields an empty
        // string.
        if (!TextUtils.isEmpty(v)) {
            if (preferences.contains(key)) {
                v = decode(v);
            }

            if (TextUtils.isEmpty(v)) {
                return defValue;
            }
        } else {
            return defValue;
        }

        return v;
    }

    private void initPreferences(Context c) {
        preferences = c.getSharedPreferences(DEFAULT_NAME, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }
    
    /**
     * Each put commits synchronously on the calling thread; because the editor is shared, anything
     * staged earlier on it is written in the same commit.
     */
    public void put(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    public void put(String key, long value) {
        editor.putLong(key, value);
        editor.commit();
    }

    public void put(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public void put(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    public void put(ParamSchema[] schemas) {
        // Stores each schema's paramValue under its paramName as a string and commits once; a null
        // array throws before anything is staged.
        for (int i = 0; i < schemas.length; i++) {
            editor.putString(schemas[i].paramName, schemas[i].paramValue);
        }

        editor.commit();
    }
    
    public void putMap(Map<String, String> map) {
        for (Map.Entry<String, String> iter : map.entrySet()) {
            editor.putString(iter.getKey(), iter.getValue());
        }

        editor.commit();
    }

    public void put_doEnc(String key, String value) {
        key = encode(key);
        value = encode(value);

        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Pass b as true for keys written by put_doEnc, so the same encoded key is removed.
     */
    public void remove(String key, boolean b) {
        if (b) {
            key = encode(key);
        }
        editor.remove(key);
        editor.commit();
    }

    public final void setSharedPreferences(SharedPreferences sp) {
        preferences = sp;
        // Replaces the editor too, so later writes go to sp.
        editor = preferences.edit();
    }
    
 
}
