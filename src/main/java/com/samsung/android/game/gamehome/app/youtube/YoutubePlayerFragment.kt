/*
 * Plays a short, rotated playlist of videos in a full-screen landscape WebView that loads a
 * bundled HTML player page and exposes a JavaScript bridge to it. onCreate builds the playlist
 * from the navigation arguments and stores it in the view model only once, so later recreations
 * keep that state. onCreateView returns no view and shows a blocking dialog when the network check
 * fails. Otherwise onViewCreated sets up the window and WebView and loads the page. openUrl starts
 * an external activity for a link or an email address.
 */
package com.samsung.android.game.gamehome.app.youtube

import databinding.YoutubePlayerBinding
import youtubeplayer.YoutubeJsInterface
import youtubeplayer.YoutubePlayerFragmentArgs
import youtubeplayer.YoutubePlayerViewModel
import webclient.YoutubeWebViewClient
import V.G0
import V.H0
import com.samsung.android.game.gamehome.utility.NetworkUtil as NetworkChecker
import la.k_2
import p4.b0_2

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs

import com.samsung.android.game.gamehome.R

class YoutubePlayerFragment : Fragment() {

    lateinit var binding: YoutubePlayerBinding
    /**
     * Scoped to this fragment, so it survives configuration changes such as the forced switch to
     * landscape.
     */
    private val viewModel: YoutubePlayerViewModel by viewModels()
    private val args: YoutubePlayerFragmentArgs by navArgs()
    /**
     * Kept in a field so the same dialog is reused across view recreations and can be dismissed in
     * onDestroyView.
     */
    var networkDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val videos = args.items.toList()
        val current = args.currentItem
        // Returns -1 when current is absent, and the first match when it appears more than once;
        // the range check below turns -1 into an empty playlist.
        val currentIdx = videos.indexOf(current)

        // current를 시작으로 5개만 재생리스트 구성 (마지막이면 앞에서부터)
        val newPlaylist = if (videos.isNotEmpty() && currentIdx in videos.indices) {
            // Starts the list at the current video and wraps earlier ones to the end: items
            // [a,b,c,d,e,f,g] with current e gives [e,f,g,a,b,c,d], then the take below keeps
            // [e,f,g,a,b].
            val rotated = videos.drop(currentIdx) + videos.take(currentIdx)
            if (videos.size > 5) rotated.take(5) else rotated
        } else {
            emptyList()
        }
        // Only the first creation fills the view model, so a recreation does not reset the
        // playlist or its index.
        if (viewModel.currentVideoId == null) {
            viewModel.currentVideoId = current
            viewModel.playlist = newPlaylist
            // Zero because the rotated playlist already begins with the current video.
            viewModel.currentIndex = 0
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = YoutubePlayerBinding.inflate(inflater, container, false)
        val context = binding.root.context
        // With a null view, Fragment skips onViewCreated, so the WebView is never set up or
        // loaded.
        if (!NetworkChecker.isNetworkAvailable(context)) {
            if (networkDialog == null) {
                networkDialog = AlertDialog.Builder(binding.root.context)
                    .setCancelable(false)
                    .setMessage(R.string.network_dialog_message)
                    .setPositiveButton(R.string.popup_confirm_button_text) { _, _ ->
                    }
                    .setOnKeyListener { _, keyCode, event ->
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                            // Consuming the back-key release keeps the non-cancelable dialog open;
                            // only the confirm button, which does nothing else, closes it.
                            true
                        } else {
                            false
                        }
                    }
                    .create()
            }
            networkDialog?.show()
            return null
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // 가로 화면 고정
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    }

    override fun onPause() {
        // The result callback is null, so any value the script returns is discarded here.
        super.onPause()
        // 유튜브 플레이어의 재생 시간 가져오기
        binding.webView.evaluateJavascript("javascript:getCurrentTime()", null)
    }

    @SuppressLint("JavascriptInterface", "SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        val window = activity.window
        k_2.G(window, false)
        // 상태바까지 모두 숨김
        val windowInsetsController: b0_2 = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            H0(window)
        } else {
            G0(window, view)
        }
        windowInsetsController.A(7)
        windowInsetsController.O()
        // Short-edge mode lets the landscape video draw into the display cutout area.
        window.attributes.layoutInDisplayCutoutMode =
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES

        // 2. 웹뷰 세팅
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.loadWithOverviewMode = true
        // Allows the page to start playback without a user tap.
        binding.webView.settings.mediaPlaybackRequiresUserGesture = false
        binding.webView.settings.useWideViewPort = true

        binding.webView.settings.domStorageEnabled = true
        binding.webView.webViewClient = YoutubeWebViewClient(this)

        // 3. JS 브릿지 등록
        binding.webView.addJavascriptInterface(
            YoutubeJsInterface(this, viewModel),
            "Android"
        )

        // The bridge is registered before this load, so the page's scripts can find the "Android"
        // object once the page runs.
        val context = binding.root.context
        if (context != null) {
            // 4. HTML 파일 로드(assets/youtube_player.html)
            val htmlData =
                context.assets.open("youtube_player.html").bufferedReader().use { it.readText() }
            // Gives the inline HTML an https origin built from the package name instead of an
            // empty one.
            val baseUrl = "https://${context.packageName}"
            binding.webView.loadDataWithBaseURL(baseUrl, htmlData, "text/html", "utf-8", null)
        }
    }

    override fun onDestroyView() {
        // Dismissed before the view is torn down so the dialog does not outlive its window.
        networkDialog?.dismiss()
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun openUrl(fragment: YoutubePlayerFragment, urlString: String, schemeString: String) {
            // Only the exact string "Email" sends with ACTION_SENDTO. Any other value opens the
            // URL with ACTION_VIEW.
            if (schemeString == "Email") {
                val sendEmailIntent = Intent(Intent.ACTION_SENDTO)
                sendEmailIntent.data = Uri.parse(urlString)
                fragment.startActivity(sendEmailIntent)
            } else {
                val sendUrlIntent = Intent(Intent.ACTION_VIEW)
                sendUrlIntent.data = Uri.parse(urlString)
                fragment.startActivity(sendUrlIntent)
            }
        }
    }
}
