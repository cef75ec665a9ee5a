/*
 * Runs a game screen that needs the system WebView. On creation it first sends a new user to the
 * welcome flow, then asks for WebView to be enabled if it is missing, and only after both pass
 * does it seed the view model from the launching intent and attach the fragment. Results from
 * those detours come back through onActivityResult, which recreates the activity so the same
 * checks run again. The activity also serves as the view model's navigator for sharing, shortcut
 * results, returning to the main screen and opening a browser. Game muting is switched on during
 * setup and off in onDestroy, and volume keys offer an unmute toast while muting is on.
 */
package com.samsung.android.game.gamehome.ui.instantplays.game

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.core.app.ShareCompat
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.activity.BaseAppCompatActivity
import com.samsung.android.game.gamehome.activity.StartActivity
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.domain.utility.AdHelper
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.network.gamelauncher.model.instant.InstantGame
import com.samsung.android.game.gamehome.ui.floating.GameMuteToast
import com.samsung.android.game.gamehome.ui.instantplays.InstantPlaysShortcutUtil
import com.samsung.android.game.gamehome.ui.instantplays.InstantPlaysSource
import com.samsung.android.game.gamehome.ui.oobe.WelcomeActivity
import com.samsung.android.game.gamehome.util.AchievementUtil
import com.samsung.android.game.gamehome.util.DeepLinkUtil
import com.samsung.android.game.gamehome.util.PackageEnableDialog
import com.samsung.android.game.gamehome.util.ViewUtil
import com.samsung.android.game.gamehome.utility.IntentUtil
import com.samsung.android.game.gamehome.utility.PackageUtil
import com.samsung.android.game.gamehome.utility.ToastUtil
import org.koin.androidx.viewmodel.ext.android.viewModel

class InstantPlaysGameActivity : BaseAppCompatActivity(), InstantPlaysGameNavigator {

    private val viewModel: InstantPlaysGameViewModel by viewModel()
    /**
     * Non-null only while a mute toast is on screen; the toast's dismiss callback clears it so a
     * later volume press can build a new one.
     */
    private var volumeToast: GameMuteToast? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AdHelper.initAd(this)
        ViewUtil.hideRoundedCorner(window.decorView)

        // Set before any branch so view model callbacks can reach this activity as soon as setup
        // starts.
        viewModel.setNavigator(this)
        when {
            viewModel.needToShowWelcomePage() -> { startWelcomeActivity() }
            !PackageUtil.isWebViewAvailable(this) -> { showWebViewEnableDialog() }
            else -> {
                initViewModel()
                setupViewFragment()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        BigData.setCurrentScreen(this, LogData.InstantGame)
        BigData.sendGameLauncherOpenEvent("InstantGameLoaded")
    }

    private fun showWebViewEnableDialog() {
        // Any dismissal of the dialog finishes this activity, whatever the user chose.
        PackageEnableDialog.show(this, "com.google.android.webview", DialogInterface.OnDismissListener { finish() })
    }

    private fun initViewModel() {
        viewModel.apply {
            // A link already held by the view model (it outlives configuration changes, and
            // onNewIntent writes it) means the intent was already applied, so the extras are not
            // read again.
            if (link.value == null) {
                val game = intent.getSerializableExtra(KEY_INSTANT_GAME) as InstantGame?
                val contentId = intent.getStringExtra(KEY_CONTENT_ID)
                val url = intent.getStringExtra(KEY_LINK)

                // Intent data from a deep link wins over the link extra; an extra that is blank,
                // such as "  ", with no data gives null.
                val packageData = if (intent.data != null) {
                    intent.data
                } else {
                    if (url.isNullOrBlank()) {
                        null
                    } else {
                        Uri.parse(url)
                    }
                }
                val instantPlaysSource = intent.getStringExtra("source")
                initInstantGameInfo(game, contentId, packageData, instantPlaysSource)
            }

            // Runs on every setup pass, pairing with the unmute in onDestroy.
            if (isGameMuteOn()) {
                setGameLauncherVolumeMute(true)
            }
        }
    }

    private fun setupViewFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        val instantPlaysGameFragment =
            supportFragmentManager.findFragmentById(android.R.id.content)
        // A fragment restored by the fragment manager after recreation is kept, so the game
        // fragment is never added twice.
        if (instantPlaysGameFragment == null) {
            transaction.replace(
                android.R.id.content,
                InstantPlaysGameFragment.newInstance()
            ).commit()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unmutes on every destroy, even when setup never muted.
        viewModel.setGameLauncherVolumeMute(false)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The key still goes to super, so normal volume handling happens alongside the popup.
        if ((keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) && viewModel.isGameMuteOn()) {
            showVolumeMutePopup()
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only the data URI of a new intent is used; its extras are ignored.
        intent.data?.let { appLinkData ->
            GLog.d("appLinkData $appLinkData")
            viewModel.link.value = appLinkData.toString()
        }
    }

    override fun onBackPressed() {
        when {
            // With WebView present, back is posted as a view model event instead of finishing
            // directly.
            !PackageUtil.isWebViewAvailable(this) -> finish()
            else -> viewModel.onBackPressedEvent.value = Unit
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        GLog.d("$requestCode / $resultCode")
        when (requestCode) {
            REQUEST_CODE_WELCOME -> {
                // A declined welcome closes the screen; an accepted one recreates it so onCreate
                // runs its checks again.
                if (resultCode != Activity.RESULT_OK) {
                    finishAfterTransition()
                } else {
                    recreate()
                }
            }
            // Back from the WebView enable screen
            1002 -> {
                // Recreating repeats the onCreate checks now that WebView may be enabled.
                if (PackageUtil.isWebViewAvailable(this)) {
                    recreate()
                } else {
                    finish()
                }
            }
        }
    }

    private fun showVolumeMutePopup() {
        // Volume presses while a toast is already showing do nothing, so only one toast exists at
        // a time.
        if (volumeToast == null) {
            volumeToast = GameMuteToast(applicationContext, {
                GLog.d("Toast is clicked")
                BigData.logEvent(LogData.GamePlaying.Unmute)
                // A click unmutes the game and hides the toast at once, which lets the dismiss
                // callback clear the field.
                volumeToast?.apply {
                    viewModel.setGameUnMute()
                    hideImmediately()
                }
            }, {
                GLog.d("Toast is disappeared")
                volumeToast = null
            }).apply {
                show()
            }
        }
    }

    private fun startWelcomeActivity() {
        val intent = Intent(this@InstantPlaysGameActivity, WelcomeActivity::class.java)
        intent.putExtra(EXTRA_WELCOME_FROM_OUTSIDE, true)
        startActivityForResult(intent, REQUEST_CODE_WELCOME)
        // Zero resources suppress the transition animation into the welcome screen.
        overridePendingTransition(0, 0)
    }

    companion object {
        private const val REQUEST_CODE_WELCOME = 1001
        private const val EXTRA_WELCOME_FROM_OUTSIDE = "ALREADY_APPLIED"

        private const val KEY_INSTANT_GAME = "instantGame"
        const val KEY_CONTENT_ID = "cid"
        const val KEY_LINK = "link"

        /**
         * A null or blank link shows an error toast and starts nothing.
         */
        fun startActivity(context: Context, link: String?, source: InstantPlaysSource, anchorView: View? = null) {
            if (link.isNullOrBlank()) {
                GLog.e("link is null or black $link")
                ToastUtil.showToast(context, R.string.app_not_available)
                return
            }

            val intent = Intent(context, InstantPlaysGameActivity::class.java)
            intent.putExtra(KEY_LINK, link)
            // The source is stored as its string value under "source", which initViewModel reads
            // back.
            intent.putExtra("source", source.value)

            if (anchorView != null) {
                context.startActivity(intent, getOptionBundle(anchorView))
            } else {
                context.startActivity(intent)
            }
        }

        /**
         * The game object goes in as a Serializable extra and is read back with
         * getSerializableExtra.
         */
        fun startActivity(context: Context, instantGame: InstantGame, source: InstantPlaysSource, anchorView: View? = null) {
            val intent = Intent(context, InstantPlaysGameActivity::class.java)
            intent.putExtra(KEY_INSTANT_GAME, instantGame)
            intent.putExtra("source", source.value)

            if (anchorView != null) {
                context.startActivity(intent, getOptionBundle(anchorView))
            } else {
                context.startActivity(intent)
            }
        }

        fun startActivityByDeepLink(context: Context, deepLinkIntent: Intent) {
            // Missing extras become empty strings before the deep link URI is built, and an
            // implicit ACTION_VIEW intent lets the system choose the handling activity.
            val contentId = deepLinkIntent.getStringExtra(KEY_CONTENT_ID).orEmpty()
            val source = deepLinkIntent.getStringExtra("source").orEmpty()
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(DeepLinkUtil.getInstantGameDeepLinkUri(contentId, source)))
            )
        }

        /**
         * Copies only when a content id is present; source is copied alongside it even if it is
         * absent and therefore null.
         */
        fun putExtrasForDeepLink(from: Intent, to: Intent) {
            if (from.hasExtra(KEY_CONTENT_ID)) {
                to.putExtra(KEY_CONTENT_ID, from.getStringExtra(KEY_CONTENT_ID))
                to.putExtra("source", from.getStringExtra("source"))
            }
        }

        fun hasDeepLinkExtra(intent: Intent): Boolean {
            return intent.hasExtra(KEY_CONTENT_ID)
        }

        private fun getOptionBundle(anchorView: View): Bundle {
            // The scale-up starts as a zero-size rectangle at the anchor's centre; a 200 by 100
            // view starts from (100, 50).
            val options = ActivityOptions.makeScaleUpAnimation(
                anchorView,
                anchorView.width / 2,
                anchorView.height / 2,
                0,
                0
            )
            return options.toBundle()
        }
    }

    override fun startShare(title: String, url: String, uri: Uri) {
        // Sends the image stream with the title as subject and the URL as text.
        val intent = ShareCompat.IntentBuilder.from(this)
            .setType("image/jpeg")
            .setSubject(title)
            .setText(url)
            .setStream(uri)
            .intent

        // Lets the receiving app read the shared URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        val shareChooser = Intent.createChooser(intent, getString(R.string.detail_share_via))
        startActivity(shareChooser)
    }

    override fun showAddShortcutToLibraryResult(
        instantGame: InstantGame, isSuccess: Boolean, isAddToHome: Boolean
    ) {
        val message = if (isSuccess) {
            getString(R.string.frvr_add_to_library_success, instantGame.name)
        } else {
            getString(R.string.frvr_add_to_library_fail, instantGame.name)
        }

        ToastUtil.showToast(this, message)

        // The home screen shortcut is attempted whether or not the library add succeeded.
        if (isAddToHome) {
            InstantPlaysShortcutUtil.addShortcutToHomeScreen(this, instantGame)
        }

        // Logging and the achievement check run only on success; the log call waits until the user
        // segment data arrives through the callback.
        if (isSuccess) {
            viewModel.requestUserSegmentData { userSegment ->
                InstantPlaysGameLogger.addedShortcut(
                    instantGame.id, isAddToHome, userSegment
                )
            }
            AchievementUtil.checkSuccessAchievementMission(
                "C03",
                findViewById(android.R.id.content)
            )
        }
    }

    override fun startMainActivity() {
        // CLEAR_TOP with SINGLE_TOP reuses an existing StartActivity in the task and removes the
        // activities above it.
        Intent(this@InstantPlaysGameActivity, StartActivity::class.java).apply {
            addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP
            )
            startActivity(this)
        }
    }

    override fun startExternalBrowser(intent: Intent) {
        // Checking resolution first avoids the exception startActivity throws when no app can
        // handle the intent.
        if (IntentUtil.canResolve(this, intent)) {
            startActivity(intent)
        } else {
            ToastUtil.showToast(this, R.string.app_not_available)
        }
    }
}
