/*
 * Reacts to the marketing switch on the news and offers screen. It first writes the new state into
 * the fragment's view model and stores it, and when the switch is turned on it may open the
 * notification permission screen. It then shows a centered, dated snackbar only in KR, and it
 * always logs the choice as ON or OFF.
 */
package com.samsung.android.game.gamehome.app.setting.news

import android.Manifest
import android.content.pm.PackageManager
import android.text.format.DateUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import com.samsung.android.game.gamehome.R
import androidx.appcompat.widget.SeslSwitchBar
import app.consent3.NavigationHelper
import com.samsung.android.game.gamehome.databinding.SettingsNewsAndOffersFragmentBinding
import app.setting.listener.SettingsToNotificationPermissionAction
import app.analytics.events.SettingsEvents
import app.util8.DeviceInfo
import app.util8.Utils

class MarketingSwitchListener(
    private val fragment: NewsAndOffersFragment,
    private val binding: SettingsNewsAndOffersFragmentBinding,
) : SeslSwitchBar.OnSwitchChangeListener {
    override fun onSwitchChanged(isChecked: Boolean) {
        // The field is set before the repository write because the fragment's onPause reads it to
        // send both acceptance use cases.
        fragment.viewModel.gameMarketingAgreed = isChecked
        fragment.viewModel.changeGameMarketingAgreement(isChecked)
        if (isChecked) {
            fragment.context?.let { context ->
                if (context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                    val packageManager = context.packageManager
                    if (Utils.getPreloadedPackageNames(packageManager)
                            .contains(context.packageName)
                    ) {
                        NavigationHelper.navigate(fragment, SettingsToNotificationPermissionAction())
                    }
                }
            }
        }
        val rootView = binding.root
        // The isAdded check guards the getString and context calls below, which need the fragment
        // to be attached.
        if (DeviceInfo.getCountryIso2() == "KR" && fragment.isAdded) {
            // This is the current date with year and day in the device locale. It fills the first
            // argument of the turn-on or turn-off message, and the header string fills the second.
            val currentDate = DateUtils.formatDateTime(
                fragment.context,
                System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_DATE,
            )
            Snackbar.make(
                rootView,
                fragment.getString(
                    if (isChecked) {
                        R.string.settings_marketing_information_turn_on
                    } else {
                        R.string.settings_marketing_information_turn_off
                    },
                    currentDate,
                    fragment.getString(R.string.game_launcher_header),
                ),
                Snackbar.LENGTH_SHORT,
            ).run {
                // The snackbar's own text view is centered by both alignment and gravity before it
                // is shown.
                val textView = view.findViewById<TextView>(R.id.snackbar_text)
                textView.textAlignment = View.TEXT_ALIGNMENT_CENTER
                textView.gravity = Gravity.CENTER
                show()
            }
        }
        // This is logged on every change, in any country; the last argument is passed as false.
        fragment.bigData.logEventWithDetail(
            SettingsEvents.marketingInformation,
            if (isChecked) "ON" else "OFF",
            false,
        )
    }
}
