/*
 * Routes share intents to the bookmark screens once device setup is confirmed complete.
 * changeDestination handles both the launch intent and any later one from onNewIntent. It picks
 * the image or web add screen from the ACTION_SEND type. It opens that screen through a deep-link
 * pending intent, except that text shared from this same package is navigated to directly in the
 * current graph.
 */
package com.samsung.android.game.gamehome.app.bookmark

import com.samsung.android.game.gamehome.app.extension.enablePredictiveBack
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ShareCompat.EXTRA_CALLING_PACKAGE
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import com.samsung.android.game.gamehome.R
import dagger.hilt.android.AndroidEntryPoint
import com.samsung.android.game.gamehome.databinding.BookmarkActivityBinding
import app.di.ActionBookmarkGlobalToAddWeb
import javax.inject.Inject
import logging.Logger
import app.consent3.NavigationHelper
import app.flow.switching.SettingsRepositoryOps
import com.samsung.android.game.gamehome.utility.WindowUtils

@AndroidEntryPoint
class BookmarkActivity : HiltBookmarkActivity() {

    @Inject
    lateinit var settingRepository: SettingsRepositoryOps

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The default of 1 treats a missing user_setup_complete key as setup done.
        val setupCompleted = Settings.Secure.getInt(
            contentResolver,
            "user_setup_complete",
            1
        ) == 1
        // Finishing before setContentView means no layout or navigation is set up while setup is
        // incomplete.
        if (setupCompleted.not()) {
            Logger.e("Closing GamingHub because SetupWizard is not complete")
            finish()
            return
        }
        val binding = BookmarkActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A restored activity keeps its navigation state, so the launch intent is routed only on
        // first creation; otherwise a rotation would push the add screen again.
        if (savedInstanceState == null) {
            intent?.let {
                changeDestination(it)
            }
        }
        enablePredictiveBack(this, R.id.nav_host_fragment_content_main)
        window?.let {
            WindowUtils.applyWindowFlags(it)
        }
    }

    /**
     * Intents delivered to an already running instance are routed the same way as the launch
     * intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent?.let {
            changeDestination(it)
        }
    }

    fun changeDestination(intent: Intent) {
        Logger.d("changeDestination intent $intent")

        // Image
        if (intent.action == Intent.ACTION_SEND) {
            val type = intent.type
            // The stream extra is preferred; without it the URI of the first clip data item is
            // used, and an empty clip gives null so nothing is opened.
            val imageUri = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
                ?: intent.clipData?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.uri
            if (type != null && type.startsWith("image/") && imageUri != null) {
                val bundle = bundleOf(
                    "imageUri" to imageUri
                )
                // The builder makes a pending intent with a synthetic back stack for the bookmark
                // graph, and sending it opens that destination with imageUri as its argument.
                val builder = findNavController(R.id.nav_host_fragment_content_main).createDeepLink()
                builder.setGraph(R.navigation.nav_graph_bookmark)
                builder.setArguments(bundle)
                builder.setDestination(R.id.BookmarkAddImageFragment)
                builder.createPendingIntent().send()
            }
        }

        // Website
        if (intent.action == Intent.ACTION_SEND) {
            val type = intent.type
            if (type != null && type.startsWith("text/")) {
                val callingPackage = intent.getStringExtra(EXTRA_CALLING_PACKAGE)
                val addr = intent.getStringExtra(Intent.EXTRA_TEXT).orEmpty()

                // Text shared from this app itself goes to the existing nav controller as an
                // action with an empty second argument, keeping the current back stack; shares
                // from other apps open through a deep link instead.
                if (callingPackage == packageName) {
                    NavigationHelper.navigateWith(
                        findNavController(R.id.nav_host_fragment_content_main),
                        ActionBookmarkGlobalToAddWeb(addr, "")
                    )
                } else {
                    val bundle = bundleOf(
                        "webAdr" to addr
                    )
                    val navController = findNavController(R.id.nav_host_fragment_content_main)
                    val pendingIntent = navController.createDeepLink().run {
                        setGraph(R.navigation.nav_graph_bookmark)
                        setArguments(bundle)
                        setDestination(R.id.BookmarkAddWebFragment)
                        createPendingIntent()
                    }
                    pendingIntent.send()
                }
            }
        }
    }
}
