/*
 * Pairs two callbacks through the private type field. Type 0, made by the (Context, String,
 * String) constructor, receives a LifecycleOwner and creates a PackageIntentReceiver whose
 * callback is a type 1 instance with the same strings. Type 1 receives a package name and shows
 * str2 as a toast when that name matches str1.
 */
package app.mygames.action

import android.content.Context
import app.gamehome.support.StringUtils
import app.util8.TestUtils
import com.samsung.android.game.gamehome.receiver.PackageIntentReceiver
import androidx.lifecycle.LifecycleOwner
import results.Done

class PackageChangeCallback private constructor(
    val type: Int,
    val context: Context,
    val str1: String,
    val str2: String
) : Function1<Any?, Any?> {

    constructor(context: Context, param1: String, param2: String) : this(0, context, param1, param2)

    /**
     * Only the argument order selects type 1; swapping the first two arguments builds the other
     * kind.
     */
    constructor(param1: String, context: Context, param2: String) : this(1, context, param1, param2)

    override fun invoke(param: Any?): Any = when (type) {
        0 -> {
            PackageIntentReceiver(
                this.context,
                param as LifecycleOwner,
                null,
                PackageChangeCallback(str1, context, str2)
            )
            Done
        }

        else -> {
            if (StringUtils.isSamePackage(param as String, str1, false)) {
                TestUtils.showTextToast(this.context, str2, 0, 12)
            }
            Done
        }
    }
}
