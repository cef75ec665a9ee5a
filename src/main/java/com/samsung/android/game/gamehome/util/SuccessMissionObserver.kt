/*
 * Receives the result of the success-mission check and shows the achievement success dialog for
 * the mission id only when the result is a success. The Boolean in the pair says whether the badge
 * is cleared and so picks the action label. The action opens GamerProfileActivity when no
 * goToDetail callback was given.
 */
package com.samsung.android.game.gamehome.util

import android.content.Context
import android.view.View
import androidx.lifecycle.Observer
import com.samsung.android.game.gamehome.ui.gamerprofile.GamerProfileActivity
import com.samsung.android.game.gamehome.utility.resource.Resource

internal class SuccessMissionObserver(
    private val type: String, private val view: View, private val goToDetail: ((Unit) -> Unit)?,
    private val context: Context
) : Observer<Resource<Pair<String, Boolean>>> {

    override fun onChanged(resource: Resource<Pair<String, Boolean>>) {
        if (resource.isSuccess()) {
            // A success result must carry data, because a null value here throws.
            val isBadgeClear = resource.data!!.second
            // The dialog uses the view's context while the profile start uses the constructor's;
            // checkSuccessAchievementMission passes the same view's context for both.
            val viewContext = view.context
            AchievementUtil.showAchievementSuccessDialog(type, viewContext, isBadgeClear) {
                if (goToDetail == null) {
                    GamerProfileActivity.startActivity(context, true)
                } else {
                    goToDetail.invoke(Unit)
                }
            }
        }
    }
}
