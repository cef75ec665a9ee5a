/*
 * Carries the navigation arguments of the multi-game removal dialog. fromBundle rebuilds them from
 * a Bundle and requires both keys to be present with non-null values.
 */
package app.mygames.dialog

import android.os.Bundle
import androidx.navigation.NavArgs

data class RemoveMultiGamesDialogFragmentArgs(val doneMessage: String,
                                              val packageNameList: Array<String>) : NavArgs {

    /**
     * contentHashCode hashes the array elements, whereas an array's own hashCode depends on
     * identity.
     */
    override fun hashCode(): Int {
        return packageNameList.contentHashCode() * 31 + doneMessage.hashCode()
    }

    override fun toString(): String {
        // contentToString prints the elements instead of the array's identity.
        return "RemoveMultiGamesDialogFragmentArgs(packageNameList=" + packageNameList.contentToString() +
                ", doneMessage=" + doneMessage + ")"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RemoveMultiGamesDialogFragmentArgs {
            // The class loader is set before any value is read from the bundle.
            bundle.classLoader = RemoveMultiGamesDialogFragmentArgs::class.java.classLoader
            val __packageNameList : Array<String>?
            if (bundle.containsKey("packageNameList")) {
                // A missing key and a stored null each throw IllegalArgumentException, with a
                // different message for each case.
                __packageNameList = bundle.getStringArray("packageNameList")
                if (__packageNameList == null) {
                    throw IllegalArgumentException("Argument \"packageNameList\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"packageNameList\" is missing and does not have an android:defaultValue")
            }
            val __doneMessage : String?
            if (bundle.containsKey("doneMessage")) {
                __doneMessage = bundle.getString("doneMessage")
                if (__doneMessage == null) {
                    throw IllegalArgumentException("Argument \"doneMessage\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"doneMessage\" is missing and does not have an android:defaultValue")
            }
            // The constructor takes doneMessage first, which is the reverse of the order in which
            // the arguments are read.
            return RemoveMultiGamesDialogFragmentArgs(__doneMessage, __packageNameList)
        }
    }
}
