/*
 * Renders each InstantDetailUiState it receives onto the fragment's views. It shows or hides the
 * loading spinner and the no-data message first. When detail info is present, it binds the header,
 * grade and genre line, developer info, play time section and video player. It stores each
 * accepted state in the fragment's uiStateHolder and drops a value equal to the stored one, so
 * repeated emissions neither rebind views nor restart video. The text sections are bound only
 * while bindingPresenter is non-null, and the video only while playbackController is non-null.
 */
package com.samsung.android.game.gamehome.app.instantdetail

import com.samsung.android.game.gamehome.app.extension.getStringOf
import android.view.View
import android.widget.SeekBar
import androidx.core.view.isVisible
import sg.AppUtils
import com.bumptech.glide.GeneralUtils
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.utility.country.CountryCodeUtil
import app.common.MultiLambda
import com.samsung.android.game.gamehome.utility.image.AppIconLoader
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import region.findCountry
import region.isKnownCountry
import timeformat.PlayTimeFormatter
import app.player2.InstantDetailUiState
import app.util6.GenreLabels
import app.util6.ViewUtils

class InstantDetailStateCollector(
    private val fragment: InstantDetailFragment
) : FlowCollector<InstantDetailUiState> {

    override suspend fun emit(value: InstantDetailUiState) {
        // The holder is updated before any binding, so an identical state arriving next returns
        // here without touching views or the player.
        if (value == fragment.uiStateHolder) return
        fragment.uiStateHolder = value

        // Loading / no-data flag
        val isLoading = value.isLoading
        val isNoDataState = value.isNoData
        fragment.binding.progress.root.visibility =
            if (isLoading) View.VISIBLE else View.GONE
        fragment.binding.noItem.visibility =
            if (isNoDataState) View.VISIBLE else View.GONE
        // The same noItem view carries both messages; the text is picked from isNetworkError
        // whether or not the view is currently visible.
        fragment.binding.noItem.setText(
            if (value.isNetworkError) R.string.network_error else R.string.detail_no_data
        )

        val detail = value.detailInfo
        if (detail != null) {
            fragment.binding.scrollView.visibility = View.VISIBLE
            fragment.bindingPresenter?.let { presenter ->
                val privacyPolicy = detail.privacyPolicy
                val totalPlayTime = detail.playTimeInfo.totalPlayTime
                val binding = presenter.binding
                val overview = binding.overview
                overview.gameTitle.text = detail.title
                overview.gamePublisher.text = detail.publisher

                val locationInfo = detail.locationInfo
                val gradeImageUrl = detail.gradeImageUrl
                var isGradeAssigned = false
                val alpha2Code = locationInfo?.alpha2Code.orEmpty()
                val country = findCountry(alpha2Code)

                // Three grade layouts. Korea shows the grade image plus a tappable grade-info
                // view. Other countries accepted by isKnownCountry show the image only. Any other
                // code shows an age text built from restrictedAge.
                if (country == CountryCodeUtil.Country.Korea) {
                    if (!gradeImageUrl.isNullOrEmpty()) {
                        overview.gradeImageView.visibility = View.VISIBLE
                        overview.gradeInfoView.visibility = View.VISIBLE
                        AppIconLoader.loadUrl(overview.gradeImageView, gradeImageUrl)
                        isGradeAssigned = true
                    }

                    if (detail.gradeInfoUrl.isNotEmpty()) {
                        // The click action is attached only when there is a grade-info URL;
                        // otherwise the info view is hidden again, even if the image branch above
                        // made it visible.
                        GeneralUtils.setOnClickAction(
                            overview.gradeInfoView,
                            MultiLambda(binding, presenter, detail, 9)
                        )
                    } else {
                        overview.gradeInfoView.visibility = View.GONE
                    }
                } else if (isKnownCountry(alpha2Code)) {
                    if (!gradeImageUrl.isNullOrEmpty()) {
                        overview.gradeImageView.visibility = View.VISIBLE
                        AppIconLoader.loadUrl(overview.gradeImageView, gradeImageUrl)
                        isGradeAssigned = true
                    }
                } else {
                    overview.gradeTextView.visibility = View.VISIBLE
                    // For example, -1 gives empty text, so no grade counts as shown; 0 gives the
                    // all-ages string; 12 gives the rated-age string for "12" followed by "+". The
                    // text view is made visible even when the text is empty.
                    val gradeText = detail.restrictedAge.let { age ->
                        when (age) {
                            -1 -> ""
                            0 -> binding.getStringOf(R.string.for_all_ages)
                            else -> AppUtils.getRatedAgeString(binding, age.toString()) + "+"
                        }
                    }
                    overview.gradeTextView.text = gradeText
                    // Tells the genre line below whether to start with a separator, because the
                    // grade is drawn in a view just before it.
                    isGradeAssigned = gradeText.isNotEmpty()
                }

                // A genre key missing from the map falls back to the generic genre label.
                val genreLabelResId = GenreLabels.genreMap[detail.genreKey] ?: R.string.genre_etc
                val genreText = binding.getStringOf(genreLabelResId)
                val genreSection = if (genreText.isNotEmpty()) {
                    "" + (if (isGradeAssigned) " • $genreText" else genreText)
                } else {
                    ""
                }

                // In-app purchases take precedence over paid; a free game without in-app purchases
                // adds no price text.
                val priceText = when {
                    detail.iapSupport ->
                        binding.getStringOf(R.string.in_app_purchases)
                    !detail.isFree ->
                        binding.getStringOf(R.string.detail_paid)
                    else -> ""
                }

                // Example: with a grade shown, genre "Action" and in-app purchases, the text is "
                // • Action • In-app purchases". Without a grade and for a free game, it is just
                // "Action".
                overview.genrePriceView.text = if (priceText.isNotEmpty()) {
                    genreSection + (if (genreSection.isNotEmpty()) " • $priceText" else priceText)
                } else {
                    genreSection
                }

                AppIconLoader.loadUrl(overview.gameIcon, detail.iconUrl)

                val devInfo = binding.developerInfo
                val infoTitle = devInfo.header.infoTitle
                infoTitle.text = infoTitle.context.getString(R.string.detail_information)
                devInfo.header.buttonLayout.visibility = View.GONE
                devInfo.type.text =
                    binding.getStringOf(R.string.detail_type_web_game)

                // The data-info block appears only when some play time is recorded, matching the
                // play time section below.
                devInfo.dataInfoLayout.root.isVisible = totalPlayTime > 0L
                val packageManager = binding.root.context.packageManager
                // The label depends on the tablet device-category system feature; a null package
                // manager falls back to the phone wording.
                devInfo.dataInfoLayout.playDataLabel.text =
                    if (packageManager != null &&
                        packageManager.hasSystemFeature("com.samsung.feature.device_category_tablet")
                    ) {
                        binding.getStringOf(R.string.detail_your_play_data_tablet)
                    } else {
                        binding.getStringOf(R.string.detail_your_play_data_phone)
                    }

                if (privacyPolicy.isNotEmpty()) {
                    devInfo.labelPrivacyPolicy.isVisible = true
                    devInfo.privacyPolicy.isVisible = true
                    devInfo.privacyPolicy.text = privacyPolicy
                } else {
                    devInfo.labelPrivacyPolicy.isVisible = false
                    devInfo.privacyPolicy.isVisible = false
                }

                // Zero or negative total play time hides the whole play time section; otherwise
                // both duration and last-played text are also set as content descriptions for
                // accessibility.
                if (totalPlayTime > 0L) {
                    val playtime = binding.playtime
                    playtime.root.isVisible = true
                    val formatted = PlayTimeFormatter.formatDuration(totalPlayTime)
                    playtime.playTimeLayout.apply {
                        contentDescription = formatted
                        ViewUtils.setTickerText(this, formatted)
                    }

                    val lastPlayed = playtime.lastPlayedLayout
                    val ctx = lastPlayed.context
                    val lastPlayedStr = PlayTimeFormatter.formatLastPlayedTime(
                        ctx,
                        false,
                        detail.playTimeInfo.lastPlayedTime
                    )
                    lastPlayed.apply {
                        contentDescription = lastPlayedStr
                        ViewUtils.setTickerText(this, lastPlayedStr)
                    }
                } else {
                    binding.playtime.root.visibility = View.GONE
                }
            }

            fragment.playbackController?.let { bindingCtx ->
                val bind = bindingCtx.binding
                val videoUrl = detail.videoInfo.url

                // A null URL leaves the player as it is. An empty URL hides the player and
                // releases it. A new URL replaces the player state. The same URL does nothing, so
                // playback continues across state updates.
                when {
                    videoUrl == null -> {
                        // leave as-is
                    }
                    videoUrl.isEmpty() -> {
                        bind.video.root.visibility = View.GONE
                        bindingCtx.videoState?.release()
                        // Clearing the reference means a later non-empty URL counts as new and
                        // gets bound again.
                        bindingCtx.videoState = null
                    }
                    else -> {
                        val stateHolder = bindingCtx.videoState
                        val urlMatches = stateHolder?.url == videoUrl
                        // The old player is released and the seek bar reset before the new video
                        // is bound asynchronously in the controller's scope.
                        if (!urlMatches) {
                            bindingCtx.videoState?.release()
                            bind.video.playerView
                                .findViewById<SeekBar>(R.id.custom_exo_progress)
                                ?.progress = 0
                            bindingCtx.scope.launch {
                                bindingCtx.bindVideo(videoUrl, detail)
                            }
                        }
                    }
                }
            }

            // The options menu is rebuilt after the detail is bound.
            fragment.activity?.invalidateOptionsMenu()
        } else if (isNoDataState) {
            fragment.binding.scrollView.visibility = View.GONE
        }
    }
}
