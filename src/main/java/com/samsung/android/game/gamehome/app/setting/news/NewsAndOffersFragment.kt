/*
 * Builds the news and offers settings screen and picks one of two layouts by isDbscInstalled.
 * Without that package it shows the marketing switch, wired to MarketingSwitchListener, and a
 * plain description. With it, the switch is hidden and a longer description carries one clickable
 * link plus a bottom text. The switch writes into the shared NewsAndOffersViewModel, and onPause
 * asks the view model to send both acceptance use cases with the latest value.
 */
package com.samsung.android.game.gamehome.app.setting.news

import androidx.fragment.app.seslSetPredictiveBackEnabled
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import android.content.Intent
import android.text.style.ClickableSpan
import logging.AppLog
import com.samsung.android.game.gamehome.utility.AppInfoUtil
import app.popup.applyHorizontalMargin
import com.samsung.android.game.gamehome.utility.WindowUtils
import com.samsung.android.game.gamehome.utility.SamsungPlatformUtils
import app.ui2.WindowInsetUtils
import com.samsung.android.game.gamehome.databinding.SettingsNewsAndOffersFragmentBinding
import app.analytics.events.SettingsEvents
import app.util8.ClickThrottle

class NewsAndOffersFragment : HiltNewsAndOffersFragment(R.layout.settings_news_and_offers_fragment) {
    /**
     * One throttle is shared by every tap on the description link, so repeated taps within its
     * window are dropped.
     */
    private val clickThrottle = ClickThrottle()

    /**
     * This must be assigned before onResume or any switch change, because both log through it;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var bigData: BigDataLogger

    /**
     * The view model is scoped to the fragment, so MarketingSwitchListener and onPause see the
     * same gameMarketingAgreed.
     */
    val viewModel: NewsAndOffersViewModel by viewModels()

    /**
     * This is recomputed on each read and is false when the fragment has no context. It is true
     * only when the platform offset is at least 60100 and the named package is installed;
     * onCreateView reads it three times.
     */
    private val isDbscInstalled
        get() = context?.let {
            SamsungPlatformUtils.getSemPlatformOffset() >= 60100 && AppInfoUtil.isPackageInstalled(it, "com.samsung.android.dbsc")
        } ?: false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding is inflated here, and this same binding is handed to MarketingSwitchListener
        // for its snackbar root.
        val binding = SettingsNewsAndOffersFragmentBinding.inflate(inflater, container, false)
        (activity as? AppCompatActivity)?.let { componentContext ->
            val title = getString(R.string.settings_get_news_and_special_offers)
            // The title, toolbar, up arrow and insets are set only when the host activity is an
            // AppCompatActivity; otherwise the screen has no action bar title or home button.
            binding.collapsingAppBar.title = title
            componentContext.setSupportActionBar(binding.collapsingToolbar)
            componentContext.supportActionBar?.run {
                setTitle(title)
                setDisplayHomeAsUpEnabled(true)
            }
            // This is needed so that taps on the home button reach onOptionsItemSelected.
            setHasOptionsMenu(true)
            binding.appBar.setExpanded(false)
            WindowInsetUtils.setupAppBarInsets(
                binding.root,
                binding.appBar,
                binding.seslFloatingToolbarLayout,
                null,
                true,
            )
        }
        if (!isDbscInstalled) {
            binding.settingSwitchBar.apply {
                setSwitchBarText(R.string.on, R.string.off)
            }
            // The switch state is set before the listener is added, so the initial value fires no
            // change, log or snackbar.
            binding.settingSwitchBar.isChecked = viewModel.gameMarketingAgreed
            binding.settingSwitchBar.addOnSwitchChangeListener(MarketingSwitchListener(this, binding))
        } else {
            // With the package installed, marketing cannot be toggled on this screen.
            binding.settingSwitchBar.visibility = View.GONE
        }

        applyHorizontalMargin(binding.container, false)
        binding.description.run {
            // Link movement lets the ClickableSpan below receive taps.
            movementMethod = LinkMovementMethod.getInstance()
            if (!isDbscInstalled) {
                text = getString(R.string.welcome_marketing_agree_detail_description_2)
            } else {
                val descriptionValue = getString(
                    R.string.settings_get_news_and_special_offers_description_1,
                    getString(R.string.game_launcher_header),
                )
                // The description is three paragraphs separated by blank lines, and the second one
                // is formatted with the screen title and the header string.
                val description = StringBuilder(descriptionValue).apply {
                    append("\n\n")
                    append(
                        getString(
                            R.string.settings_get_news_and_special_offers_description_2,
                            getString(R.string.settings_get_news_and_special_offers),
                            getString(R.string.game_launcher_header),
                        ),
                    )
                    append("\n\n")
                    append(getString(R.string.settings_get_news_and_special_offers_description_3))
                }
                // Strip the first two placeholders; the text between them becomes the link
                val link1Start = description.indexOf("%1\$s")
                // Worked example: "Tap %1$sHere%2$s." gives link1Start 4, and removing four
                // characters leaves "Tap Here%2$s.". Then link2Start is 8 and the text becomes
                // "Tap Here." with the span covering "Here". Each index is taken after the earlier
                // removal, so the order of these steps matters.
                description.replace(link1Start, link1Start + 4, "")
                val link2Start = description.indexOf("%2\$s")
                description.replace(link2Start, link2Start + 4, "")
                val link3Start = description.indexOf("%3\$s")
                // The third placeholder is replaced by the screen title instead of being removed;
                // the span indices stay correct only while it comes after the link text.
                description.replace(
                    link3Start,
                    link3Start + 4,
                    getString(R.string.settings_get_news_and_special_offers),
                )

                val spannableText = SpannableString.valueOf(description)
                spannableText.setSpan(
                    object : ClickableSpan() {
                        // The marketing options page of the account app; a repeated tap within
                        // the throttle is dropped, a missing handler is logged.
                        override fun onClick(widget: View) {
                            if (clickThrottle.isThrottled()) return
                            val intent = Intent("com.samsung.android.mobileservice.action.ACTION_WEBVIEW_WITHOUT_PASSWORD_EXTERNAL")
                                .putExtra("uri", "marketing_option")
                            intent.setPackage("com.sybebex.app.signin")
                            try {
                                startActivity(intent)
                            } catch (e: Throwable) {
                                AppLog.error(e.toString())
                            }
                        }
                    },
                    link1Start,
                    link2Start,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
                // The link also gets a color and a text appearance style over the same link1Start
                // to link2Start range as the click span.
                val textColor = requireContext().getColor(R.color.setting_link_highlight_text_color)

                spannableText.setSpan(
                    ForegroundColorSpan(textColor),
                    link1Start,
                    link2Start,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )

                spannableText.setSpan(
                    TextAppearanceSpan(
                        this@NewsAndOffersFragment.context,
                        R.style.OneUiSec600Font,
                    ),
                    link1Start,
                    link2Start,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
                text = spannableText
            }
        }

        // The bottom text is shown only in the layout used when the package is installed.
        binding.descriptionBottom.run {
            if (!isDbscInstalled) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                text = getString(R.string.settings_get_news_and_special_offers_description_4)
            }
        }
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow logs a back event and pops the navigation stack; returning true stops
        // further handling of the item.
        if (item.itemId == android.R.id.home) {
            bigData.logEventWithoutDetail(
                SettingsEvents.integratedMarketingDetailBack,
            )
            NavHostFragment.findNavController(this).navigateUp()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()

        // The current gameMarketingAgreed is sent each time the screen pauses, even if it did not
        // change; both calls only launch coroutines in the view model scope.
        viewModel.checkAndSetTurkeyMarketingAcceptance()
        viewModel.checkAndSetMarketingAcceptance()
    }

    override fun onResume() {
        super.onResume()
        activity?.run {
            // In landscape the status bar is hidden through systemUiVisibility; in portrait the
            // flags are cleared.
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
            } else {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            }
        }
        requireActivity().window?.let {
            WindowUtils.applyWindowStyle(it)
        }

        // This is logged on every resume, so coming back from the permission screen or the link
        // logs another open.
        bigData.logEventWithoutDetail(
            SettingsEvents.integratedMarketingDetailOpen,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        seslSetPredictiveBackEnabled(true)
    }

}
