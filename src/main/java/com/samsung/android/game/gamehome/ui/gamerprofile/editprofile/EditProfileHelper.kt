/*
 * Reads the column count for the expanded preset grid from an integer resource.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile.editprofile

import android.content.Context

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.utility.ResourceUtil

object EditProfileHelper {

    fun getExpandRecyclerViewSpanCount(context: Context): Int = ResourceUtil.getInteger(
        context,
        R.integer.edit_profile_expand_preset_column_count
    )
}
