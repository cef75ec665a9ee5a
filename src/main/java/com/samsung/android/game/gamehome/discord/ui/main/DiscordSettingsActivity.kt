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
import com.samsung.android.game.gamehome.bigdata.BigDataEvents
import com.samsung.android.game.gamehome.discord.R
import com.samsung.android.game.gamehome.discord.domain.usecase.GetDiscordProfileUsecase
import com.samsung.android.game.gamehome.discord.presences.DiscordPresenceService
import com.samsung.android.game.gamehome.discord.ui.DiscordBaseActivity
import com.samsung.android.game.gamehome.discord.utils.DiscordUtils
import com.samsung.android.game.gamehome.discord.utils.DiscordUtils2
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.utility.DeviceVersion
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import javax.inject.Inject
import com.samsung.android.game.gamehome.R as AppR

@AndroidEntryPoint
internal class DiscordSettingsActivity : DiscordBaseActivity() {

    private var switchOnOff: Switch? = null

    @Inject
    lateinit var getDiscordProfileUsecase: GetDiscordProfileUsecase

    /**
     * Source of the visit, taken from the intent's "From" extra ("More" if absent)
     */
    private val sourceFrom: String
        get() = intent?.getStringExtra("From") ?: "More"

    /**
     * BigData manager
     */
    @Inject
    lateinit var bigData: BigData

    /**
     * Saves the choice and logs it in a coroutine. Turning sharing off also stops a running
     * presence service right away, without waiting for the save. Turning it on starts nothing
     * here.
     */
    private fun onShareInformationChange(isChecked: Boolean) {
        Log.d(TAG, "onShareInformationChange: $isChecked")
        lifecycleScope.launch {
            authRepository.setShareInformationEnabled(isChecked)
            bigData
                .eventBuilder(BigDataEvents.DiscordSettings.SHARE_INFORMATION)
                .addExtra("Share", if (isChecked) "Enable" else "Disable")
                .addExtra("From", sourceFrom)
                .send()
        }
        if (!isChecked) {
            DiscordPresenceService.run {
                if (isRunning()) {
                    stop(this@DiscordSettingsActivity)
                }
            }
        }

    }

    private fun onUnlink() {
        Log.d(TAG, "onUnlink: ")
        // The unlink event detail is read before the account is unlinked. The caller then gets
        // RESULT_OK with "unlinked" set to true, and the screen closes.
        lifecycleScope.launch {
            bigData.logEventDetail(BigDataEvents.DiscordSettings.UNLINK_CONFIRM, authRepository.getUnlinkEventDetail())
            DiscordUtils.unlinkAccount(this@DiscordSettingsActivity, authRepository.getAccessToken())
            setResult(Activity.RESULT_OK, Intent().putExtra("unlinked", true))
            finish()
        }
    }

    /**
     * A summaryId of -1 means no summary, so the summary view is hidden rather than showing empty
     * text.
     */
    private fun bindSwitchItem(parent: ViewGroup, @StringRes titleId: Int, @StringRes summaryId: Int) {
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

        // The username stays hidden until the profile flow delivers a non-empty name. A null or
        // empty name leaves it hidden.
        val usernameView = parent.findViewById<TextView>(R.id.tv_summary_no_switch)
        usernameView.visibility = View.GONE

        lifecycleScope.launch {
            // The activity is the LiveData owner, so updates stop once it is destroyed.
            getDiscordProfileUsecase.execute().asLiveData().observe(this@DiscordSettingsActivity) {
                it?.username?.let { username ->
                    if (username.isNotEmpty()) {
                        usernameView.text = username
                        usernameView.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Opening the dialog logs UNLINK. Cancel logs UNLINK_CANCEL, and confirm runs onUnlink, which
     * logs UNLINK_CONFIRM.
     */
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
            bigData.logEvent(BigDataEvents.DiscordSettings.UNLINK_CANCEL)

        }
        mAlertDialog.setButton(
            DialogInterface.BUTTON_POSITIVE,
            resources.getString(AppR.string.discord_unlink)
        ) { _, _ ->
            onUnlink()
        }
        // The dialog is anchored to the tapped row only on large screens. Elsewhere it keeps its
        // default placement.
        if (DeviceVersion.isLargeScreen(this)) {
            mAlertDialog.semSetAnchor(anchorView)
        }
        mAlertDialog.show()
        bigData.logEvent(BigDataEvents.DiscordSettings.UNLINK)
    }

    private fun setupViews() {
        val toolbar = findViewById<Toolbar>(R.id.discord_settings_toolbar)
        val shareInformationView = findViewById<ViewGroup>(R.id.discord_settings_share_info)
        val unlinkDiscordView = findViewById<ViewGroup>(R.id.discord_settings_unlink_discord)
        switchOnOff = shareInformationView.findViewById(R.id.switch_onoff)


        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val card = findViewById<CardView>(R.id.discord_settings_card_view)
        card.setCardBackgroundColor(DiscordUtils2.resolveColor(this, card.cardBackgroundColor.defaultColor))

        val title = AppR.string.discord_main_settings
        setTitle(title)
        toolbar.setTitle(title)

        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        // Tapping anywhere on the row flips the switch, which then goes through the same
        // checked-change listener as a direct tap.
        shareInformationView.setOnClickListener { switchOnOff?.run { isChecked = !isChecked } }
        unlinkDiscordView.setOnClickListener { showUnlinkDialog(it) }

        updateUI()

        switchOnOff?.setOnCheckedChangeListener { _, isChecked ->
            onShareInformationChange(isChecked)
        }

        // -1 leaves the share row without a summary.
        bindSwitchItem(shareInformationView, AppR.string.discord_settings_share_title, -1)
        populateUnlinkItem(unlinkDiscordView)
    }

    /**
     * Reads the stored share setting in a coroutine and sets the switch once it returns. It also
     * runs on every resume, so the switch reflects the stored value each time the screen comes
     * back.
     */
    private fun updateUI() {
        lifecycleScope.launch {
            switchOnOff?.run {
                isChecked = authRepository.isShareInformationEnabled()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // No menu items to inflate
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The base class may already have finished the activity during super.onCreate. In that
        // case all setup is skipped.
        if (isFinishing) {
            return
        }

        Logger.trace()
        initWindow()

        setContentView(R.layout.activity_discord_settings)

        setupViews()

        // This extra is present only when the screen is opened from a notification. Its value is
        // logged as the click detail.
        intent?.getStringExtra("From_notification")?.let {
            bigData.logEventDetail(BigDataEvents.Notification.CLICK, it)
        }

        // The screen starts with the app bar collapsed.
        findViewById<AppBarLayout>(R.id.discord_settings_app_bar).run {
            setExpanded(false)
        }

        DiscordUtils2.applyTheme(this)
    }

    override fun onResume() {
        super.onResume()

        updateUI()

        bigData.logScreen(this, BigDataEvents.DiscordSettings.SCREEN)
        bigData.logEvent(BigDataEvents.DiscordSettings.OPEN)
        // Link and share status are read and logged on every resume, so each visit reports the
        // current state.
        lifecycleScope.launch {
            val isAccountLinked = authRepository.isLinked()
            Logger.debug("linked: $isAccountLinked")
            bigData.logStatus(if (isAccountLinked) BigDataEvents.DiscordLinkStatus.LINKED else BigDataEvents.DiscordLinkStatus.NOT_LINKED)
            val isLoggedInStatus = authRepository.isShareInformationEnabled()
            bigData.logStatus(if (isLoggedInStatus) BigDataEvents.DiscordShareStatus.ON else BigDataEvents.DiscordShareStatus.OFF)
        }
    }

    companion object {
        val TAG: String = DiscordSettingsActivity::class.java.simpleName
    }
}
