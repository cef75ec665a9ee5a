package com.samsung.android.game.gamehome.app.detail.adapter

import com.samsung.android.game.gamehome.app.extension.getStringOf
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.c_2
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.detail.DetailActions
import com.samsung.android.game.gamehome.app_domain.model.GameType
import com.samsung.android.game.gamehome.network.gamelauncher.model.type.PriceType
import com.samsung.android.game.gamehome.utility.country.CountryCodeUtil
import country.CountryUtils
import com.samsung.android.game.gamehome.databinding.DetailOverviewItemViewBinding
import com.samsung.android.game.gamehome.app.detail.model.DetailInfo
import com.samsung.android.game.gamehome.app.detail.model.DetailOverviewInfo
import com.samsung.android.game.gamehome.utility.image.AppIconLoader
import strings.StringFormatter
import app.common.viewholder.AttachedJobs
import app.common.viewholder.ScopedViewHolder
import sg.AppUtils

class DetailOverviewViewHolder(
    parent: ViewGroup,
    val detailActions: DetailActions
) : ScopedViewHolder(
    DetailOverviewItemViewBinding.inflateAndAttach(
        LayoutInflater.from(parent.context),
        parent,
        false
    )
) {
    /**
     * Other DetailInfo subtypes are ignored. Data that is not a DetailInfo throws
     * ClassCastException.
     */
    override fun onBind(data: Any?) {
        val info = data as DetailInfo
        if (info !is DetailOverviewInfo) return
        val i = info

        val b = (binding as DetailOverviewItemViewBinding)

        b.gameTitle.setText(i.gameName)
        // An empty publisher is shown as "-".
        b.gamePublisher.setText(i.companyName.ifEmpty { "-" })

        var hasRating = false
        val location: String = i.locationInfo?.alpha2Code ?: ""
        val rateUrl: String? = i.gradeImageUrl
        val bind = binding

        // Ratings appear only for storeId 1. Every other store hides all three grade views.
        when (i.storeId) {
            1 -> {
                val country = CountryUtils.countryOf(location)
                if (country == CountryCodeUtil.Country.Korea) {
                    if (!rateUrl.isNullOrEmpty()) {
                        b.gradeImageView.visibility = View.VISIBLE
                        // May be hidden again below when there is no grade description.
                        b.gradeInfoView.visibility = View.VISIBLE
                        b.gradeImageView.apply {
                            AppIconLoader.loadUrl(this, rateUrl)
                        }
                        hasRating = true
                    }
                    // An empty or null description hides the info view, even when the grade image
                    // is shown.
                    val text: String? = i.gradeDescription?.takeIf { it.length > 0 }
                    if (text != null) {
                        b.gradeInfoView.visibility = View.VISIBLE
                        c_2.K(b.gradeInfoView) { showGradeDescription(this, text) }
                    } else {
                        b.gradeInfoView.visibility = View.GONE
                    }
                } else if (CountryUtils.isSpecialCountry(location)) {
                    if (!rateUrl.isNullOrEmpty()) {
                        b.gradeImageView.visibility = View.VISIBLE
                        b.gradeImageView.apply {
                            AppIconLoader.loadUrl(this, rateUrl)
                        }
                        hasRating = true
                    }
                } else {
                    b.gradeTextView.visibility = View.VISIBLE
                    val age = i.restrictedAge
                    val bindAge = bind
                    // -1 gives no text and no rating. 0 gives the all-ages string. Otherwise, for
                    // example, 12 gives the rated string for "12" followed by "+".
                    val ageStr: String = when (age) {
                        -1 -> ""
                        0 -> bindAge.getStringOf(R.string.for_all_ages)
                        else -> AppUtils.getRatedAgeString(bindAge, age.toString()) + "+"
                    }
                    b.gradeTextView.text = ageStr
                    // hasRating decides whether the genre text gets a leading separator.
                    hasRating = ageStr.length > 0
                }
            }
            else -> {
                b.gradeTextView.visibility = View.GONE
                b.gradeImageView.visibility = View.GONE
                b.gradeInfoView.visibility = View.GONE
            }
        }

        // genre + price
        val genreString: String = run {
            val resId = i.genreResId
            val bindObj = bind
            val base = bindObj.getStringOf(resId)
            // An empty genre string gives "" and no separator.
            base.takeIf { it.length > 0 }?.let {
                StringFormatter.withPrefix(
                    "",
                    if (hasRating) " \u2022 $it" else it
                )
            } ?: ""
        }

        // In-app purchase support overrides the price type. This when must cover every PriceType
        // value.
        val priceType = if (i.iapSupport) {
            bind.getStringOf(R.string.in_app_purchases)
        } else {
            when (i.priceType) {
                PriceType.Free, PriceType.ComingSoon -> ""
                PriceType.Paid -> bind.getStringOf(R.string.detail_paid)
            }
        }

        // The separator is added before the price only when there is genre text. An empty price
        // leaves the genre text alone.
        b.genrePriceView.text = priceType.takeIf { it.length > 0 }?.let {
            StringFormatter.joinParts(
                genreString,
                if (genreString.length > 0) " \u2022 $it" else it
            )
        } ?: genreString

        // icon
        val iconUrl: String = if (i.expandedFlow.value) i.packageName else ""
        val iconFallbackUrl: String = i.iconUrl
        val iconView: ImageView = b.gameIcon
        when {
            iconUrl.length > 0 -> AppIconLoader.loadAppIcon(iconView, iconUrl)
            iconFallbackUrl.isBlank() -> iconView.setImageResource(R.drawable.ic_detail_default)
            else -> AppIconLoader.loadUrl(iconView, iconFallbackUrl)
        }

        // button
        c_2.K(b.downloadButton, DownloadButtonListener(i, this))

        val isDownloading = i.expandedFlow.value
        val gameType = i.gameType

        when (gameType) {
            GameType.IP2 -> {
                val label = bind.getStringOf(R.string.button_play)
                // The text is assigned only when it differs, so a rebind with the same label
                // leaves the button untouched.
                if (b.downloadButton.text != label) b.downloadButton.text = label
            }
            GameType.INSTALLED -> {
                val button = b.downloadButton
                // The button is hidden only when there is no link and expandedFlow is false.
                button.visibility = if (i.link.length != 0 || isDownloading) View.VISIBLE else View.GONE

                val labelRes = if (isDownloading) R.string.button_play else R.string.detail_install
                val label = bind.getStringOf(labelRes)
                if (b.downloadButton.text != label) b.downloadButton.text = label
            }
            else -> {
                val label = bind.getStringOf(R.string.button_play)
                if (b.downloadButton.text != label) b.downloadButton.text = label
            }
        }

        // The download-state job runs only while expandedFlow is false. When it is true, safe mode
        // disables the button and dims it to 0.4 alpha.
        if (!i.expandedFlow.value) {
            AttachedJobs.launchWhenAttached(scopeFor(bind), downloadStateJob(this, i))
        } else {
            val button = b.downloadButton
            val pm = button.context.packageManager
            if (pm.isSafeMode) {
                button.isEnabled = false
                button.alpha = 0.4f
            }
        }

        // Started on every bind, whatever the game type or state.
        AttachedJobs.launchWhenAttached(scopeFor(bind), storeBadgeJob(this, i))
    }
}
