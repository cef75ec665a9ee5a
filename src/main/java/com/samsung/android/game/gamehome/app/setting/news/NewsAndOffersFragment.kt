package com.samsung.android.game.gamehome.app.setting.news

import androidx.fragment.app.seslSetPredictiveBackEnabled
import app.dispatch.LinkClickableSpan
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
import dagger.hilt.android.internal.managers.FragmentComponentManager
import android.content.ContextWrapper
import co.NewsAndOffersFragmentInjector
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import dg.NavigationUtils
import dy.GeneratedComponentManager
import h.ComponentContext
import dagger.hilt.android.flags.FragmentGetContextFix
import com.samsung.android.game.gamehome.utility.AppInfoUtil
import app.popup.applyHorizontalMargin
import app.util5.Preconditions
import app.di.UseCaseComponent
import app.ui2.WindowUtils
import app.ui2.setupInsetAndRadius
import com.samsung.android.game.gamehome.databinding.SettingsNewsAndOffersFragmentBinding
import app.analytics.events.SettingsEvents
import app.util8.ClickThrottle
import app.util8.PlatformVersion
import app.util8.provideFragmentViewModel

class NewsAndOffersFragment : HiltNewsAndOffersFragment() {
    private val clickThrottle = ClickThrottle()

    lateinit var bigData: BigDataLogger

    val viewModel: NewsAndOffersViewModel by viewModels()

    /**
     * This is recomputed on every read and is false while detached. onCreateView reads it three
     * times to choose between the switch layout and the linked description layout.
     */
    private val isDbscInstalled
        get() = context?.let {
            PlatformVersion.getVersion() >= 60100 && AppInfoUtil.isPackageInstalled(it, "com.samsung.android.dbsc")
        } ?: false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = SettingsNewsAndOffersFragmentBinding.inflate(inflater, container, false)
        (activity as? ComponentContext)?.let { componentContext ->
            val title = getString(R.string.settings_get_news_and_special_offers)
            binding.collapsingAppBar.title = title
            componentContext.setSupportActionBar(binding.toolbar)
            componentContext.supportActionBar?.run {
                setTitle(title)
                setDisplayHomeAsUpEnabled(true)
            }
            setHasOptionsMenu(true)
            // The app bar starts collapsed. The same title is set on the collapsing bar and the
            // action bar.
            binding.appBar.setExpanded(false)
            binding.root.setupInsetAndRadius(
                binding.appBar,
                binding.seslFloatingToolbarLayout,
                null,
                true,
            )
        }
        // The switch is built only in the non-dbsc layout. Its starting state comes from the view
        // model, not from the repository directly.
        if (!isDbscInstalled) {
            binding.settingSwitchBar.apply {
                j = R.string.settings_theme_menu_dark_mode
                k = R.string.settings_theme_menu_light_mode
                d(b.isChecked, false)
            }
            binding.settingSwitchBar.isChecked = viewModel.gameMarketingAgreed
            binding.settingSwitchBar.addOnSwitchChangeListener(MarketingSwitchListener(this, binding))
        } else {
            binding.settingSwitchBar.visibility = View.GONE
        }

        binding.container.applyHorizontalMargin(false)
        binding.description.run {
            // Without LinkMovementMethod, the ClickableSpan set below never receives taps.
            movementMethod = LinkMovementMethod.getInstance()
            if (!isDbscInstalled) {
                text = getString(R.string.welcome_marketing_agree_detail_description_2)
            } else {
                val descriptionValue = getString(
                    R.string.settings_get_news_and_special_offers_description_1,
                    getString(R.string.game_launcher_header),
                )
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
                description.replace(link1Start, link1Start + 4, "")
                val link2Start = description.indexOf("%2\$s")
                description.replace(link2Start, link2Start + 4, "")
                // %3$s sits after link2Start, so swapping it for the title text leaves the span
                // offsets valid.
                val link3Start = description.indexOf("%3\$s")
                description.replace(
                    link3Start,
                    link3Start + 4,
                    getString(R.string.settings_get_news_and_special_offers),
                )

                val spannableText = SpannableString.valueOf(description)
                // All three spans share link1Start..link2Start. EXCLUSIVE_EXCLUSIVE keeps text
                // added at either edge out of the link styling.
                spannableText.setSpan(
                    LinkClickableSpan(this@NewsAndOffersFragment, 1),
                    link1Start,
                    link2Start,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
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
        if (item.itemId == android.R.id.home) {
            bigData.logEventWithoutDetail(
                SettingsEvents.integratedMarketingDetailBack,
            )
            NavigationUtils.findNavController(this).navigateUp()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Leaving the screen pushes the current agreement to both marketing use cases.
     */
    override fun onPause() {
        super.onPause()

        viewModel.checkAndSetTurkeyMarketingAcceptance()
        viewModel.checkAndSetMarketingAcceptance()
    }

    override fun onResume() {
        super.onResume()
        activity?.run {
            // In landscape the status bar is hidden; in portrait it is shown again.
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
            } else {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            }
        }
        requireActivity().window?.let {
            WindowUtils.applyWindowStyle(it)
        }

        bigData.logEventWithoutDetail(
            SettingsEvents.integratedMarketingDetailOpen,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        seslSetPredictiveBackEnabled(true)
    }

}
