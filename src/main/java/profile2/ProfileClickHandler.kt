/*
 * Turns a view click into a call on the holder's GamerProfileActions, chosen by the action code
 * fixed at construction; GamerProfileViewHolder passes 0, 1 and 2.
 */
package profile2

import android.view.View
import app.analytics.events.PlayHistoryEvents
import kotlin.jvm.functions.Function1 as OneArgCallback

// action 0: sign in with logging, 1: sign in, other: edit profile
class ProfileClickHandler(val holder: GamerProfileViewHolder, val action: Int) : OneArgCallback<View, Unit> {
    public override fun invoke(view: View): Unit = when (action) {
        0 -> {
            holder.bigData.logEventWithoutDetail(PlayHistoryEvents.screen.signIn)
            holder.profileActions.requestSignIn()
        }

        1 -> holder.profileActions.requestSignIn()
        else -> holder.profileActions.openEditProfile()
    }
}
