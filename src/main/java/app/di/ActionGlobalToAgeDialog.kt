/*
 * Navigation direction that carries an Intent to the age dialog destination. When the navigation
 * framework reads the arguments, the Intent is packed into a Bundle under the key "intent".
 * AgeDialogFragmentArgs.fromBundle reads that same key back, so the two strings must stay in step.
 */
package app.di

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.samsung.android.game.gamehome.R
import java.io.Serializable

data class ActionGlobalToAgeDialog(
    val intent: Intent
) : NavDirections {
    /**
     * Destination action id from the generated resources; the navigation graph must define
     * action_global_to_age_dialog.
     */
    override val actionId: Int = R.id.action_global_to_age_dialog

    /**
     * @return A [Bundle] object that represents this direction's arguments.
     */
    public override val arguments: Bundle
        get() {
            val args: Bundle = Bundle()
            // Intent implements Parcelable, so this branch is the one taken; the Serializable and
            // exception branches apply only to argument types that are neither.
            if (Parcelable::class.java.isAssignableFrom(Intent::class.java)) {
                args.putParcelable("intent", intent as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Intent::class.java)) {
                args.putSerializable("intent", intent as Serializable?)
            } else {
                throw UnsupportedOperationException(
                    Intent::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return args
        }
}
