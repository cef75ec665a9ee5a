/*
 * Wraps Android SharedPreferences behind typed put and get calls, both for the app's default
 * preference file and for any named private file. The default file is fetched lazily once and then
 * reused, while every named-file method opens its file by name on each call. Every write goes
 * through an Editor and ends in apply(), so reads see the new value at once and it reaches disk in
 * the background. Getters return the caller's default on the exceptions they catch. Arbitrary
 * objects are stored as Gson JSON strings, which getObject or getObjectShared parse back.
 */
package com.samsung.android.game.gamehome.settings

import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

import com.google.gson.Gson
import com.samsung.android.game.gamehome.log.logger.GLog

import java.lang.reflect.Type

/**
 * SharedPreference에 접근하기 쉬운 Interface를 제공하기 위한 Class
 */
open class PreferenceProvider(val appContext: Context) {

    //region Field
    // SharedPreference Object
    private val defaultSharedPrefs: SharedPreferences by lazy {
        // Created on first use, so constructing the provider does not read the preference file.
        PreferenceManager.getDefaultSharedPreferences(appContext)
    }

    // Gson Object
    private val gson: Gson by lazy { Gson() }
    //endregion //Field


    //region Logic - Basic Value
    fun containKey(@PrefKey key: String): Boolean {
        // True for a stored value of any type under the key, so a true result does not mean a
        // given typed getter will succeed.
        return defaultSharedPrefs.contains(key)
    }

    fun putString(@PrefKey key: String, value: String) {
        defaultSharedPrefs.edit()
            .putString(key, value)
            .apply()
    }

    fun getString(@PrefKey key: String, defaultRet: String = ""): String {
        return try {
            // A missing key yields defaultRet; a null result is turned into NullPointerException
            // so the catch below logs it and still returns defaultRet.
            defaultSharedPrefs.getString(key, defaultRet) ?: throw NullPointerException()
        } catch (e: NullPointerException) {
            GLog.e(e)
            defaultRet
        }
    }

    fun putInt(@PrefKey key: String, value: Int) {
        defaultSharedPrefs.edit()
            .putInt(key, value)
            .apply()
    }

    fun getInt(@PrefKey key: String, defaultRet: Int = 0): Int {
        return try {
            // SharedPreferences throws ClassCastException when the key holds another type; for
            // example, a key written with putString("5") makes this log and return defaultRet, 0
            // by default.
            defaultSharedPrefs.getInt(key, defaultRet)
        } catch (e: ClassCastException) {
            GLog.e(e)
            defaultRet
        }
    }

    fun putFloat(@PrefKey key: String, value: Float = 0F) {
        defaultSharedPrefs.edit()
            .putFloat(key, value)
            .apply()
    }

    /**
     * Unlike the other default-file getters, defaultRet has no default value here and must be
     * passed.
     */
    fun getFloat(@PrefKey key: String, defaultRet: Float): Float {
        return try {
            defaultSharedPrefs.getFloat(key, defaultRet)
        } catch (e: ClassCastException) {
            GLog.e(e)
            defaultRet
        }
    }

    fun putLong(@PrefKey key: String, value: Long) {
        defaultSharedPrefs.edit()
            .putLong(key, value)
            .apply()
    }

    fun getLong(@PrefKey key: String, defaultRet: Long = 0L): Long {
        return try {
            defaultSharedPrefs.getLong(key, defaultRet)
        } catch (e: ClassCastException) {
            GLog.e(e)
            defaultRet
        }
    }

    fun putBoolean(@PrefKey key: String, value: Boolean) {
        defaultSharedPrefs.edit()
            .putBoolean(key, value)
            .apply()
    }

    fun getBoolean(@PrefKey key: String, defaultRet: Boolean = false): Boolean {
        return try {
            defaultSharedPrefs.getBoolean(key, defaultRet)
        } catch (e: ClassCastException) {
            GLog.e(e)
            defaultRet
        }
    }


    //endregion //Logic - Basic Value


    //region Logic - addition
    fun putStringSet(@PrefKey key: String, value: Set<String>) {
        defaultSharedPrefs.edit()
            .putStringSet(key, value)
            .apply()
    }

    fun getStringSet(@PrefKey key: String, defaultRet: Set<String>? = null): Set<String>? {
        return try {
            // Copies the result into a new HashSet so the caller can change it without touching
            // the set held by SharedPreferences; when the key is missing and defaultRet is not
            // null, the returned set is a copy of defaultRet, not defaultRet itself.
            defaultSharedPrefs.getStringSet(key, defaultRet)?.let {
                HashSet(it)
            } ?: throw NullPointerException()
        } catch (e: NullPointerException) {
            // NullPointerException 시 defaultRet을 반환하도록 동작
            GLog.e()
            // Reached only when the lookup gave null, which for a missing key means defaultRet was
            // null, so the result here is null.
            defaultRet
        }
    }


    /**
     * Stored as a JSON string, so getString on this key returns the raw JSON, and getObject needs
     * a Type matching what was written.
     */
    fun putObject(@PrefKey key: String, `object`: Any) {
        defaultSharedPrefs.edit()
            .putString(key, gson.toJson(`object`))
            .apply()
    }

    /**
     * Returns null when the key is absent; taking a Type rather than a Class lets callers restore
     * generic types such as lists, and the parsed result is cast to GenericClass without a check.
     */
    fun <GenericClass> getObject(@PrefKey key: String, classType: Type): GenericClass? {
        return if (containKey(key)) {
            gson.fromJson(defaultSharedPrefs.getString(key, ""), classType)
        } else {
            null
        }
    }


    fun putPref(@PrefKey key: String, value: Any) {
        // Inside this apply block the Editor is the innermost receiver, so putInt and the others
        // call the Editor methods rather than this class's, and the trailing apply() commits the
        // single edit. Types are tested in the order Int, String, Boolean, Float, Long; anything
        // else, such as the Double 3.5, is saved as the JSON string "3.5", which getFloat would
        // then reject by returning its default.
        defaultSharedPrefs.edit().apply {
            if (value is Int) {
                putInt(key, value)
            } else if (value is String) {
                putString(key, value)
            } else if (value is Boolean) {
                putBoolean(key, value)
            } else if (value is Float) {
                putFloat(key, value)
            } else if (value is Long) {
                putLong(key, value)
            } else {
                putString(key, gson.toJson(value))
            }
        }.apply()
    }

    fun removeByKey(@PrefKey key: String) {
        defaultSharedPrefs.edit()
            .remove(key)
            .apply()
    }


    /**
     * Returns true on the first call for a key that is missing or false and records true, then
     * false on every later call until removeByKey clears the key; the read and the write are
     * separate steps.
     */
    fun trueOnce(@PrefKey key: String): Boolean = if (!getBoolean(key, false)) {
        putBoolean(key, true)
        true
    } else {
        false
    }
    //endregion //Logic - addition


    //region Logic - sharedName
    fun containKeyShared(sharedName: String, @PrefKey key: String): Boolean {
        // Opens the named file in private mode on each call; a name whose file has nothing stored
        // yet simply reports false.
        return appContext.getSharedPreferences(sharedName, MODE_PRIVATE)
            .contains(key)
    }

    fun putStringShared(sharedName: String, @PrefKey key: String, value: String) {
        appContext.getSharedPreferences(sharedName, MODE_PRIVATE)
            .edit()
            .putString(key, value)
            .apply()
    }

    fun getStringShared(sharedName: String, @PrefKey key: String, defaultRet: String = ""): String {
        return try {
            appContext.getSharedPreferences(sharedName, MODE_PRIVATE)
                .getString(key, defaultRet) ?: throw NullPointerException()
        } catch (e: NullPointerException) {
            // Logged with printStackTrace rather than GLog, as in every named-file getter except
            // getIntShared.
            e.printStackTrace()
            defaultRet
        }
    }


    fun putIntShared(sharedName: String, @PrefKey key: String, value: Int) {
        appContext.getSharedPreferences(sharedName, MODE_PRIVATE)
            .edit()
            .putInt(key, value)
            .apply()
    }

    fun getIntShared(sharedName: String, @PrefKey key: String, defaultRet: Int = 0): Int {
        return try {
            // Only NullPointerException is caught here, so unlike getInt, a value of another type
            // under the key raises ClassCastException to the caller.
            appContext.getSharedPreferences(sharedName, MODE_PRIVATE)
                .getInt(key, defaultRet)
        } catch (e: NullPointerException) {
            GLog.e(e)
            defaultRet
        }
    }

    fun putFloatShared(sharedName: String, @PrefKey key: String, value: Float) {
        appContext.getSharedPreferences(sharedName, MODE_PRIVATE)
            .edit()
            .putFloat(key, value)
            .apply()
    }

    fun getFloatShared(sharedName: String, @PrefKey key: String, defaultRet: Float = 0F): Float {
        return try {
            appContext.getSharedPreferences(sharedName, MODE_PRIVATE)
                .getFloat(key, defaultRet)
        } catch (e: NullPointerException) {
            e.printStackTrace()
            defaultRet
        }
    }

    fun putLongShared(sharedName: String, @PrefKey key: String, value: Long) {
        appContext.getSharedPreferences(sharedName, MODE_PRIVATE)
            .edit()
            .putLong(key, value)
            .apply()
    }

    fun getLongShared(sharedName: String, @PrefKey key: String, defaultRet: Long = 0): Long {
        return try {
            appContext.getSharedPreferences(sharedName, MODE_PRIVATE)
                .getLong(key, defaultRet)
        } catch (e: NullPointerException) {
            e.printStackTrace()
            defaultRet
        }
    }

    fun putBooleanShared(sharedName: String, @PrefKey key: String, value: Boolean = false) {
        appContext.getSharedPreferences(sharedName, MODE_PRIVATE)
            .edit()
            .putBoolean(key, value)
            .apply()
    }

    fun getBooleanShared(sharedName: String, @PrefKey key: String, defaultRet: Boolean = false): Boolean {
        return try {
            appContext.getSharedPreferences(sharedName, MODE_PRIVATE)
                .getBoolean(key, defaultRet)
        } catch (e: NullPointerException) {
            e.printStackTrace()
            defaultRet
        }
    }

    fun putObjectShared(sharedName: String, @PrefKey key: String, `object`: Any) {
        appContext.getSharedPreferences(sharedName, MODE_PRIVATE)
            .edit()
            .putString(key, gson.toJson(`object`))
            .apply()
    }

    /**
     * This takes a Class, not a Type, so generic types cannot be restored.
     */
    fun <GenericClass> getObjectShared(
        sharedName: String,
        key: String,
        classType: Class<GenericClass>,
    ): GenericClass? {
        // Returns null when the key is absent; the stored text is the JSON written by
        // putObjectShared or putShared.
        val sharedpref = appContext.getSharedPreferences(sharedName, MODE_PRIVATE)
        return if (sharedpref.contains(key)) {
            gson.fromJson(sharedpref.getString(key, ""), classType)
        } else {
            null
        }
    }

    /**
     * Uses the same type dispatch as putPref, applied to the named file, with the Editor as
     * receiver inside the block.
     */
    fun putShared(sharedName: String, @PrefKey key: String, value: Any) {
        appContext.getSharedPreferences(sharedName, MODE_PRIVATE)
            .edit()
            .apply {
                if (value is Int) {
                    putInt(key, value)
                } else if (value is String) {
                    putString(key, value)
                } else if (value is Boolean) {
                    putBoolean(key, value)
                } else if (value is Float) {
                    putFloat(key, value)
                } else if (value is Long) {
                    putLong(key, value)
                } else {
                    putString(key, gson.toJson(value))
                }
            }
            .apply()
    }

    /**
     * Same as [PreferenceProvider.trueOnce], but for the named shared preference.
     */
    fun trueOnceShared(sharedName: String, @PrefKey key: String): Boolean =
        if (!getBooleanShared(sharedName, key)) {
            // A missing key reads as false through getBooleanShared's default, so the first call
            // writes true and returns true.
            putBooleanShared(sharedName, key, true)
            true
        } else {
            false
        }

    /**
     * Removes every key in the named file only; the default preferences are untouched.
     */
    fun clearSharedPref(sharedName: String) {
        appContext.getSharedPreferences(sharedName, MODE_PRIVATE)
            .edit()
            .clear()
            .apply()
    }
    //endregion //Logic - sharedName
}
