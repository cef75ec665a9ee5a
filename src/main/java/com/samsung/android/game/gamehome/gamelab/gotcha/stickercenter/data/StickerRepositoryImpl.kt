/*
 * Stores sticker-category preferences as Gson JSON strings in preferenceStore, and hands category
 * loading and sticker fetching to the api request classes. The selected category is saved as one
 * JSON object. The disabled categories are saved as one JSON set, which disableCategory and
 * enableCategory read whole, change and write back whole. observeDisabledCategories registers a
 * key observer and then switchMaps keyObservers.changedKey through ChangedValueSource, so the
 * string reaches the final map only when it changes, where it is decoded to a set.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.stickercenter.data

import android.content.Context
import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.gamelab.gotcha.stickercenter.data.api.CategoriesLiveData
import com.samsung.android.game.gamehome.gamelab.gotcha.stickercenter.data.api.CategoriesRequest
import com.samsung.android.game.gamehome.gamelab.gotcha.stickercenter.data.api.StickerFetcher
import com.samsung.android.game.gamehome.gamelab.gotcha.stickercenter.data.api.StickerRequest
import com.samsung.android.game.gamehome.gamelab.gotcha.stickercenter.data.model.Sticker
import com.samsung.android.game.gamehome.gamelab.gotcha.stickercenter.data.model.StickerCategory
import com.samsung.android.game.gamehome.settings.ObservableSetting
import com.samsung.android.game.gamehome.settings.SettingProvider
import com.samsung.android.game.gamehome.utility.extension.distinctUntilChanged
import kotlin.jvm.internal.Ref
import kotlin.reflect.KClass
import java.util.concurrent.ConcurrentHashMap

internal class StickerRepositoryImpl(private val context: Context) : SettingProvider(context),
    StickerRepository {
    private val gson = Gson()

    /**
     * Used by switchMap. Each settings snapshot becomes a LiveData with the string for key. It is
     * set on the first snapshot, and afterwards only when that string differs from the one held
     * in lastValue.
     */
    private class ChangedValueSource(
        private val key: String,
        private val observable: ObservableSetting,
        private val lastValue: Ref.ObjectRef<String?>
    ) : Function<ConcurrentHashMap<String, Any>, LiveData<String?>> {
        // Makes sure the first snapshot always sets a value, even when both the new string and
        // lastValue are null.
        private var emitted = false

        override fun apply(input: ConcurrentHashMap<String, Any>): LiveData<String?> {
            return observeValue(input)
        }

        private fun observeValue(changedData: ConcurrentHashMap<String, Any>
        ): LiveData<String?> {
            val result: MutableLiveData<String?> = MediatorLiveData()
            val newValue = changedData[key] as String?
            if (newValue == null) {
                // Only these value types can be observed
                val type: KClass<*> = String::class
                when (type) {
                    Boolean::class, Int::class, Float::class, String::class, Long::class -> Unit
                    else -> throw IllegalArgumentException("Not supported data type")
                }
            }
            // For example, if lastValue holds "[]" and the snapshot also has "[]", the result is
            // left unset and observers get nothing, so a change to some other key does not re-emit
            // this one.
            if (!emitted || lastValue.element != newValue) {
                result.value = newValue
                lastValue.element = newValue
                emitted = true
            }
            // Filters repeats within this one LiveData as well.
            return result.distinctUntilChanged()
        }
    }

    /**
     * Each of these TypeToken subclasses captures the generic Set<StickerCategory> type that Gson
     * needs, which a plain Class object cannot carry.
     */
    private class DisabledCategoriesWriteType : TypeToken<Set<StickerCategory>>() {
    }

    private class DisabledCategoriesReadType : TypeToken<Set<StickerCategory>>() {
    }

    private class DisabledCategoriesLiveType : TypeToken<Set<StickerCategory>>() {
    }

    override fun observeCategories(): LiveData<List<StickerCategory>> =
        CategoriesLiveData(CategoriesRequest())

    override fun fetchStickers(categoryInfo: StickerCategory): List<Sticker> =
        StickerFetcher(context = context).fetch(StickerRequest(categoryInfo = categoryInfo))

    /**
     * Overwrites any earlier selection, so only one category is stored at a time.
     */
    override fun setSelectedCategory(categoryInfo: StickerCategory) {
        preferenceStore.putString(
            KEY_SELECTED_STICKER_CATEGORY,
            gson.toJson(categoryInfo, StickerCategory::class.java)
        )
    }

    /**
     * Gson returns null when nothing is stored under the key, so the result is null until
     * setSelectedCategory has been called.
     */
    override fun getSelectedCategory(): StickerCategory? {
        val currentValue = preferenceStore.getString(KEY_SELECTED_STICKER_CATEGORY)
        return gson.fromJson(currentValue, StickerCategory::class.java)
    }

    /**
     * Saves even when the category is already in the set; the set keeps it only once, so the
     * stored JSON keeps the same contents.
     */
    override fun disableCategory(categoryInfo: StickerCategory) {
        val disabledCategories = getDisabledCategories()
        disabledCategories.add(categoryInfo)
        saveDisabledCategories(disabledCategories)
    }

    override fun enableCategory(categoryInfo: StickerCategory) {
        val disabledCategories = getDisabledCategories()
        // Writes only when something was actually removed, so enabling a category that is not
        // disabled leaves storage untouched.
        if (disabledCategories.remove(categoryInfo)) {
            saveDisabledCategories(disabledCategories)
        }
    }

    override fun observeDisabledCategories()
        : LiveData<Set<StickerCategory>> {
        // The listener reads the current JSON string for the disabled-categories key from
        // preferenceStore.
        registerKeyObserver(KEY_STICKER_DISABLED_CATEGORIES) { _, _ ->
            preferenceStore.getString(KEY_STICKER_DISABLED_CATEGORIES)
        }
        // Records the key as a String type, matching the String read in ChangedValueSource.
        keyObservers.keyTypes[KEY_STICKER_DISABLED_CATEGORIES] = String::class
        // A fresh holder per call, so each returned LiveData compares against its own last string.
        val lastValue = Ref.ObjectRef<String?>()
        val source = ChangedValueSource(KEY_STICKER_DISABLED_CATEGORIES, keyObservers, lastValue)
        // Every changedKey emission builds a new LiveData from the current values map, and
        // switchMap drops the previous one. The map then decodes the JSON, and a null result
        // becomes an empty set.
        return keyObservers.changedKey.switchMap { source.apply(keyObservers.values) }
            .map {
                gson.fromJson<Set<StickerCategory>>(
                    it, DisabledCategoriesLiveType().type
                ) ?: linkedSetOf()
            }
    }

    /**
     * Returns a set that callers may change, but changes are stored only after they are passed to
     * saveDisabledCategories. A missing value gives a new empty set.
     */
    private fun getDisabledCategories(): MutableSet<StickerCategory> {
        val disabledCategories = preferenceStore.getString(KEY_STICKER_DISABLED_CATEGORIES)
        return gson.fromJson(
            disabledCategories, DisabledCategoriesReadType().type
        ) ?: linkedSetOf()
    }

    /**
     * Replaces the whole stored set with the given one.
     */
    private fun saveDisabledCategories(categories: Set<StickerCategory>) {
        preferenceStore.putString(
            KEY_STICKER_DISABLED_CATEGORIES,
            gson.toJson(categories, DisabledCategoriesWriteType().type)
        )
    }

    /**
     * Preference keys. They are shared by the read, write and observe paths, so renaming one cuts
     * off data already stored.
     */
    private companion object {
        const val KEY_SELECTED_STICKER_CATEGORY = "gamelab.gotcha.sticker.selected.category"
        const val KEY_STICKER_DISABLED_CATEGORIES = "gamelab.gotcha.sticker.disabled.categories"
    }
}
