/*
 * Handles clicks on the About settings screen, with the fixed `mode` choosing between the
 * update/retry button (0) and the terms link (any other value). The update button's current label
 * decides what a click does: the update label opens the store product page, or, when offline,
 * switches the button to the retry label. The retry label starts a new update check through the
 * fragment's view model when online. The terms branch opens either a web terms page built from
 * ISO3 locale codes, the fragment's `goToTnc` screen, or in-app terms-of-service navigation,
 * depending on platform level, an installed package, connectivity and account registration. Both
 * branches first report the clicked view id to `fragment.onLinkClicked`.
 */
package com.samsung.android.game.gamehome.app.setting.about

import android.content.Intent
import android.net.Uri
import android.view.View

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.account.utility.SamsungAccountUtil
import com.samsung.android.game.gamehome.app_domain.subclass.terms.TermsType

import app.settings.about.AboutToTermsAction
import com.samsung.android.game.gamehome.utility.AppInfoUtil
import app.analytics.events.AboutEvents
import app.store.StoreLinks
import app.consent3.NavigationHelper
import app.util8.DeviceUtils2
import app.util8.NetworkHelper
import app.util8.TestUtils

import java.util.Locale

/**
 * Reads and writes the fragment's `bindingHolder`, `bigData`, `viewModel` and `updateChecked`, so
 * it must only be attached while that fragment has its views bound.
 */
class SettingsAboutClickListener(private val fragment: SettingsAboutFragment, private val mode: Int) : View.OnClickListener {

    override fun onClick(arg0: View) {
        fun onLinkClicked(id: Int) {
            fragment.onLinkClicked(id)
        }

        // The parameter shadows the outer `fragment`, but the only caller passes that same object.
        fun openTermsOfService(fragment: SettingsAboutFragment) {
            AboutToTermsAction(TermsType.TermsOfService).let {
                NavigationHelper.navigate(fragment, it)
            }
        }

        when(mode) {
            // Check-update / retry button
            0 -> {
                onLinkClicked(arg0.id)
                val context = fragment.bindingHolder.getRootView().context
                val isConnected = NetworkHelper.isNetworkConnected(context)
                val bindingHolder = fragment.bindingHolder
                // The label text works as a two-state switch: for example, an offline tap on the
                // update label turns it into the retry label, a later offline tap only shows a
                // toast, and an online tap starts the check. Any other label does nothing beyond
                // `onLinkClicked`.
                if (bindingHolder.getUpdateButton().text == fragment.getString(R.string.settings_update_button)) {
                    fragment.bigData.logEventWithoutDetail(AboutEvents.update)
                    if (isConnected)  {
                        fragment.startActivity(Intent(Intent.ACTION_VIEW, StoreLinks.productDetailUri))
                    }
                    else {
                        // After this change, the next click takes the retry branch below.
                        bindingHolder.getUpdateButton().text = fragment.getString(R.string.settings_about_retry)
                        bindingHolder.getTermsText().text =
                            fragment.getString(R.string.settings_about_update_not_connected_network)
                    }
                }
                else if (bindingHolder.getUpdateButton().text == fragment.getString(R.string.settings_about_retry)) {
                    fragment.bigData.logEventWithoutDetail(AboutEvents.retry)
                    if(isConnected) {
                        // Clears the fragment's flag before the new check, then hides the message
                        // and button and shows the progress bar while `checkUpdate` runs.
                        fragment.updateChecked = false
                        bindingHolder.getTermsText().visibility = View.GONE
                        bindingHolder.getUpdateButton().visibility = View.GONE

                        bindingHolder.getProgressBinding().progressBar.visibility = View.VISIBLE

                        fragment.viewModel.checkUpdate()
                    }
                    else {
                        TestUtils.showToast(bindingHolder.getRootView().context, R.string.settings_no_network_connection, 12)
                    }
                }
            }
            // Terms and conditions button
            else -> {
                onLinkClicked(arg0.id)
                val context = fragment.context

                // With no context, for example when the fragment is detached, the click does
                // nothing after `onLinkClicked`.
                if (context != null) {
                    val packageContext = fragment.context
                    // The web terms path needs both the platform offset to be at least 60100 and
                    // the named package to be installed; if either fails, the in-app
                    // terms-of-service navigation is used instead.
                    if (packageContext != null && DeviceUtils2.getPlatformSdkOffset() >= 60100 && AppInfoUtil.isPackageInstalled(
                            packageContext,
                            "com.samsung.android.dbsc"
                        )
                    ) {
                        val isNetworkConnected = NetworkHelper.isNetworkConnected(context)
                        // When offline, only a toast is shown; there is no fallback to the in-app
                        // terms.
                        if (!isNetworkConnected) {
                            TestUtils.showToast(
                                fragment.context,
                                R.string.settings_about_no_network_toast,
                                12
                            )
                        } else {
                            val isSamsungAccountRegistered =
                                SamsungAccountUtil.isSamsungAccountRegistered(context)
                            if (isSamsungAccountRegistered) {
                                val locale = Locale.getDefault()

                                // The country falls back from the SIM code, to the network ISO
                                // code if that is not blank, to the default locale's country.
                                // Example: no SIM, a blank network code and locale en_US give
                                // "US".
                                var country = TestUtils.getSimCountryCodeUpper(context)
                                if (country == null) {
                                    var networkCountry = TestUtils.getNetworkCountryIso(context)
                                    if (networkCountry.isBlank()) {
                                        networkCountry = locale.country
                                    }
                                    country = networkCountry
                                }
                                // `isO3Country` turns "US" into "USA" and throws
                                // `MissingResourceException` when no three-letter code exists.
                                val aC = Locale("", country).isO3Country
                                // Language and region come from the device locale, while
                                // `applicationRegion` comes from the resolved country. For
                                // example, an en_GB device with a KR SIM gives KOR, eng and GBR.
                                val aL = locale.isO3Language
                                val rC = locale.isO3Country
                                val applicationRegion = aC
                                val language = aL
                                val region = rC

                                val baseUrl = "https://policies.account.example/terms"
                                val appKey = "YOUR_APP_KEY"
                                val type = "TC"
                                val uriStr =
                                    "$baseUrl?appKey=$appKey&applicationRegion=$applicationRegion&language=$language&region=$region&type=$type"
                                Intent(Intent.ACTION_VIEW).setData(Uri.parse(uriStr)).let {
                                    fragment.startActivity(it)
                                }
                            } else {
                                // An unregistered account goes to the fragment's own terms screen
                                // instead of the web page.
                                fragment.goToTnc()
                            }
                        }
                    } else {
                        openTermsOfService(fragment)
                    }
                }
            }
        }
    }
}
