/*
 * Shows a Discord settings screen with a switch for sharing information and an item for unlinking
 * the account. onCreate builds the views through setupViews, and onResume re-reads the stored
 * sharing flag through updateUI and records analytics events and user properties. Changing the
 * switch stores the flag in authRepository and logs it; turning it off also stops a running
 * DiscordPresenceService. Unlinking goes through a confirmation dialog, then unlinks with the
 * stored token, returns RESULT_OK with an "unlinked" extra and finishes.
 */
package com.samsung.android.game.gamehome.discord.ui.main

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.AppBarLayout
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.discord.R
import com.samsung.android.game.gamehome.discord.domain.usecase.GetDiscordProfileUsecase
import com.samsung.android.game.gamehome.discord.presences.DiscordPresenceService
import com.samsung.android.game.gamehome.discord.ui.BaseDiscordActivity
import com.samsung.android.game.gamehome.discord.utils.DiscordUtils
import com.samsung.android.game.libse.SemMembers
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.utility.DeviceInfo
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import com.samsung.android.game.gamehome.R as AppR

@AndroidEntryPoint
internal open class DiscordSettingsActivity : BaseDiscordActivity() {

    /**
     * Kept as a field so updateUI can set the stored state without firing the listener; null until
     * setupViews assigns it.
     */
    private var switchOnOff: Switch? = null

    private val getDiscordProfileUsecase: GetDiscordProfileUsecase by inject()

    /**
     * Source of the visit, taken from the intent's "From" extra ("More" if absent)
     */
    private val sourceFrom: String
        get() = intent?.getStringExtra("From") ?: "More"

    /**
     * Runs for every checked change that reaches the listener, including those made by clicking
     * the whole row. Storing and logging happen in a coroutine, while stopping the presence
     * service happens at once.
     */
    private fun onShareInformationChange(isChecked: Boolean) {
        Log.d(TAG, "onShareInformationChange: $isChecked")
        lifecycleScope.launch {
            authRepository.setEnabledInformationShare(isChecked)
            BigData
                .with(LogData.DiscordSettings.ShareMyInfo)
                .put("Share", if (isChecked) "Enable" else "Disable")
                .put("From", sourceFrom)
                .logEvent()
        }
        // Only turning sharing off touches the service; turning it on does not start it here.
        if (!isChecked) {
            DiscordPresenceService.run {
                if (isRunning()) {
                    stop(this@DiscordSettingsActivity)
                }
            }
        }

    }

    /**
     * The result and finish come only after unlinkSamsungAccount returns inside the coroutine, so
     * the caller sees "unlinked" = true only after that call.
     */
    private fun onUnlink() {
        Log.d(TAG, "onUnlink: ")
        lifecycleScope.launch {
            BigData.logEvent(LogData.DiscordSettings.UnlinkPopupOK)
            DiscordUtils.unlinkSamsungAccount(this@DiscordSettingsActivity, authRepository.getSamsungAccountToken())
            setResult(Activity.RESULT_OK, Intent().putExtra("unlinked", true))
            finish()
        }
    }

    private fun bindSwitchItem(parent: ViewGroup, @StringRes titleId: Int, @StringRes summaryId: Int) {
        // A summaryId of -1 means no summary, and the summary view is then hidden; setupViews
        // passes -1 for the share item.
        val summary = if (summaryId == -1) null else getString(summaryId)

        parent.findViewById<TextView>(R.id.tv_title).setText(titleId)
        parent.findViewById<TextView>(R.id.tv_summary).run {
            text = summary
            visibility = if (summary == null) View.GONE else View.VISIBLE
        }
    }

    private fun populateUnlinkItem(parent: ViewGroup) {
        val titleView = parent.findViewById<TextView>(R.id.tv_title_no_switch)
        titleView.setText(AppR.string.discord_settings_unlink)

        val usernameView = parent.findViewById<TextView>(R.id.tv_summary_no_switch)
        usernameView.visibility = View.GONE

        // The username line stays hidden unless the profile flow emits a non-empty username; a
        // null profile or empty name leaves it as it is. The observer is tied to this activity's
        // lifecycle.
        lifecycleScope.launch {
            getDiscordProfileUsecase().asLiveData().observe(this@DiscordSettingsActivity) {
                it?.username?.let { username ->
                    if (username.isNotEmpty()) {
                        usernameView.text = username
                        usernameView.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    private fun showUnlinkDialog(anchorView: View) {
        val builder = AlertDialog.Builder(this)
        builder.setCancelable(true)
        builder.setMessage(AppR.string.discord_settings_unlink_question)
        val mAlertDialog = builder.create()

        mAlertDialog.setButton(
            DialogInterface.BUTTON_NEGATIVE,
            resources.getString(AppR.string.dialog_button_cancel)
        ) { _, _ ->
            Logger.trace()
            mAlertDialog.cancel()
            BigData.logEvent(LogData.DiscordSettings.UnlinkPopupCancel)

        }
        mAlertDialog.setButton(
            DialogInterface.BUTTON_POSITIVE,
            resources.getString(AppR.string.discord_unlink)
        ) { _, _ ->
            onUnlink()
        }
        // On large screens the dialog is anchored to the tapped row by calling its semSetAnchor
        // with that view.
        if (DeviceInfo.isLargeScreen()) {
            SemMembers.call(RuntimeException::class.java, mAlertDialog, "semSetAnchor", anchorView)
        }
        mAlertDialog.show()
        // UnlinkDiscord is logged each time the dialog is shown, before either button is chosen.
        BigData.logEvent(LogData.DiscordSettings.UnlinkDiscord)
    }

    private fun setupViews() {
        val toolbar = findViewById<Toolbar>(R.id.discord_settings_toolbar)
        val shareInformationView = findViewById<ViewGroup>(R.id.discord_settings_share_info)
        val unlinkDiscordView = findViewById<ViewGroup>(R.id.discord_settings_unlink_discord)
        switchOnOff = shareInformationView.findViewById(R.id.switch_onoff)


        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val card = findViewById<CardView>(R.id.discord_settings_card_view)
        card.setCardBackgroundColor(card.cardBackgroundColor.defaultColor)

        val title = AppR.string.discord_main_settings
        setTitle(title)
        toolbar.setTitle(title)

        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        // Clicking the row flips the switch, and the change then goes through the switch's
        // checked-change listener just like a direct tap.
        shareInformationView.setOnClickListener { switchOnOff?.run { isChecked = !isChecked } }
        unlinkDiscordView.setOnClickListener { showUnlinkDialog(it) }

        // updateUI works in a coroutine, so the stored state is applied later and replaces the
        // listener set just below.
        updateUI()

        switchOnOff?.setOnCheckedChangeListener { _, isChecked ->
            onShareInformationChange(isChecked)
        }

        bindSwitchItem(shareInformationView, AppR.string.discord_settings_share_title, -1)
        populateUnlinkItem(unlinkDiscordView)
    }

    /**
     * Removes the listener before setting isChecked so that loading the stored value does not
     * count as a user change. Otherwise it would rewrite the flag, log a ShareMyInfo event and
     * possibly stop the presence service. The same handler is attached again afterwards.
     */
    private fun updateUI() {
        lifecycleScope.launch {
            switchOnOff?.run {
                val enabled = authRepository.isEnabledInformationShare()
                setOnCheckedChangeListener(null)
                isChecked = enabled
                setOnCheckedChangeListener { _, checked ->
                    onShareInformationChange(checked)
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // No menu items to inflate
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the activity is already finishing after the base onCreate, layout and view setup are
        // skipped.
        if (isFinishing) {
            return
        }

        Logger.trace()
        initSystemUiVisibility()

        setContentView(R.layout.activity_discord_settings)

        setupViews()

        // Only intents that carry "From_notification" log the notification-click event, with that
        // extra as its value.
        intent?.getStringExtra("From_notification")?.let {
            BigData.logEvent(LogData.Main.DiscordNotiClicked, it)
        }

        findViewById<AppBarLayout>(R.id.discord_settings_app_bar).run {
            setExpanded(false)
        }

        setDarkThemeState()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so a sharing flag changed elsewhere shows when the screen returns.
        updateUI()

        BigData.setCurrentScreen(this, LogData.DiscordSettings)
        BigData.logEvent(LogData.DiscordSettings.PageOpen)
        // Sets two user properties: the Discord linked state and the information-sharing flag,
        // which is read into isLoggedInStatus.
        lifecycleScope.launch {
            val isAccountLinked = authRepository.isDiscordLinked()
            Logger.debug("linked: $isAccountLinked")
            BigData.setFirebaseUserProperty(if (isAccountLinked) LogData.DiscordLinkedPropertyGroup.Yes else LogData.DiscordLinkedPropertyGroup.No)
            val isLoggedInStatus = authRepository.isEnabledInformationShare()
            BigData.setFirebaseUserProperty(if (isLoggedInStatus) LogData.ShareMyInfoPropertyGroup.Enable else LogData.ShareMyInfoPropertyGroup.Disable)
        }
    }

    companion object {
        val TAG: String = DiscordSettingsActivity::class.java.simpleName
    }
}
