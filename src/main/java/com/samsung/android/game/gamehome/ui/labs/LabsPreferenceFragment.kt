/*
 * Builds a Labs settings screen that lists experimental features, each as a switch whose state is
 * read from and written to GameLauncherSettingProvider. onCreatePreferences loads the base XML,
 * styles the description entry, then inflates one item layout for each feature that buildItems
 * returns, renaming the inflated preferences' keys with the feature name. Turning a switch on or
 * off stores the value, logs a BigDataLogger event, and adds or removes that item's like
 * preference in its category. Opening the screen also submits a gamification mission task whose
 * result is ignored.
 */
package com.samsung.android.game.gamehome.ui.labs

import android.content.Intent
import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import androidx.preference.seslSetSubheaderRoundedBackground
import androidx.recyclerview.widget.DefaultItemAnimator
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import com.samsung.android.game.gamehome.bigdata.LogData.Labs as LabsLogEvent
import com.samsung.android.game.gamehome.domain.interactor.gamification.AddSuccessGamificationMissionTask
import com.samsung.android.game.gamehome.feature.AdConfig
import com.samsung.android.game.gamehome.feature.FeatureFlag
import com.samsung.android.game.gamehome.fragment.BasePreferenceFragmentCompat
import com.samsung.android.game.gamehome.gamelab.gotcha.main.GotchaMainActivity
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.settings.gamelauncher.ext.*
import com.samsung.android.game.gamehome.ui.settings.EmptyPreferenceCategory
import com.samsung.android.game.gamehome.usecase.UseCaseRunner
import com.samsung.android.game.gamehome.utility.DeviceUtil
import com.samsung.android.game.gamehome.utility.resource.Resource2
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Dependencies come from Koin through KoinComponent's inject and are resolved lazily on first use.
 */
class LabsPreferenceFragment : BasePreferenceFragmentCompat(), KoinComponent {

    private val settingProvider: GameLauncherSettingProvider by inject()
    /**
     * Decides which Labs items are built; each item in buildItems passes one check on this object.
     */
    private val featureFlags: AdConfig by inject()

    /**
     * Appends one item's layout to the fragment's screen and wires its switch. The inflated
     * category and switch arrive with generic keys from string resources. Renaming them to
     * key_itemName right away means the next call's lookups by generic key resolve to the layout
     * just inflated, not to an earlier item's.
     */
    private fun addLabsItem(fragment: PreferenceFragmentCompat, item: LabsItem) {
        // Items with an activity use the sesl layout and the others use the plain one; in
        // buildItems only the Gotcha item sets an activity.
        fragment.addPreferencesFromResource(
            if (item.activity == null) R.xml.labs_item_preference else R.xml.labs_sesl_item_preference
        )
        val categoryKey = fragment.getString(R.string.labs_preference_key_item_category)
        // If the layout lacks either preference, the method returns early and the item gets no
        // listeners and no like entry.
        val category = fragment.findPreference<PreferenceCategory>(categoryKey) ?: return
        category.key = "${categoryKey}_${item.name}"
        // Runs after inflation because it compares this category's order with the description's
        // order.
        updateDescriptionOrder(category)

        val likeKey = fragment.getString(R.string.labs_preference_key_item_like)
        // Created here, but it only joins the category while the switch is on, through
        // setLikePreferenceVisible.
        val likePreference = LabsItemLikePreference(fragment.requireContext(), item)
        likePreference.key = "${likeKey}_${item.name}"

        val switchKey = fragment.getString(R.string.labs_preference_key_item_switch)
        val switchPreference =
            fragment.findPreference<SwitchPreferenceCompat>(switchKey) ?: return
        switchPreference.key = "${switchKey}_${item.name}"
        switchPreference.title = fragment.getString(item.titleStringResId)
        switchPreference.summary = fragment.getString(item.summaryStringResId)
        // The initial state comes from the item's getter, not from any value the switch stored
        // itself.
        switchPreference.isChecked = item.enabledGetter()
        switchPreference.setOnPreferenceChangeListener { preference, newValue ->
            onLikeChanged(item, category, likePreference, preference, newValue)
        }

        if (item.activity != null) {
            // Tapping the switch row opens the item's activity, and returning true marks the click
            // as handled.
            switchPreference.setOnPreferenceClickListener {
                launchItemActivity(fragment, item, it)
            }
        }

        // Matches the like entry to the initial state; a feature stored as off starts with no like
        // row.
        setLikePreferenceVisible(category, likePreference, switchPreference.isChecked)
    }

    /**
     * Handles a switch change, not a like change. It stores the new state through the item's
     * setter, shows or hides the like entry to match, and logs "On" or "Off" under the item's
     * switch event name.
     */
    private fun onLikeChanged(
        item: LabsItem,
        category: PreferenceCategory,
        likePreference: LabsItemLikePreference,
        preference: Preference,
        newValue: Any?
    ): Boolean {
        // The cast is unchecked; a non-Boolean value would throw ClassCastException.
        val isOn = newValue as Boolean
        item.enabledSetter(isOn)
        setLikePreferenceVisible(category, likePreference, isOn)
        BigDataLogger.logEvent(item.switchEventName, if (isOn) "On" else "Off")
        // Returning true lets the switch keep the new checked state.
        return true
    }

    /**
     * Hiding works by removing the preference from the category, so a hidden like entry is not in
     * the hierarchy at all.
     */
    private fun setLikePreferenceVisible(
        category: PreferenceCategory,
        preference: LabsItemLikePreference,
        visible: Boolean
    ) {
        if (visible) {
            category.addPreference(preference)
        } else {
            category.removePreference(preference)
        }
    }

    private fun launchItemActivity(
        fragment: PreferenceFragmentCompat,
        item: LabsItem,
        preference: Preference
    ): Boolean {
        val intent = Intent(fragment.activity, item.activity)
        fragment.startActivity(intent)
        return true
    }

    /**
     * Looks up the description on this fragment, not on the fragment passed to addLabsItem, and
     * changes nothing if the description is absent. Example: with the description at order 0, only
     * a category at order 1 gets rounded background 3.
     */
    private fun updateDescriptionOrder(category: PreferenceCategory) {
        val descriptionPreference =
            findPreference<LabsDescriptionPreference>(getString(R.string.labs_preference_key_description))
                ?: return

        // Only the category placed directly after the description is changed.
        if (category.order == descriptionPreference.order + 1) {
            category.seslSetSubheaderRoundedBackground(3)
        }
    }

    /**
     * Builds items in a fixed order: pet, play time, custom library, Gotcha. Each is added only
     * when its check passes, so the list can be empty, leaving just the description and the
     * trailing empty category. FeatureFlag names become the items' names and key suffixes.
     */
    private fun buildItems() = ArrayList<LabsItem>().apply {
        if (featureFlags.isFeatureEnabled(FeatureFlag.LABS_PET)) {
            add(
                LabsItem(
                    FeatureFlag.LABS_PET.name,
                    R.string.labs_item_pet_title,
                    R.string.labs_item_pet_description,
                    enabledGetter = { settingProvider.isGameLabsPetOn() },
                    enabledSetter = { settingProvider.setGameLabsPetOn(it) },
                    likedGetter = { settingProvider.isGameLabsPetLike() },
                    likedSetter = { settingProvider.setGameLabsPetLike(it) },
                    switchEventName = LabsLogEvent.Pet,
                    likeEventName = LabsLogEvent.PetLiked
                )
            )
        }

        if (featureFlags.isFeatureEnabled(FeatureFlag.LABS_NEW_PLAY_TIME)) {
            add(
                LabsItem(
                    FeatureFlag.LABS_NEW_PLAY_TIME.name,
                    R.string.labs_item_playtime_title,
                    R.string.labs_item_playtime_description,
                    enabledGetter = { settingProvider.isGameLabsUseGosPlayLogOn() },
                    enabledSetter = { settingProvider.setGameLabsUseGosPlayLog(it) },
                    likedGetter = { settingProvider.isGameLabsUseGosPlayLogLike() },
                    likedSetter = { settingProvider.setGameLabsUseGosPlayLogLike(it) },
                    switchEventName = LabsLogEvent.NewPlayTime,
                    likeEventName = LabsLogEvent.NewPlayTimeLiked
                )
            )
        }

        if (featureFlags.isFeatureEnabled(FeatureFlag.LABS_CUSTOM_LIBRARY)) {
            add(
                LabsItem(
                    FeatureFlag.LABS_CUSTOM_LIBRARY.name,
                    R.string.labs_item_librarybackground_title,
                    R.string.labs_item_librarybackground_description,
                    enabledGetter = { settingProvider.isGameLabsCustomLibraryOn() },
                    enabledSetter = { settingProvider.setGameLabsCustomLibraryOn(it) },
                    likedGetter = { settingProvider.isGameLabsCustomLibraryLike() },
                    likedSetter = { settingProvider.setGameLabsCustomLibraryLike(it) },
                    switchEventName = LabsLogEvent.CustomLib,
                    likeEventName = LabsLogEvent.CustomLibLiked
                )
            )
        }

        // Gotcha is gated by isGotchaAvailable rather than isFeatureEnabled. It picks a tablet or
        // phone description through DeviceUtil.
        if (featureFlags.isGotchaAvailable()) {
            add(
                LabsItem(
                    FeatureFlag.LABS_GOTCHA.name,
                    R.string.labs_item_gotcha_title,
                    if (DeviceUtil.isTablet(requireContext())) R.string.labs_item_gotcha_description_tablet else R.string.labs_item_gotcha_description_phone,
                    enabledGetter = { settingProvider.isGameLabsGotchaOn() },
                    enabledSetter = { settingProvider.setGameLabsGotchaOn(it) },
                    likedGetter = { settingProvider.isGameLabsGotchaLike() },
                    likedSetter = { settingProvider.setGameLabsGotchaLike(it) },
                    switchEventName = LabsLogEvent.Gotcha,
                    likeEventName = LabsLogEvent.GotchaLiked,
                    activity = GotchaMainActivity::class.java
                )
            )
        }
    }

    /**
     * Order matters: the description is styled first, items are appended next, and
     * EmptyPreferenceCategory goes last so it follows every item.
     */
    private fun populatePreferences() {
        findPreference<LabsDescriptionPreference>(getString(R.string.labs_preference_key_description))?.apply {
            isSelectable = false
            // Joins the description and warning strings with a newline into one title.
            title = "${getString(R.string.labs_description)}\n${getString(R.string.labs_warning)}"
            seslSetSubheaderRoundedBackground(0)
        }

        buildItems().forEach {
            addLabsItem(this, it)
        }

        // Skipped when the fragment has no context.
        context?.let {
            preferenceScreen.addPreference(EmptyPreferenceCategory(it))
        }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // setPreferencesFromResource replaces the screen, so it must run before
        // populatePreferences, which looks up the description and appends items to that screen.
        setPreferencesFromResource(R.xml.labs_preference, rootKey)
        populatePreferences()
        // Runs on every onCreatePreferences call, so recreating the fragment submits the mission
        // task again.
        addGamificationMission()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Puts a DefaultItemAnimator on the list, so changes such as like rows being added or
        // removed go through it.
        listView.itemAnimator = DefaultItemAnimator()
    }

    private fun addGamificationMission() {
        // Submits the task with "E06" through UseCaseRunner, with onMissionResult as the callback.
        UseCaseRunner.run(
            AddSuccessGamificationMissionTask("E06"),
            ::onMissionResult
        )
    }

    /**
     * Discards the result, so the task's outcome has no effect on this screen.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onMissionResult(resource: Resource2<*>) {
        // The result is not used.
    }
}
