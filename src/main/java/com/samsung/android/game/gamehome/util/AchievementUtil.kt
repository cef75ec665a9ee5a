/*
 * Maps achievement mission ids such as "C03" to their string and image resources, builds mission
 * description and status texts, and drives the popup shown when a mission succeeds.
 * checkSuccessAchievementMission runs CheckSuccessAchievementMissionTask and passes its single
 * result to SuccessMissionObserver, which calls showAchievementSuccessDialog. That dialog wires
 * DialogOkClickListener and DialogDetailClickListener, which call back into the BigData logging
 * helpers here. The first letter of an id (A to D) selects the achievement group in titleResIdMap
 * and the badge maps, while the full id keys the per-mission maps. The ids "A02", "B03", "C03" and
 * "D03" are treated as the mission that completes a whole badge.
 */
package com.samsung.android.game.gamehome.util

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.airbnb.lottie.LottieAnimationView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.data.db.entity.AchievementItem
import com.samsung.android.game.gamehome.domain.interactor.CheckSuccessAchievementMissionTask
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.usecase.observeResultOnce
import com.samsung.android.game.gamehome.utility.TimeUtil

object AchievementUtil {

    /**
     * Resource ids for one mission: the title and description strings plus the small flag icon.
     */
    data class MissionResId(val titleResId: Int, val descriptionResId: Int, val flagImageResId: Int)

    /**
     * Keyed by the full mission id; inside this object only getDescriptionText reads it, and only
     * descriptionResId.
     */
    val missionResIdMap = mapOf(
        "A01" to MissionResId(
            R.string.achievement_mission_a01_title,
            R.string.achievement_mission_a01_description,
            R.drawable.ic_mission_icon_1
        ),
        "A02" to MissionResId(
            R.string.achievement_mission_a02_title,
            R.string.achievement_mission_a02_description,
            R.drawable.ic_mission_icon_2
        ),
        "B01" to MissionResId(
            R.string.achievement_mission_b04_title,
            R.string.achievement_mission_b04_description,
            R.drawable.ic_mission_icon_1
        ),
        "B02" to MissionResId(
            R.string.achievement_mission_b05_title,
            R.string.achievement_mission_b05_description,
            R.drawable.ic_mission_icon_2
        ),
        "B03" to MissionResId(
            R.string.achievement_mission_b06_title,
            R.string.achievement_mission_b06_description,
            R.drawable.ic_mission_icon_3
        ),
        "C01" to MissionResId(
            R.string.achievement_mission_c07_title,
            R.string.achievement_mission_c07_description,
            R.drawable.ic_mission_icon_1
        ),
        "C02" to MissionResId(
            R.string.achievement_mission_c08_title,
            R.string.achievement_mission_c08_description,
            R.drawable.ic_mission_icon_2
        ),
        "C03" to MissionResId(
            R.string.achievement_mission_c09_title,
            R.string.achievement_mission_c09_description,
            R.drawable.ic_mission_icon_3
        ),
        "D01" to MissionResId(
            R.string.achievement_mission_d10_title,
            R.string.achievement_mission_d10_description,
            R.drawable.ic_mission_icon_1
        ),
        "D02" to MissionResId(
            R.string.achievement_mission_d11_title,
            R.string.achievement_mission_d11_description,
            R.drawable.ic_mission_icon_2
        ),
        "D03" to MissionResId(
            R.string.achievement_mission_d12_title,
            R.string.achievement_mission_d12_description,
            R.drawable.ic_mission_icon_3
        )
    )

    /**
     * Keys with a drawable value show a static image, and keys with a raw value hold Lottie
     * animations. showAchievementSuccessDialog uses setAnimation only for the ids that
     * isSuccessAllMissionsForAchievement accepts, which are exactly the raw entries, so the two
     * lists must change together.
     */
    private val dialogImageResMap = mapOf(
        "A01" to R.drawable.mission_dialog1, //DialogImage
        "A02" to R.raw.gamer_profile_badge_card, //LottieImage
        "B01" to R.drawable.mission_dialog1, //DialogImage
        "B02" to R.drawable.mission_dialog2, //DialogImage
        "B03" to R.raw.gamer_profile_badge_file, //LottieImage
        "C01" to R.drawable.mission_dialog1, //DialogImage
        "C02" to R.drawable.mission_dialog2, //DialogImage
        "C03" to R.raw.gamer_profile_badge_game, //LottieImage
        "D01" to R.drawable.mission_dialog1, //DialogImage
        "D02" to R.drawable.mission_dialog2, //DialogImage
        "D03" to R.raw.gamer_profile_badge_medal //LottieImage
    )

    /**
     * Each string is a format that takes the achievement title as its argument, which
     * getDialogDescription fills in; several ids share one text.
     */
    private val dialogDescriptionResMap = mapOf(
        "A01" to R.string.achievement_mission_02_toast,
        "A02" to R.string.achievement_mission_03_toast,
        "B01" to R.string.achievement_mission_04_toast,
        "B02" to R.string.achievement_mission_02_toast,
        "B03" to R.string.achievement_mission_03_toast,
        "C01" to R.string.achievement_mission_01_toast,
        "C02" to R.string.achievement_mission_02_toast,
        "C03" to R.string.achievement_mission_03_toast,
        "D01" to R.string.achievement_mission_04_toast,
        "D02" to R.string.achievement_mission_02_toast,
        "D03" to R.string.achievement_mission_03_toast
    )

    /**
     * Keyed by group letter, which is the first character of a mission id.
     */
    val titleResIdMap = mapOf(
        "A" to R.string.achievement_title_1,
        "B" to R.string.achievement_title_2,
        "C" to R.string.achievement_title_3,
        "D" to R.string.achievement_title_4
    )

    val badgeImageResMap = mapOf(
        "A" to R.drawable.badge_profile,
        "B" to R.drawable.badge_organizer,
        "C" to R.drawable.badge_instantplayer,
        "D" to R.drawable.badge_poweruser
    )

    val badgeLottieResMap = mapOf(
        "A" to R.raw.gamer_profile_badge_card,
        "B" to R.raw.gamer_profile_badge_file,
        "C" to R.raw.gamer_profile_badge_game,
        "D" to R.raw.gamer_profile_badge_medal
    )

    @StringRes
    private fun getDescriptionRes(missionItem: AchievementItem.MissionItem): Int? = missionResIdMap[missionItem.missionId]?.descriptionResId

    /**
     * Returns null when the mission id has no entry in missionResIdMap; only "C03" gets a
     * Spannable, and every other id gets the plain string.
     */
    fun getDescriptionText(context: Context, missionItem: AchievementItem.MissionItem): CharSequence? {
        @StringRes
        val resId = getDescriptionRes(missionItem)
        return resId?.let {
            if (missionItem.missionId == "C03") {
                // The string is not formatted, so the literal "%s" stays in the text and the
                // ImageSpan is drawn over it.
                val descriptionString = context.getString(it)
                // the "%s" placeholder marks where the shortcut icon is drawn
                val shortcutIconIndex = descriptionString.indexOf("%s")
                val spannable = SpannableString(descriptionString)
                try {
                    // For a text like "Tap %s to add", the index is 4 and the span covers
                    // characters 4 to 6, which are exactly the two placeholder characters.
                    spannable.setSpan(
                        ImageSpan(context, R.drawable.ic_shortcut),
                        shortcutIconIndex,
                        shortcutIconIndex + 2,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                } catch (e: IndexOutOfBoundsException) {
                    // If the placeholder is missing, indexOf gives -1 and setSpan throws; the text
                    // is still returned, just without the icon.
                    GLog.e(e)
                }
                spannable
            } else {
                context.getString(it)
            }
        }
    }

    fun getAchievementStatusString(context: Context, achievementItem: AchievementItem): String {
        return getStatusString(context, achievementItem.badgeStatus, achievementItem.successTime)
    }

    fun getMissionStatusString(context: Context, missionItem: AchievementItem.MissionItem): String {
        return getStatusString(context, missionItem.missionStatus, missionItem.successTime)
    }

    /**
     * Status 2 means locked, 0 means in progress and 1 means completed; any other value yields an
     * empty string, and successTime is read only for status 1.
     */
    private fun getStatusString(context: Context, status: Int, successTime: Long): String {
        return when (status) {
            2 -> context.getString(R.string.gamer_profile_achievements_locked)
            0 -> context.getString(R.string.gamer_profile_achievements_in_progress)
            1 -> {
                // A mission completed today shows a fixed word, one completed earlier this year
                // shows month and day, and older dates add the year.
                if (TimeUtil.isToday(successTime)) {
                    context.getString(R.string.achievement_today)
                } else {
                    if (TimeUtil.isThisYear(successTime)) {
                        FormatUtil.getDateMonthAndDay(context, successTime)
                    } else {
                        FormatUtil.getDateMonthAndDayAndYear(context, successTime)
                    }
                }
            }
            else -> ""
        }
    }

    /**
     * Runs the check for the given mission id and observes one result, showing the success dialog
     * only when that result is a success. If goToDetail is null, the dialog's action button opens
     * GamerProfileActivity instead.
     */
    fun checkSuccessAchievementMission(type: String, view: View, goToDetail: ((Unit) -> Unit)? = null) {
        val context = view.context
        CheckSuccessAchievementMissionTask(type).observeResultOnce(
            SuccessMissionObserver(type, view, goToDetail, context)
        )
    }

    /**
     * badgeClear only chooses the action button label; onButtonClicked runs after the detail click
     * has been logged.
     */
    internal fun showAchievementSuccessDialog(type: String, context: Context, badgeClear: Boolean, onButtonClicked: (Unit) -> Unit) {
        val dialogView = LayoutInflater.from(context).inflate(R.layout.view_customdialog_achievement_success, null)
        val badgeImageView = dialogView.findViewById<LottieAnimationView>(R.id.badge_image)
        // An id without an entry leaves the layout's default image in place.
        dialogImageResMap[type]?.let {
            if (isSuccessAllMissionsForAchievement(type)) {
                badgeImageView.setAnimation(it)
            } else {
                badgeImageView.setImageResource(it)
            }
        }
        dialogView.findViewById<TextView>(R.id.achievement_text).text = getDialogDescription(type, context)
        val builder = AlertDialog.Builder(context).apply {
            setView(dialogView)
            // The negative (OK) button logs the dismiss and closes the dialog; the positive button
            // logs the click and then runs onButtonClicked.
            setNegativeButton(R.string.ok, DialogOkClickListener(context, type))
            setPositiveButton(getDialogActionStringRes(badgeClear), DialogDetailClickListener(context, type, onButtonClicked))
        }
        builder.create().show()

        // Sent after show(), so each call logs exactly one shown event.
        sendDialogShownEvent(context, type)
    }

    // region BigData
    private fun sendDialogShownEvent(context: Context, type: String) {
        sendDialogLogEvent(context, LogData.Achievements.CompletePopup, type)
    }

    internal fun sendDialogOkButtonEvent(context: Context, type: String) {
        sendDialogLogEvent(context, LogData.Achievements.PopupDismiss, type)
    }

    internal fun sendDialogDetailButtonEvent(context: Context, type: String) {
        sendDialogLogEvent(context, LogData.Achievements.PopupClick, type)
    }

    private fun sendDialogLogEvent(context: Context, event: LogData.Event, type: String) {
        // Type is "Badge" for the four badge-completing ids and "Mission" for all others.
        val typeString = if (isSuccessAllMissionsForAchievement(type)) "Badge" else "Mission"
        // For "C02" the key is "C", which gives the text of achievement_title_3. An empty type
        // turns null into the string "null", which has no entry, so the title stays empty.
        val badgeTitle = titleResIdMap[type.firstOrNull().toString()]?.let { context.getString(it) } ?: ""
        BigData.with(event)
            .put("Type", typeString)
            .put("BadgeTitle", badgeTitle)
            .put("MissionId", type)
            .logEvent()
    }
    // endregion

    private fun isSuccessAllMissionsForAchievement(type: String) = when (type) {
        "B03", "D03", "C03", "A02" -> true
        else -> false
    }

    /**
     * For "B02" this formats achievement_mission_02_toast with the text of achievement_title_2; if
     * either resource is missing, the result is an empty string.
     */
    private fun getDialogDescription(type: String, context:Context): String {
        val achievementTitleType = type.firstOrNull().toString()
        val dialogText = dialogDescriptionResMap[type]
        val title = titleResIdMap[achievementTitleType]
        return dialogText?.let {
            title?.let { titleRes ->
                context.getString(dialogText, context.getString(titleRes))
            }
        } ?:""
    }


    /**
     * A cleared badge labels the action button to view the badge; otherwise it points to the
     * mission detail.
     */
    @StringRes
    private fun getDialogActionStringRes(badgeClear: Boolean) = if(badgeClear) R.string.achievement_toast_action_text_view_badge else R.string.achievement_toast_action_text_view_detail
}
