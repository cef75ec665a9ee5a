/*
 * Hosts the add-apps screen. On creation it goes fullscreen, places an AddAppsFragment in the
 * content area, and registers itself as the view model's navigator. An app name returned through
 * onActivityResult becomes the view model's query. When onFinishedAfterRegistration is called, the
 * activity logs the status and, only on success, toasts any non-game apps and sets RESULT_OK. It
 * finishes in every case.
 */
package com.samsung.android.game.gamehome.ui.main.library.addapps

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.activity.BaseActivity
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.ui.search.SearchUtil
import com.samsung.android.game.gamehome.util.ViewUtils
import com.samsung.android.game.gamehome.utility.AppInfoUtil
import com.samsung.android.game.gamehome.utility.ToastUtils
import com.samsung.android.game.gamehome.utility.resource.Status
import org.koin.androidx.viewmodel.ext.android.viewModel

class AddAppsActivity : BaseActivity(), AddAppsNavigator {

    private val viewModel by viewModel<AddAppsViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewUtils.setLayoutFullscreen(window.decorView)
        showSettingsFragment()
        viewModel.navigator = this
    }

    private fun showSettingsFragment() {
        // The fragment is added only when the content area holds none, so a recreated activity
        // keeps the fragment that the fragment manager restored instead of stacking a second one.
        if (supportFragmentManager.findFragmentById(android.R.id.content) == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, AddAppsFragment.newInstance())
                .commit()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes, and a result with no intent, are ignored.
        when (requestCode) {
            // Request code used when selecting a single app
            9898 -> if (data != null) handleSelectedApp(SearchUtil.getVoiceSearchResult(data))
        }
    }

    /**
     * A null result is dropped; only a non-null name reaches the view model as the query.
     */
    private fun handleSelectedApp(selectedApp: String?) {
        selectedApp?.let {
            viewModel.setQuery(selectedApp)
        }
    }

    /**
     * Any status other than SUCCESS is logged by name and leaves the result unset, yet the
     * activity still finishes.
     */
    override fun onFinishedAfterRegistration(status: Status, nonGameApps: List<String>?) {
        when (status) {
            Status.SUCCESS -> {
                Logger.info("Success add apps")
                showNonGameNotice(nonGameApps)
                setResult(Activity.RESULT_OK)
            }
            else -> Logger.e(status.name)
        }
        finish()
    }

    private fun showNonGameNotice(nonGameApps: List<String>?) {
        // A null or empty list shows no toast.
        if (nonGameApps.isNullOrEmpty()) {
            return
        }

        // Only the first app is named in the notice; its label is looked up from the first entry
        // in the list.
        val firstAppName = AppInfoUtil.getAppLabel(this, nonGameApps[0])

        // Example: three non-game apps give numOthers 2, so the plural string receives the first
        // label and the count 2, and the count picks the quantity form.
        val text = when (nonGameApps.size) {
            1 -> getString(R.string.addapps_add_non_game_notice, firstAppName)
            else -> {
                val numOthers = nonGameApps.size - 1
                resources.getQuantityString(
                    R.plurals.addapps_add_non_game_notice, numOthers, firstAppName, numOthers)
            }
        }
        ToastUtils.showToast(this, text)
    }
}
