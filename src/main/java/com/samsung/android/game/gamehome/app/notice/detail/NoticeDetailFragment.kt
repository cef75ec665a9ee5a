/*
 * Shows one notice whose title, date and content come from navigation arguments. The content is
 * either plain text in a TextView or a URL loaded into a WebView. onCreateView inflates the
 * binding first, then runs the inset, toolbar, corner and population steps, which all depend on
 * it. While a page loads, the WebView client hides it and shows a progress indicator, then reveals
 * it and restyles its text and link colours. Both the toolbar home button and the system back
 * press navigate up.
 */
package com.samsung.android.game.gamehome.app.notice.detail

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.databinding.NoticeDetailFragmentBinding
import com.samsung.android.game.gamehome.util.ViewUtil
import com.samsung.android.game.gamehome.util.WebViewStyler
import com.samsung.android.game.gamehome.util.fadeInView
import com.samsung.android.game.gamehome.util.hideView
import com.samsung.android.game.gamehome.utility.SamsungPlatformUtils
import com.samsung.android.game.gamehome.utility.ThemeHelper
import com.samsung.android.view.semSetRoundedCorners
import com.samsung.android.view.semSetRoundedCornerColor

public class NoticeDetailFragment() : Fragment() {
    /**
     * Assigned in onCreateView, and every method below reads it, so none of them may run before
     * inflation.
     */
    private lateinit var binding: NoticeDetailFragmentBinding
    private val navArgsLazy: Lazy<NoticeDetailArgs> = navArgs()

    /**
     * Window insets and the theme's window background are applied to the scroll view, not to the
     * root.
     */
    fun applyInsets(): Unit {
        com.samsung.android.game.gamehome.util.ViewUtils.applyWindowInsets(binding.announcementScrollview)
        ThemeHelper.applyWindowBackground(binding.announcementScrollview.context, binding.announcementScrollview)
    }

    fun applyRoundedCorners(): Unit {
        // Corner colour and radius are set only when the platform version check passes; otherwise
        // the scroll view keeps its default corners.
        if (SamsungPlatformUtils.isSemPlatformAtLeast10(binding.root.context)) {
            binding.announcementScrollview.semSetRoundedCornerColor(15, (binding.announcementScrollview.context.getColor(R.color.announcement_rounded_corner_color)))
            binding.announcementScrollview.semSetRoundedCorners(15)
        }
    }

    fun configureWebView(webView: WebView): Unit {
        webView.setBackgroundColor(/* color */ 0);
        val settings: WebSettings = webView.getSettings()
        applyWebSettings(settings)
        webView.setWebViewClient(object : WebViewClient() {
            private fun openExternalLink(uri: Uri): Unit {
                val intent: Intent = Intent(Intent.ACTION_VIEW)
                intent.setData(uri)
                try {
                    // Opens the link in whichever app handles ACTION_VIEW; if no app does, the tap
                    // has no effect.
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                }
            }

            // The WebView stays hidden for the whole load, so a partly drawn page is never shown.
            public override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?): Unit {
                super.onPageStarted(view, url, favicon)
                binding.progressBarLayout.progressBar.fadeInView()
                if (view != null) {
                    view.setVisibility(View.GONE)
                }
            }

            public override fun onPageFinished(view: WebView?, url: String?): Unit {
                super.onPageFinished(view, url)
                binding.progressBarLayout.progressBar.hideView()
                if (view != null) {
                    view.setVisibility(View.VISIBLE)
                }
                // JavaScript is off during loading (see applyWebSettings) and is turned on only
                // after the page has finished, before the colour styling calls run.
                settings.setJavaScriptEnabled(true)
                WebViewStyler.setBodyTextColor(binding.root.context, webView, R.color.announcement_description_color)
                WebViewStyler.injectLinkColor(binding.root.context, webView, R.color.announcement_link_text_color)
            }

            // Returning true for every request stops the WebView from navigating on its own; each
            // link goes to openExternalLink instead, and a null request is dropped.
            public override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                if (request !== null) {
                    openExternalLink(
                        uri = Uri.parse(request.url.toString())
                    )
                }
                return true
            }
        })
    }

    /**
     * A null settings object is ignored. Wide viewport together with overview mode scales the page
     * to fit the view's width.
     */
    fun applyWebSettings(settings: WebSettings?): Unit {
        if (settings != null) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)
            settings.setUseWideViewPort(true)
            settings.setLoadWithOverviewMode(true)
            settings.setJavaScriptEnabled(false)
        }
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = NoticeDetailFragmentBinding.inflate(inflater, container, false)
        binding.apply {
            applyInsets()
            setupToolbar()
            applyRoundedCorners()
            populateViews()
        }

        return binding.root
    }

    private fun setupToolbar(): Unit {
        // The toolbar is set up only when the host is an AppCompatActivity; any other host returns
        // early with no title and no up button.
        val parentActivity: Any? = activity
        var appCompatActivity: AppCompatActivity? = null

        if (parentActivity is AppCompatActivity) {
            appCompatActivity = (activity as? AppCompatActivity)
        } else {
            appCompatActivity = null
        }

        if (appCompatActivity == null) {
            return
        }

        val title: String = getString(R.string.announcement_header)
        appCompatActivity.setSupportActionBar((binding.collapsingToolbar))
        binding.collapsingAppBar.setTitle(title)
        appCompatActivity.getSupportActionBar()?.run {
            setTitle(title)
            setDisplayHomeAsUpEnabled(true)
        }
        // The app bar starts collapsed, and setHasOptionsMenu routes the home item to
        // onOptionsItemSelected.
        binding.appBar.setExpanded(false)
        setHasOptionsMenu(true)
    }

    fun getArgs(): NoticeDetailArgs {
        return navArgsLazy.value
    }

    fun populateViews(): Unit {
        // Nothing is filled in when the fragment has no arguments bundle. Otherwise isTextContent
        // picks the content view: true shows the content as text and hides the WebView, while
        // false loads it as a URL and hides the TextView, so exactly one is visible.
        arguments?.let {
            binding.title.setText(getArgs().title)
            binding.date.setText(getArgs().date)
            val descriptionTextview: TextView = binding.descriptionTextview
            if (getArgs().isTextContent) {
                descriptionTextview.setText(getArgs().content)
                descriptionTextview.setVisibility(android.view.View.VISIBLE)
            } else {
                descriptionTextview.setVisibility(android.view.View.GONE)
            }

            val descriptionWebview: WebView = binding.descriptionWebview
            if (!getArgs().isTextContent) {
                configureWebView(webView = descriptionWebview)
                descriptionWebview.loadUrl(getArgs().content)
                descriptionWebview.setVisibility(android.view.View.VISIBLE)
            } else {
                descriptionWebview.setVisibility(android.view.View.GONE)
            }

        }

    }

    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the toolbar home item is handled here; all other items fall through to the default
        // handling.
        if (item.itemId == android.R.id.home) {
            findNavController().navigateUp()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    public override fun onCreate(savedInstanceState: Bundle?): Unit {
        super.onCreate(savedInstanceState)
        val activity: ComponentActivity? = getActivity()

        if (activity !== null) {
            // The callback is tied to this fragment's lifecycle, so back navigates up only while
            // the fragment is started. Without an activity, nothing is registered.
            activity?.onBackPressedDispatcher?.let { onBackPressedDispatcher ->
                onBackPressedDispatcher.addCallback(this) { findNavController().navigateUp() }
            }
        }
    }
}
