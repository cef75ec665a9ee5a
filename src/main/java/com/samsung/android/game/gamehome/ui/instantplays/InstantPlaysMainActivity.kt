/*
 * Hosts the instant-games main screen. It reads the launch extras into the view model and, if the
 * view model asks for it, sends the user through a welcome page first. After that it attaches a
 * single main fragment to the content view. It also acts as the view model's navigator, turning
 * its requests into game launches, detail pages, toasts and delayed home-screen shortcuts.
 * Navigating up closes the screen and, for launches from outside the app, also opens the start
 * screen.
 */
package com.samsung.android.game.gamehome.ui.instantplays

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.activity.BaseAppCompatActivity
import com.samsung.android.game.gamehome.activity.StartActivity
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.network.gamelauncher.model.instant.InstantGame
import com.samsung.android.game.gamehome.ui.instantplays.detail.InstantPlaysDetailActivity
import com.samsung.android.game.gamehome.ui.instantplays.game.InstantPlaysGameActivity
import com.samsung.android.game.gamehome.ui.instantplays.search.InstantPlaysSearchActivity
import com.samsung.android.game.gamehome.ui.oobe.WelcomeActivity
import com.samsung.android.game.gamehome.util.AchievementUtil
import com.samsung.android.game.gamehome.util.ViewUtil
import com.samsung.android.game.gamehome.utility.ToastUtil
import org.koin.androidx.viewmodel.ext.android.viewModel

class InstantPlaysMainActivity : BaseAppCompatActivity(), InstantPlaysMainNavigator {

    companion object {
        private const val REQUEST_CODE_WELCOME = 1003
        private const val EXTRA_WELCOME_FROM_OUTSIDE = "ALREADY_APPLIED"

        private const val KEY_TAG = "tag"
        private const val KEY_SCROLL = "scroll"
        private const val DEFAULT_CATEGORY_ID = "RCU_GTG_PSNL_GAME"

        /**
         * Starts this screen on a given tag. A null tag falls back to the default category, so a
         * launch through here always carries a tag extra.
         */
        fun startActivity(context: Context, tagId: String? = null, isScrollToCategory: Boolean = false) {
            val intent = Intent(context, InstantPlaysMainActivity::class.java).apply {
                putExtra(KEY_TAG, tagId ?: DEFAULT_CATEGORY_ID)
                putExtra(KEY_SCROLL, isScrollToCategory)
            }
            context.startActivity(intent)
        }
    }

    private val viewModel: InstantPlaysMainViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ViewUtil.showRoundedCorner(window.decorView)

        val tagId = intent.getStringExtra(KEY_TAG)
        // Either a data URI or a "source" string extra marks the launch as coming from outside the
        // app. Launches through startActivity above set neither.
        val source = intent.data ?: intent.getStringExtra("source")
        viewModel.isFromOutside = source != null
        viewModel.scrollToCategory = intent.getBooleanExtra(KEY_SCROLL, false)

        // The welcome page runs before the navigator is set or the fragment is added. Its result
        // later decides, in onActivityResult, whether this screen is recreated or finished.
        if (viewModel.needToShowWelcomePage()) {
            startWelcomeActivity()
            return
        }

        viewModel.navigator = this

        // A tag the view model already holds takes priority over the intent's tag, so an existing
        // selection is kept. A blank or missing extra is ignored.
        if (!tagId.isNullOrBlank() && viewModel.selectedTagId.isBlank()) {
            viewModel.selectedTagId = tagId
        }

        (getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.run {
            val memoryInfo = ActivityManager.MemoryInfo()
            getMemoryInfo(memoryInfo)
            // When the system reports low memory, the total is recorded as 0 instead of the device
            // total.
            viewModel.totalMemory = if (memoryInfo.lowMemory) 0L else memoryInfo.totalMem
        }

        setupViewFragment()
    }

    override fun onResume() {
        super.onResume()

        BigData.setCurrentScreen(this, LogData.InstantPlays)
        BigData.sendGameLauncherOpenEvent("InstantGameHome")
    }

    private fun setupViewFragment() {
        val fragmentManager = supportFragmentManager

        // The fragment is added only when the content view has none yet, so a fragment restored
        // after recreation is not replaced by a second one.
        if (fragmentManager.findFragmentById(android.R.id.content) == null) {
            val fragment = InstantPlaysMainFragment.newInstance()

            fragmentManager
                .beginTransaction()
                .replace(android.R.id.content, fragment)
                .commit()
        }
    }

    private fun startWelcomeActivity() {
        val intent = Intent(this, WelcomeActivity::class.java).apply {
            putExtra(EXTRA_WELCOME_FROM_OUTSIDE, true)
        }
        startActivityForResult(intent, REQUEST_CODE_WELCOME)
        // Passing zero for both animations turns off the transition into the welcome page.
        overridePendingTransition(0, 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        GLog.d("$requestCode / $resultCode")

        if (requestCode == REQUEST_CODE_WELCOME) {
            // Leaving the welcome page without RESULT_OK closes this screen. RESULT_OK recreates
            // it, so onCreate runs the welcome check again.
            if (resultCode != Activity.RESULT_OK) {
                finishAfterTransition()
            } else {
                recreate()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_instant_plays_main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finishAfterTransition()
                // For outside launches the start screen is opened as well. CLEAR_TOP and
                // SINGLE_TOP bring an existing instance forward instead of stacking a new one.
                if (viewModel.isFromOutside) {
                    startMainActivity()
                }
                BigData.logEvent(LogData.InstantPlays.NavigateUp)
                true
            }

            R.id.menu_search -> {
                InstantPlaysSearchActivity.startActivity(this)
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun startMainActivity() {
        val intent = Intent(this, StartActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
        startActivity(intent)
    }

    override fun launchGame(instantGame: InstantGame, isFeatured: Boolean, anchorView: View) {
        // Featured items and list items report different launch sources to the game screen.
        val source = if (isFeatured) {
            InstantPlaysSource.GL_INSTANT_PLAYS_FEATURED
        } else {
            InstantPlaysSource.GL_INSTANT_PLAYS_LIST
        }
        InstantPlaysGameActivity.startActivity(this, instantGame, source, anchorView)
    }

    override fun showAddShortcutToLibraryResult(instantGame: InstantGame, isSuccess: Boolean, isAddToHome: Boolean) {
        val message = if (isSuccess) {
            getString(R.string.frvr_add_to_library_success, instantGame.name)
        } else {
            getString(R.string.frvr_add_to_library_fail, instantGame.name)
        }
        ToastUtil.showToast(this, message)

        // The "C03" achievement mission is checked against the content root view, and only after a
        // successful add.
        if (isSuccess) {
            val rootView = findViewById<View>(android.R.id.content)
            AchievementUtil.checkSuccessAchievementMission("C03", rootView)
        }
        // The home-screen shortcut is requested whether or not the library add succeeded.
        // InstantPlaysShortcutUtil delays the request by three seconds.
        if (isAddToHome) {
            InstantPlaysShortcutUtil.addShortcutToHomeScreen(this, instantGame)
        }
    }

    override fun goToDetail(instantGame: InstantGame) {
        InstantPlaysDetailActivity.startActivity(this, instantGame)
    }
}
