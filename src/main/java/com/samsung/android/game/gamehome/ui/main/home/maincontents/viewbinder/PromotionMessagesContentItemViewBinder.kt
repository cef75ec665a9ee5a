/*
 * Shows a rotating promotion-message card in a list row: it fills a current and a next title,
 * sends taps to caller-set callbacks chosen by the card's action code, and logs impressions and
 * clicks. Each bind first ends any animation left from an earlier bind. With two or more messages
 * it then starts an animator whose callback calls bindPromotionMessage again, advancing the shared
 * nextItemIndex. The binder observes the Lifecycle passed to its constructor, so onPause and
 * onResume run the stored end and start lambdas.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents.viewbinder

import android.view.View
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.DynamicCardLogger
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.ui.main.home.maincontents.model.PromotionMessage
import com.samsung.android.game.gamehome.ui.main.home.maincontents.model.PromotionMessagesContentItem
import com.samsung.android.game.gamehome.ui.main.home.maincontents.util.MainContentItemMarginHelper
import com.samsung.android.game.gamehome.ui.main.home.maincontents.util.PromotionMessagesContentItemViewAnimator
import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class PromotionMessagesContentItemViewBinder(lifecycle: Lifecycle) :
    ItemViewBinder<PromotionMessagesContentItem>(R.layout.view_main_promotion_messages), DefaultLifecycleObserver {
    /**
     * Set only by startAnimation and cleared on every bind, so pause and resume act on the latest
     * animator alone.
     */
    private var onPauseAction: (() -> Unit)? = null
    private var onResumeAction: (() -> Unit)? = null

    init {
        lifecycle.addObserver(this)
    }

    /**
     * Rotation position kept on the binder rather than the row, so it carries over between binds
     * and wraps by the current list size.
     */
    private var nextItemIndex = 0

    var onActionOpenDrawer: (() -> Unit)? = null
    var onActionJumpSetting: ((Int) -> Unit)? = null
    var onActionOpenLibrary: (() -> Unit)? = null
    var onActionHighlightMute: (() -> Unit)? = null
    var onActionDeepLink: ((String) -> Unit)? = null

    override fun bind(viewHolder: ViewHolder, data: PromotionMessagesContentItem) {
        // Ends the previous animator before its lambdas are dropped; otherwise it would keep
        // rebinding views with an old list.
        onPauseAction?.invoke()
        onPauseAction = null
        onResumeAction = null
        val messageList = data.messageList
        when (messageList.size) {
            // An empty list returns before any view is touched, so the titles, click listener and
            // margin are left as they were.
            MIN_MESSAGE_SIZE -> return
            // A single message is bound once with no animation; both titles then show the same
            // text.
            MAX_MESSAGE_SIZE -> {
                bindPromotionMessage(viewHolder, messageList)
            }
            else -> {
                bindPromotionMessage(viewHolder, messageList)
                startAnimation(viewHolder, messageList)
            }
        }

        MainContentItemMarginHelper.applyHorizontalMargin(viewHolder.root)
    }

    private fun bindPromotionMessage(viewHolder: ViewHolder, promotionMessageList: List<PromotionMessage>) {
        val containerView = viewHolder.get<View>(R.id.container)
        val titleCurrent = viewHolder.get<TextView>(R.id.title_current)
        val titleNext = viewHolder.get<TextView>(R.id.title_next)

        // The modulo keeps the index valid if the list shrank since the last bind. For a list of 3
        // with nextItemIndex 2, this shows message 2 now and message 0 next, then stores 0.
        val messageIndex = nextItemIndex % promotionMessageList.size
        nextItemIndex = (messageIndex + 1) % promotionMessageList.size

        val promotionMessage = promotionMessageList[messageIndex]
        val nextPromotionMessage = promotionMessageList[nextItemIndex]

        titleCurrent.text = promotionMessage.dynamicCard.text
        titleNext.text = nextPromotionMessage.dynamicCard.text

        containerView.contentDescription = promotionMessage.dynamicCard.text

        // Re-registers the listener on each rebind, so a tap always acts on the message shown in
        // titleCurrent.
        handleOnClickEvent(containerView, promotionMessage)

        // Logs an impression on each call, including each animation step, not only the first bind.
        DynamicCardLogger.logEvent(
            DynamicCardLogger.Location.Main,
            DynamicCardLogger.LogType.Impression,
            promotionMessage.template,
            promotionMessage.dynamicCard
        )
    }

    private fun handleOnClickEvent(containerView: View, promotionMessage: PromotionMessage) {
        containerView.setOnClickListener {
            val dynamicCard = promotionMessage.dynamicCard

            when (dynamicCard.action) {
                // These four codes share one callback, which receives the raw action code.
                3, 4, 5, 6 -> {
                    onActionJumpSetting?.invoke(dynamicCard.action)
                }

                7 -> {
                    onActionHighlightMute?.invoke()
                }

                // Code 14 calls no callback but still reaches the click log below.
                14 -> {
                    // Do nothing
                }

                15 -> {
                    onActionOpenLibrary?.invoke()
                }

                16 -> {
                    onActionOpenDrawer?.invoke()
                }

                17 -> {
                    onActionDeepLink?.invoke(dynamicCard.link)
                }

                else -> {
                    // Unknown codes return early, so they are logged as errors but never as
                    // clicks.
                    GLog.e("UNHANDLED DYNAMIC ACTION TYPE IN MAIN : ${dynamicCard.action}")
                    return@setOnClickListener
                }
            }

            DynamicCardLogger.logEvent(
                DynamicCardLogger.Location.Main,
                DynamicCardLogger.LogType.Click,
                promotionMessage.template,
                dynamicCard
            )
        }
    }

    /**
     * Restarts the rotation only if startAnimation ran for the current bind.
     */
    override fun onResume(owner: LifecycleOwner) {
        onResumeAction?.invoke()
    }
    override fun onPause(owner: LifecycleOwner) {
        onPauseAction?.invoke()
    }

    private fun startAnimation(viewHolder: ViewHolder, dataList: List<PromotionMessage>) {
        val titleCurrent = viewHolder.get<TextView>(R.id.title_current)
        val titleNext = viewHolder.get<TextView>(R.id.title_next)

        // Each animation cycle rebinds the next pair of messages
        val viewAnimator = PromotionMessagesContentItemViewAnimator(
            titleCurrent,
            titleNext,
            {
                bindPromotionMessage(viewHolder, dataList)
            }
        )

        // Stored so a later resume restarts this same animator.
        onResumeAction = {
            viewAnimator.start()
        }

        onPauseAction = {
            viewAnimator.end()
        }

        // Starts at once on bind, without waiting for a resume.
        viewAnimator.start()
    }

    companion object {
        /**
         * Used only as the size that skips binding entirely.
         */
        private const val MIN_MESSAGE_SIZE = 0
        /**
         * Used only as the size that binds without animation; larger sizes animate.
         */
        private const val MAX_MESSAGE_SIZE = 1
    }
}
