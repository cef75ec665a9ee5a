/*
 * Carries the four string arguments of the category screen and converts them to and from a Bundle.
 * Both directions use the same four keys, so whatever toBundle writes, fromBundle can read back.
 * fromBundle checks the keys in the order categoryType, categoryItemId, categoryRcuId,
 * cardPosition and throws IllegalArgumentException at the first one that is missing or null. Empty
 * strings pass that check. equals and hashCode both cover all four fields, so instances with equal
 * strings compare equal and hash alike.
 */
package com.samsung.android.game.gamehome.app.category

import android.os.Bundle
import androidx.navigation.NavArgs

class CategoryArgs(val categoryType: String, val categoryItemId: String, val categoryRcuId: String, val cardPosition: String) : NavArgs {
    /**
     * Each field is written under a key equal to its property name; renaming a key here without
     * the matching change in fromBundle breaks the round trip.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("categoryType", this.categoryType)
        result.putString("categoryItemId", this.categoryItemId)
        result.putString("categoryRcuId", this.categoryRcuId)
        result.putString("cardPosition", this.cardPosition)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CategoryArgs) return false

        if (categoryType != other.categoryType) return false
        if (categoryItemId != other.categoryItemId) return false
        if (categoryRcuId != other.categoryRcuId) return false
        if (cardPosition != other.cardPosition) return false

        return true
    }

    /**
     * Folds the four string hashes with multiplier 31 in field order, so args that are equal under
     * equals always get the same hash, while swapping two fields' values usually changes it.
     */
    override fun hashCode(): Int {
        var result = categoryType.hashCode()
        result = 31 * result + categoryItemId.hashCode()
        result = 31 * result + categoryRcuId.hashCode()
        result = 31 * result + cardPosition.hashCode()
        return result
    }

    override fun toString(): String {
        return "CategoryFragmentArgs(categoryType=$categoryType, categoryItemId=$categoryItemId, categoryRcuId=$categoryRcuId, cardPosition=$cardPosition)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CategoryArgs {
            // Sets the class loader before the first read, so the Bundle is unpacked with this
            // class's loader.
            bundle.classLoader = CategoryArgs::class.java.classLoader
            val categoryType: String?
            if (bundle.containsKey("categoryType")) {
                categoryType = bundle.getString("categoryType")
                if (categoryType == null) {
                    throw IllegalArgumentException("Argument \"categoryType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"categoryType\" is missing and does not have an android:defaultValue")
            }

            val categoryItemId: String?
            if (bundle.containsKey("categoryItemId")) {
                categoryItemId = bundle.getString("categoryItemId")
                if (categoryItemId == null) {
                    throw IllegalArgumentException("Argument \"categoryItemId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"categoryItemId\" is missing and does not have an android:defaultValue")
            }

            val categoryRcuId: String?
            if (bundle.containsKey("categoryRcuId")) {
                categoryRcuId = bundle.getString("categoryRcuId")
                if (categoryRcuId == null) {
                    throw IllegalArgumentException("Argument \"categoryRcuId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"categoryRcuId\" is missing and does not have an android:defaultValue")
            }

            val cardPosition: String?
            if (bundle.containsKey("cardPosition")) {
                cardPosition = bundle.getString("cardPosition")
                if (cardPosition == null) {
                    throw IllegalArgumentException("Argument \"cardPosition\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"cardPosition\" is missing and does not have an android:defaultValue")
            }

            // Reached only when all four values are non-null, so the smart-cast values fit the
            // non-null constructor.
            return CategoryArgs(categoryType, categoryItemId, categoryRcuId, cardPosition)
        }
    }
}
