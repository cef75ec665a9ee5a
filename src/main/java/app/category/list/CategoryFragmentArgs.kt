/*
 * Rebuilds the category screen's four string navigation arguments from a Bundle and fails fast
 * when any argument is absent, or is null where null is not allowed.
 */
package app.category.list

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * categoryItemId may be null; every argument must be in the bundle.
 */
data class CategoryFragmentArgs(
    val categoryType: String,
    val categoryItemId: String?,
    val categoryRcuId: String,
    val cardPosition: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CategoryFragmentArgs {
            bundle.classLoader = CategoryFragmentArgs::class.java.classLoader
            // Each key must be present even when its value may be null. A present key holding null
            // passes only when nullable is true, so the !! calls below cannot throw.
            fun argument(key: String, nullable: Boolean): String? {
                require(bundle.containsKey(key)) { "Required argument \"$key\" is missing and does not have an android:defaultValue" }
                val value = bundle.getString(key)
                require(nullable || value != null) { "Argument \"$key\" is marked as non-null but was passed a null value." }
                return value
            }
            return CategoryFragmentArgs(
                argument("categoryType", false)!!,
                argument("categoryItemId", true),
                argument("categoryRcuId", false)!!,
                argument("cardPosition", false)!!
            )
        }
    }
}
