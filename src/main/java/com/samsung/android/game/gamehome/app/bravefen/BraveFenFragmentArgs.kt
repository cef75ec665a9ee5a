/*
 * Holds the six arguments a navigation destination needs and rebuilds them from a Bundle.
 * fromBundle reads the keys in the order the properties are declared. It throws
 * IllegalArgumentException at the first key that is missing or, for a String, stores null. So a
 * caller gets either a fully populated object or an exception, never a partial one. As a data
 * class it also gets value equality, copy and component functions.
 */
package com.samsung.android.game.gamehome.app.bravefen

import android.os.Bundle
import androidx.navigation.NavArgs

data class BraveFenFragmentArgs(
    val rcuId: String,
    val rcuTitle: String,
    val rcuSubTitle: String,
    val isLandscape: Boolean,
    val displayType: String,
    val cardPosition: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BraveFenFragmentArgs {
            // The class loader is set before any read, so that values read from the Bundle are
            // resolved with this app's classes.
            bundle.classLoader = BraveFenFragmentArgs::class.java.classLoader
            val __rcuId : String?
            if (bundle.containsKey("rcuId")) {
                __rcuId = bundle.getString("rcuId")
                // containsKey is true but the value is null, which means the key was put with an
                // explicit null. This gets its own message, distinct from the missing-key case
                // below.
                if (__rcuId == null) {
                    throw IllegalArgumentException("Argument \"rcuId\" is marked as non-null but was passed a null value.")
                }
            } else {
                // Example: a Bundle holding only rcuId="a" passes this check and then throws at
                // the rcuTitle check, naming rcuTitle.
                throw IllegalArgumentException("Required argument \"rcuId\" is missing and does not have an android:defaultValue")
            }
            val __rcuTitle : String?
            if (bundle.containsKey("rcuTitle")) {
                __rcuTitle = bundle.getString("rcuTitle")
                if (__rcuTitle == null) {
                    throw IllegalArgumentException("Argument \"rcuTitle\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"rcuTitle\" is missing and does not have an android:defaultValue")
            }
            val __rcuSubTitle : String?
            if (bundle.containsKey("rcuSubTitle")) {
                __rcuSubTitle = bundle.getString("rcuSubTitle")
                if (__rcuSubTitle == null) {
                    throw IllegalArgumentException("Argument \"rcuSubTitle\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"rcuSubTitle\" is missing and does not have an android:defaultValue")
            }
            val __isLandscape : Boolean?
            if (bundle.containsKey("isLandscape")) {
                // getBoolean cannot yield null, so only presence is checked. A key holding a
                // non-Boolean value reads as false instead of throwing.
                __isLandscape = bundle.getBoolean("isLandscape")
            } else {
                throw IllegalArgumentException("Required argument \"isLandscape\" is missing and does not have an android:defaultValue")
            }
            val __displayType : String?
            if (bundle.containsKey("displayType")) {
                __displayType = bundle.getString("displayType")
                if (__displayType == null) {
                    throw IllegalArgumentException("Argument \"displayType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"displayType\" is missing and does not have an android:defaultValue")
            }
            val __cardPosition : String?
            if (bundle.containsKey("cardPosition")) {
                __cardPosition = bundle.getString("cardPosition")
                if (__cardPosition == null) {
                    throw IllegalArgumentException("Argument \"cardPosition\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"cardPosition\" is missing and does not have an android:defaultValue")
            }
            // Arguments are passed by position and must follow the constructor's order.
            return BraveFenFragmentArgs(__rcuId, __rcuTitle, __rcuSubTitle, __isLandscape,
                    __displayType, __cardPosition)
        }
    }
}
