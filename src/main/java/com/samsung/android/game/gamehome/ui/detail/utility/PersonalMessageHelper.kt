/*
 * Turns a PersonalMessage into what a message row shows: an icon, text, title, time and badge
 * flag. It also builds callbacks of type (Context) -> Unit for the appear, click and remove
 * events. The display getters branch on the runtime type of message.value, which is a
 * TargetedPromotion, GameInfoPromotion, NotiItem or DynamicCard, and fall back to a default for
 * anything else. Each action factory captures its item and returns a lambda that does nothing
 * until a Context is passed in. When invoked, the lambda runs a mark-read or remove step, may
 * start an activity, and then logs through PersonalMessageLogger. The two promotion click actions
 * check the link through checkAndReturnAvailable before starting it.
 */
package com.samsung.android.game.gamehome.ui.detail.utility

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.format.DateUtils
import android.view.View
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.data.db.entity.NotiItem
import com.samsung.android.game.gamehome.domain.interactor.LaunchAppTask
import com.samsung.android.game.gamehome.domain.interactor.LaunchGameTask
import com.samsung.android.game.gamehome.domain.interactor.RemovePromotionTask
import com.samsung.android.game.gamehome.domain.interactor.SetReadNotiItemListTask
import com.samsung.android.game.gamehome.domain.interactor.SetReadPromotionStoredItemTask
import com.samsung.android.game.gamehome.domain.data.PromotionStoreData
import com.samsung.android.game.gamehome.domain.subclass.dynamiccards.DynamicCard
import com.samsung.android.game.gamehome.domain.utility.GalaxyStoreTargetedPromotionUtil
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.model.TargetedPromotion
import com.samsung.android.game.gamehome.ui.main.detail.DetailActivity
import com.samsung.android.game.gamehome.ui.detail.model.GameInfoPromotion
import com.samsung.android.game.gamehome.ui.detail.model.PersonalMessage
import com.samsung.android.game.gamehome.ui.main.home.maincontents.galaxyranking.GalaxyRankingListActivity
import com.samsung.android.game.gamehome.ui.notification.NotificationListActivity
import com.samsung.android.game.gamehome.usecase.observeResultOnce
import com.samsung.android.game.gamehome.utility.IntentUtil
import com.samsung.android.game.gamehome.utility.ToastUtil
import com.samsung.android.game.gamehome.utility.extension.observeOnce
import com.samsung.android.game.gamehome.util.FormatUtil

object PersonalMessageHelper {
    /**
     * Both kinds of promotion share the marketing icon and notifications get the event icon.
     * Dynamic cards and any unknown value fall back to the dynamic message icon.
     */
    fun getIconResourceId(message: PersonalMessage) : Int {
        val o = message.value
        return when {
            (o is TargetedPromotion || o is GameInfoPromotion) -> R.drawable.marketing
            o is NotiItem -> R.drawable.event
            else -> R.drawable.detail_promotion_message_icon_dynamic
        }
    }

    fun getText(message: PersonalMessage) : String {
        val o = message.value
        return when {
            o is TargetedPromotion -> o.description
            // GameInfoPromotion keeps its promotion data in its own value, so the description is
            // read one level deeper than for TargetedPromotion.
            o is GameInfoPromotion -> o.value.description
            o is NotiItem -> o.text
            o is DynamicCard -> o.text
            else -> ""
        }
    }

    /**
     * Only notifications carry a title, so every other value type yields an empty string.
     */
    fun getTitle(message: PersonalMessage) : String {
        val o = message.value
        return if (o is NotiItem) {
            o.title
        } else {
            ""
        }
    }

    /**
     * A notification stamped today shows as hour and minute, while an older one shows as month and
     * day. Non-notification values return the initial empty string.
     */
    fun getTime(context: Context, message: PersonalMessage): String {
        val o = message.value
        var time = ""
        if (o is NotiItem) {
            val notificationTime = o.time

            time = if (DateUtils.isToday(notificationTime)) {
                FormatUtil.getHourAndMinute(context, notificationTime)
            } else {
                FormatUtil.getDateMonthAndDay(context, notificationTime)
            }
        }
        return time
    }

    /**
     * Targeted promotions use isNewPromotion and the other tracked types use isNewRead. Dynamic
     * cards and unknown types never show a badge.
     */
    fun needToShowBadge(message: PersonalMessage) : Boolean {
        val o = message.value
        return when {
            o is TargetedPromotion -> o.isNewPromotion
            o is GameInfoPromotion -> o.isNewRead
            o is NotiItem -> o.isNewRead
            o is DynamicCard -> false
            else -> false
        }
    }

    /**
     * The Context is ignored. The text is marked read by package name, and the impression is then
     * logged.
     */
    fun targetedPromotionAppearAction(targetedPromotion: TargetedPromotion) : (Context) -> Unit {
        return { _: Context ->
            GalaxyStoreTargetedPromotionUtil.readTargetedMarketingText(targetedPromotion.packageName)
            PersonalMessageLogger.showPromotion(targetedPromotion)
        }
    }

    fun targetedPromotionClickAction(targetedPromotion: TargetedPromotion) : (Context) -> Unit {
        return { context: Context ->
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(targetedPromotion.link))
            // When nothing can handle the link, a toast is shown and no activity starts, but the
            // click is still logged below.
            if (checkAndReturnAvailable(context, intent)) {
                context.startActivity(intent)
            }
            PersonalMessageLogger.clickPromotion(targetedPromotion)
        }
    }

    /**
     * Removal is keyed by hunId, while the appear action keys on packageName.
     */
    fun targetedPromotionRemoveAction(targetedPromotion: TargetedPromotion) : (Context) -> Unit {
        return { _: Context ->
            GalaxyStoreTargetedPromotionUtil.removeMarketingText(targetedPromotion.hunId)
            PersonalMessageLogger.removePromotion(targetedPromotion)
        }
    }

    fun promotionAppearAction(packageName: String, promotion: GameInfoPromotion) : (Context) -> Unit {
        return { _: Context ->
            SetReadPromotionStoredItemTask(PromotionStoreData(packageName, promotion.value)).observeResultOnce { }
            PersonalMessageLogger.showPromotion(packageName, promotion.value)
        }
    }

    fun promotionClickAction(packageName: String, promotion: GameInfoPromotion) : (Context) -> Unit {
        return { context: Context ->
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(promotion.value.link))
            if (checkAndReturnAvailable(context, intent)) {
                // The flags are set only once the intent is known to resolve, and the assignment
                // replaces any flags already on it.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_INCLUDE_STOPPED_PACKAGES

                context.startActivity(intent)
            }
            PersonalMessageLogger.clickPromotion(packageName, promotion.value)
        }
    }

    fun promotionRemoveAction(packageName: String, promotion: GameInfoPromotion) : (Context) -> Unit {
        return { _: Context ->
            RemovePromotionTask(RemovePromotionTask.EventParam(promotion.value, packageName))
                .observeResultOnce { result -> GLog.d("Delete promotion success? : ${result.isSuccess()}") }
            PersonalMessageLogger.removePromotion(packageName, promotion.value)
        }
    }

    fun notificationAppearAction(notificationItem: NotiItem) : (Context) -> Unit {
        return { _: Context ->
            SetReadNotiItemListTask(listOf(notificationItem)).observeResultOnce { }
            PersonalMessageLogger.showNotification(notificationItem.packageName)
        }
    }

    fun notificationClickAction(notificationItem: NotiItem) : (Context) -> Unit {
        return { context: Context ->
            removeNotification(notificationItem)
            val intent = Intent(context, NotificationListActivity::class.java)
            // The resolve check is called directly here, so a failure shows no toast, unlike the
            // promotion links.
            if (IntentUtil.canResolve(context, intent)) {
                context.startActivity(intent)
            }
            PersonalMessageLogger.clickNotification(notificationItem.packageName)
        }
    }

    fun notificationRemoveAction(notificationItem: NotiItem) : (Context) -> Unit {
        return { _: Context ->
            removeNotification(notificationItem)
            PersonalMessageLogger.removeNotification(notificationItem.packageName)
        }
    }

    private fun removeNotification(notificationItem: NotiItem) {
        SetReadNotiItemListTask(listOf(notificationItem)).asLiveData().observeOnce {  }
    }

    fun dynamicCardClickAction(
        anchorView: View,
        dynamicCard: DynamicCard,
        scrollToGalaxyGamerAction: ((Int) -> Unit)?) : (Context) -> Unit {
        // The label lets the unknown-action branch return early and skip the click log at the end.
        return clickAction@{ context: Context ->
            val packageName = dynamicCard.packageName
            val action = dynamicCard.action
            val dynamicCardAction =  dynamicCard.action
            // Codes handled are 0 (launch), 1 (detail), 2 (ranking) and 9 through 12 (galaxy
            // gamer). For example, action 7 logs "Invalid DynamicCard Action : 7" and returns
            // without logging a click.
            when (action) {
                // run the game
                0 -> {
                    // The anchor view goes into the launch parameters along with the package name.
                    // The result status is only written to the debug log.
                    LaunchGameTask(LaunchAppTask.EventParams(packageName, anchorView)).observeResultOnce { result ->
                        GLog.d(result.status.name)
                    }
                }
                // open the game detail
                1 -> {
                    // The card's image value is passed as the detail screen's link argument.
                    val link = dynamicCard.image
                    DetailActivity.startActivity(context, packageName, link)
                }
                // open the related ranking
                2 -> {
                    // A card with action 2 but a null rank opens nothing, yet the click is still
                    // logged.
                    dynamicCard.rank?.also { rank ->
                        GalaxyRankingListActivity.startWithRank(
                            context,
                            dynamicCard.groupType,
                            rank.rankId,
                            "FromDetail",
                            rank.ranking
                        )
                    }
                }
                // galaxy gamer section
                9, 10, 11, 12 ->  {
                    // The raw action code, 9 to 12, is forwarded to the callback. A null callback
                    // does nothing, but the click is still logged.
                    scrollToGalaxyGamerAction?.invoke(dynamicCardAction)
                }
                else -> {
                    GLog.i("Invalid DynamicCard Action : ${dynamicCard.action}")
                    return@clickAction
                }
            }
            PersonalMessageLogger.clickDynamicCard(dynamicCard)
        }
    }

    /**
     * Returns the canResolve result unchanged. A false result also shows the app_not_available
     * toast, so callers need not report failure themselves.
     */
    private fun checkAndReturnAvailable(context: Context, intent: Intent) : Boolean {
        val result = IntentUtil.canResolve(context, intent)
        return if (result) {
            result
        } else {
            ToastUtil.showToast(context, R.string.app_not_available)
            result
        }
    }
}
