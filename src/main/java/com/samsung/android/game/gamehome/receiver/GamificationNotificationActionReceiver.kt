/*
 * Opens the creature collection screen for any broadcast it receives, ignoring the intent's
 * contents.
 */
package com.samsung.android.game.gamehome.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.samsung.android.game.gamehome.ui.gamerprofile.creaturecollection.CreatureCollectionActivity

class GamificationNotificationActionReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        val i = Intent(context, CreatureCollectionActivity::class.java)
        // NEW_TASK is required to start an activity from a receiver's context; CLEAR_TASK clears
        // any existing task first.
        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        context.startActivity(i)
    }

}
