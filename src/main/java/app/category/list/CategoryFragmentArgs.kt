package app.category.list

import android.os.Bundle
import app.util2.CommonUtils
import navigation.ScreenArgs

/**
 * categoryItemId may be null, and all parsing is left to CommonUtils.
 */
data class CategoryFragmentArgs(
    val categoryType: String,
    val categoryItemId: String?,
    val categoryRcuId: String,
    val cardPosition: String
) : ScreenArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CategoryFragmentArgs {
            return CommonUtils.categoryArgsFromBundle(bundle)
        }
    }
}
