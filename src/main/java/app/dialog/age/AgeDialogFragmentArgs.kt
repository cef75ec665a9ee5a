/*
 * Rebuilds the age dialog's single required Intent argument from a navigation Bundle, the reverse
 * of the packing in ActionGlobalToAgeDialog under the same "intent" key. A missing key or a null
 * value raises IllegalArgumentException instead of producing an instance.
 */
package app.dialog.age

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class AgeDialogFragmentArgs(
    val intent: Intent
) : NavArgs {
    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): AgeDialogFragmentArgs {
            // The class loader is set before reading so the parcelled Intent can be unmarshalled
            // with this app's classes.
            bundle.setClassLoader(AgeDialogFragmentArgs::class.java.classLoader)
            val __intent: Intent?
            if (bundle.containsKey("intent")) {
                // Always true for Intent, which is Parcelable, so the value is read with get and
                // cast; a stored value of another type would throw ClassCastException at the cast.
                if (Parcelable::class.java.isAssignableFrom(Intent::class.java)
                    || Serializable::class.java.isAssignableFrom(Intent::class.java)
                ) {
                    __intent = bundle.get("intent") as Intent?
                } else {
                    throw UnsupportedOperationException(
                        Intent::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                if (__intent == null) {
                    throw IllegalArgumentException(
                        "Argument \"intent\" is marked as non-null but was passed a null value."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"intent\" is missing and does not have an android:defaultValue")
            }
            return AgeDialogFragmentArgs(__intent)
        }
    }
}
