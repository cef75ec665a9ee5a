/*
 * Rebuilds the fragment's six navigation arguments from a Bundle and fails fast with
 * IllegalArgumentException rather than falling back to defaults. Each value is read under its
 * property name as the key, and a missing key or a null string both stop construction, so a
 * returned instance always has non-null fields.
 */
package app.bravefen.adapter

import android.os.Bundle
import androidx.navigation.NavArgs

data class BraveFenFragmentArgs(
    val rcuId: String,
    val rcuTitle: String,
    val rcuSubTitle: String ,
    val isLandscape: Boolean,
    val displayType: String,
    val cardPosition: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BraveFenFragmentArgs {
            // The class loader is set before any value is read, so the Bundle uses this class's
            // loader if it has to unparcel its contents.
            bundle.classLoader = BraveFenFragmentArgs::class.java.classLoader
            // Each string argument can fail in two ways with two messages: the key is absent, or
            // the key is present but holds null.
            val rcuId: String = if (bundle.containsKey("rcuId")) {
                bundle.getString("rcuId") ?: throw IllegalArgumentException("Argument \"rcuId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"rcuId\" is missing and does not have an android:defaultValue")
            }
            val rcuTitle: String = if (bundle.containsKey("rcuTitle")) {
                bundle.getString("rcuTitle") ?: throw IllegalArgumentException("Argument \"rcuTitle\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"rcuTitle\" is missing and does not have an android:defaultValue")
            }
            val rcuSubTitle: String = if (bundle.containsKey("rcuSubTitle")) {
                bundle.getString("rcuSubTitle") ?: throw IllegalArgumentException("Argument \"rcuSubTitle\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"rcuSubTitle\" is missing and does not have an android:defaultValue")
            }
            // getBoolean gives false for an absent key, so the containsKey check is the only thing
            // that makes isLandscape required instead of silently false.
            val isLandscape: Boolean = if (bundle.containsKey("isLandscape")) {
                bundle.getBoolean("isLandscape")
            } else {
                throw IllegalArgumentException("Required argument \"isLandscape\" is missing and does not have an android:defaultValue")
            }
            val displayType: String = if (bundle.containsKey("displayType")) {
                bundle.getString("displayType") ?: throw IllegalArgumentException("Argument \"displayType\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"displayType\" is missing and does not have an android:defaultValue")
            }
            val cardPosition: String = if (bundle.containsKey("cardPosition")) {
                bundle.getString("cardPosition") ?: throw IllegalArgumentException("Argument \"cardPosition\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"cardPosition\" is missing and does not have an android:defaultValue")
            }
            // The arguments are passed positionally, so this order must match the constructor's
            // parameter order.
            return BraveFenFragmentArgs(rcuId, rcuTitle, rcuSubTitle, isLandscape, displayType, cardPosition)
        }
    }
}
