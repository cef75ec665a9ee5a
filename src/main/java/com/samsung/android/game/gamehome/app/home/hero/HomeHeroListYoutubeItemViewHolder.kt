/*
 * Binds a home hero card that shows a YouTube video: its size, channel icon, title, and a subtitle
 * built from view count and video age. The holder registers itself on the owner's lifecycle in
 * init and unregisters in onDestroy. The lifecycle callbacks and the window attach/detach
 * callbacks share isAttached and isPlaying, and they only change isPlaying while the holder is
 * attached and has a gameItem. bind sets up the player view once per holder, then hands readiness
 * handling to a PlayerReadyListener. The companion functions send tracking and playback log
 * entries for a given holder.
 */
package com.samsung.android.game.gamehome.app.home.hero

import databinding.HomeHeroListYoutubeItemBinding
import tracking.EventType
import hero.HeroItem
import ui.ViewUtils
import display.DisplayUtils
import formatter.CountFormatter
import date.DateUtils
import image.ImageLoader
import com.samsung.android.game.gamehome.utility.NetworkUtil as NetworkChecker
import viewholder.BaseViewHolder
import viewholder.PlayerReadyListener
import model.GameItem
import com.bumptech.glide.Glide
import app.popup.getSideMargin
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.samsung.android.game.gamehome.logger.EventLogger
import com.samsung.android.game.gamehome.logger.PlaybackLogger
import com.samsung.android.game.gamehome.logger.entity.VideoEventType
import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays2.VideoItem
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import android.view.View
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class HomeHeroListYoutubeItemViewHolder(
    binding: HomeHeroListYoutubeItemBinding,
    private val lifecycleOwner: LifecycleOwner,
    private val eventLogger: PlaybackLogger,
    private val videoTracker: EventLogger,
    private val channelLiveData: (EventType) -> Unit,
    private val consentLiveData: ((Boolean) -> Unit)?,
    private val errorLiveData: (EventType) -> Unit
) : BaseViewHolder(binding), View.OnAttachStateChangeListener, DefaultLifecycleObserver {

    /**
     * Set in init and nulled in onDestroy after the observer is removed, so a second onDestroy
     * does nothing.
     */
    private var lifecycle: Lifecycle?

    private var isInitialized: Boolean = false
    /**
     * Stops repeated attach or detach callbacks from toggling the state more than once.
     */
    private var isAttached: Boolean = false
    private var isResumed: Boolean = true
    /**
     * Changes only while attached and when gameItem is non-null, whether from lifecycle or window
     * callbacks.
     */
    private var isPlaying: Boolean = false

    private var gameItem: HeroItem? = null
    private var playerView: YouTubePlayerView? = null

    private var startTimestamp: Long = 0L

    companion object {
        const val DEFAULT_POSITION: Int = 0

        /**
         * Creates an event of the given type through the holder's tracker, adds the video id under
         * "VideoID" and sends it.
         */
        @JvmStatic
        fun logVideoEvent(vh: HomeHeroListYoutubeItemViewHolder, action: EventType, videoId: String) {
            val event = vh.videoTracker.tracker.createEvent(action)
            event.setParam(videoId, "VideoID")
            event.send()
        }

        @JvmStatic
        fun logPlaybackEvent(
            vh: HomeHeroListYoutubeItemViewHolder,
            item: GameItem,
            isClick: Boolean,
            eventType: VideoEventType,
            durationTime: Long
        ) {
            // A missing video item turns every video field into an empty string, so an entry is
            // still logged.
            val video = item.videoItem
            val videoId = video?.videoId ?: ""
            // Positions are 1-based in the log, so item index 0 and subIndex 2 are logged as "1"
            // and "3". "position" repeats displayPosition.
            val displayPosition = item.index + 1
            val displaySubPosition = item.subIndex + 1
            val algoId = video?.algoId ?: ""
            val rcuId = video?.rcuId ?: ""
            val loopBack = video?.loopBack ?: ""
            val utmInfo = video?.utmInfo ?: ""

            val logger = vh.eventLogger
            val displayType = item.displayType
            // Nothing is sent when the logger is disabled. The ctrType is "click" only for clicks
            // and empty otherwise.
            if (logger.isEnabled) {
                logger.client.log(
                    Pair("timestamp", logger.getTimestamp()),
                    Pair("channel", "launcher_instant_main"),
                    Pair("ctrType", if (isClick) "click" else ""),
                    Pair("videoId", videoId),
                    Pair("displayPosition", displayPosition.toString()),
                    Pair("displaySubPosition", displaySubPosition.toString()),
                    Pair("position", displayPosition.toString()),
                    Pair("displayType", displayType),
                    Pair("algoId", algoId),
                    Pair("rcuId", rcuId),
                    Pair("loopBack", loopBack),
                    Pair("utmInfo", utmInfo),
                    Pair("eventType", eventType.value),
                    Pair("durationTime", durationTime.toString())
                )
            }
        }
    }

    init {
        val lifecycle = lifecycleOwner.lifecycle
        lifecycle.addObserver(this)
        this.lifecycle = lifecycle
    }

    override fun onDestroy(owner: LifecycleOwner) {
        lifecycle?.removeObserver(this)
        lifecycle = null
    }

    override fun onStart(owner: LifecycleOwner) {
        // `gameItem?.let { true } ?: false` is true only when gameItem is non-null.
        if (isAttached && gameItem?.let { true } ?: false) {
            if (!isPlaying) {
                isPlaying = true
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        if (isAttached && gameItem?.let { true } ?: false) {
            if (isPlaying) {
                isPlaying = false
            }
        }
    }

    /**
     * Sizes the thumbnail from the screen width. Offline, it only reports true to consentLiveData.
     * Online, it reports false and fills the text, icon and player from item.videoItem.
     */
    override fun bind(item: GameItem) {
        val binding = binding as HomeHeroListYoutubeItemBinding
        val context = binding.getRoot().getContext()

        val screenWidth = DisplayUtils.getScreenWidth(context)
        val horizontalMargin = getSideMargin(binding.getRoot().getContext(), true, false)
        val cardSpacing = binding.getRoot().getResources().getDimension(2131166059).toInt()
        val extraMargin = binding.getRoot().getResources().getDimension(2131166058).toInt() * 2

        val headerColumnCount = ViewUtils.getColumnCount(binding)
        // Worked example with 2 columns: screen 1080, horizontal margin 40, card spacing 16 and
        // doubled extra margin 24 give 1080 - (80 + 32 + 24) = 944. That makes each item 472 wide.
        val availableWidth = screenWidth - (2 * horizontalMargin + cardSpacing * 2 + extraMargin * (headerColumnCount - 1))
        val itemWidth = availableWidth.toFloat() / headerColumnCount

        val thumbnailContainer = binding.thumbnailContainer
        val params = thumbnailContainer.getLayoutParams()
        params.width = itemWidth.toInt()
        // Height is 80% of the width, truncated: 472 * 0.8 = 377.6 becomes 377.
        params.height = (itemWidth * 0.8).toInt()
        thumbnailContainer.setLayoutParams(params)

        // When there is no network, the text, icon and player are left as they were.
        if (!NetworkChecker.isNetworkAvailable(binding.getRoot().getContext())) {
            consentLiveData?.invoke(true)
        } else {
            consentLiveData?.invoke(false)

            val videoItem: VideoItem? = item.videoItem
            if (videoItem != null) {
                val context = binding.getRoot()

                val imageView = binding.youtubeIcon
                ImageLoader.load(imageView, videoItem.channelImageUrl)
                imageView.setClipToOutline(true)

                val viewCountText = context.getContext().getResources().getString(
                    2132017898,
                    CountFormatter.formatCount(videoItem.viewCount)
                )
                val relativeDate = videoItem.publishDate
                // Both the current date string and publishDate are parsed with the same UTC
                // pattern, so their millisecond difference does not depend on the device time
                // zone.
                val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"))
                val now = sdf.parse(DateUtils.currentDate("yyyy-MM-dd'T'HH:mm:ss'Z'"))
                val result = sdf.parse(relativeDate)
                val nowTimeMillis = now.getTime()
                val resultTimeMillis = result.getTime()
                val timeDifferenceTime = nowTimeMillis - resultTimeMillis

                // Age of the video, expressed in the smallest unit whose bound it is below
                val isLessThanHour = 3600000L > timeDifferenceTime
                // Example: a 2-hour gap of 7200000 ms is not under an hour but is under a day. It
                // is shown in hours, and 7200000 / 3600000 = 2.
                val isLessThanDay = 86400000L > timeDifferenceTime
                val isLessThanWeek = 604800000L > timeDifferenceTime
                val isLessThanMonth = 2592000000L > timeDifferenceTime
                val isLessThanYear = 31536000000L > timeDifferenceTime

                // The first bound that the gap falls under picks the divisor. The result is
                // truncated, so 90 minutes gives 1 hour.
                val timeValue = if (isLessThanHour) {
                    (timeDifferenceTime / 60000L).toInt()
                } else if (isLessThanDay) {
                    (timeDifferenceTime / 3600000L).toInt()
                } else if (isLessThanWeek) {
                    (timeDifferenceTime / 86400000L).toInt()
                } else if (isLessThanMonth) {
                    (timeDifferenceTime / 604800000L).toInt()
                } else if (isLessThanYear) {
                    (timeDifferenceTime / 2678400000L).toInt()
                } else {
                    (timeDifferenceTime / 31536000000L).toInt()
                }

                // The branches follow the same order as timeValue, so the chosen unit string
                // always matches the number computed above.
                val timeUnitStringId = if (isLessThanHour) {
                    2131886103
                } else if (isLessThanDay) {
                    2131886102
                } else if (isLessThanWeek) {
                    2131886101
                } else if (isLessThanMonth) {
                    2131886105
                } else if (isLessThanYear) {
                    2131886104
                } else {
                    2131886106
                }

                // timeValue is used both to pick the plural form and as the format argument.
                val timeUnitText = context.getContext().getResources().getQuantityString(
                    timeUnitStringId, timeValue, timeValue
                )

                binding.titleView.setText(videoItem.title)
                binding.subtitleView.setText(videoItem.channelName + "ㆍ" + viewCountText + "ㆍ" + timeUnitText)

                // Runs only on the first bind of this holder. Later binds keep the player view,
                // thumbnail and ready listener from that first video.
                if (playerView == null) {
                    val playerView = binding.playerView
                    this.playerView = playerView
                    if (playerView != null) {
                        // The player starts fully transparent. The player view is also registered
                        // on the owner's lifecycle, so it receives the same lifecycle events as
                        // this holder.
                        playerView.setAlpha(0f)
                        lifecycleOwner.lifecycle.addObserver(playerView)

                        Glide.with(context.getContext())
                            .load(videoItem.imageUrl)
                            .into(binding.thumbnailView)

                        // Readiness handling is passed to a PlayerReadyListener that holds the
                        // video, this holder, the bound item and the player view.
                        playerView.b.webViewYouTubePlayer.a(
                            PlayerReadyListener(videoItem, this, item, playerView)
                        )
                    }
                }
            }
        }
    }

    override fun onViewAttachedToWindow(v: View) {
        if (!isAttached) {
            isAttached = true
            // `gameItem?.let { true } != null` holds only when gameItem is non-null.
            if (gameItem?.let { true } != null && !isPlaying) {
                isPlaying = true
            }
        }
    }

    /**
     * Mirrors attach: isPlaying is cleared only when the holder was attached and has a gameItem.
     */
    override fun onViewDetachedFromWindow(v: View) {
        if (isAttached) {
            isAttached = false
            if (gameItem?.let { true } != null && isPlaying) {
                isPlaying = false
            }
        }
    }
}
