/*
 * Handles a period chosen in the play log detail spinner. While a stored preference flag reads
 * false, it first shows a short, centered Snackbar message. It then logs the choice with the page
 * title, saves the selected period through the settings repository and restyles the spinner's
 * dropdown with fresh labels.
 */
package com.samsung.android.game.gamehome.app.profile.eachplaylogdetail

import app.analytics.events.GH8GameLogEvents
import android.view.Gravity
import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import android.widget.TextView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.profile.setupDropdownStyle
import com.samsung.android.game.gamehome.app_domain.model.profile.PeriodType
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import dashboard.PeriodTypes
import kotlinx.coroutines.flow.first
import com.google.android.material.snackbar.Snackbar

internal suspend fun handlePeriodSelected(
    fragment: EachLordeBexFragment,
    selectedPeriodType: PeriodType,
    title: String,
    parent: AdapterView<*>,
) {
    // Only the first value of the preference flow is read, defaulting to false. The message shows
    // while the flag is false; nothing here sets it.
    if (!(fragment.getViewModel().settingRepository as GameLauncherSettingRepositoryImpl).preferenceSource
            .observeBoolean("pref_key_is_period_type_modified", false).first()
    ) {
        val message =
            fragment.getString(R.string.dashboard_period_type_changed_toast_message)
        val rootView = fragment.binding.root
        val snackBar = Snackbar.make(rootView, message, Snackbar.LENGTH_SHORT)

        val snackbarLayout = snackBar.view
        // The Snackbar's own text view is centered both by alignment and by gravity.
        val snackbarTextView: TextView = snackbarLayout.findViewById(R.id.snackbar_text)
        snackbarTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
        snackbarTextView.setGravity(Gravity.CENTER)

        snackBar.show()
    }

    // Builds the analytics label from the ordinal: 0, 1 and 2 are the fixed ranges, and any other
    // ordinal is logged as "All time".
    val periodType = when (selectedPeriodType.ordinal) {
        0 -> "Past 7 days"
        1 -> "Past 4 weeks"
        2 -> "Past 6 months"
        else -> "All time"
    }
    fragment.bigData.newEventBuilder(GH8GameLogEvents.datePicker)
        .apply {
            putParam(title, "PageTitle")
            putParam(periodType, "Detail")
        }.send()

    (fragment.getViewModel().settingRepository as GameLauncherSettingRepositoryImpl).setProfileDashboardPeriodType(
        selectedPeriodType.value
    )

    // The dropdown is restyled only when the parent is a Spinner; for any other AdapterView this
    // step is skipped.
    val context = parent.context
    val items = PeriodTypes.getPeriodLabels(context)
    (parent as? Spinner)?.let { setupDropdownStyle(it, items) }
}
