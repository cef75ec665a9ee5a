/*
 * Shows a screen that asks the user to connect a Discord account now or later, and reports the
 * choice back to the activity that launched it through the activity result. onCreate first reads
 * the "new user" flag, then inflates the layout, wires the two buttons and sets up the toolbar.
 * Connecting with Discord installed calls DiscordUtils.authorizeDiscord and returns RESULT_OK.
 * Without Discord it calls DiscordUtils.openDiscordStore and returns RESULT_CANCELED. Choosing
 * later also returns RESULT_CANCELED, and every button path finishes the activity.
 */
package com.samsung.android.game.gamehome.discord.ui.main

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.samsung.android.game.gamehome.R as AppR
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.discord.R
import com.samsung.android.game.gamehome.discord.ui.BaseDiscordActivity
import com.samsung.android.game.gamehome.discord.utils.DiscordUtils
import com.samsung.android.game.gamehome.log.logger.Logger

class AccountLinkingActivity : BaseDiscordActivity() {
    /**
     * Comes from the launching intent and is false when the extra is absent; it only decides
     * whether a connect click logs the install-status event.
     */
    private var isNewUser = false

    companion object {
    }

    private fun readNewUserExtra() {
        // The key has to match the extra that DiscordLinker puts on the intent, or every launch
        // reads the default of false.
        isNewUser = intent.getBooleanExtra("new user", false)
    }

    private fun setupToolbar() {

        val toolBar: Toolbar = findViewById(R.id.toolbar)

        setSupportActionBar(toolBar)
        toolBar.setTitleTextColor(getColor(R.color.color_title))
        val bar = supportActionBar
        if (bar != null) {
            bar.setTitle(AppR.string.discrod_link_connect_partner)
            // No up arrow is shown, so the toolbar offers no way back to the caller.
            bar.setDisplayHomeAsUpEnabled(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the activity is already finishing (for example, finished during super.onCreate), the
        // layout is not inflated and no listeners are attached.
        if (isFinishing) return

        // This runs before the click listeners exist, so onConnectClick always sees the flag from
        // the intent.
        readNewUserExtra()
        Logger.trace()
        setContentView(R.layout.account_linking_view)

        val okBtn = findViewById<View>(R.id.connect_discord_accout)
        okBtn.setOnClickListener { onConnectClick(it) }
        val cancelBtn = findViewById<View>(R.id.connect_discord_later)
        cancelBtn.setOnClickListener { onLaterClick(it) }

        val description = findViewById<TextView>(R.id.discription)
        description.text = getString(AppR.string.discrod_link_seamless)
        setupToolbar()
        initSystemUiVisibility()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the page-open event is logged again each time the screen
        // returns to the foreground.
        BigData.setCurrentScreen(this, LogData.ConnectPartner)
        BigData.logEvent(LogData.ConnectPartner.PageOpen)
    }
    private fun onConnectClick(view: View) {
        Logger.debug("connect_discord_accout")
        if (isNewUser) {
            // The install status is logged before the install check below, so the event records
            // the state at the moment of the click.
            BigData.logEvent(LogData.DiscordMain.NUDiscordAppCheck, DiscordUtils.getInstallStatus(applicationContext))
        }
        if (DiscordUtils.isDiscordInstalled(this)) {
            DiscordUtils.authorizeDiscord(this)
            // The result is set before finish so the caller's activity-result handler receives
            // RESULT_OK.
            setResult(RESULT_OK)
            finish()
        } else {
            // This returns RESULT_CANCELED even though the store is opened, so the caller sees
            // this the same as "later".
            setResult(RESULT_CANCELED)
            DiscordUtils.openDiscordStore(this)
            finish()
        }
    }
    private fun onLaterClick(view: View) {
        Logger.debug("connect_discord_later")
        setResult(RESULT_CANCELED)
        finish()
    }
}
