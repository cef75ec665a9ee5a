/*
 * Shows the detail screen for one instant game picked by the navigation argument gameId. In
 * onViewCreated the fragment observes the view model's detailInfo, errorState and noNetworkState.
 * When info arrives it binds the overview, grade, information and play-time sections, shows the
 * scroll view and sets up the video. Inline video runs through an InstantDetailPlayer built inside
 * a view-lifecycle coroutine. Its info callback pauses it and opens a fullscreen activity, and
 * that activity's result restores position, play state and volume. The binding must be inflated in
 * onCreateView before any bind call, and onResume refreshes the data each time the screen returns.
 */
package com.samsung.android.game.gamehome.app.instantdetail

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.PopupWindow
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.ColorUtils
import androidx.core.content.ContextCompat
import androidx.core.app.ShareCompat
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.account.setting.AccountSettingService
import com.samsung.android.game.gamehome.app.extension.finishIfNoBackStack
import com.samsung.android.game.gamehome.app.extension.getDimensionPixelSizeOf
import com.samsung.android.game.gamehome.app.extension.getFormattedStringOf
import com.samsung.android.game.gamehome.app.extension.getStringOf
import com.samsung.android.game.gamehome.app.extension.startActivityWithPopOver
import com.samsung.android.game.gamehome.app.instantdetail.model.InstantDetailInfo
import com.samsung.android.game.gamehome.app.instantdetail.model.toDomainGameInfo
import com.samsung.android.game.gamehome.app_domain.model.GameType
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import com.samsung.android.game.gamehome.logger.GameDetailsLogger
import com.samsung.android.game.gamehome.logger.UrecaLogger
import app.flow.switching.SettingsRepositoryOps
import app.util8.NetworkHelper
import com.samsung.android.game.gamehome.utility.ToastUtil
import com.samsung.android.game.gamehome.util.AnimationUtil
import com.samsung.android.game.gamehome.util.GenreLabels
import com.samsung.android.game.gamehome.util.InstantGameUtil
import com.samsung.android.game.gamehome.util.TimeFormatter
import com.samsung.android.game.gamehome.util.EdgeToEdgeHelper
import com.samsung.android.game.gamehome.util.setOnSingleClickListener
import com.samsung.android.game.gamehome.utility.DeviceType
import com.samsung.android.game.gamehome.utility.SamsungPlatformUtils
import com.samsung.android.game.gamehome.utility.country.CountryCodeUtil
import com.samsung.android.game.gamehome.utility.extension.disableInSafeMode
import com.samsung.android.game.gamehome.utility.image.AppIconLoader
import com.samsung.android.game.gamehome.databinding.InstantDetailFragmentBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@AndroidEntryPoint
class InstantDetailFragment : HiltInstantDetailFragment() {

    /**
     * Assisted factory passed to provideFactory, so the view model is built with the gameId from
     * the navigation arguments.
     */
    @Inject
    lateinit var viewModelFactory: InstantDetailViewModel.AssistedFactory

    @Inject
    lateinit var detailsLogger: GameDetailsLogger

    @Inject
    lateinit var urecaLogger: UrecaLogger

    @Inject
    lateinit var accountSettings: AccountSettingService

    @Inject
    lateinit var settingRepository: SettingsRepositoryOps

    val navArgs: InstantDetailArgs by navArgs()
    /**
     * Created lazily on first access; provideFactory reads navArgs.gameId at that moment, so the
     * arguments must already be set.
     */
    val viewModel: InstantDetailViewModel by viewModels {
        InstantDetailViewModel.provideFactory(viewModelFactory, navArgs.gameId)
    }
    /**
     * Assigned in onCreateView; every bind, update and listener method reads it, so none of them
     * may run before the view exists.
     */
    lateinit var binding: InstantDetailFragmentBinding

    /**
     * Current inline video controller; replaced in setupVideoItem when the URL changes and
     * released when the view or the fragment is destroyed.
     */
    private var playerController: InstantDetailPlayer? = null

    /**
     * Coroutine that builds the controller; it is cancelled before a new one starts, so two loads
     * cannot both assign playerController.
     */
    private var playerJob: Job? = null

    /**
     * Registered as a property initializer because the Activity Result API needs registration
     * before the fragment starts; the callback hands the fullscreen player's result back to the
     * inline player.
     */
    private val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handleFullscreenResult(result)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = InstantDetailFragmentBinding.inflate(inflater, container, false)
        // Action bar and scroll listener both use binding, so they must run after inflation.
        setupActionBar()
        setupScrollListener()
        binding.overview.startButton.setOnClickListener { navigateToPlay() }
        binding.overview.startButton.disableInSafeMode()
        EdgeToEdgeHelper.applyEdgeToEdge(binding.scrollview)
        EdgeToEdgeHelper.applyInsetPadding(binding.scrollview)
        return binding.root
    }

    /**
     * The player is released with the view in onDestroyView, and again here if one is still held
     * when the fragment itself is destroyed.
     */
    override fun onDestroyView() {
        playerController?.release()
        playerController = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        playerController?.release()
        playerController = null
        super.onDestroy()
    }

    private fun setupActionBar() {
        // Returns without setting the toolbar or enabling the options menu when the host activity
        // is not an AppCompatActivity.
        val activity = activity as? AppCompatActivity ?: return
        activity.setSupportActionBar(binding.toolbar)
        activity.supportActionBar?.let {
            it.title = ""
            it.setDisplayHomeAsUpEnabled(true)
        }
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are not called for this
        // fragment.
        setHasOptionsMenu(true)
        binding.toolbar.setBackgroundColor(resources.getColor(android.R.color.transparent, null))
    }

    fun setupScrollListener() {
        binding.scrollview.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            updateTitleColor(scrollY)
        })
    }

    private fun updateTitleColor(scrollY: Int) {
        val context = context ?: return
        val titleY = binding.overview.gameTitle.y
        // Scroll offset maps one pixel to one alpha step, so the toolbar title fades in over the
        // first 255 pixels; scrollY 100 gives alpha 100, and any value from 255 up is fully
        // opaque.
        val alpha = scrollY.coerceAtMost(255)
        val titleColor = ColorUtils.setAlphaComponent(
            ContextCompat.getColor(context, R.color.detail_title_color),
            alpha
        )
        binding.toolbar.setTitleTextColor(titleColor)
    }

    fun bindGameDetails(info: InstantDetailInfo) {
        // Called from onInfoLoaded on every detailInfo emission, so each call overwrites the
        // values set by the one before.
        binding.toolbar.title = info.title

        // Overview Section
        with(binding.overview) {
            gameTitle.text = info.title
            gamePublisher.text = info.company
            bindGrade(info)
            AppIconLoader.loadUrl(gameIcon, info.iconUrl)
        }

        with(binding.developerInfo) {
            header.title.text = header.title.context.getString(R.string.detail_information)
            header.buttonLayout.visibility = View.GONE
            type.text = getStringOf(R.string.detail_type_web_game)

            bindPlayData(info)

            // The privacy policy label and value are shown or hidden together, and only a
            // non-empty URL shows them.
            if (info.ppUrl.isNotEmpty()) {
                labelPrivacyPolicy.visibility = View.VISIBLE
                privacyPolicy.visibility = View.VISIBLE
                privacyPolicy.text = info.ppUrl
            } else {
                labelPrivacyPolicy.visibility = View.GONE
                privacyPolicy.visibility = View.GONE
            }
        }

        bindPlayTime(info)
    }

    /**
     * Picks one of three grade displays from the country code, using an empty code when location
     * info is missing. showDot records whether a grade is actually shown, so buildSubtitle knows
     * whether the genre needs a separator in front of it.
     */
    fun bindGrade(info: InstantDetailInfo) {
        with(binding.overview) {
            var showDot = true
            val countryCode = info.locationInfo?.cc2 ?: ""
            if (CountryCodeUtil.hasGameGradeInfo(countryCode)) {
                // Grade Image and Grade Detail Popup Information
                if (!info.gameGradeImageUrl.isNullOrEmpty()) {
                    gradeImageView.visibility = View.VISIBLE
                    gradeInfoView.visibility = View.VISIBLE
                    AppIconLoader.loadUrl(gradeImageView, info.gameGradeImageUrl)
                } else {
                    showDot = false
                }

                // The popup click is wired only when a description exists; otherwise the info icon
                // is hidden, even if the grade image was shown.
                if (info.gameGradeDescription.isNotEmpty()) {
                    gradeInfoView.setOnSingleClickListener {
                        // A click delivered after the icon left the window neither logs nor opens
                        // a popup, because a PopupWindow needs an attached anchor.
                        if (this.gradeInfoView.isAttachedToWindow) {
                            detailsLogger.logGradeInfoClick()
                            showGradeDescription(info.gameGradeDescription)
                        }
                    }
                } else {
                    gradeInfoView.visibility = View.GONE
                }
            } else if (CountryCodeUtil.hasGameGradeImage(countryCode)) {
                // Grade Image without Grade Detail Popup Information
                if (!info.gameGradeImageUrl.isNullOrEmpty()) {
                    gradeImageView.visibility = View.VISIBLE
                    AppIconLoader.loadUrl(gradeImageView, info.gameGradeImageUrl)
                } else {
                    showDot = false
                }
            } else {
                // Age Rating TextView
                gradeTextView.visibility = View.VISIBLE
                val ageRating = buildAgeRating(info)
                gradeTextView.text = ageRating
                // restrictedAge -1 produces an empty label, so no separator follows it.
                if (ageRating.isEmpty()) {
                    showDot = false
                }
            }

            genrePriceView.text = buildSubtitle(info, showDot)
        }
    }

    fun showGradeDescription(description: String) {
        val anchor = binding.overview.gradeInfoView
        val popupView = LayoutInflater.from(binding.root.context)
            .inflate(R.layout.detail_grade_description_popup_view, null)
        popupView.findViewById<TextView>(R.id.content).text = description

        // The last argument makes the popup focusable, so touches outside it dismiss it.
        val popupWindow = PopupWindow(
            popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true
        )
        popupWindow.elevation = binding.getDimensionPixelSizeOf(R.dimen.detail_game_grade_info_popup_elevation).toFloat()
        // The popup has no parent yet, so both views are measured without constraints to learn
        // their natural sizes before the offsets are computed.
        popupView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))

        val w = popupView.measuredWidth
        val h = popupView.measuredHeight

        anchor.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        
        val baseViewWidth = anchor.measuredWidth
        val baseViewHeight = anchor.measuredHeight

        // Calculate the center point of itemView
        // Calculate the distance (offset) so that the center point of contentView is the same
        val xOffset = (baseViewWidth - w) / 2
        // showAsDropDown places the popup below the anchor, so subtracting both heights lifts it
        // above. For example, an anchor of 40x40 and a popup of 200x80 give xOffset -80 and
        // yOffset -120.
        val yOffset = -(h + baseViewHeight)

        popupWindow.showAsDropDown(anchor, xOffset, yOffset, Gravity.START)
    }

    /**
     * Joins the genre and purchase labels with " • ". When shouldAddDotToEnd is true, a leading
     * separator goes before the genre because it follows the grade in the same row. For example,
     * genre Puzzle with in-app purchases gives " • Puzzle • " plus the purchase text. With an
     * empty genre no leading separator is added, even if shouldAddDotToEnd is true.
     */
    fun buildSubtitle(info: InstantDetailInfo, shouldAddDotToEnd: Boolean): String {
        val genrePrefix = GenreLabels.getGenreResId(info.genre).let { binding.getStringOf(it) }
        val sb = StringBuilder()

        if (genrePrefix.isNotEmpty()) {
            if (shouldAddDotToEnd) {
                sb.append(" • ").append(genrePrefix)
            } else {
                sb.append(genrePrefix)
            }
        }

        val purchase = buildPurchaseLabel(info)
        if (purchase.isNotEmpty()) {
            if (sb.isNotEmpty()) sb.append(" • ")
            sb.append(purchase)
        }

        return sb.toString()
    }

    fun buildAgeRating(info: InstantDetailInfo): String {
        return when {
            // -1 means no rating and 0 means all ages; any other value is formatted into rated_age
            // with "+" appended, so 12 gives the rated_age text for 12 followed by "+".
            info.restrictedAge == -1 -> ""
            info.restrictedAge == 0 -> binding.getStringOf(R.string.for_all_ages)
            else -> binding.getFormattedStringOf(R.string.rated_age, "${info.restrictedAge}") + "+"
        }
    }

    fun buildPurchaseLabel(info: InstantDetailInfo): String {
        // In-app purchase is checked before isFree, so a free game with purchases shows the in-app
        // label and a free game without them shows nothing.
        return when {
            info.inAppPurchase -> binding.getStringOf(R.string.in_app_purchases)
            info.isFree -> ""
            else -> binding.getStringOf(R.string.detail_paid)
        }
    }

    fun bindPlayData(info: InstantDetailInfo) {
        // A null eachPlayTime counts as zero, and the section is shown only when total play time
        // is positive.
        val isValid = (info.eachPlayTime?.totalPlayTime ?: 0L) > 0L

        with(binding.developerInfo.dataInfoLayout) {
            root.visibility = if (isValid) View.VISIBLE else View.GONE
            dataInfoText.text = if (DeviceType.isTablet(binding.root.context)) {
                getString(R.string.detail_your_play_data_tablet)
            } else {
                getString(R.string.detail_your_play_data_phone)
            }
        }
    }

    fun bindPlayTime(info: InstantDetailInfo) {
        val eachPlayTimeInfo = info.eachPlayTime
        // Uses the same test as bindPlayData, so the play-time card and the play-data note are
        // shown or hidden together.
        if ((eachPlayTimeInfo?.totalPlayTime ?: 0L) > 0L) {
            binding.playtime.root.visibility = View.VISIBLE

            // Total Play Time
            val formattedTotalTime = TimeFormatter.formatDuration(eachPlayTimeInfo?.totalPlayTime ?: 0L)
            with(binding.playtime.totalPlayedTime) {
                contentDescription = formattedTotalTime
                AnimationUtil.showNumberCountUpAnimation(this, formattedTotalTime, R.style.Detail_Text_PlayTime_Content)
            }

            // Last Play Time
            with(binding.playtime.lastPlayedTime) {
                // A missing last played time is passed to the formatter as 0.
                val formattedLastPlayTime = TimeFormatter.formatLastPlayed(context, eachPlayTimeInfo?.lastPlayedTime ?: 0L, false)
                contentDescription = formattedLastPlayTime
                AnimationUtil.showNumberCountUpAnimation(this, formattedLastPlayTime, R.style.Detail_Text_PlayTime_Content)
            }
        } else {
            binding.playtime.root.visibility = View.GONE
        }
    }

    fun setupVideoItem(info: InstantDetailInfo) {
        val videoUrl = info.videoUrls?.landscape
        // A null landscape URL leaves the video section and current player untouched, while an
        // empty one hides the section and drops the player.
        if (videoUrl == null) return

        if (videoUrl.isEmpty()) {
            binding.video.root.visibility = View.GONE
            playerController?.release()
            playerController = null
        } else {
            // A new controller is built only when the URL differs from the current one, so a
            // repeated emission with the same URL, such as after the onResume refresh, keeps
            // playback running.
            if (playerController?.videoUrl != videoUrl) {
                playerController?.release()
                // Reset the progress of the previous video
                binding.video.exoPlayer.findViewById<SeekBar>(R.id.custom_exo_progress)?.progress = 0

                playerJob?.cancel()
                // Launched in the view lifecycle scope, so it is cancelled with the view; the
                // autoplay setting is read inside the coroutine before the video loads.
                playerJob = viewLifecycleOwner.lifecycleScope.launch {
                    val controller = InstantDetailPlayer(binding.video.exoPlayer)

                    val isAutoPlay = settingRepository.isVideoAutoPlayEnabled()
                    controller.loadVideo(videoUrl, isAutoPlay)

                    // Log the video impression once the video layout is visible
                    binding.video.exoPlayer
                        .viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                            override fun onGlobalLayout() {
                                // The listener removes itself only after a layout pass in which
                                // the section is visible, so the impression is logged once per new
                                // controller.
                                if (binding.video.root.visibility == View.VISIBLE) {
                                    detailsLogger.logVideoImpression(packageName = info.packageName, gameType = info.gameType.toString())
                                    binding.video.exoPlayer.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                }
                            }
                        })

                    binding.video.exoPlayer.setOnClickListener { detailsLogger.logVideoClick(packageName = info.packageName, gameType = info.gameType.toString(), 1) }
                    controller.setInfoCallback { currentUrl, position, isPlaying, volume ->
                        openFullscreenVideo(currentUrl, position, isPlaying, volume)
                    }
                    // Assigned only after loading and listeners are set up, so pause, release and
                    // setVolume calls before then reach whatever controller was held earlier.
                    playerController = controller
                }
            }
        }
    }

    @Suppress("DEPRECATION")
    fun shareGame() {
        // Does nothing until detailInfo has a value; the share menu item is hidden in that state
        // anyway.
        val gameInfo = viewModel.detailInfo.value ?: return
        AppLogger2.logInfo("InstantDetail share gameType=${gameInfo.gameType}/packageName=${gameInfo.packageName}/id=${gameInfo.itemId}")

        // Built from the item id and fixed tracking parameters; the same string is shared as HTML
        // text and passed to logShare.
        val link = Uri.Builder()
            .scheme("https")
            .authority("gtg.samsungapps.com")
            .appendPath("bridge-page")
            .appendPath("index.html")
            .appendQueryParameter("id", gameInfo.itemId)
            .appendQueryParameter("utm_source", "gaminghub")
            .appendQueryParameter("utm_medium", "internal_detail")
            .appendQueryParameter("utm_campaign", "share")
            .build()
            .toString()

        val chooserIntent = ShareCompat.IntentBuilder(requireContext())
            .setText(resources.getString(R.string.detail_share_message, gameInfo.title))
            .setHtmlText(link)
            .setType("text/plain")
            .setChooserTitle(R.string.detail_share_via)
            .createChooserIntent()
            .apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }

        // Where the platform check passes, the chooser opens as a popover instead of a full-screen
        // activity.
        if (SamsungPlatformUtils.isSupportedOnTablet()) {
            startActivityWithPopOver(chooserIntent)
        } else {
            startActivity(chooserIntent)
        }

        detailsLogger.logShare(
            link = link,
            gameType = gameInfo.gameType.version
        )
    }

    private fun openFullscreenVideo(videoUrl: String, currentPosition: Long, isPlaying: Boolean, volume: Float) {
        // Inline playback is paused before launch; the fullscreen activity's result returns
        // through activityLauncher to handleFullscreenResult.
        val intent = FullscreenVideoActivity.createIntent(requireContext(), videoUrl, currentPosition, isPlaying, volume)
        playerController?.pause()
        activityLauncher.launch(intent)
    }

    fun navigateToPlay() {
        // Returns early when the fragment is detached, because the toast and navigation both need
        // a context.
        if (context == null) return

        val gameInfo = viewModel.detailInfo.value ?: return
        // The nav controller comes from the parent fragment, so this fragment must be nested
        // inside a navigation-hosted fragment.
        val navController = requireParentFragment().findNavController()

        viewModel.launchGame(navController, gameInfo.toDomainGameInfo()) {
            // The callback only acts for IP2 games: it shows a toast when on mobile data and marks
            // the game as played in the view model.
            if (gameInfo.gameType == GameType.IP2) {
                if (NetworkHelper.isMobileNetwork(requireContext())) ToastUtil.showToast(requireContext(), R.string.home_play_game_mobile_data_toast)
                viewModel.setIp2Played()
            }
        }

        detailsLogger.logPlayClick(
            link = gameInfo.link,
            gameType = gameInfo.gameType.version
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_instant_detail, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Share stays hidden until detailInfo has a value; onInfoLoaded invalidates the menu so
        // this check runs again once data has loaded.
        val shareItem = menu.findItem(R.id.menu_share)
        if (shareItem != null) {
            val gameItem = viewModel.detailInfo.value
            shareItem.isVisible = gameItem != null
        }
        val iconTint = resources.getColor(R.color.basic_actionbar_action_button_icon_color, null)
        // Every menu item gets the same action-bar icon tint.
        menu.children.forEach {
            it.iconTintList = ColorStateList.valueOf(iconTint)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                detailsLogger.logBack()
                finishIfNoBackStack()
                return true
            }

            R.id.menu_share -> {
                shareGame()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observers for detailInfo and errorState assert non-null values before binding.
        viewModel.detailInfo.observe(viewLifecycleOwner) { info ->
            onInfoLoaded(info!!)
        }
        viewModel.errorState.observe(viewLifecycleOwner) { isError ->
            updateNoItemVisibility(isError!!)
        }
        viewModel.noNetworkState.observe(viewLifecycleOwner) { isError ->
            updateErrorText(isError)
        }
    }

    private fun onInfoLoaded(info: InstantDetailInfo) {
        bindGameDetails(info)
        // The progress view is hidden and the content shown only after bindGameDetails has filled
        // it.
        binding.progress.root.visibility = View.GONE
        binding.scrollview.visibility = View.VISIBLE
        setupVideoItem(info)
        // Makes onPrepareOptionsMenu run again, so the share item appears.
        activity?.invalidateOptionsMenu()
    }

    private fun updateErrorText(isNetworkError: Boolean) {
        // Changes only the message; showing or hiding it is left to updateNoItemVisibility.
        binding.noItem.setText(
            if (isNetworkError) R.string.network_error else R.string.detail_no_data
        )
    }

    private fun updateNoItemVisibility(isEmpty: Boolean) {
        // On false, progress and scroll view visibility are left unchanged and only the no-item
        // text is hidden.
        if (isEmpty) {
            binding.progress.root.visibility = View.GONE
            binding.scrollview.visibility = View.GONE
        }
        binding.noItem.visibility = if (isEmpty) View.VISIBLE else View.GONE
    }

    override fun onResume() {
        super.onResume()
        // The refresh runs on every resume, but the impression is logged only if data is already
        // present, so a resume before the first load logs nothing.
        viewModel.refreshDetailInfo()

        val gameInfo = viewModel.detailInfo.value ?: return
        detailsLogger.logImpression(
            link = gameInfo.link,
            gameType = gameInfo.gameType.version
        )
    }

    override fun onPause() {
        super.onPause()
        // Pauses the video when the screen leaves the foreground; onResume does not restart it.
        playerController?.pause()
    }

    private fun handleFullscreenResult(result: ActivityResult) {
        // Any other result code, or a result without data, leaves the inline player unchanged.
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data ?: return
            // Missing extras fall back to position 0, paused and volume 1.0.
            restorePlayback(
                position = data.getLongExtra("extra_current_position", 0L),
                wasPlaying = data.getBooleanExtra("extra_is_playing", false),
                volume = data.getFloatExtra("extra_volume", 1.0f)
            )
        }
    }

    fun restorePlayback(position: Long, wasPlaying: Boolean, volume: Float) {
        with(binding.video.exoPlayer.player) {
            // Seek and play state apply only when the player view has a player attached; volume
            // goes through the controller instead.
            this?.run {
                seekTo(position)
                if (wasPlaying) play() else pause()
            }
            playerController?.setVolume(volume)
        }
    }
}
