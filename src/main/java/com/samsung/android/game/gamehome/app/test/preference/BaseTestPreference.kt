/*
 * Wraps a PreferenceFragmentCompat so test sections can inflate XML into it and look up categories
 * or preferences. Id-based lookups turn the string resource into its key through the fragment,
 * then delegate to the key-based ones. The getters read the fragment on each access, so the
 * fragment must be attached.
 */
package com.samsung.android.game.gamehome.app.test.preference

import android.content.Context
import androidx.annotation.StringRes
import androidx.annotation.XmlRes
import androidx.fragment.app.FragmentManager
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat

abstract class BaseTestPreference(val fragment: PreferenceFragmentCompat) {

    val hostContext: Context
        get() = fragment.requireContext()

    val parentManager: FragmentManager
        get() = fragment.parentFragmentManager

    /**
     * Null until a caller sets it; subclasses call it with the changed preference and its new
     * value.
     */
    var changeListener: ((Preference, Any) -> Unit)? = null

    fun addPreferenceXml(@XmlRes id: Int) {
        fragment.addPreferencesFromResource(id)
    }

    fun findCategoryById(@StringRes id: Int): PreferenceCategory? {
        return fragment.findPreference<Preference>(fragment.getString(id)) as? PreferenceCategory
    }

    fun hasCategoryById(@StringRes id: Int): Boolean {
        return hasCategoryByKey(fragment.getString(id))
    }

    fun hasCategoryByKey(key: String): Boolean {
        // A preference that has the key but is not a category counts as absent.
        return (fragment.findPreference<Preference>(key) as? PreferenceCategory) != null
    }

    fun <T : Preference> findPreferenceById(@StringRes id: Int, func: T.() -> Unit): T? {
        return findPreferenceByKey(fragment.getString(id), func)
    }

    fun <T : Preference> findPreferenceByKey(key: String, func: T.() -> Unit): T? {
        // func runs with the found preference as its receiver; when the key is missing, func is
        // skipped and null is returned.
        return fragment.findPreference<T>(key)?.apply(func)
    }
}
