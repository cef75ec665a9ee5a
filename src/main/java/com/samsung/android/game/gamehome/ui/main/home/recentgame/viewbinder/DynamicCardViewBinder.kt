/*
 * Binds the home screen's dynamic cards into one of three layouts, chosen from the card's
 * template, and routes clicks to callbacks set by the caller. Every bind and click also sends
 * impression or click events to GrowthLogger and BigData. Normal and thumbnail cards are bound
 * once. List cards start a looper that hands a rebind step to a DynamicCardRankingViewAnimator on
 * the ranking container; each rebind shows the next related app and posts the next step after 2.5
 * seconds. The current position is kept per package name in rankingIndexMap, and the host drives
 * the loop through onLifecycleResume, onLifecyclePause and onDyanamicCardListChanged.
 */
package com.samsung.android.game.gamehome.ui.main.home.recentgame.viewbinder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.GrowthLogger
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.domain.subclass.dynamiccards.DynamicCard
import com.samsung.android.game.gamehome.domain.subclass.dynamiccards.DynamicListAppInfo
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.network.gamelauncher.model.YoutubeVideo
import com.samsung.android.game.gamehome.ui.main.home.recentgame.util.ViewPagerFakeDragEventEmitter
import com.samsung.android.game.gamehome.util.GameGenreUtil
import com.samsung.android.game.gamehome.utility.image.ImageLoader

import evvevex.lib.recyclerview.MultiItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class DynamicCardViewBinder : MultiItemViewBinder<DynamicCard>() {
    companion object {
        private const val VIEW_TYPE_NORMAL = 0
        private const val VIEW_TYPE_YOUTUBE = 1
        private const val VIEW_TYPE_RANKING = 2

        //For Growth logging
        private const val TYPE_LOG_IMPRESSION     = 0
        private const val TYPE_LOG_CLICK          = 1

        /**
         * The wait in milliseconds between ranking steps. It is used after each rebind and again
         * when the loop is restarted on resume.
         */
        private const val DYNAMIC_CARD_ROTATION_DELAY = 2500L
    }

    /**
     * Each callback may stay null; a click then only logs, because the logging after each action
     * switch runs regardless.
     */
    var onActionLaunchGame: ((view: View, packageName : String) -> Unit)? = null
    var onActionJumpDetail: ((packageName : String, iconImage : String) -> Unit)? = null
    var onActionJumpRanking: ((groupType : String, groupId : String, ranking : Int) -> Unit)? = null
    var onActionJumpSetting: ((action : Int) -> Unit)? = null
    var onActionHighlightMute: (() -> Unit)? = null
    var onActionShare: ((contentId : String) -> Unit)? = null
    var onActionJumpDetailGalaxyGamers: ((packageName : String, action : Int) -> Unit)? = null
    var onActionWatchVideo: ((youtubeVideo : YoutubeVideo) -> Unit)? = null
    var onActionOpenLibrary: (() -> Unit)? = null
    var onActionOpenDrawer: (() -> Unit)? = null
    var onActionDeepLink: ((link : String) -> Unit)? = null

    /**
     * These are set only by startBindNextRankingLooper. Until a list card has been bound they are
     * null, so resume and pause do nothing. Each ranking bind overwrites them, so they always
     * refer to the most recently bound list card.
     */
    private var startRankingLooper : (() -> Unit)? = null
    private var stopRankingLooper : (() -> Unit)? = null


    //Value for Growth logging will be injected externally.
    var getRecentGamePagerIndex: () -> Int = RecentGamePagerIndexDefault

    /**
     * Starts as NoOpRunnable so the first removeCallbacks call has a non-null runnable to remove.
     * It is replaced on every ranking bind.
     */
    private var bindNextRankingLooper: Runnable = NoOpRunnable
    /**
     * Maps a card's package name to its next ranking position. increaseRankingIndex keeps the
     * stored value below the list size, and reads still take a remainder in case the list has
     * shrunk.
     */
    private val rankingIndexMap = mutableMapOf<String, Int>()

    /**
     * "Thumbnail" maps to the YouTube layout and "List" to the ranking layout. Any other template,
     * including an unknown one, uses the normal layout.
     */
    override fun getViewType(data: DynamicCard, index: Int): Int {
        return when(data.template) {
            "Thumbnail" -> VIEW_TYPE_YOUTUBE
            "List"      -> VIEW_TYPE_RANKING
            else        -> VIEW_TYPE_NORMAL
        }
    }

    /**
     * An unexpected view type also falls back to the normal layout.
     */
    override fun getLayoutResId(viewType: Int) = when (viewType) {
        VIEW_TYPE_RANKING -> R.layout.view_main_dynamiccard_ranking
        VIEW_TYPE_YOUTUBE -> R.layout.view_main_dynamiccard_youtube
        VIEW_TYPE_NORMAL -> R.layout.view_main_dynamiccard_normal
        else -> R.layout.view_main_dynamiccard_normal
    }

    override fun bind(viewHolder: ViewHolder, data: DynamicCard) {
        ViewPagerFakeDragEventEmitter.attachTo(viewHolder.root)
        ViewPagerFakeDragEventEmitter.attachTo(viewHolder.get<View>(R.id.card_container))

        // Ranking cards are not bound directly here. The looper binds the first entry immediately
        // and then keeps rotating.
        when (viewHolder.viewType) {
            VIEW_TYPE_NORMAL    -> bindNormalItem(viewHolder, data)
            VIEW_TYPE_YOUTUBE   -> bindYouTubeItem(viewHolder, data)
            VIEW_TYPE_RANKING   -> startBindNextRankingLooper(viewHolder, data)
            else                -> {}
        }
    }

    /**
     * Clears the stored positions so each list card restarts at its first entry. It does not stop
     * a running looper.
     */
    fun onDyanamicCardListChanged() {
        rankingIndexMap.clear()
    }

    private fun bindNormalItem(viewHolder: ViewHolder, data: DynamicCard) = viewHolder.run {
        get<TextView>(R.id.text).text = data.text
        get<ImageView>(R.id.image).let {
            ImageLoader.loadImageFromUrl(it, data.image)
        }
        get<View>(R.id.card_container).let {
            val cardTitleDescription: String = data.text
            // The container reads as the card text followed by the button label, for example
            // "Daily picks, <button text>".
            val buttonDescription: String? = context.getString(R.string.button_text)
            it.contentDescription = "$cardTitleDescription, $buttonDescription"
        }

        handleOnClickEventExceptRankItem(this, data)
        normalItemLogEvent(data, TYPE_LOG_IMPRESSION)
    }

    private fun bindYouTubeItem(viewHolder: ViewHolder, data: DynamicCard) = viewHolder.run {
        get<TextView>(R.id.title).text = data.text

        // With no video, the thumbnail and the video title keep whatever an earlier bind left in
        // them. The description below then contains the literal "null", which is what Kotlin
        // string templates print for null.
        data.youtubeVideo?.also {
            get<ImageView>(R.id.youtube_image).let { imageView ->
                ImageLoader.loadImageFromUrl(imageView, it.thumbnailImage.url)
            }
            get<TextView>(R.id.youtube_title).text = it.title
        }


        get<View>(R.id.card_container).let {
            it.contentDescription = "${data.text}, ${data.youtubeVideo?.title}, ${context.getString(R.string.button_text)}"
        }

        handleOnClickEventExceptRankItem(this, data)
        youtubeItemLogEvent(data, TYPE_LOG_IMPRESSION)
    }

    /**
     * Maps numeric action codes to callbacks. 3 to 6 and 9 to 12 pass the code itself on to the
     * callback, 14 does nothing, and unknown codes are only logged.
     */
    private fun handleOnClickEventExceptRankItem(viewHolder: ViewHolder, data: DynamicCard) = viewHolder.run {
        get<View>(R.id.card_container).let {
            it.setOnClickListener { view ->
                when (data.action) {
                    0 -> { onActionLaunchGame?.invoke(view, data.packageName) }
                    1 -> { onActionJumpDetail?.invoke(data.packageName, data.image) }

                    2 -> {
                        // Action 2 does nothing when the card has no rank.
                        data.rank?.also {
                            onActionJumpRanking?.invoke(it.groupType, it.rankId, it.ranking)
                        }
                    }

                    3, 4, 5, 6 -> { onActionJumpSetting?.invoke(data.action) }

                    7 -> { onActionHighlightMute?.invoke() }

                    8 -> { onActionShare?.invoke(data.packageName) }

                    9, 10, 11, 12 -> { onActionJumpDetailGalaxyGamers?.invoke(data.packageName, data.action) }

                    13 -> {
                        data.youtubeVideo?.also {
                            onActionWatchVideo?.invoke(it)
                        }
                    }

                    14 -> {}

                    15 -> { onActionOpenLibrary?.invoke() }

                    16 -> { onActionOpenDrawer?.invoke() }

                    17 -> { onActionDeepLink?.invoke(data.link) }

                    else -> GLog.d("UNHANDLED DYNAMIC ACTION TYPE: ${data.action}")
                }

                // Click logging follows the action, not the layout. A thumbnail card with action 1
                // logs a click with template "Image", and any card with action 13 logs as
                // "Thumbnail".
                if(data.action == 13)
                    youtubeItemLogEvent(data, TYPE_LOG_CLICK)
                else normalItemLogEvent(data, TYPE_LOG_CLICK)
            }
        }
    }


    /**
     * Cancels this root's pending step, builds a new step for this card, publishes the start and
     * stop hooks, and then runs the step once straight away.
     */
    private fun startBindNextRankingLooper(viewHolder: ViewHolder, data: DynamicCard) = viewHolder.run {
        val root = viewHolder.root
        root.removeCallbacks(bindNextRankingLooper)

        get<View>(R.id.ranking_container).also { view ->
            val binderFunction: () -> Unit = {
                bindRankingItem(viewHolder, data)
                increaseRankingIndex(data.packageName, data.relatedAppsList.size)
                root.postDelayed(bindNextRankingLooper, DYNAMIC_CARD_ROTATION_DELAY)
            }

            // The animator receives the rebind function, which binds the current entry, advances
            // the position, and posts the next step. The loop therefore continues only while that
            // function keeps being called.
            val rankingViewAnimator = DynamicCardRankingViewAnimator(view, binderFunction)

            bindNextRankingLooper = Runnable {
                // Removing any queued copy first stops a step posted from elsewhere from running a
                // second time.
                root.removeCallbacks(bindNextRankingLooper)
                rankingViewAnimator.start()
            }


            // Resume reposts after the full delay instead of rebinding at once.
            startRankingLooper = {
                root.removeCallbacks(bindNextRankingLooper)
                root.postDelayed(bindNextRankingLooper, DYNAMIC_CARD_ROTATION_DELAY)
            }

            stopRankingLooper = {
                root.removeCallbacks(bindNextRankingLooper)
            }

            //Run at first.
            bindNextRankingLooper.run()
        }
    }

    fun onLifecycleResume() {
        startRankingLooper?.invoke()
    }

    fun onLifecyclePause() {
        stopRankingLooper?.invoke()
    }

    internal fun bindRankingItem(viewHolder: ViewHolder, data: DynamicCard) = viewHolder.run {
        // Returning here for an empty list leaves the views as they were. It also keeps
        // getRankingIndex from taking a remainder by zero.
        if(data.relatedAppsList.isEmpty()) return@run

        // Example: with three related apps and a stored value of 1, index 1 is shown as rank "2".
        // The next steps show index 2 and then index 0.
        val currentRankingIndex = getRankingIndex(data.packageName, data.relatedAppsList.size)
        val currentRankingData = data.relatedAppsList[currentRankingIndex]
        val headerTitle =
            if(data.isFixedType()) data.text.replace("%s", GameGenreUtil.getGenreName(context, data.gameGenre))
            else data.text


        // For fixed-type cards the header is the card text with "%s" replaced by the genre name.
        // Other cards show the text unchanged.
        get<TextView>(R.id.title).text = headerTitle
        // The displayed rank is the rotation position plus one, not currentRankingData.rank.
        get<TextView>(R.id.ranking_rank).text = (currentRankingIndex + 1).toString()
        get<TextView>(R.id.ranking_title).text = currentRankingData.appName
        get<TextView>(R.id.ranking_author).text = currentRankingData.company
        get<ImageView>(R.id.ranking_image).let { imageView ->
            ImageLoader.loadImageFromUrl(imageView, currentRankingData.iconImage.url)
        }
        // A blank company name hides the author line.
        get<TextView>(R.id.ranking_author).visibility = if(currentRankingData.company.isBlank()) View.GONE else View.VISIBLE

        get<View>(R.id.card_container).let {
            it.contentDescription = "$headerTitle, ${currentRankingIndex + 1}, ${currentRankingData.appName}, ${currentRankingData.company}, ${it.context.getString(R.string.button_text)}"
            // The listener captures the app bound at this step, so a click acts on the entry shown
            // then. The next rotation replaces the listener.
            it.setOnClickListener {
                when (data.action) {
                    1 -> { onActionJumpDetail?.invoke(currentRankingData.packageName, currentRankingData.iconImage.url) }
                    // The group comes from the card, while the rank comes from the displayed app.
                    2 -> { onActionJumpRanking?.invoke(data.groupType, data.groupId, currentRankingData.rank) }
                    17 -> { onActionDeepLink?.invoke(currentRankingData.link) }
                    else -> GLog.d("UNHANDLED DYNAMIC ACTION TYPE: ${data.action}")
                }

                rankingItemLogEvent(data, currentRankingData, TYPE_LOG_CLICK)
            }
        }

        // An impression is logged on every rotation step, so one list card logs once for each app
        // it shows.
        rankingItemLogEvent(data, currentRankingData, TYPE_LOG_IMPRESSION)
    }

    private fun getRankingIndex(packageName: String, relatedAppListSize: Int) : Int {
        // A package seen for the first time is stored as position 0.
        val rankingIndex = rankingIndexMap.getOrPut(packageName) { 0 }
        return rankingIndex % relatedAppListSize
    }

    internal fun increaseRankingIndex(packageName: String, relatedAppListSize: Int) {
        // A zero size returns early so the remainder below never divides by zero.
        if (relatedAppListSize == 0) return
        val rankingIndex = getRankingIndex(packageName, relatedAppListSize)
        // The position wraps around. With a size of 3, a position of 2 becomes 0.
        rankingIndexMap[packageName] = (rankingIndex + 1) % relatedAppListSize
    }


    //Growth logging
    private fun normalItemLogEvent(data: DynamicCard, touchType: Int) {
        // Only the two log type constants are accepted; any other value throws.
        val event = when(touchType) {
            TYPE_LOG_IMPRESSION -> {
                GrowthLogger.logImpressionEvent("main", "dycard_img", 1, getRecentGamePagerIndex(), data.packageName, data.link, null)
                LogData.Main.DycardShown
            }

            TYPE_LOG_CLICK -> {
                GrowthLogger.logClickEvent("main", "dycard_img", 1, getRecentGamePagerIndex(), data.packageName, data.link, null)
                LogData.Main.DycardClicked
            }

            else -> throw UninitializedPropertyAccessException("lateinit property event has not been initialized")
        }

        // The event is tagged with the "Image" template and the card's own package name and link.
        BigData.with(event)
            .putPackageName(data.packageName)
            .putLink(data.link)
            .put("Template", "Image")
            .put("CardID", data.dynamicCardId)
            .put("TypeID", data.typeId)
            .put("Priority", data.priority)
            .put("Content", data.text)
            .put("BindPackageName", data.packageName)
            .logEvent()
    }

    private fun youtubeItemLogEvent(data: DynamicCard, touchType: Int) {
        val event = when(touchType) {
            TYPE_LOG_IMPRESSION -> {
                // Thumbnail events pass no link to GrowthLogger. The video id goes to BigData as
                // "Detail".
                GrowthLogger.logImpressionEvent("main", "dycard_thumnail", 1, getRecentGamePagerIndex(), data.packageName, null, null)
                LogData.Main.DycardShown
            }

            TYPE_LOG_CLICK -> {
                GrowthLogger.logClickEvent("main", "dycard_thumnail", 1, getRecentGamePagerIndex(), data.packageName, null, null)
                LogData.Main.DycardClicked
            }

            else -> throw UninitializedPropertyAccessException("lateinit property event has not been initialized")
        }

        BigData.with(event)
            .putPackageName(data.packageName)
            .put("Template", "Thumbnail")
            .put("CardID", data.dynamicCardId)
            .put("TypeID", data.typeId)
            .put("Priority", data.priority)
            .put("Content", data.text)
            .put("Detail", data.youtubeVideo?.videoId)
            .put("BindPackageName", data.packageName)
            .logEvent()
    }

    internal fun rankingItemLogEvent(data: DynamicCard, appsInfo: DynamicListAppInfo, touchType: Int) {
        val event = when(touchType) {
            TYPE_LOG_IMPRESSION -> {
                // Fixed-type list cards skip the GrowthLogger impression but still send
                // DycardShown to BigData. Clicks are sent to both loggers for every list card.
                if(!data.isFixedType()) GrowthLogger.logImpressionEvent("main", "dycard_list", 1, getRecentGamePagerIndex(), appsInfo.packageName, appsInfo.link, appsInfo.appName)
                LogData.Main.DycardShown
            }

            TYPE_LOG_CLICK -> {
                GrowthLogger.logClickEvent("main", "dycard_list", 1, getRecentGamePagerIndex(), appsInfo.packageName, appsInfo.link, appsInfo.appName)
                LogData.Main.DycardClicked
            }

            else -> throw UninitializedPropertyAccessException("lateinit property event has not been initialized")
        }

        // The package and link describe the displayed app, while BindPackageName keeps the card's
        // own package.
        BigData.with(event)
            .putPackageName(appsInfo.packageName)
            .putLink(appsInfo.link)
            .put("Template", "List")
            .put("CardID", data.dynamicCardId)
            .put("TypeID", data.typeId)
            .put("Priority", data.priority)
            .put("Content", data.text)
            .put("BindPackageName", data.packageName)
            .logEvent()
    }
}
