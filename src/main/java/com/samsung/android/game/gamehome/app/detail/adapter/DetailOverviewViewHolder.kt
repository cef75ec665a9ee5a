/*
 * Binds one overview row of a game's detail screen: title, publisher, an age grade, a
 * genre-and-price line, the icon and an action button. onBind reads a DetailOverviewInfo, picks
 * how the grade shows from the store id and country code, joins genre and price with bullets, and
 * labels the button from the game type and the install flag. Button taps go to
 * DownloadButtonListener, which calls back through detailActions. Two coroutines started with
 * launchWhenAttached in the binding's scope keep the button and the store badge in step with the
 * info's flows.
 */
package com.samsung.android.game.gamehome.app.detail.adapter

import com.samsung.android.game.gamehome.app.extension.getStringOf
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Gravity
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.detail.DetailActions
import com.samsung.android.game.gamehome.app_domain.model.GameType
import com.samsung.android.game.gamehome.network.gamelauncher.model.type.PriceType
import com.samsung.android.game.gamehome.utility.country.CountryCodeUtil
import com.samsung.android.game.gamehome.databinding.DetailOverviewItemViewBinding
import com.samsung.android.game.gamehome.app.detail.model.DetailInfo
import com.samsung.android.game.gamehome.app.detail.model.DetailOverviewInfo
import com.samsung.android.game.gamehome.utility.image.AppIconLoader
import com.samsung.android.game.gamehome.app.recyclerview.viewholder.ScopedViewHolder
import com.samsung.android.game.gamehome.util.setOnSingleClickListener

/**
 * The binding is inflated against the parent for its layout params but not attached, since the
 * RecyclerView attaches the item view itself.
 */
class DetailOverviewViewHolder(
    parent: ViewGroup,
    val detailActions: DetailActions
) : ScopedViewHolder(
    DetailOverviewItemViewBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )
) {
    override fun onBind(data: Any?) {
        // Data that is not a DetailInfo, including null, fails this cast; a DetailInfo of another
        // kind returns here and leaves the views as they were.
        val info = data as DetailInfo
        if (info !is DetailOverviewInfo) return
        val i = info

        val b = (binding as DetailOverviewItemViewBinding)

        b.gameTitle.setText(i.gameName)
        // An empty company name shows "-".
        b.gamePublisher.setText(i.companyName.ifEmpty { "-" })

        var hasRating = false
        // Without location info the code is empty, and it decides which of the three grade layouts
        // CountryCodeUtil selects.
        val location: String = i.locationInfo?.cc2 ?: ""
        val rateUrl: String? = i.gradeImageUrl
        val bind = binding

        // Only store id 1 shows a grade; any other id hides the image, info icon and text.
        when (i.storeId) {
            1 -> {
                if (CountryCodeUtil.hasGameGradeInfo(location)) {
                    if (!rateUrl.isNullOrEmpty()) {
                        b.gradeImageView.visibility = View.VISIBLE
                        b.gradeInfoView.visibility = View.VISIBLE
                        b.gradeImageView.apply {
                            AppIconLoader.loadUrl(this, rateUrl)
                        }
                        hasRating = true
                    }
                    // The info icon stays only when there is a non-empty description to show in
                    // the popup.
                    val text: String? = i.gradeDescription?.takeIf { it.length > 0 }
                    if (text != null) {
                        b.gradeInfoView.visibility = View.VISIBLE
                        b.gradeInfoView.setOnSingleClickListener { showGradeDescription(b, text) }
                    } else {
                        b.gradeInfoView.visibility = View.GONE
                    }
                } else if (CountryCodeUtil.hasGameGradeImage(location)) {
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
                    // Example: -1 gives no text, 0 gives the for-all-ages string, and 12 gives
                    // rated_age formatted with "12" plus "+"; hasRating then follows whether the
                    // text is empty.
                    val ageStr: String = when (age) {
                        -1 -> ""
                        0 -> bindAge.getStringOf(R.string.for_all_ages)
                        else -> bindAge.root.context.getString(R.string.rated_age, age.toString()) + "+"
                    }
                    b.gradeTextView.text = ageStr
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
            val resId = i.gameGenreResId
            val base = bind.getStringOf(resId)
            // A genre after a grade gets a leading bullet, so "Puzzle" becomes " • Puzzle";
            // without a grade it stays "Puzzle", and an empty genre gives "".
            base.takeIf { it.length > 0 }?.let {
                "" + (if (hasRating) " \u2022 $it" else it)
            } ?: ""
        }

        // In-app purchase support takes precedence over the price type; free and unknown prices
        // add no text.
        val priceType = if (i.iapSupport) {
            bind.getStringOf(R.string.in_app_purchases)
        } else {
            when (i.priceType) {
                PriceType.FREE, PriceType.UNKNOWN -> ""
                PriceType.PAID -> bind.getStringOf(R.string.detail_paid)
            }
        }

        // Example: genre "Puzzle" and price "Paid" give "Puzzle • Paid"; an empty genre gives
        // "Paid"; an empty price leaves the genre alone.
        b.genrePriceView.text = priceType.takeIf { it.length > 0 }?.let {
            genreString + (if (genreString.length > 0) " \u2022 $it" else it)
        } ?: genreString

        // icon
        val iconUrl: String = if (i.isInstalled.value) i.packageName else ""
        val iconFallbackUrl: String = i.iconUrl
        val iconView: ImageView = b.gameIcon
        when {
            iconUrl.length > 0 -> AppIconLoader.loadAppIcon(iconView, iconUrl)
            iconFallbackUrl.isBlank() -> iconView.setImageResource(R.drawable.ic_detail_default)
            else -> AppIconLoader.loadUrl(iconView, iconFallbackUrl)
        }

        // button
        b.downloadButton.setOnSingleClickListener(DownloadButtonListener(i, this))

        // Holds the install flag's value at bind time.
        val isDownloading = i.isInstalled.value
        val gameType = i.gameType

        when (gameType) {
            GameType.IP2 -> {
                val label = bind.getStringOf(R.string.button_play)
                // The label is written only when it differs from the current text.
                if (b.downloadButton.text != label) b.downloadButton.text = label
            }
            GameType.INSTALLED -> {
                val button = b.downloadButton
                // An installed-type game that is not installed keeps the button only when it has a
                // link to download from.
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

        // Only a game not yet installed needs to watch the flag; an installed one is checked once
        // for safe mode, where the button is disabled and dimmed to 0.4 alpha.
        if (!i.isInstalled.value) {
            bind.getScope().launchWhenAttached { downloadStateJob(b, i) }
        } else {
            val button = b.downloadButton
            val pm = button.context.packageManager
            if (pm.isSafeMode) {
                button.isEnabled = false
                button.alpha = 0.4f
            }
        }

        bind.getScope().launchWhenAttached { storeBadgeJob(b, i) }
    }

    /**
     * Follows the item's install flag while the game is not installed: once it turns true the
     * button becomes the play button (as an installed game binds).
     */
    private suspend fun downloadStateJob(b: DetailOverviewItemViewBinding, i: DetailOverviewInfo) {
        // Each emitted value is handled in turn; return@collect skips a value for non-INSTALLED
        // types but keeps collecting.
        i.isInstalled.collect { installed ->
            if (i.gameType != GameType.INSTALLED) return@collect
            // Same visibility and label rule as onBind, reapplied on every change.
            b.downloadButton.visibility = if (i.link.isNotEmpty() || installed) View.VISIBLE else View.GONE
            b.downloadButton.text = binding.getStringOf(if (installed) R.string.button_play else R.string.detail_install)
        }
    }

    /** Shows the store badge while the game counts as installed from the Galaxy Store. */
    private suspend fun storeBadgeJob(b: DetailOverviewItemViewBinding, i: DetailOverviewInfo) {
        i.isInstalledFromGalaxyStore.collect { fromStore ->
            b.badge.visibility = if (fromStore) View.VISIBLE else View.GONE
        }
    }

    /** The grade description in a popup above the info icon. */
    private fun showGradeDescription(b: DetailOverviewItemViewBinding, description: String) {
        val anchor = b.gradeInfoView
        // Inflated without a root, so the WRAP_CONTENT sizes given to the PopupWindow set its
        // size.
        val popupView = LayoutInflater.from(anchor.context).inflate(R.layout.detail_grade_description_popup_view, null)
        popupView.findViewById<TextView>(R.id.content).text = description
        // The last argument makes the popup focusable.
        val popupWindow = PopupWindow(
            popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true
        )
        // Measuring with UNSPECIFIED gives the popup's natural size, which the offsets below need
        // before it is shown.
        val unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        popupView.measure(unspecified, unspecified)
        // Example: popup 200×80 and anchor 40×40 give x = -(200 - 20) / 2 = -90 and y = -(80 + 40)
        // = -120, which lifts the popup from below the anchor to sit above it.
        popupWindow.showAsDropDown(
            anchor, -(popupView.measuredWidth - anchor.width / 2) / 2,
            -(popupView.measuredHeight + anchor.height), Gravity.START
        )
    }
}
