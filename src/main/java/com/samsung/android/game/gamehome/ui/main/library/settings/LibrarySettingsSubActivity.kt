/*
 * Serves three library sub-settings screens from one activity, chosen by a string value under
 * EXTRA_LIBRARY_SETTINGS_KEY. The companion's start helpers put the mode value into the intent,
 * and its is...Settings helpers let other code test which mode an intent carries. onCreate reads
 * the extra to set option and the title before inflating the layout, and an unrecognised value
 * finishes the activity at once. The stored option also selects the detail string sent with
 * page-open and navigate-up log events.
 */
package com.samsung.android.game.gamehome.ui.main.library.settings

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.activity.BaseAppCompatActivity
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.util.ViewUtil
import com.samsung.android.game.gamehome.utility.ThemeUtil

class LibrarySettingsSubActivity : BaseAppCompatActivity() {
    companion object {
        /**
         * The three mode values serve both as intent extras and as when branches. A new mode needs
         * entries in initIntent and getDetailStringForLogEvent as well as a start helper.
         */
        const val EXTRA_LIBRARY_SETTINGS_KEY = "extra_library_settings_key"
        const val EXTRA_LIBRARY_SETTINGS_AUTO_EXPAND =
            "extra_library_settings_auto_expand"
        const val EXTRA_LIBRARY_SETTINGS_ICON_SIZE =
            "extra_library_settings_icon_size"
        const val EXTRA_LIBRARY_SETTINGS_LOCATION =
            "extra_library_settings_location"

        fun startAutoExpandActivity(fragment: Fragment) {
            val intent = Intent(fragment.context, LibrarySettingsSubActivity::class.java)
            intent.putExtra(
                EXTRA_LIBRARY_SETTINGS_KEY,
                EXTRA_LIBRARY_SETTINGS_AUTO_EXPAND
            )
            fragment.startActivity(intent)
        }

        fun startIconSizeActivity(fragment: Fragment) {
            val intent = Intent(fragment.context, LibrarySettingsSubActivity::class.java)
            intent.putExtra(
                EXTRA_LIBRARY_SETTINGS_KEY,
                EXTRA_LIBRARY_SETTINGS_ICON_SIZE
            )
            fragment.startActivity(intent)
        }

        fun startLocationActivity(fragment: Fragment) {
            val intent = Intent(fragment.context, LibrarySettingsSubActivity::class.java)
            intent.putExtra(
                EXTRA_LIBRARY_SETTINGS_KEY,
                EXTRA_LIBRARY_SETTINGS_LOCATION
            )
            fragment.startActivity(intent)
        }

        /**
         * TextUtils.equals treats two nulls as equal and null against a non-null string as
         * unequal, so an intent without the extra returns false from every is...Settings check.
         */
        fun isAutoExpandSettings(intent: Intent): Boolean {
            val option = getOption(intent)
            return TextUtils.equals(
                EXTRA_LIBRARY_SETTINGS_AUTO_EXPAND,
                option
            )
        }

        fun isIconSizeSettings(intent: Intent): Boolean {
            val option = getOption(intent)
            return TextUtils.equals(
                EXTRA_LIBRARY_SETTINGS_ICON_SIZE,
                option
            )
        }

        fun isLocationSettings(intent: Intent): Boolean {
            val option = getOption(intent)
            return TextUtils.equals(
                EXTRA_LIBRARY_SETTINGS_LOCATION,
                option
            )
        }

        /**
         * All three checks read the mode through this single helper, so they always agree on which
         * key is consulted.
         */
        private fun getOption(intent: Intent): String? {
            return intent.getStringExtra(EXTRA_LIBRARY_SETTINGS_KEY)
        }
    }

    /**
     * option and settingTitle are set only in initIntent and stay null when the intent has no mode
     * extra.
     */
    private var option: String? = null
    private var settingTitle: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returning right after finish() skips inflating the layout and setting up the app bar for
        // an unrecognised mode.
        if (!initIntent()) {
            finish()
            return
        }
        setContentView(R.layout.activity_library_sub_settings)
        initHorizontalMargin()
        initExtendedAppbar()
    }

    override fun onResume() {
        super.onResume()
        BigData.logEvent(
            LogData.LibrarySettings.PageOpen,
            getDetailStringForLogEvent()
        )
    }

    /**
     * Returns false only for an unknown mode. For example, the icon-size value sets the icon-size
     * title and returns true, an unrecognised string returns false, and a missing extra returns
     * true with option and title left null.
     */
    private fun initIntent(): Boolean {
        val settingsKey = intent.getStringExtra(EXTRA_LIBRARY_SETTINGS_KEY)
        if (settingsKey != null) {
            option = settingsKey
            settingTitle = when (option) {
                EXTRA_LIBRARY_SETTINGS_AUTO_EXPAND -> {
                    getString(R.string.library_menu_auto_expand_title)
                }
                EXTRA_LIBRARY_SETTINGS_ICON_SIZE -> {
                    getString(R.string.library_settings_icon_size_title)
                }
                EXTRA_LIBRARY_SETTINGS_LOCATION -> {
                    getString(R.string.library_set_location_dialog_title)
                }
                else -> {
                    // Returning from inside the when exits initIntent before settingTitle is
                    // assigned.
                    return false
                }
            }
        } else {
            // A missing extra is not rejected: the screen opens with a null title, and its log
            // events carry a null detail.
            return true
        }

        return true
    }

    private fun initHorizontalMargin() {
        val fragmentContainerView = findViewById<View>(R.id.settings_fragment)
        ViewUtil.setListHorizontalMargin(fragmentContainerView)
        ThemeUtil.setWindowBackgroundColor(this, fragmentContainerView)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun initExtendedAppbar() {
        val collapsingToolbarLayout =
            findViewById<CollapsingToolbarLayout>(R.id.collapsing_app_bar)
        // Like the top-level settings screen, the title is set on both the collapsing layout and
        // the toolbar so it shows in either app bar state.
        collapsingToolbarLayout.title = settingTitle
        val toolbar = findViewById<Toolbar>(R.id.collapsing_toolbar)
        toolbar.title = settingTitle
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        val appBarLayout = findViewById<AppBarLayout>(R.id.app_bar)
        // The app bar starts collapsed.
        appBarLayout?.setExpanded(false)
    }

    /**
     * Maps the stored option to the detail string for log events. For example, the auto-expand
     * mode gives "ShowLibraryOnStartup", while a null or unrecognised option gives null.
     */
    private fun getDetailStringForLogEvent(): String? {
        if (option == null) {
            return null
        }

        return when (option) {
            EXTRA_LIBRARY_SETTINGS_AUTO_EXPAND -> {
                "ShowLibraryOnStartup"
            }

            EXTRA_LIBRARY_SETTINGS_ICON_SIZE -> {
                "IconSize"
            }

            EXTRA_LIBRARY_SETTINGS_LOCATION -> {
                "SetLocationForNewGames"
            }
            else -> null
        }
    }

    /**
     * The up arrow also reaches this method through onOptionsItemSelected, so both exit paths log
     * navigate-up with the same mode detail before the default back handling.
     */
    override fun onBackPressed() {
        BigData.logEvent(
            LogData.LibrarySettings.NavigateUp,
            getDetailStringForLogEvent()
        )
        super.onBackPressed()
    }
}
