package com.samsung.android.game.gamehome.app.main.curation.youtube

import androidx.fragment.app.seslSetPredictiveBackEnabled
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs

import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import dagger.hilt.internal.GeneratedComponentManager
import app.logging.Forest
import app.player.YoutubePlayerViewModel
import app.player.YoutubePlayerWebViewClient
import app.player.YoutubePlayerFragmentArgs
import com.samsung.android.game.gamehome.app.main.curation.youtube.YoutubePlayerFragmentInjector
import app.player.YoutubePlayerJsBridge
import dagger.hilt.android.flags.FragmentGetContextFix
import com.samsung.android.game.gamehome.databinding.YoutubeFullScreenFragmentBinding
import app.util8.NetworkHelper
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import android.content.ContextWrapper

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.logger.UrecaLogger

/**
 * Fragment that plays videos in a WebView page. It builds its own component, context wrapper and
 * logger instead of relying on a generated base class.
 */
class YoutubePlayerFragment : HiltYoutubePlayerFragment(), GeneratedComponentManager<Any> {
    private var componentManager: ContextWrapper? = null
    private var contextReady = false
    @Volatile private var component: FragmentComponentManager? = null
    private val lock = Any()
    private var injected = false
    lateinit var urecaLogger: UrecaLogger
    lateinit var binding: YoutubeFullScreenFragmentBinding
    private var networkDialog: AlertDialog? = null

    private val playerViewModel: YoutubePlayerFragmentArgs by navArgs()
    val shareViewModel: YoutubePlayerViewModel by viewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initComponentManager()
        injectIfNeeded()
    }

    @Deprecated("Deprecated in Java")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextState = componentManager
        // The wrapper keeps the first context it was given, so re-attaching to a different
        // activity would leave it pointing at the old one.
        check(contextState == null || FragmentComponentManager.findActivity(contextState) == activity) {
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        }

        initComponentManager()
        injectIfNeeded()
    }

    /**
     * Runs once. Both onAttach overloads and getContext call this, so the first caller decides the
     * wrapped context and contextReady.
     */
    fun initComponentManager() {
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    fun injectIfNeeded() {
        if (!injected) {
            // The flag is set before the lookup, so the second onAttach overload does not resolve
            // the logger again.
            injected = true
            (generatedComponent() as YoutubePlayerFragmentInjector).injectYoutubePlayerFragment(this)
        }
    }

    /**
     * Returns null before attach unless the context was ready at creation. Otherwise callers get
     * the wrapper, not the raw context.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !contextReady) {
            return null
        }
        initComponentManager()
        return componentManager
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val videoIdVal = playerViewModel.videoId
        val fullList = playerViewModel.videoIdList.toList()
        // indexOf gives -1 when the id is absent, which yields an empty queue.
        val currentIndex = fullList.indexOf(videoIdVal)

        // Rotate the list so that the selected video comes first, then keep at most five
        val nextFiveList = if (fullList.isNotEmpty() && currentIndex >= 0 && currentIndex < fullList.size) {
            // With [a,b,c,d,e,f,g] and d selected (index 3): [d,e,f,g] + [a,b,c], then take(5)
            // gives [d,e,f,g,a].
            val tail = fullList.drop(currentIndex)
            val head = fullList.take(currentIndex)
            val joined = tail + head
            if (fullList.size > 5) joined.take(5) else joined
        } else {
            emptyList()
        }

        // Seeds only on first creation. The view model outlives configuration changes, so later
        // calls keep the existing queue and index.
        if (shareViewModel.videoId == null) {
            shareViewModel.videoId = videoIdVal
            shareViewModel.videoIds = nextFiveList
            shareViewModel.playbackIndex = 0
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = YoutubeFullScreenFragmentBinding.inflate(inflater, container, false)

        val context = binding.root.context
        // When offline, no view is returned and the page is never loaded. Leaving the dialog by
        // any route finishes the activity.
        if (!NetworkHelper.isNetworkConnected(context)) {
            if (networkDialog == null) {
                networkDialog = AlertDialog.Builder(binding.root.context)
                    .setMessage(R.string.no_network_available)
                    .setPositiveButton(R.string.ok) { _, _ ->
                        activity?.finish()
                    }.create()
            }
            // Taps outside cannot close the dialog. Back still can, and the dismiss listener then
            // finishes the activity.
            networkDialog?.setCanceledOnTouchOutside(false)
            networkDialog?.setOnDismissListener {
                activity?.finish()
            }
            networkDialog?.show()
            return null
        }

        return binding.root
    }

    override fun onDestroyView() {
        // Dismissing here also fires the dismiss listener, which finishes the activity.
        if (networkDialog?.isShowing == true) {
            networkDialog?.dismiss()
        }

        networkDialog = null
        super.onDestroyView()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        var inflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated by this fragment receive the wrapper context rather than the plain one.
        inflater = inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
        return inflater
    }

    override fun onPause() {
        super.onPause()
        // The result is discarded (null callback). Only the page-side effect of the call matters.
        binding.youtubeWebView.evaluateJavascript("javascript:getCurrentTime()", null)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        seslSetPredictiveBackEnabled(true)

        val window = requireActivity().window
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // The compat controller picks the API 35 or the older implementation itself.
        val consentHandler = WindowCompat.getInsetsController(window, view)
        // status bars, navigation bars, caption bar and system overlays (519)
        consentHandler.hide(WindowInsetsCompat.Type.systemBars())
        consentHandler.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        // Lets content extend into the display cutout on the short edges.
        window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        binding.youtubeWebView.settings.apply {
            javaScriptEnabled = true
            loadWithOverviewMode = true
            // Allows the page to start playback without a tap.
            mediaPlaybackRequiresUserGesture = false
            useWideViewPort = true
            domStorageEnabled = true
        }

        binding.youtubeWebView.webViewClient = YoutubePlayerWebViewClient(this)
        // Page scripts reach this bridge as "Android". It shares shareViewModel with the fragment.
        binding.youtubeWebView.addJavascriptInterface(YoutubePlayerJsBridge(this, shareViewModel), "Android")

        val context = binding.root.context ?: return
        val htmlContent = context.assets.open("youtube_player.html").bufferedReader().use { it.readText() }

        // The https base built from the package name gives the inline page a real origin instead
        // of a null one.
        binding.youtubeWebView.loadDataWithBaseURL(
            "https://${context.packageName}",
            htmlContent,
            "text/html",
            "utf-8",
            null
        )
    }

    override fun generatedComponent(): Any {
        if (component == null) {
            synchronized(lock) {
                if (component == null) {
                    component =
                        FragmentComponentManager(this)
                }
            }
        }
        return component!!.generatedComponent()
    }

    companion object {
        fun startShareIntent(fragment: YoutubePlayerFragment, url: String, type:String) {
            // A detached fragment cannot start activities, so the request is logged and dropped.
            if (!fragment.isAdded || fragment.activity == null) {
                Forest.error("Fragment not attached to Activity, cannot start share intent")
                return
            }
            val shareIntent = when (type) {
                "Email" -> {
                    Intent(Intent.ACTION_SENDTO).apply {
                        data = Uri.parse(url)
                    }
                }
                else -> {
                    Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse(url)
                    }
                }
            }
            try {
                fragment.startActivity(shareIntent)
            } catch (e: ActivityNotFoundException) {
                Forest.error("No app can handle the share intent: $e")
            }
        }
    }
}
